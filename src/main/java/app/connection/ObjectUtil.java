package app.connection;

/** Object helpers of the discovery/RPC runtime. */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(Object a, Object b) {
        // When a is not null, a's own equals method decides.
        return a == null ? b == null : a.equals(b);
    }
}
