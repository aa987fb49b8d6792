package media.player;

/**
 * The result of a call queued for a player. Besides waiting on it, a caller may register one
 * callback that runs once the result is there.
 */
public interface Future<T> extends java.util.concurrent.Future<T> {

    /**
     * One callback per future; it runs once the result is there.
     */
    void addCallback(Callback<T> cb);
}
