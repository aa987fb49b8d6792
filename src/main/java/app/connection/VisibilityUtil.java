package app.connection;

import app.discovery.rpc.Visibility;

/** Access levels are bit sets of Visibility values. */
public final class VisibilityUtil {

    private VisibilityUtil() {
    }

    /** True when the access level includes that visibility's bit. */
    public static boolean matches(int accessLevel, Visibility visibility) {
        // Any shared bit counts, so a level with several bits set matches each of its
        // visibilities.
        return (accessLevel & visibility.getValue()) != 0;
    }
}
