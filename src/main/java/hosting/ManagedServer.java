package hosting;

/** A server the platform registry knows of; it is stopped when the platform stops. */
public interface ManagedServer {

    /**
     * Called when the platform stops, to release what the server holds.
     */
    void stop();
}
