/*
 * Server host for system service groups in which every connection's session manager is the
 * discovery context given at construction. Closing a session releases nothing, and
 * acquireConnection supplies no connection. shouldRestartOnExit answers true.
 */
package app.platform;

import app.connection.ServiceConnection;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryService;


import server.ServerHost;
import org.apache.thrift.TException;

public class SystemServiceGroup extends ServerHost {

    private DiscoveryService context;

    public SystemServiceGroup(ServerConfig config, DiscoveryService context) {
        super(config);
        this.context = context;
    }

    @Override
    protected void closeSession(ServiceConnection<DiscoveryService, DiscoveryClient> connection) {
        // Nothing to release here
    }

    @Override
    protected DiscoveryService getSessionManager(ServiceConnection<DiscoveryService, DiscoveryClient> connection) {
        return this.context;
    }

    @Override
    protected ServiceConnection<DiscoveryService, DiscoveryClient> acquireConnection() throws TException {
        return null;
    }

    @Override
    protected boolean shouldRestartOnExit() {
        return true;
    }
}
