// Stand-in for the Play billing client (the app calls it under two types: a BillingProcessor-style
// client with a handler, and this helper; both are this one class). There is no billing service:
// it answers unpaid, refuses every purchase and has no product details. Only a test's own call to
// markPurchased marks an item bought.
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingHelper {

    public interface BillingHandler {
        void onPurchaseHistoryRestored();

        void onBillingInitialized();

        void onProductPurchased(String productId, PurchaseInfo details);

        void onBillingError(int responseCode, Throwable error);
    }

    public interface QueryListener {
        void onSuccess(List<ProductInfo> productDetails);

        void onError(String message);
    }

    /** The record of a purchase handed to {@link BillingHandler#onProductPurchased}. */
    public static class PurchaseInfo {
        public final String productId;

        public PurchaseInfo(String productId) {
            this.productId = productId;
        }
    }

    private final BillingHandler handler;
    private final Set<String> purchased = new HashSet<>();
    private boolean ready;

    public BillingHelper(Context context, String licenseKey, BillingHandler handler) {
        this.handler = handler;
    }

    /** Connecting needs no service here, so the client is ready at once. */
    public void initialize() {
        ready = true;
        if (handler != null) {
            handler.onBillingInitialized();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public synchronized boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public void queryProductDetails(String productId, QueryListener listener) {
        listener.onError("No product details for " + productId);
    }

    /**
     * No billing service: the purchase is refused through the handler's billing-error callback
     * with Play billing's BILLING_UNAVAILABLE (3).
     */
    public void purchase(Activity activity, String productId) {
        if (handler != null) {
            handler.onBillingError(3, null);
        }
    }

    /** For tests only: records the item as bought and reports the purchase to the handler. */
    public void markPurchased(String productId) {
        synchronized (this) {
            purchased.add(productId);
        }
        if (handler != null) {
            handler.onProductPurchased(productId, new PurchaseInfo(productId));
        }
    }
}
