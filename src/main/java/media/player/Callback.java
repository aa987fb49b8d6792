package media.player;

/**
 * Told when a Future completes; get() on it then returns at once.
 */
public interface Callback<T> {

    /**
     * Runs only after completion, so future.get() here does not block.
     */
    void futureIsNow(Future<T> future);
}
