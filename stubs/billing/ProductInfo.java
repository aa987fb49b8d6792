// Stand-in for the billing client's product details (see BillingHelper); it never has any here.
package billing;

public class ProductInfo {
    public final String price;

    public ProductInfo(String price) {
        this.price = price;
    }
}
