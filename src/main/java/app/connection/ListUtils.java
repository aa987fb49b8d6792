package app.connection;

import java.util.ArrayList;
import java.util.List;

/** List helpers of the discovery/RPC runtime. */
public final class ListUtils {

    private ListUtils() {
    }

    /** A new list with the same elements; an empty one for null. */
    public static <T> List<T> copyOf(List<T> list) {
        // A shallow copy: changing the result leaves the argument alone.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
