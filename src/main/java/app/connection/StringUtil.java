package app.connection;

/** String helpers of the discovery/RPC runtime. */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        // A string of spaces is not empty; nothing is trimmed.
        return s == null || s.isEmpty();
    }
}
