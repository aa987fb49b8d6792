/*
 * Hosts a set of RPC services and callbacks. It works out which channels each entry may use,
 * registers the entries with the discovery service, and runs one listener task per service and
 * channel on a shared thread pool; cache transports get no listener. Each listener accepts
 * connections and hands each one to a worker task, which runs the entry's processor until
 * processing ends or the server stops. start must come before stop. Stopping deregisters the
 * entries, interrupts listeners and workers, then shuts the pool down either on the caller's
 * thread or on a background dispatcher. An optional per-service policy keeps one tracked worker
 * per remote device and interrupts the older one when the same device connects again.
 */
package server;

import app.connection.DeviceUtils;
import app.connection.Dispatcher;
import app.connection.Log2;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.connection.ThreadPool;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.ServiceDescriptionFilter;
import app.transport.CacheTransport;
import app.transport.DirectTransport;
import app.transport.Resolver;
import app.transport.HandlerCache;
import app.transport.TransportManager;
import app.transport.WhisperLinkTransport;

import hosting.ManagedServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import platform.ConfigStore;
import app.core.ServiceRegistry;



import rpcserver.AbstractServer;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;


/**
 * Acts as an Executor backed by the same pool that runs listeners and workers, so a task passed to
 * execute competes with them for threads.
 */
public class ServerHost extends AbstractServer implements Executor, ManagedServer {

    private static final String TAG = "WPServer";

    /**
     * Entries from the config, in order; registration, start, stop and the lookups all walk this
     * list in that order.
     */
    private final List<ServiceEntry> services;
    /**
     * Listener tasks of the current run: rebuilt by prepareStart, grown by registerAll, direct
     * transports and restarts, and set to null by doStop.
     */
    private List<ServerTransport> serverTransports;
    /**
     * Active WhisperLink connections, added when a worker starts and removed when it ends, and
     * dumped to the log when the pool rejects work; iteration must hold the list's own lock, as
     * dumpConnectionInfos does.
     */
    private List<ConnectionInfo> connectionInfos = Collections.synchronizedList(new ArrayList<ConnectionInfo>());
    /**
     * Service IDs registered in HandlerCache instead of getting a listener; created on first use
     * and unregistered by clearPendingServices on stop.
     */
    private List<String> pendingServices;

    /**
     * Set by doStop before listeners are interrupted and read on every pass of the listener and
     * worker loops, which run on other threads.
     */
    private volatile boolean stopped;
    /**
     * Static, so it is shared by every ServerHost in the process; each worker adds its own
     * thread's entry at start and removes it in its finally block.
     */
    private static Map<Thread, re.e_2> threadConnections = Collections.synchronizedMap(new HashMap<Thread, re.e_2>());
    /**
     * Holds the connection a worker is serving on the current thread; it is set at worker start
     * and removed in the worker's finally block, so a reused pool thread returns null from
     * getCurrentConnection.
     */
    private static ThreadLocal<re.e_2> currentConnection = new ThreadLocal<re.e_2>();
    /**
     * Named after the config name; sized and started in prepareStart and shut down in
     * shutdownServices.
     */
    private final ThreadPool executor;
    private final int poolSize;
    /**
     * Channels each entry may use, filled once in the constructor by countSupportedChannels and
     * read by registerAll.
     */
    private final Map<ServiceEntry, List<String>> supportedChannels;
    /**
     * Maps service ID to channel to slot, holding the delegate transports made for direct
     * application connections; cleared on stop.
     */
    private Map<String, Map<String, ChannelSlot>> transportMap;
    /**
     * Service IDs under the one-per-remote-device policy; replaced as a whole, never changed in
     * place, when the config value changes.
     */
    private Set<String> onePerDeviceServices = new HashSet<String>();
    /**
     * The same instance is passed to getValue in start and to removeListener in doStop, so it
     * serves as the registration handle.
     */
    private ConfigStore.Listener policyListener = new ConfigStore.Listener() {};

    /**
     * Accept failures a listener tolerates over its whole run; the next one ends the listener.
     */
    private static final int MAX_MESSAGE_FAILURE_LIMIT = 10;
    /**
     * Submission attempts made for a worker that replaced another worker from the same device.
     */
    private static final int MAX_BIND_RETRIES = 5;
    /**
     * Milliseconds between those attempts; a finishing worker can end the wait early.
     */
    private static final int BIND_RETRY_INTERVAL = 500;
    
    /**
     * The pool size is the larger of the configured thread count and one more than the total
     * number of supported channels, so the pool has at least one thread beyond the listeners made
     * at start. Example: 20 threads with 3 channels gives max(20, 4) = 20; 2 threads with 3
     * channels gives 4. countSupportedChannels runs here, so the channel lists stay fixed for the
     * server's life.
     */
    public ServerHost(ServerConfig config) {
        super(config);
        services = config.services;
        supportedChannels = new HashMap<ServiceEntry, List<String>>();
        executor = new ThreadPool("WPServer_" + config.name);
        final int configuredPoolSize = config.threads;
        final int supportedChannelsCount = countSupportedChannels();
        final int minPoolSizeRequired = supportedChannelsCount + 1;
        poolSize = (configuredPoolSize > minPoolSizeRequired) ? configuredPoolSize : minPoolSizeRequired;
        if (poolSize <= 0) {
            throw new IllegalArgumentException("Cannot initialize thread pool. Threads calculated :" + poolSize
                    + ". Min threads required :" + minPoolSizeRequired + ". Max threads required :" + configuredPoolSize);
        }
        transportMap = new HashMap<String, Map<String, ChannelSlot>>();
        ServiceRegistry.getInstance().addServer(this);
    }

    /**
     * Stores a delegate transport and its listener in the two-level map, creating the service and
     * channel levels on first use. The flag picks the slot field, so a channel can hold one entry
     * of each kind. A second call with the same key and flag overwrites the earlier entry.
     */
    private void registerTransport(re.c_2 transport, ServerHost.ServerTransport handler,
                                   String serviceID, String channel, boolean isAppConn) {
        Map<String, ChannelSlot> channelMap = transportMap.get(serviceID);
        if (channelMap == null) {
            channelMap = new HashMap<String, ChannelSlot>();
            transportMap.put(serviceID, channelMap);
        }
        ChannelSlot slot = channelMap.get(channel);

        if (slot == null) {
            Log2.debug(TAG, "Map for channel :" + channel + " not already present");
            slot = new ChannelSlot();
            channelMap.put(channel, slot);
        }

        if (isAppConn) {
            slot.setDirect(new Registration(transport, handler));
        } else {
            slot.setStandard(new Registration(transport, handler));
        }
    }

