package app.transport;

/** Puts a hosted service's handler object in the in-process cache under its sid, and takes it out. */
public final class HandlerCache {

    private HandlerCache() {
    }

    public static void register(String sid, Object handler) {
        // A second register for the same sid replaces the first handler.
        CacheTransport.put(sid, handler);
    }

    public static void unregister(String sid) {
        CacheTransport.remove(sid);
    }
}
