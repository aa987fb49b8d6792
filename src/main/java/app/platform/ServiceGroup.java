/*
 * Groups a map of services under one server host built in the constructor. Lookups go by the map's
 * keys, while start and stop go to the host. The host receives the services present when the group
 * is built.
 */
package app.platform;

import app.discovery.rpc.DiscoveryService;

import java.util.ArrayList;
import java.util.Map;


import server.ServerHost;
import server.ServiceEntry;
import org.apache.thrift.TException;

/**
 * Wraps a set of system services that are hosted together by one server.
 */
public class ServiceGroup {

    private Map<String, CacheServiceBase> services;
    private ServerHost host;

    /**
     * The host is created here, so start and stop can be called right after construction.
     */
    public ServiceGroup(Map<String, CacheServiceBase> services, int workerCount, DiscoveryService context) {
        this.services = services;
        initHost(workerCount, context);
    }

    public boolean hasService(String nameOrKey) {
        return services.containsKey(nameOrKey);
    }

    public CacheServiceBase getService(String nameOrKey) {
        return services.get(nameOrKey);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are set. The
     * workerCount sets the host's threads, and the host is named "SystemServices".
     */
    protected void initHost(int workerCount, DiscoveryService context) {
        ArrayList<ServiceEntry> ser = new ArrayList<>(services.values());
        ServerHost.ServerConfig config = new ServerHost.ServerConfig(ser)
            .setThreads(workerCount).setName("SystemServices");
        host = new SystemServiceGroup(config, context);
    }

    public void start() throws TException {
        host.start();
    }

    public void stop() {
        host.stop();
    }
}