    /**
     * Undoes the HandlerCache registrations made for cache transports and empties the list, so a
     * later start begins fresh; it does nothing when none were made.
     */
    private void clearPendingServices() {
        // Clear all other registrations
        if (pendingServices != null) {
            for (String sid : pendingServices) {
                HandlerCache.unregister(sid);
            }
            pendingServices.clear();
        }
    }

    /**
     * Asks the TransportManager for a server transport on the channel's internal factory, with the
     * service's timeout. A cache transport gets no listener: its target goes into HandlerCache
     * under the sid, the sid is recorded as pending, and null is returned. A TTransportException
     * is logged and also yields null, so callers treat null as nothing to run.
     */
    private ServerTransport createServerTransport(ServiceEntry service, String channel, ServiceDescription2 description) {
        try {
            TransportManager manager = TransportManager.getInstance();
            re.c_2 serverTransport = manager.createServerTransport(description,
                    manager.getInternalFactory(channel),
                    service.getTimeoutMillis());
            if (serverTransport instanceof CacheTransport.Server) {
                Log2.debug(TAG, "cache transport, sid=" + description.sid);
                addPendingService(description.sid);
                HandlerCache.register(description.sid, service.getTarget());
                return null;
            }
            Log2.debug(TAG, "server transport, sid=" + description.sid);
            return new ServerTransport(serverTransport, description.sid, channel);
        } catch (TTransportException te) {
            Log2.error(TAG, "Failed to load a transport: " + channel + " for service: " + (service.getDescription() == null ?
                            service.toString() : service.getDescription().sid));
        }
        return null;
    }

    /**
     * Adds a listener for each channel that yields one and skips the channels that return null.
     * Listeners are only collected here; start submits them.
     */
    private void createServerTransports(ServiceEntry service, List<String> internalServerChannels, ServiceDescription2 description) {
        for (String channel : internalServerChannels) {
            ServerTransport transport = createServerTransport(service, channel, description);
            if (transport != null) {
                serverTransports.add(transport);
            }
        }
    }

    /**
     * Returns null when the service or the channel has no slot; otherwise returns the transport in
     * the slot field chosen by the flag.
     */
    private re.c_2 findTransport(String serviceId, String channel, boolean direct) {
        Map<String, ChannelSlot> slotMap = transportMap.get(serviceId);
        if (slotMap == null) {
            return null;
        }
        ChannelSlot channelSlot = slotMap.get(channel);
        if (channelSlot == null) {
            return null;
        }

        if (direct) {
            return channelSlot.getDirect().getTransport();
        } else {
            return channelSlot.getStandard().getTransport();
        }
    }

    /**
     * Returns the connection a worker is serving on the calling thread, or null on any thread that
     * is not inside a worker's run.
     */
    public static re.e_2 getCurrentConnection() {
        return currentConnection.get();
    }

    /**
     * Rebuilds the listener list so nothing from an earlier run carries over, starts the pool at
     * the computed size, and lets every entry initialize before registration.
     */
    private void prepareStart() {
        serverTransports = new ArrayList<ServerTransport>();
        executor.initialize(poolSize, null, true);
        if (services != null) {
            for (ServiceEntry desc : services) {
                desc.initialize();
            }
        }
    }

    /**
     * Runs when a listener's loop ends. It is synchronized on the server, like start and doStop,
     * so a restart cannot interleave with a stop. In this class shouldRestartOnExit returns false,
     * so the method returns at once unless a subclass overrides it.
     */
    private synchronized void onTransportExited(ServerTransport transport) {
        Log2.debug(TAG, "ServerTransport Exited :" + transport.serviceId + ". Server stopped? :" + stopped
                + ". Restart On Exit? :" + shouldRestartOnExit());
        if (stopped || !shouldRestartOnExit()) {
            return;
        }

        if (serverTransports != null) {
            serverTransports.remove(transport);
            for (ServiceEntry service : services) {
                ServiceDescription2 description = service.getDescription();
                if (description != null) {
                    if (!StringUtil.isEmpty(description.sid) && (description.sid.equals(transport.serviceId))) {
                        // The replacement keeps the exited transport's channel and is submitted at
                        // once; a channel that yields no transport is skipped.
                        final ServerTransport newTransport =
                                createServerTransport(service, transport.channel, description);
                        if (newTransport == null) {
                            continue;
                        }
                        serverTransports.add(newTransport);
                        Log2.debug(TAG, "Attempting a restart of the service since restartOnFailure is set :" + transport.serviceId);
                        executor.submit(newTransport);
                    }
                }
            }
        }
    }

    /**
     * Logs every recorded connection in one message and holds the list's lock so workers cannot
     * add or remove entries during the iteration.
     */
    private void dumpConnectionInfos(final String context) {

        synchronized (connectionInfos) {
            StringBuilder sb = new StringBuilder("ConnectionInfos: " + context);
            for (ConnectionInfo info : connectionInfos) {
                sb.append("\n");
                sb.append(info.toString());
            }
            Log2.info(TAG, sb.toString());
        }
    }

    /**
     * Reuses the delegate transport for this service, channel and security flag if one exists.
     * Otherwise the first direct request creates it, records it in transportMap, adds a listener
     * for it and submits that listener at once, because start has already run. The element
     * submitted is the one just added.
     */
    private re.c_2 getOrCreateDirectTransport(String serviceId, String channel, boolean directSec) throws TTransportException {
        re.c_2 transport = findTransport(serviceId, channel, directSec);
        if (transport != null) {
            return transport;
        }

        Log2.debug(TAG, "Creating external server transport for direct application connection");
        transport = TransportManager.getInstance().getDelegateServerTransport(channel, directSec);
        ServerTransport serverTransport = new ServerTransport(transport, serviceId, channel);
        registerTransport(transport, serverTransport, serviceId, channel, directSec);
        serverTransports.add(serverTransport);
        executor.submit(serverTransports.get(serverTransports.size() - 1));
        return transport;
    }

