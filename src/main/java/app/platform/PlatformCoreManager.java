/*
 * Hub of the platform's service side, kept as the single ServiceRegistry instance. initialize
 * builds the external connection pool, the system and factory service groups, the endpoint map and
 * one secure and one plain router per registrar. start then starts the groups and hands each
 * router to the pool, where a retry loop serves it. stop clears the shared started flag, which
 * those loops check, and then shuts everything down. initialize must run before start, since start
 * and stop use the groups and routers it creates.
 */
package app.platform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.connection.DeviceUtils;
import app.connection.Log2;
import app.connection.NetworkEvent;
import app.connection.ThreadPool;

import app.devicemanager.DeviceManagerService;
import app.devicemanager.RegistrarService;
import app.devicemanager.ThreadPoolServiceRouter;
import app.devicemanager.Explorer;
import app.devicemanager.ExplorerProvider;

import app.discovery.rpc.ServiceDescription2;

import app.transport.Connector;
import app.transport.DirectTransport;
import app.transport.Registrar;
import app.transport.Resolver;


import app.protocol.transport.SocketServerTransport;

import server.ServiceBase;

import app.core.PlatformContainer;
import app.core.ServiceEntry;
import app.core.ServiceRegistry;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class PlatformCoreManager extends ServiceRegistry {

    /**
     * Filled by createRouters with up to two routers per registrar, one secure and one plain.
     */
    private ArrayList<ThreadPoolServiceRouter> routers;
    /**
     * Explorers keyed by display name: the platform's extensions plus those that ExplorerProvider
     * services supply.
     */
    private Map<String, Explorer> endpoints;
    private PlatformHost<?> platform;
    private ServiceGroup systemServices;
    /**
     * Groups built by ServiceGroupFactory services. They are started before and stopped before the
     * system group.
     */
    private List<ServiceGroup> factories = new LinkedList<>();
    /**
     * Written under the instance lock in start and stop. It is volatile so router tasks on pool
     * threads see a stop and end their retry loops.
     */
    private volatile boolean started;
    /**
     * Shared by every router for its connections and also runs each router's serve loop.
     */
    private ThreadPool externalConnectionPool;

    /**
     * A secure channel is built as a Connector session over the server transport, so a Connector
     * service must be registered; a plain channel wraps the transport directly.
     */
    private DirectTransport createServerRouter(re.c_2 server, String channel, boolean secure) throws TTransportException {
        DirectTransport serviceToRouterDirectChannel;
        if (secure) {
            Connector connector = findServiceByClass(Connector.class);
            serviceToRouterDirectChannel = connector.createSession(server, null, channel, false, false);
        } else {
            serviceToRouterDirectChannel = new DirectTransport(server, channel);
        }
        return serviceToRouterDirectChannel;
    }

    /**
     * Returns null instead of throwing when the transport cannot be obtained or any step fails, so
     * createRouters can skip this channel.
     */
    private ThreadPoolServiceRouter createRouter(Registrar registrar, boolean secure) {
        String channel = registrar.getName();
        ThreadPoolServiceRouter router = null;
        try {
            re.c_2 server = createServerTransport(registrar, secure);
            RegistrarService discoveryManager = getRegistrar();
            if (server == null) {
                Log2.error("PlatformCoreManager", "Failed to create ServerTransport");
            } else {
                DirectTransport serviceToRouterDirectChannel = createServerRouter(server, channel, secure);
                ThreadPool pool = externalConnectionPool;
                router = new ThreadPoolServiceRouter(serviceToRouterDirectChannel, discoveryManager, secure, pool, channel);
                Log2.info("PlatformCoreManager", "Loaded Service router for external transport=" + channel + ", secure=" + secure);
                return router;
            }
        } catch (Exception e) {
            if (router != null) {
                router.stop();
            }
        }
        Log2.error("PlatformCoreManager", "Failed to start service router for " + channel + ", secure=" + secure);
        return null;
    }

    /**
     * Makes up to three attempts and stops at the first non-null transport. A null result without
     * an exception also counts as a failed attempt. For example, if attempt 0 throws and attempt 1
     * returns a transport, the loop ends with i at 1. Returns null if all three fail.
     */
    private re.c_2 createServerTransport(Registrar registrar, boolean secure) {
        re.c_2 server = null;
        // Do not loop if we successfully obtained a ServerTransport
        for (int i = 0; server == null && i < 3; i++) {
            try {
                if (secure) {
                    server = registrar.getSecondary();
                    Log2.info("PlatformCoreManager", "Created secure transport:" + server);
                    if (server instanceof SocketServerTransport) {
                        SocketServerTransport socketServer = (SocketServerTransport) server;
                        Log2.debug("PlatformCoreManager", "  A ServerSocket with non-null content?" + (socketServer.getServerSocket() != null));
                    }
                } else {
                    server = registrar.getPrimary();
                }
            } catch (Exception e) {
                Log2.error("PlatformCoreManager", "Exception when creating server transport for channel :" + registrar.getName() + ": is secure? :" + secure + ", retries=" + i, e);
            }
        }
        return server;
    }


    /**
     * Same as getCurrentInstance. It is null until a PlatformCoreManager is set as the registry
     * instance.
     */
    public static synchronized PlatformCoreManager getInstance() {
        return getCurrentInstance();
    }


    public static synchronized PlatformCoreManager getCurrentInstance() {
        return (PlatformCoreManager) ServiceRegistry.instance;
    }

    private synchronized boolean isStarted() {
        return started;
    }

    /**
     * A later explorer with the same display name replaces an earlier one. Null provider lists or
     * explorer arrays are skipped.
     */
    private void loadEndpoints() {
        final List<ExplorerProvider> providers = platform.getRegistry().getServicesOfType(ExplorerProvider.class);
        if (providers != null) {
            for (ExplorerProvider provider : providers) {
                Explorer[] entries = provider.getExplorers();
                if (entries != null) {
                    for (Explorer explorer : entries) {
                        this.endpoints.put(explorer.getDisplayName(), explorer);
                    }
                }
            }
        }
    }

    /**
     * One try wraps the whole loop, so an exception from one factory skips every factory after it.
     * Groups already created are kept, and a null group is ignored.
     */
    private void loadFactoryServices(RegistrarService context) {
        Log2.info("PlatformCoreManager", "Loading factory system services:");
        List<ServiceGroupFactory> services = platform.getRegistry().getServicesOfType(ServiceGroupFactory.class);
        if (services != null) {
            try {
                for (ServiceGroupFactory factory : services) {
                    ServiceGroup serviceEntries = factory.create(context);
                    if (serviceEntries != null) {
                        this.factories.add(serviceEntries);
                    }
                }
            } catch (Exception e) {
                Log2.error("PlatformCoreManager", "Failed to load factory services", e);
            }
        }
    }

    /**
     * For each registrar, the secure router is tried only when a Connector service exists. The
     * registrar is stopped when neither router could be built.
     */
    private void createRouters() {
        Log2.info("PlatformCoreManager", "loading routers");
        // Capacity for the worst case of two routers per registrar.
        this.routers = new ArrayList<>(devices.size() * 2);
        boolean isEnabled = this.hasServiceOfClass(Connector.class);
        ThreadPoolServiceRouter router;
        ThreadPoolServiceRouter secureRouter = null;
        for (Registrar registrar : devices.values()) {
            if (isEnabled) {
                secureRouter = createRouter(registrar, true);
                if (secureRouter != null) {
                    this.routers.add(secureRouter);
                }
            }
            router = createRouter(registrar, false);
            if (router != null) {
                this.routers.add(router);
            }

            if (secureRouter == null && router == null) {
                // No router could be created for this channel
                if (registrar != null) {
                    registrar.stop();
                }
            }
        }
    }

    /**
     * Keys come from the registrar's and advertiser's descriptor names and from the device
     * manager's sid. The platform's own groups come next, and a key that collides replaces the
     * earlier entry. The registrar also becomes the discovery context for the system group and for
     * every factory group.
     */
    private void loadSystemServices() {
        // load up all system services within the platform container
        Log2.info("PlatformCoreManager", "Loading system services:");
        Map services = new HashMap<>();
        RegistrarService discovery = new RegistrarService();
        services.put(discovery.getDescriptor().getName(), discovery);
        Log2.info("PlatformCoreManager", "Registrar loaded.");

        ServiceBase sd = discovery.getAdvertiser();
        services.put(sd.getDescriptor().getName(), sd);
        Log2.info("PlatformCoreManager", "ServiceDiscovery loaded.");

        ServiceBase rs = new DeviceManagerService(discovery.getDiscoveryManager());
        services.put(rs.getDescriptor().sid, rs);
        Log2.info("PlatformCoreManager", "DeviceManagerService loaded");

        services.putAll(platform.getServiceGroups());
        // The system group runs with 30 worker threads.
        systemServices = new ServiceGroup(services, 30, discovery);
        loadFactoryServices(discovery);
    }

    /**
     * Rebuilds the server transport for a non-blocking router on the same channel and security
     * mode. It then restarts that channel's registrar and re-announces discovery records. Every
     * failure path returns false, so the caller's retry loop can try again.
     */
    private boolean restartRouter(ThreadPoolServiceRouter threadPoolServiceRouter) {
        try {
            if (threadPoolServiceRouter.isNonBlocking()) {
                String channel = threadPoolServiceRouter.getChannel();
                // The router's channel came from registrar.getName() in createRouter and is used
                // here as the key into devices.
                Registrar registrar = devices.get(channel);
                if (registrar == null) {
                    Log2.error("PlatformCoreManager", "Invalid external communication channel factory");
                    return false;
                } else {
                    boolean isSecure = threadPoolServiceRouter.isSecure();
                    re.c_2 serverTransport = createServerTransport(registrar, isSecure);
                    if (serverTransport == null) {
                        Log2.error("PlatformCoreManager", "Fail to get a delegate server transport after retries. ");
                        return false;
                    } else {
                        DirectTransport serviceToRouterDirectChannel = createServerRouter(serverTransport, channel, isSecure);
                        threadPoolServiceRouter.setServerTransport(serviceToRouterDirectChannel);
                        registrar.start();
                        getRegistrar().announceDiscoveryRecords(false);
                        return true;
                    }
                }
            } else {
                Log2.error("PlatformCoreManager", "The server transport is not a valid TWhisperLinkServerTransport");
                return false;
            }
        } catch (TException se) {
            Log2.error("PlatformCoreManager", "Could not re-create server transport:" + se.getMessage());
            return false;
        }
    }

    /**
     * Runs on the pool, so the caller is not blocked by serve. It makes at most four attempts.
     * Attempt 0 serves the router as it is, and each later attempt first rebuilds its transport.
     * For example, if serve throws on attempt 0 and the router is not marked stopped, it is
     * stopped, and attempt 1 calls restartRouter before serving again.
     */
    private void startRouter(final ThreadPoolServiceRouter router) {
        externalConnectionPool.execute("startRouter", new Runnable() {
            @Override
            public void run() {
                final int MAX_RETRIES = 4;
                for (int i = 0; i < MAX_RETRIES; i++) {
                    // Ends the loop once stop has cleared started.
                    if (!isStarted()) {
                        Log2.info("PlatformCoreManager", "Platform is not started, no need to serve thread pool router anymore");
                        return;
                    }
                    if (i != 0) {
                        boolean recreateOk = restartRouter(router);
                        Log2.info("PlatformCoreManager", "Result of re-initializing router :" + recreateOk + ", on channel :" + router.getChannel() + ", isSecure :" + router.isSecure());
                        if (!recreateOk) {
                            Log2.info("PlatformCoreManager", "Fail to recreate thread pool router, try again");
                            continue;
                        }
                    }
                    try {
                        router.resume();
                        Log2.info("PlatformCoreManager", "Started router on channel :" + router.getChannel() + ", isSecure :" + router.isSecure() + ". Attempting to serve");
                        router.serve();
                    } catch (TTransportException te) {
                        Log2.error("PlatformCoreManager", "Thread pool serve failed, retry=" + i + ", channel=" + router.getChannel() + ", isSecure=" + router.isSecure(), te);
                    }
                    // A router stopped through closeRouters ends the loop here instead of being
                    // rebuilt.
                    if (router.isStopped()) {
                        Log2.info("PlatformCoreManager", "Thread pool is stopped normally, don't need to retry anymore");
                        return;
                    }
                    // Stops the failed router before the next attempt replaces its transport.
                    router.stop();
                }

            }
        });
    }

    private void serveAll() {
        for (ThreadPoolServiceRouter threadPoolServiceRouter : routers) {
            startRouter(threadPoolServiceRouter);
        }
    }

    private void closeRouters() {
        for (ThreadPoolServiceRouter threadPoolServiceRouter : routers) {
            threadPoolServiceRouter.stop();
        }
    }

    public Explorer getEndpoint(String name) {
        return endpoints.get(name);
    }

    public Collection<Explorer> getEndpoints() {
        return endpoints.values();
    }

    /**
     * Null until loadSystemServices has built the system group.
     */
    public synchronized RegistrarService getRegistrar() {
        // Looked up under the registrar's sid, the key loadSystemServices stores it under.
        return systemServices == null ? null : (RegistrarService) systemServices.getService(DeviceUtils.getRegistrarDescription().getSid());
    }

    /**
     * Checks the system group first, then each factory group, by map key.
     */
    public boolean hasService(String idOrName) {
        if (systemServices.hasService(idOrName)) {
            return true;
        }
        for (ServiceGroup services : factories) {
            if (services.hasService(idOrName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name must be present in the map; the removed explorer is then switched off.
     */
    public void removeEndpoint(String idOrName) {
        Explorer endpoint = this.endpoints.remove(idOrName);
        endpoint.applyState(false);
    }

    @Override
    public synchronized <T extends ServiceEntry<?>> void initialize(PlatformContainer<T> container) {
        // The cast requires the container to be a PlatformHost.
        this.platform = (PlatformHost<?>) container;
        this.externalConnectionPool = new ThreadPool("ExternalConnectionPool");
        // When the platform key equals this fixed value the pool gets 300 threads, otherwise 100.
        if ("77646f5a4f3166637627abe998e7a1470fe72d8b430f067dafa86263f1f23f94".equals(platform.getKey())) {
            Log2.info("PlatformCoreManager", "Creating externalConnectionPool with 300 threads.");
            this.externalConnectionPool.initialize(300, null, true);
        } else {
            this.externalConnectionPool.initialize(100, null, true);
        }
        // Order matters: createRouters comes last because each router takes the pool and the
        // registrar built above.
        super.initialize(container);
        loadSystemServices();
        this.endpoints = platform.getExtensions();
        loadEndpoints();
        createRouters();
    }

    @Override
    protected void onReset() {
    }

    @Override
    public String getId() {
        return platform.getId();
    }

    @Override
    public Resolver resolve(ServiceDescription2 service, String channel) {
        // A service found in any hosted group is forced onto the "cache" channel, which
        // CacheServiceBase.filterChannel allows. A null or unknown service keeps the caller's
        // channel.
        channel = (service == null || !hasService(service.sid) ? channel : "cache");
        return super.resolve(service, channel);
    }

    @Override
    public void onNetworkEvent(NetworkEvent event) {
        super.onNetworkEvent(event);
        RegistrarService registrar = getRegistrar();
        if (registrar != null) {
            // Passes the event on to discovery so it can update on the network change.
            registrar.getDiscoveryManager().handleUpdate(event);
        } else {
            Log2.warn("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null");
        }
    }

    @Override
    public synchronized void start() throws Exception {
        // A second start call does nothing.
        if (started) {
            Log2.info("PlatformCoreManager", "Start request ignored; already started.");
            return;
        }
        // Set before serveAll so the router tasks see the platform as started on their first
        // check.
        started = true;
        super.start();
        Log2.info("PlatformCoreManager", "Starting system servers...");
        if (factories != null) {
            for (ServiceGroup group : factories) {
                group.start();
            }
        }
        systemServices.start();
        Log2.debug("PlatformCoreManager", "Start listening on external connections");
        serveAll();
        Log2.info("PlatformCoreManager", "Started.");
    }


    @Override
    public synchronized void stop() {
        // Cleared first so router retry loops stop restarting while routers and groups shut down.
        started = false;
        Log2.debug("PlatformCoreManager", "Stopping routers.");
        closeRouters();
        Log2.debug("PlatformCoreManager", "Stopping discovery.");
        RegistrarService registrar = getRegistrar();
        if (registrar != null) {
            registrar.stopDiscovery();
        }
        super.stop();

        Log2.debug("PlatformCoreManager", "Stopping system servers.");
        if (factories != null) {
            for (ServiceGroup group : factories) {
                group.stop();
            }
        }
        systemServices.stop();
        Log2.debug("PlatformCoreManager", "Stopped.");
    }
}
