package app.transport;

/**
 * Reports whether something is ready.
 */
public interface Readiness {

    /**
     * Empty type returned by Connector.authenticate.
     */
    class Marker {}

    boolean isReady();
}
