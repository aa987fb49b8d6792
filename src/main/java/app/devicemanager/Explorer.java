package app.devicemanager;

import app.connection.UpdateEvent;
import app.connection.InitializationException;
import app.discovery.rpc.DiscoveryService;

/**
 * One explorer (a discovery transport), set up through initialize and driven by its lifecycle and update calls.
 */
public interface Explorer {
    /**
     * When the flag is true, the changes carry every local service, not only the ones that changed
     * (see ExplorerHost.announce).
     */
    void applyChanges(ServiceChanges serviceChanges, boolean z);

    /**
     * ExplorerHost passes true from refresh and false from verifyConnectivity.
     */
    void applyState(boolean z);

    void connect();

    void disconnect();

    String getDisplayName();

    String getId();

    void handleUpdate(UpdateEvent event);

    void initialize(ExplorerListener explorerListener, DiscoveryService discoveryService, ServiceChanges serviceChanges) throws InitializationException;

    void reset();

    void setEnabled(boolean z);

    void start();

    void stop();
}