    /**
     * Only WhisperLink connections flagged as app connections are changed. The secure flag comes
     * from a lookup of this service on the local device and stays false when the lookup finds
     * nothing. That flag picks the delegate transport, and the channel factory's device listing
     * for it becomes the app connection info. Any failure is wrapped in ServerException for the
     * accept loop.
     */
    private void prepareDirectConnection(re.e_2 connection, String serviceId) throws ServerException {
        // for a direct app connection, the connection info of an external server transport
        // is set on the WhisperLink transport
        if (!(connection instanceof WhisperLinkTransport)) {
            return;
        }

        WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) connection;
        if (!whisperLinkTransport.isAppConn()) {
            return;
        }

        // get the existing external transport
        // if there is none, then create it
        // extract the connection info from it and set it on the transport
        String channel = whisperLinkTransport.getChannelName();

        boolean directSec = false;

        String connectionInfo;
        try {
            ServiceDescription2 service = DeviceUtils.quickDescriptionLookup(new ServiceDescriptionFilter(serviceId, DeviceUtils.getLocalDevice(false)));
            if (service != null) {
                directSec = DeviceUtils.isSecure(service.security);
            }

            re.c_2 transport = getOrCreateDirectTransport(serviceId, channel, directSec);

            TransportManager manager = TransportManager.getInstance();
            connectionInfo = manager.getChannelFactory(channel)
                    .listDevices(transport, directSec);
        } catch (Exception e) {
            throw new ServerException("Failed to get direct connection information", e);
        }
        Log2.info(TAG, "Direct connection info: " + connectionInfo);
        whisperLinkTransport.setAppConnInfo(connectionInfo);
    }

    /**
     * Parses the config value into service IDs. Only when the new set differs from the current one
     * does it swap the set in and reapply the policy to every listener, holding the server monitor
     * that also guards serverTransports. Example: going from {a} to {a, b} makes b's listener
     * start tracking one worker per device; an equal set changes nothing.
     */
    private void updateOnePerDeviceServices(String services) {
        Set<String> serviceIds = null;

        serviceIds = ServiceRegistry.getInstance().getConfigStore().parseServiceIds(services);

        Log2.info(TAG, "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=" + onePerDeviceServices +
                                    " new services=" + serviceIds);
        if (!serviceIds.equals(this.onePerDeviceServices)) {
            onePerDeviceServices = serviceIds;
            synchronized(this) {
                if (serverTransports != null) {
                    for (ServerTransport transport : serverTransports) {
                        transport.applyConnectionPolicy();
                    }
                }
            }
        }
    }


    /**
     * Returns early when the server is not serving or is already stopped, so repeated stops do
     * nothing. Otherwise it removes the policy listener, optionally deregisters every entry, drops
     * the pending cache registrations, and then stops the listeners.
     */
    private synchronized void doStop(final long stopFlushTimeoutMs, final long stopTimeoutMs,
                                     boolean sync, boolean deregister) {
        if (!isServing()) {
            // This server is not started
            return;
        }

        if (stopped) {
            return;
        }

        ServiceRegistry.getInstance().getConfigStore().removeListener(ConfigStore.Scope.AppLocal,
                "whisperplay.conn_policy_one_per_remote_device",
                policyListener);

        if (deregister) {
            // Deregister all services and callbacks
            try {
                Log2.debug(TAG, "stopping WPServer " + this);
                deregisterAll();
            } catch (TException e) {
                Log2.warning(TAG, "Failed to deregister services. "+ this, e);
            }
        }

        // Clear all other registrations
        clearPendingServices();
            
        // Set before the interrupts below, so interrupted listeners end their loops instead of
        // accepting again, and onTransportExited skips any restart.
        stopped = true;

        // first, interrupt all listener threads
        if (serverTransports != null) {
            for (ServerTransport transport : serverTransports) {
                try {
                    transport.interrupt();
                } catch (Exception e) {
                    Log2.warning(TAG, "Problem interrupting server transport. "+ this, e);
                }
            }
            // Nulling the list makes onTransportExited and policy updates skip it; prepareStart
            // builds a new one.
            serverTransports = null;
        }
        transportMap.clear();

        // A negative hard timeout becomes 20000 ms. The soft timeout becomes half the hard one
        // when it is negative or longer than the hard one. Example: stop() passes 10000 and 20000,
        // giving soft 10000 and hard 20000; passing 30000 and -1 gives hard 20000 and soft 10000.
        final long hardTimeOut = ((stopTimeoutMs < 0) ? 20000 : stopTimeoutMs);
        final long softTimeOut = ((stopFlushTimeoutMs < 0) || (stopFlushTimeoutMs > hardTimeOut)
                ? hardTimeOut / 2 : stopFlushTimeoutMs);

        // With sync the caller waits for the pool shutdown. Otherwise the shutdown runs on the
        // dispatcher, and isServing stays true until it finishes.
        if (sync) {
            shutdownServices(softTimeOut, hardTimeOut);
        } else {
            Dispatcher.runAsync("WPServer_Stop", new Runnable() {
                @Override
                public void run() {
                    shutdownServices(softTimeOut, hardTimeOut);
                }
            });
        }
    }

    /**
     * An explicit DENY or ALLOW from the entry decides the result. Any other decision allows only
     * the resolver named after the registry's internal channel, unless that channel has no
     * internal factory, in which case every resolver is allowed.
     */
    private boolean isChannelAllowed(Resolver resolver, ChannelFilter.Decision channelPolicy) {
        if (ChannelFilter.Decision.DENY == channelPolicy) {
            return false;
        } else if (ChannelFilter.Decision.ALLOW == channelPolicy) {
            return true;
        }

        String internalFactory = ServiceRegistry.getInstance().getInternalChannel();
        TransportManager manager = TransportManager.getInstance();
        if (manager.getInternalFactory(internalFactory) == null) {
            return true;
        } else {
            return resolver.getName().equals(internalFactory);
        }
    }

    /**
     * Shuts the pool down with the soft and hard timeouts first, then marks the server as not
     * serving, then tells each entry it has stopped. An exception from one entry is logged, and
     * the remaining entries still get stop.
     */
    private void shutdownServices(long softTimeout, long hardTimeout) {
        executor.shutdown(softTimeout, hardTimeout);
        // serving is cleared under the server monitor and waiters are woken, so start and doStop
        // see a consistent state.
        synchronized (this) {
            setServing(false);
            this.notifyAll();
        }
        Log2.debug(TAG, "WPServer stopped, notifying listeners. "+ this);
        for (ServiceEntry desc : services) {
            try {
                desc.stop();
            } catch (Exception e) {
                Log2.warning(TAG, "Processor exception when handling server stop notification. "+ this, e);
            }
        }
    }

    private void addPendingService(String sid) {
        if (pendingServices == null) {
            pendingServices = new ArrayList<String>();
        }
        pendingServices.add(sid);
    }

    /**
     * Keeps, in resolver order, the name of each resolver that the entry's filter and
     * isChannelAllowed accept; the result can be empty.
     */
    private ArrayList<String> getSupportedChannels(ServiceEntry service, TransportManager manager,
            Resolver[] resolvers) {
        ArrayList<String> supportedChannels = new ArrayList<String>();
        for (Resolver resolver : resolvers) {
            ChannelFilter.Decision policy = service.filterChannel(resolver);
            if (isChannelAllowed(resolver, policy)) {
                Log2.debug(TAG, "Adding " + resolver.getName() + " for " + service.toString());
                supportedChannels.add(resolver.getName());
            }
        }
        return supportedChannels;
    }

    /**
     * Kept apart from acquireConnection so subclasses can change how discovery sessions are opened
     * and closed.
     */
    protected void closeSession(ServiceConnection<DiscoveryService, DiscoveryClient> sc) {
        sc.close();
    }

    /**
     * Uses one discovery session for all entries; a TException from any deregister call propagates
     * to the caller.
     */
    protected final void deregisterAll() throws TException {
        Log2.debug(TAG, "Deregistering " + this);
        ServiceConnection<DiscoveryService, DiscoveryClient> sc = acquireConnection();
        DiscoveryService manager = getSessionManager(sc);
        for (ServiceEntry service : services) {
            // An entry that says it is a callback is deregistered as a CallbackEntry, any other as
            // a HostedService.
            if (!service.isCallback()) {
                deregisterService((HostedService) service, manager);
            } else {
                deregisterCallback((CallbackEntry) service, manager);
            }
        }
        closeSession(sc);
    }

    /**
     * Marks failures while preparing a direct connection, so the accept loop can answer them with
     * their own response code.
     */
    private static class ServerException extends Exception {
        ServerException(String str, Throwable t) {
            super(str, t);
        }
    }

    /**
     * One listener per service and channel, run as a pool task. It accepts connections in a loop,
     * builds and submits a WorkerProcess for each, and on exit closes its transport and reports to
     * onTransportExited. When the one-per-device policy covers its service, it also tracks one
     * worker per remote device.
     */
    private class ServerTransport extends ThreadPool.Task {

        /**
         * Guards the transport while it is closed and set to null, and lets interrupt wait for
         * that to happen.
         */
        private final Object stopLock = new Object();

        private final String serviceId;
        private final String channel;
        private re.c_2 transport;
        /**
         * Maps device ID to that device's current worker. It is non-null only while the
         * one-per-device policy is on, and is read and written only under connectionsLock.
         */
        private Map<String, WorkerProcess> connectionsByUuid = null;
        private final Object connectionsLock = new Object();
        /**
         * Copy-on-write, so interrupt can iterate over it while workers on other threads remove
         * themselves.
         */
        private List<WorkerProcess> activeWorkers = new CopyOnWriteArrayList<WorkerProcess>();
        /**
         * Monitor for the waits in submitWithRetry; finishing workers notify it.
         */
        private final Object retryLock = new Object();
        /**
         * Connections whose device ID equals this device's are never limited by the per-device
         * policy.
         */
        private final String localUuid = DeviceUtils.getLocalDeviceUuid();
        /**
         * Written by setOnePerRemoteDevice, both from the listener thread and from policy updates.
         */
        private boolean onePerDevice = false;

        public ServerTransport(re.c_2 transport, String serviceId, String channel) {
            super("svr_" + serviceId + "_" + channel, null);
            this.transport = transport;
            this.serviceId = serviceId;
            this.channel = channel;
        }
 
        @Override
        protected void doRun() {
            // Counts accept failures over the listener's whole run and is never reset, so the
            // failures need not be consecutive.
            int conErrs = 0;
            Log2.debug(TAG, "Running transport listener for: "+serviceId);

            // Sets up the per-device state before the first connection is accepted.
            applyConnectionPolicy();

            try {
                // If this throws, the listener logs and returns here: it never enters the loop and
                // never reaches onTransportExited.
                transport.e();
            } catch (TTransportException e) {
                Log2.error(TAG, "Error occurred during listening.", e);
                
                Log2.debug(TAG, "Exiting transport listener: "+serviceId);
                return;
            }

            try {
                while (!stopped) {
                    re.e_2 connection = null;
                    boolean commitTransaction = false;
                    try {
                        // The result may be null; in that case no worker is made and nothing is
                        // closed.
                        connection = transport.a();
                        ServiceEntry service = findServiceById(serviceId);
                        final oe.i_2 processor = service.getProcessor();
                        // Runs before the worker exists, so a failure here lands in the catch
                        // blocks and no worker is created.
                        prepareDirectConnection(connection, serviceId);

                        if (connection != null && processor != null) {
                            WorkerProcess worker = new WorkerProcess(serviceId, connection, processor);
                            // true means a worker for the same device was just interrupted and may
                            // still hold a pool thread, so submission is retried instead of
                            // failing at the first rejection.
                            if (registerConnection(worker)) {
                                submitWithRetry(worker);
                            } else {
                                executor.submit(worker);
                            }
                            // Reached only after a successful submit; a rejection skips this line.
                            activeWorkers.add(worker);
                        }
                    } catch (RejectedExecutionException e) {
                        // Reached when the pool refuses the worker, either on the plain submit or
                        // after every attempt in submitWithRetry; the client gets 503 and the
                        // connection is closed below.
                        Log2.error(TAG, "Failed to execute connection, too many connections active. sid=" + serviceId +
                                " Error Message :" + e.getMessage());
                        if (connection instanceof WhisperLinkTransport) {
                            ((WhisperLinkTransport) connection).setResponseCode(503);
                        }
                        commitTransaction = true;
                        dumpConnectionInfos("doRun(): RejectedExecutionException");
                    } catch (Exception e) {
                        if (connection instanceof WhisperLinkTransport) {
                            if (e instanceof ServerException) {
                                // This will capture problems with prepareDirectConnection
                                ((WhisperLinkTransport) connection).setResponseCode(507);
                            } else {
                                ((WhisperLinkTransport) connection).setResponseCode(500);
                            }
                        }
                        commitTransaction = true;

                        // Failures seen after stopped is set are not counted.
                        if (!stopped) {
                            conErrs++;
                            Log2.warning(TAG, "Transport error occurred during acceptance of message. #Failure :"+conErrs, e);
                        }

                        // Example: the eleventh counted failure brings conErrs to 11, which is
                        // above the limit of 10, so the listener stops.
                        if (conErrs > MAX_MESSAGE_FAILURE_LIMIT) {
                            Log2.warning(TAG, "Failure :"+conErrs+" exceeded max retries at :"+MAX_MESSAGE_FAILURE_LIMIT+". Stopping server.");
                            break;
                        }
                    } finally {
                        // The connection is closed here only on the error paths; after a
                        // successful submit it stays open for the worker.
                        if (connection != null) {
                            if (commitTransaction) {
                                connection.close();
                            }
                        }
                    }
                }
            } finally {
                // The transport is nulled and waiters are woken under stopLock, which ends the
                // wait in interrupt.
                transport.close();
                synchronized (stopLock) {
                    transport = null;
                    stopLock.notifyAll();
                }
            }
            Log2.debug(TAG, "Exiting transport listener: "+serviceId);
            // Reached when the loop ends, either because the server stopped or because the failure
            // limit was passed; a restart may follow if a subclass enables it.
            onTransportExited(this);
        }

        /**
         * Interrupts the transport, then waits up to 6666 ms for doRun's finally block to null it;
         * the wait releases stopLock so that block can run. After that it interrupts every active
         * worker, which closes its connection. If the transport is already null, only the workers
         * are interrupted.
         */
        @Override
        public void interrupt() {
            synchronized (stopLock) {
                if (transport != null) {
                    transport.interrupt();
                    try {
                        stopLock.wait(6666);
                    } catch (InterruptedException e) {
                        // don't allow this to propagate
                        Log2.error(TAG, "Exception when waiting for server transport to interrupt", e);
                    }
                }
                for (WorkerProcess wp : activeWorkers) {
                    Log2.debug(TAG, wp + " is interrupted");
                    wp.interrupt();
                }
            }
        }

        /**
         * Reads the shared set on each call, so a replaced set takes effect the next time this
         * runs.
         */
        public void applyConnectionPolicy() {
            boolean isOnePerDevice = onePerDeviceServices.contains(this.serviceId);
            setOnePerRemoteDevice(isOnePerDevice);
        }

        /**
         * Serves one accepted connection on a pool thread. It sends the response headers, binds
         * the connection to the thread, runs the processor while it reports more work, then cleans
         * up and wakes any listener waiting in submitWithRetry.
         */
        private class WorkerProcess extends ThreadPool.Task {

            /**
             * Makes the header write and interrupt exclusive, so the connection cannot be closed
             * while headers are being written.
             */
            private final Object lock = new Object();
            private final re.e_2 connection;
            private final oe.i_2 handler;

            private WorkerProcess(String serviceId, re.e_2 connection, oe.i_2 handler) {
                super(serviceId, null);
                this.connection = connection;
                this.handler = handler;
            }

            private void registerConnectionInfo() {
                if (connection instanceof WhisperLinkTransport) {
                    WhisperLinkTransport wpt = (WhisperLinkTransport)connection;
                    connectionInfos.add(new ConnectionInfo(wpt.getDeviceId(), wpt.getServiceName(), wpt.getConnectionId(), wpt.getChannelName()));
                    Log2.debug(TAG, describe(true) + " count=" + connectionInfos.size());
                }
            }

            private String describe(boolean isStarting) {
                if (connection instanceof WhisperLinkTransport) {
                    WhisperLinkTransport wpt = (WhisperLinkTransport)connection;
                    return String.format("WorkerProcess: %s UUID: %s Service Id: %s, Connection Id: %s Channel: %s ",
                                         isStarting ? "Starting" : "Closing",
                                         wpt.getDeviceId(),
                                         wpt.getServiceName(),
                                         wpt.getConnectionId(),
                                         wpt.getChannelName());
                }
                return "WorkerProcess:";
            }

            private void unregisterConnectionInfo() {
                if (connection instanceof WhisperLinkTransport) {
                    WhisperLinkTransport wpt = (WhisperLinkTransport)connection;
                    connectionInfos.remove(new ConnectionInfo(wpt.getDeviceId(), wpt.getServiceName(), wpt.getConnectionId(), wpt.getChannelName()));
                    Log2.debug(TAG, describe(false) + " count=" + connectionInfos.size());
                }
            }

            @Override
            protected void doRun() {
                registerConnectionInfo();
                synchronized (lock) {
                    if (connection instanceof WhisperLinkTransport) {
                        // send the response headers back
                        try {
                            if (connection.isOpen()) {
                                ((WhisperLinkTransport) connection).writeResponseHeaders();
                            }
                        } catch (TTransportException e) {
                            Log2.error(TAG, "Fail to flush the headers back", e);
                        }
                    }
                }

                re.e_2 in = null;
                re.e_2 out = null;

                // Makes the connection visible through getCurrentConnection to code the processor
                // calls on this thread.
                currentConnection.set(connection);
                // A synchronized static map written from many pool threads.
                threadConnections.put(Thread.currentThread(), connection);

                try {
                    in = ServerHost.this.inputTransportFactory.getTransport(connection);
                    out = ServerHost.this.outputTransportFactory.getTransport(connection);

                    pe.i_2 requestHandler = ServerHost.this.inputProtocolFactory.getProtocol(in);

                    ServerHost.this.outputProtocolFactory.getProtocol(out);
                    // By default the request protocol also serves as the response protocol; for
                    // WhisperLink connections both sides use the transport's own protocol handler
                    // instead.
                    pe.i_2 responseHandler = requestHandler;

                    if (connection instanceof WhisperLinkTransport) {
                        requestHandler = ((WhisperLinkTransport)connection).getProtocolHandler();
                        responseHandler = requestHandler;
                    }

                    ServerHost.this.preProcess();
                    // Continues while the server is running and each process call returns true.
                    while (!stopped && handler.process(requestHandler, responseHandler))
                        ;

                } catch (TTransportException e) {
                    // Transport exceptions of type 4 or 5 end the worker without a log entry;
                    // every other type is logged as a warning.
                    if (e.getType() != 5 && e.getType() != 4) {
                        Log2.warning(TAG, "Client "+connection+" has died, closing silently.", e);
                    }
                } catch (TException e) {
                    Log2.error(TAG, "Thrift error occurred during processing of message.", e);
                } catch (Exception e) {
                    Log2.error(TAG, "Error occurred during processing of message.", e);
                } finally {
                    // Cleanup runs in this order: free the per-device slot, leave the active list,
                    // drop the connection record and the thread bindings, then close the
                    // transports. out is closed only when it is a different object from in.
                    releaseConnection(this);
                    activeWorkers.remove(this);
                    unregisterConnectionInfo();
                    threadConnections.remove(Thread.currentThread());
                    currentConnection.remove();
                    if (in != null) {
                        in.close();
                    }
                    if (out != in && out != null) {
                        out.close();
                    }
                }
                // Wakes listeners waiting in submitWithRetry so they retry before the full 500 ms
                // has passed; this only happens while the per-device policy is on.
                wakeRetryWaiters();
            }

            /**
             * Stops the worker by closing its connection, holding lock so the close cannot overlap
             * the header write; a close error is logged, not thrown.
             */
            @Override
            public void interrupt() {
                synchronized (lock) {
                    try {
                        connection.close();
                    } catch (Exception e) {
                        Log2.warning(TAG, "Failed to interrupt connection.", e);
                    }
                }
            }

            public re.e_2 getConnection() {
                return connection;
            }
        }

        /**
         * Removes the device's entry only if it still maps to this worker, so a newer worker that
         * replaced it keeps its place. Example: worker A for device D is replaced by B; when A
         * ends, the map holds B and is left unchanged.
         */
        private void releaseConnection(WorkerProcess worker) {
            WhisperLinkTransport peerConnection = getPeerConnection(worker);

            if (peerConnection != null) {
                synchronized(connectionsLock) {
                    if (connectionsByUuid != null) {
                        if (worker == connectionsByUuid.get(peerConnection.getDeviceId())) {
                            connectionsByUuid.remove(peerConnection.getDeviceId());
                        }
                    }
                }
            }
        }

        /**
         * Records the worker as its device's current one. If another worker held that device, that
         * worker is interrupted and true is returned. false means nothing was replaced, which
         * includes a disabled policy, a local connection and a connection that is not WhisperLink.
         */
        private boolean registerConnection(WorkerProcess worker) {
            WhisperLinkTransport peerConnection = getPeerConnection(worker);

            if (peerConnection != null) {
                WorkerProcess previous = null;
                synchronized(connectionsLock) {
                    if (connectionsByUuid != null) {
                        previous = connectionsByUuid.put(peerConnection.getDeviceId(), worker);
                    }
                }
                if (previous != null) {
                    WhisperLinkTransport conn = (WhisperLinkTransport) previous.getConnection();
                    Log2.metric(null, "ONE_PER_REMOTE_DEVICE_" + serviceId, Log2.Metrics.MetricType.COUNTER, 1.0);
                    Log2.debug(TAG, String.format("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE Interrupting client: " +
                            "UUID: %s Service Id: %s, Connection Id: %s Channel: %s ",
                            conn.getDeviceId(),
                            serviceId,
                            conn.getConnectionId(),
                            conn.getChannelName()));
                    previous.interrupt();
                    return true;
                }
            }
            return false;
        }

        private void submitWithRetry(WorkerProcess worker) {
            int retries = 0;
            // At most 5 attempts, 500 ms apart, for about 2.5 s in total. After that the rejection
            // goes to the listener, which answers 503 and closes the connection.
            while (retries < MAX_BIND_RETRIES) {
                try {
                    executor.submit(worker);
                    return;

                } catch (RejectedExecutionException e) {
                    synchronized(retryLock) {
                        try {
                            // A worker that finishes while the policy is on can end this wait
                            // early through wakeRetryWaiters; an interrupt is ignored and still
                            // counts as an attempt.
                            retryLock.wait(BIND_RETRY_INTERVAL);
                        } catch (InterruptedException ignore) {
                        }
                    }
                    retries++;
                }
            }
            throw new RejectedExecutionException("Worker rejected " + MAX_BIND_RETRIES + " times");
        }

        /**
         * Returns the WhisperLink connection the policy should limit, or null when the policy is
         * off, the connection is another type, or the connection comes from this device.
         */
        private WhisperLinkTransport getPeerConnection (WorkerProcess worker) {
            WhisperLinkTransport peerConnection = null;
            if (this.onePerDevice) {
                re.e_2 transport = worker.getConnection();
                if (transport instanceof WhisperLinkTransport) {
                    WhisperLinkTransport conn = (WhisperLinkTransport) transport;
                    if (!localUuid.equals(conn.getDeviceId())) {
                        peerConnection = conn;
                    }
                }
            }
            return peerConnection;
        }

        private void wakeRetryWaiters() {
            if (this.onePerDevice) {
                synchronized(retryLock) {
                    retryLock.notifyAll();
                }
            }
        }

        /**
         * Changes state only when the flag flips. Turning the policy on starts an empty map, so
         * workers accepted earlier are not tracked; turning it off drops the map, so later
         * register and release calls do nothing.
         */
        private void setOnePerRemoteDevice(boolean onePerDevice) {
            if (onePerDevice != this.onePerDevice) {
                Log2.info(TAG, "STR.setConnectionPolicyOnePerRemoteDevice() enabled=" + onePerDevice
                        + " service Id: " + this.serviceId);
                this.onePerDevice = onePerDevice;
                synchronized (connectionsLock) {
                    if (onePerDevice) {
                        this.connectionsByUuid = new HashMap<String, WorkerProcess>();
                    } else {
                        this.connectionsByUuid = null;
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the callback has been registered and has a callback service.
     */
    protected void deregisterCallback(CallbackEntry callback, DiscoveryService manager) throws TException {
        DeviceCallback deviceCallback = callback.getDeviceCallback();
        if (deviceCallback != null) {
            if (deviceCallback.getCallbackService() != null) {
                Log2.debug(TAG, "Deregistering callback=" + deviceCallback.getCallbackService().getSid() + " "
                        + this + " " + manager);
                manager.deregisterCallback(deviceCallback);
            }
        }
    }

    /**
     * Registers under the app ID, followed by an underscore and the key when the key is not empty
     * (app ID X with key k gives X_k). It uses the given channel and the description's access
     * level, version and security. The returned callback is stored on the entry for later lookups
     * and deregistration.
     */
    protected void registerCallback(CallbackEntry callback, DiscoveryService manager, String internalChannel) throws TException {
        ServiceDescription2 description = callback.getDescription();
        String key = callback.getCallbackKey();
        callback.setDeviceCallback(manager.registerCallback(
                ServiceRegistry.getInstance().getAppId() +
                        (StringUtil.isEmpty(key) ? "" : ("_" + key)), internalChannel, description.accessLevel, description.version, description.security));
    }

    /**
     * Entries without a description are skipped.
     */
    protected void deregisterService(HostedService processor, DiscoveryService manager) throws TException {
        ServiceDescription2 description =
            processor.getDescription();
        if (description!=null) {
            Log2.debug(TAG, "Deregistering service=" + description.getSid() + " "
                    + this + " " + manager);
            manager.deregisterService(description);
        }
    }

    /**
     * Hook for subclasses; by default the service registers itself on the given channels.
     */
    protected void registerServiceChannels(HostedService processor, DiscoveryService manager, List<String> internalServerChannels) throws TException {
        processor.registerServices(manager, internalServerChannels);
    }

    /**
     * Pairs a delegate transport with the listener serving it; the constructor rejects null for
     * either.
     */
    private static class Registration {
        private final re.c_2 transport;
        private final ServerHost.ServerTransport handler;

        public Registration(re.c_2 transport, ServerHost.ServerTransport handler) {
            if (transport == null || handler == null) {
                throw new IllegalArgumentException("Params cannot be null");
            }
            this.transport = transport;
            this.handler = handler;
        }

        public re.c_2 getTransport() {
            return transport;
        }
    }

    /**
     * Holds at most one registration of each kind for a service and channel; either field may be
     * null.
     */
    private static class ChannelSlot {
        private Registration standard;
        private Registration direct;

        public Registration getDirect() {
            return direct;
        }

        public Registration getStandard() {
            return standard;
        }

        public void setDirect(Registration direct) {
            this.direct = direct;
        }

        public void setStandard(Registration populate) {
            this.standard = populate;
        }
    }

    /**
     * Identifies a live WhisperLink connection for logging; any of its four fields may be null.
     */
    private static class ConnectionInfo {
        String uuid;
        String serviceId;
        String connectionId;
        String channel;

        public ConnectionInfo(String uuid, String serviceId, String connectionId, String channel) {
            this.uuid = uuid;
            this.serviceId = serviceId;
            this.connectionId = connectionId;
            this.channel = channel;
        }

        public static boolean equalsNullSafe(Object obj1, Object obj2) {
            if (obj1 == obj2) {
                return true;
            } else if (obj1 == null || obj2 == null) {
                return false;
            } else {
                return obj1.equals(obj2);
            }
        }

        /**
         * unregisterConnectionInfo builds a fresh instance and relies on this method to find the
         * matching entry in the list. Two entries with the same four fields are equal, so remove
         * drops only the first of them.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ConnectionInfo)) {
                return false;
            }

            ConnectionInfo info = (ConnectionInfo)obj;

            return equalsNullSafe(uuid, info.uuid) &&
                    equalsNullSafe(serviceId, info.serviceId) &&
                    equalsNullSafe(connectionId, info.connectionId) &&
                    equalsNullSafe(channel, info.channel);
        }

        @Override
        public String toString() {
            return String.format("ConnectionInfo: | UUID: %s | Service Id: %s | Connection Id: %s | Channel %s |",
                    uuid, serviceId, connectionId, channel);
        }
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the first match or null.
     */
    public ServiceEntry findServiceByClass(Class<?> service) {
        for (ServiceEntry desc : services) {
            if (desc.getClass() == service) {
               return desc;
            }
        }
        return null;
    }

    /**
     * Callbacks match by the sid of the callback service they received at registration and are
     * skipped before that; other entries match by their description's sid. Returns the first match
     * or null.
     */
    public ServiceEntry findServiceById(String serviceId) {

        for (ServiceEntry desc : services) {
            String id = null;
            if (desc.isCallback()) {
                DeviceCallback cb = ((CallbackEntry)desc).getDeviceCallback();
                if (cb != null) {
                    id = cb.callbackService.sid;
                }
            } else {
                id = desc.getDescription().sid;
            }
            if (id != null && id.equals(serviceId)) {
               return desc;
            }
        }

        return null;
    }

    /**
     * Hook that returns the session's client, which is used as the discovery manager.
     */
    protected DiscoveryService getSessionManager(ServiceConnection<DiscoveryService, DiscoveryClient> sc) {
        return sc.getClient();
    }

    /**
     * Hook that opens the discovery session used by registration and deregistration.
     */
    protected ServiceConnection<DiscoveryService, DiscoveryClient> acquireConnection()
                                        throws TException {
        return DeviceUtils.openDiscoveryConnection();
    }

    /**
     * Sums the channels allowed for every entry and stores each entry's list for registerAll. Null
     * entries are skipped with a warning; an entry whose lookup throws is logged and gets no list.
     * Example: entries allowed 2 and 1 channels give a total of 3.
     */
    protected final int countSupportedChannels() {
        TransportManager manager = TransportManager.getInstance();
        Resolver[] resolvers = manager.getInternalFactories();

        int totalChannels = 0;
        for (ServiceEntry service : services) {
            if (service == null) {
                Log2.warning(TAG, "service/callback is null");
                continue;
            }
            try {
                final List<String> channels = getSupportedChannels(service, manager, resolvers);
                Log2.debug(TAG, "Looking at processor :" + service + ": supported channels :" + channels);
                final int numChannelsFound = (channels != null ? channels.size() : 0);
                totalChannels += numChannelsFound;
                supportedChannels.put(service, channels);
            } catch (Exception e) {
                Log2.error(TAG, "Failed to Register Processor", e);
            }
        }
        Log2.debug(TAG, "Total supported channels :" + totalChannels);
        return totalChannels;
    }

    /**
     * Registers each entry in list order and creates its listeners. A service gets listeners and
     * registrations on all of its channels. A callback gets listeners on every channel, built from
     * the description returned by its registration. Example: with entries A, B and C, a failure on
     * C undoes A and B and then throws a TException that wraps the cause.
     */
    protected final void registerAll() throws TException {

        // on failure, everything registered so far is deregistered again

        ServiceConnection<DiscoveryService, DiscoveryClient> sc = acquireConnection();
        DiscoveryService manager = getSessionManager(sc);

        List<ServiceEntry> registered = new ArrayList<ServiceEntry>();
        for (ServiceEntry service : services) {
            if (service == null) {
                Log2.warning(TAG, "service/callback is null");
                continue;
            }

            try {
                final List<String> channels = supportedChannels.get(service);

                if (!service.isCallback()) {
                    Log2.debug(TAG, "Registering service=" + service.getDescription().getSid() + " "
                            + this + " " + manager);
                    createServerTransports(service, channels, service.getDescription());
                    registerServiceChannels((HostedService) service, manager, channels);
                }
                else { // Callbacks are registered on only one channel
                    String primaryChannel = channels.get(0);
                    registerCallback((CallbackEntry)service, manager, primaryChannel);
                    Log2.debug(TAG, "Registered callback="
                            + ((CallbackEntry) service).getDeviceCallback().getCallbackService().getSid() + " "
                            + this + " " + manager);
                    createServerTransports(service, channels, ((CallbackEntry)service).getDeviceCallback().callbackService);
                }
                registered.add(service);
            } catch (Exception e) {
                if (!service.isCallback()) {
                    Log2.error(TAG, "Failed to register service", e);
                } else {
                    Log2.error(TAG, "Failed to register callback", e);
                }
                for (ServiceEntry desc : registered) {
                    if (!desc.isCallback()) {
                        deregisterService((HostedService) desc, manager);
                    }
                    else {
                        deregisterCallback((CallbackEntry) desc, manager);
                    }
                }
                throw new TException("Failed to register processor", e);
            }
        }

        closeSession(sc);
    }

    /**
     * Subclasses return true to have a listener replaced when its loop ends; in this class
     * listeners are never replaced.
     */
    protected boolean shouldRestartOnExit() {
        return false;
    }

    /**
     * Does nothing if the server is already serving. Serving is set before registration, so the
     * stop() called on failure passes doStop's serving check and cleans up before the exception is
     * rethrown. Listeners are submitted only after registration and the policy load, and the
     * entries are started last.
     */
    public synchronized void start() throws TException {
        if (isServing()) {
            // already started
            return;
        }
        
        stopped = false;
        
        setServing(true);

        prepareStart();

        try {
            registerAll();
        } catch (RuntimeException re) {
            stop();
            throw re;
        } catch (TException e) {
            stop();
            throw e;
        }

        // Loads the policy with policyListener before any listener is submitted, so the first
        // applyConnectionPolicy in each listener sees the configured set.
        updateOnePerDeviceServices(ServiceRegistry.getInstance().getConfigStore().getValue(ConfigStore.Scope.AppLocal,
                "whisperplay.conn_policy_one_per_remote_device",
                "{\"serviceIds\": [\"amzn.aiv.messaging\"]}",
                policyListener));

        for (int i = 0; i < serverTransports.size(); i++) {
            try {
                executor.submit(serverTransports.get(i));
            } catch (RejectedExecutionException e) {
                final String serviceId = serverTransports.get(i).serviceId;
                // Internal service IDs are reported under the default app ID, all others under
                // their own ID.
                final String metricName = "SERVER_START_FAILURE_"
                        + (DeviceUtils.isInternalServiceId(serviceId) ? ServiceRegistry.getDefault().getAppId() : serviceId);
                Log2.metric(null, metricName, Log2.Metrics.MetricType.COUNTER, 1.0);
                Log2.error(TAG, "Failed to execute server listener. Thread pool full. Error Message :" + e.getMessage());
                dumpConnectionInfos("start(): RejectedExecutionException");
                // Listeners submitted before the rejection keep running, and the caller receives a
                // RuntimeException.
                throw new RuntimeException("Failed to start listener as the thread pool is full.");
            }
        }

        for (ServiceEntry desc : services) {
            desc.start();
        }
    }

    /**
     * Stops in the background with a 10000 ms soft timeout and a 20000 ms hard timeout, and
     * deregisters all entries.
     */
    public synchronized void stop() {
        stopWithTimeouts(
            10000L,
            20000L, false);
    }

    /**
     * Always deregisters the entries; doStop adjusts negative or oversized timeouts.
     */
    public synchronized void stopWithTimeouts(
            long stopFlushTimeoutMs, long stopTimeoutMs, boolean sync) {
        doStop(stopFlushTimeoutMs, stopTimeoutMs, sync, true);
    }

    /**
     * Runs r on the server's pool under the name execute; when the pool is full, the rejection is
     * logged and rethrown.
     */
    @Override
    public void execute(Runnable r) {
        try {
            executor.execute("execute", r);
        } catch (RejectedExecutionException exc) {
            Log2.error(TAG, "Thread pool full.", exc);
            throw exc;
        }
    }

    /**
     * Defaults to 20 threads and the name Unnamed; each setter returns this, so calls can be
     * chained.
     */
    public static class ServerConfig extends AbstractServer.Args<ServerConfig> {
        public List<ServiceEntry> services;
        public int threads = 20;
        public String name = "Unnamed";

        public ServerConfig(List<ServiceEntry> services) {
            super(null);
            this.services = services;
        }

        public ServerConfig setThreads(int threads) {
            this.threads = threads;
            return this;
        }

        /**
         * A null name keeps the current one.
         */
        public ServerConfig setName(String name) {
            if (name != null) {
                this.name = name;
            }
            return this;
        }
    }


}
