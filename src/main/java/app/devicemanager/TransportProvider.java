package app.devicemanager;

/**
 * Supplies the set of transports to be managed.
 */
public interface TransportProvider {
    Transport[] getTransports();
}
