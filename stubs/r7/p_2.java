// Stand-in for the cast media channel's failure (play-services-cast, not served).
package r7;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
