/*
 * Chooses and builds Thrift transports for reaching a service: locally through Resolver factories,
 * or on a remote device through Registrar channel factories, all looked up in the ServiceRegistry
 * singleton. getTransport is the main entry. It gets a ConnectionInfo for the target from the
 * discovery service, falling back to the device passed in, then hands off to createBridgeTransport
 * for bridge services or to createTransport. createTransport picks internal or external creation
 * and wraps client transports in a WhisperLinkTransport carrying source, target and route details.
 * createServerTransport and getDelegateServerTransport build server-side transports, wrapping them
 * in a Connector session or a DirectTransport.
 */
package app.transport;

import app.connection.ConnectionOptions;
import app.connection.DeviceUtils;
import app.connection.Log2;
import app.connection.ObjectUtil;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.discovery.rpc.ConnectionFlags;
import app.discovery.rpc.ConnectionInfo;
import app.discovery.rpc.Device;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.Route;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.Visibility;
import app.core.ServiceRegistry;
import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import org.apache.thrift.transport.TTransportException;

public class TransportManager {

    /**
     * Package-private, so callers normally use getInstance, though code in this package can still
     * create its own instances.
     */
    TransportManager() {
    }

    private boolean hasRouteFor(Device apiDev, Registrar fac) {
        // A factory qualifies only if the device has a route keyed by that factory's name.
        return fac != null && apiDev.getRoutes().get(fac.getName()) != null;
    }

    private boolean isBridgeService(ServiceDescription2 sd) {
        // Bridge services are those whose flags equal the require-device flag and whose access
        // level equals LOCAL; both are exact equality checks, not bit tests.
        return ObjectUtil.equals(sd.getFlags(), ConnectionFlags.REQUIRE_DEVICE_FLAG.getValue()) &&
                ObjectUtil.equals(sd.getAccessLevel(), Visibility.LOCAL.getValue());
    }

    private boolean hasChannelRoute(Device apiDev, String channel) {
        return apiDev != null && apiDev.getRoutesSize() != 0 && apiDev.getRoutes().containsKey(channel);
    }

    private static boolean isExcluded(ServiceNode factory, Set<String> exclude) {
        return exclude != null && exclude.contains(factory.getName());
    }

    private boolean isLocalDevice(Device apiDev) {
        // A null device counts as local, so callers with no target get internal transports.
        return apiDev == null || DeviceUtils.isLocal(apiDev);
    }

    private boolean isUsableChannel(Device apiDev, Registrar fac, Set<String> exclude) {
        // An external factory is usable only when it is connected, is not excluded by name, and
        // has a route from the device.
        return fac != null && fac.isConnected() && !isExcluded(fac, exclude) && hasRouteFor(apiDev, fac);
    }

    private boolean isUsableFactory(Resolver fac, Set<String> exclude) {
        return fac != null && fac.isActive() && !isExcluded(fac, exclude);
    }

    private boolean isClientTransport(re.e_2 transport) {
        // Only transports that are neither forwarding nor server-side are wrapped in
        // WhisperLinkTransport by createTransport.
        return !(transport instanceof ForwardingTransport) && !(transport instanceof ServerSideTransport);
    }

    /**
     * Returns null, not an empty list, when the input is empty, while a non-empty input with no
     * active nodes gives an empty list. Every element must be a ServiceNode or the cast throws.
     */
    private ArrayList<ServiceNode> filterConnected(Collection<?> list) {

        ArrayList<ServiceNode> nodes = new ArrayList<ServiceNode>(list.size());

        if (list.size() > 0) {

            Iterator<?> it = list.iterator();
            ServiceNode node;

            while (it.hasNext()) {
                node = (ServiceNode) it.next();
                if (node.isActive()) {
                    nodes.add(node);
                }
            }

            return nodes;
        }

        return null;
    }

    private String getAssociatedId(ConnectionOptions connOptions) {

        Registrar fac = null;
        String associatedId = null;

        // Only persistent connection options get an associated channel; in every other case the
        // result is null.
        if (connOptions != null && connOptions.isPersistent()) {
            fac = findChannelForFilter(connOptions.toCallOptions());
            Log2.debug(TAG, "AssociatedFactory obtained :" + fac);
            associatedId = (fac != null) ? fac.getName() : null;
            Log2.debug(TAG, "Associated Id obtained :" + associatedId);
        }

        return associatedId;
    }

    private String getDefaultChannel() {
        return ServiceRegistry.getInstance().getDefaultChannelId();
    }

    /**
     * Throws when no factory exists for the channel. A secure request takes the factory's
     * secondary transport and others its primary, which may still be null.
     */
    private re.c_2 getExternalTransport(String channelId, boolean secure) throws TTransportException {
        re.c_2 transport;

        Registrar fac = getChannelFactory(channelId);

        if (fac == null) {
            throw new TTransportException("Failed to get external communication factory for channel: " + channelId);
        }

        transport = (secure) ?
                fac.getSecondary() :
                fac.getPrimary();

        return transport;
    }

    public Registrar getChannelFactory(String id) {
        return ServiceRegistry.getInstance().getRegistrar(id);
    }

    /**
     * Returns null for a null device. With a channel id it returns only that channel's factory,
     * and only if the device routes to it, with no fallback. With no channel id it takes the first
     * usable factory in the TreeSet's sort order, or null.
     */
    Registrar findExternalFactory(Device apiDev, String channelId, Set<String> exclude) {

        Registrar fac = null;
        Set<Registrar> factories;

        if (apiDev == null) {
            return fac;
        }

        if (!StringUtil.isEmpty(channelId)) {
            fac = getExternalFactory(apiDev, channelId);
        } else {
            // get an ext factory out of those that already exist
            factories = findExternalFactories(apiDev, exclude);
            Iterator<Registrar> iter = factories.iterator();
            if (iter.hasNext()) {
                fac = iter.next();
            }
        }

        return fac;
    }

    Registrar getExternalFactory(Device apiDev, String channelId) {
        Registrar fac = null;

        if (!StringUtil.isEmpty(channelId) && hasChannelRoute(apiDev, channelId)) {
            Log2.debug(TAG, "Getting external transport for channel:" + channelId);
            fac = getServiceRegistry().getRegistrar(channelId);
        }

        return fac;
    }

    public Registrar[] getExternalFactories() {
        Registrar[] facs;
        // Returns null when the registry has no registrars at all, but an empty array when none of
        // them are active.
        ArrayList<ServiceNode> alFacs = filterConnected(ServiceRegistry.getInstance().getRegistrars());

        if (alFacs == null) {
            return null;
        }

        facs = new Registrar[alFacs.size()];
        alFacs.toArray(facs);

        return facs;

    }

    /**
     * Secure channels are wrapped in a Connector session, and the call fails if that service is
     * not registered; other channels get a DirectTransport over the raw transport.
     */
    public final re.c_2 getDelegateServerTransport(String channelId, boolean secure) throws TTransportException {
        re.c_2 transport;

        transport = getExternalTransport(channelId, secure);

        if (transport == null) {
            throw new TTransportException("Failed to get delegate external server transport for channel: " + channelId);
        }

        if (secure) {

            if (ServiceRegistry.getInstance().hasService(Connector.class)) {
                transport = ServiceRegistry.getInstance().getService(Connector.class).createSession(
                        transport,
                        null,
                        channelId,
                        false,
                        false
                );
            } else {
                throw new TTransportException("Failed to get the external server transport");
            }
        } else {
            transport = new DirectTransport(transport, channelId);
        }

        return transport;
    }

    /**
     * Returns null, after logging, when the device has no routes, no factory is found, or the
     * device has no route for the factory's channel. The factory's name becomes the result's
     * channel id.
     */
    protected TransportResult createExternalTransport(Device apiDev, String channelId,
                                                      int connectTimeout, int connectRetries, boolean secure, Set<String> exclude)
            throws TTransportException {

        if (apiDev == null || apiDev.getRoutesSize() == 0) {
            Log2.error(TAG, "Unable to get external transport, device or routes is null, channel=" + channelId);
            return null;
        }

        Registrar fac = findExternalFactory(apiDev, channelId, exclude);

        if (fac == null) {
            Log2.error(TAG, "Unable to get external transport, channel factory is null, channel=" + channelId);
            return null;
        }

        Route routeInfo = apiDev.getRoutes().get(fac.getName());

        if (routeInfo == null) {
            Log2.error(TAG, "Unable to get external transport, route info null, channel=" + channelId);
            return null;
        }

        // Negative timeout and retry values are clamped to 0, so a timeout of -5 is passed as 0.
        // Secure connections open a session, others a plain registrar transport.
        re.e_2 transport = secure ?
                fac.openSession(
                        new TransportOptions.Builder()
                                .setRoute(routeInfo)
                                .setTimeout(connectTimeout < 0 ? 0 : connectTimeout)
                                .setRetryCount(connectRetries < 0 ? 0 : connectRetries)
                                .build()
                ) :
                fac.openRegistrar(
                        new TransportOptions.Builder()
                                .setRoute(routeInfo)
                                .setTimeout(connectTimeout < 0 ? 0 : connectTimeout)
                                .setRetryCount(connectRetries < 0 ? 0 : connectRetries)
                                .build()
                );

        return new TransportResult(transport, fac.getName());
    }

    public Resolver getInternalFactory(String id) {
        return ServiceRegistry.getInstance().getResolver(null, id);
    }

    /**
     * The specific factory for the service and channel is returned even if its name is in exclude.
     * exclude only filters the fallback search over active resolvers, which takes the first in
     * sort order.
     */
    Resolver findInternalFactory(ServiceDescription2 sd, String channelId, Set<String> exclude) {

        Resolver fac = getInternalFactoryFor(sd, channelId);

        if (fac != null) {
            return fac;
        }

        Set<Resolver> factories = findInternalFactories(exclude);
        Iterator<Resolver> iter = factories.iterator();

        return iter.hasNext() ? iter.next() : null;
    }

    Resolver getInternalFactoryFor(ServiceDescription2 sd, String channelId) {
        // A null or empty channel id means the registry's default channel.
        if (StringUtil.isEmpty(channelId)) {
            channelId = getDefaultChannel();
        }

        return getServiceRegistry().getResolver(sd, channelId);
    }

    public Resolver[] getInternalFactories() {
        Resolver[] facs;
        // Like getExternalFactories: null for an empty resolver collection, and an empty array
        // when none are active.
        ArrayList<ServiceNode> alFacs = filterConnected(ServiceRegistry.getInstance().getResolvers());

        if (alFacs == null) {
            return null;
        }

        facs = new Resolver[alFacs.size()];
        alFacs.toArray(facs);

        return facs;
    }

    /**
     * Negative timeouts become 0. Transports that already forward are returned without the secure
     * or direct wrapper added below.
     */
    public re.c_2 createServerTransport(ServiceDescription2 sd, Resolver fac, int connectTimeout) throws TTransportException {

        re.c_2 txp;

        // Primary security resolves a primary server transport; otherwise the secondary one, which
        // bridge services also wrap in BridgeServerTransport.
        if (DeviceUtils.isPrimary(sd.security)) {
            txp = fac.resolvePrimary(
                    sd.sid,
                    connectTimeout < 0 ? 0 : connectTimeout
            );
        } else {
            txp = fac.resolveSecondary(
                    sd.sid,
                    connectTimeout < 0 ? 0 : connectTimeout
            );

            if (isBridgeService(sd)) {
                txp = new BridgeServerTransport(txp);
            }
        }

        if (!(txp instanceof ForwardingServer || txp instanceof ServerForwardingTransport)) {

            if (DeviceUtils.isSecure(sd.getSecurity())) {

                if (ServiceRegistry.getInstance().hasService(Connector.class)) {
                    txp = ServiceRegistry.getInstance().getService(Connector.class).createSession(
                            txp,
                            null,
                            fac.getName(),
                            true,
                            true
                    );
                } else {
                    // Secure services need the Connector service; without it, server setup fails
                    // instead of falling back to a plain transport.
                    throw new TTransportException("Secure Transport not supported");
                }
            } else {
                txp = new DirectTransport(txp, fac.getName(), true, true);
            }
        }

        return txp;
    }

    /**
     * Returns null when no resolver is found. Primary-security services resolve a route transport
     * and others a session, with negative timeouts clamped to 0.
     */
    protected TransportResult createInternalTransport(ServiceDescription2 sd, String channelId, int connTimeout, Set<String> exclude)
            throws TTransportException {

        Resolver fac = findInternalFactory(sd, channelId, exclude);

        if (fac == null) {
            Log2.error(TAG, "Unable to get internal transport, channel factory is null");
            return null;
        }

        re.e_2 transport;

        if (DeviceUtils.isPrimary(sd.getSecurity())) {

            transport = fac.resolveRoute(
                    sd.getSid(),
                    connTimeout < 0 ? 0 : connTimeout
            );

        } else {
            transport = fac.resolveSession(sd.getSid(), connTimeout < 0 ? 0 : connTimeout);
        }

        return new TransportResult(transport, fac.getName());
    }

    public TransportResult createConnection(String channel) throws TTransportException {
        final Registrar factory = ServiceRegistry.getInstance().getRegistrar(channel);
        if (factory == null) {
            throw new TTransportException("Could not find factory for channel :" + channel);
        }
        // Uses a zero timeout and retry count and no route, unlike createExternalTransport.
        final re.e_2 transport = factory.openRegistrar(
                new TransportOptions.Builder()
                        .setTimeout(0)
                        .setRetryCount(0)
                        .build()
        );
        if (transport == null) {
            throw new TTransportException("Could not create transport for channel :" + channel);
        }
        // The transport is opened here, before describeSession is asked for the connection info; a
        // null description throws.
        transport.open();
        String ci = factory.describeSession(transport);
        if (ci == null) {
            throw new TTransportException("Could not create connection info for channel :" + channel);
        }
        return new TransportResult(transport, channel, ci);
    }

    Set<Registrar> findExternalFactories(Device apiDev, Set<String> exclude) {

        // The TreeSet keeps factories sorted, so callers that take the first element get a
        // repeatable choice for the same set; the element type must be comparable.
        Set<Registrar> filteredFacs = new TreeSet<Registrar>();
        ServiceRegistry reg;
        Registrar efac;
        Set<String> channels;

        if (apiDev != null && apiDev.getRoutesSize() != 0) {

            channels = apiDev.getRoutes().keySet();

            reg = getServiceRegistry();
            for (String channelId : channels) {

                efac = reg.getRegistrar(channelId);

                Log2.debug(TAG, "Getting external transport for channel:" + channelId + ": Channel connected? :" + (efac == null ? false : efac.isConnected()) +
                        ": ext channel :" + efac);

                if (isUsableChannel(apiDev, efac, exclude)) {
                    filteredFacs.add(efac);
                }
            }
        }

        return filteredFacs;
    }

    Set<Resolver> findInternalFactories(Set<String> exclude) {
        Set<Resolver> facs = new TreeSet<Resolver>();

        for (Resolver fac : getServiceRegistry().getResolvers()) {
            if (isUsableFactory(fac, exclude)) {
                facs.add(fac);
            }
        }

        return facs;
    }

    ServiceRegistry getServiceRegistry() {
        return ServiceRegistry.getInstance();
    }

    public re.e_2 getRouteTransport(String channel, String routeKey) throws TTransportException {
        final Registrar factory = ServiceRegistry.getInstance().getRegistrar(channel);
        if (factory == null) {
            throw new TTransportException("Could not find factory for channel :" + channel);
        }
        // The route found is logged and passed on unchecked. Unlike in createConnection, the
        // transport below is returned without being opened.
        final Route route = factory.findRoute(routeKey);
        Log2.debug(TAG, "Route obtained from channel :" + channel + " is :" + route);

        final re.e_2 transport = factory.openRegistrar(
                new TransportOptions.Builder()
                        .setRoute(route)
                        .setTimeout(0)
                        .setRetryCount(0)
                        .build()
        );
        if (transport == null) {
            throw new TTransportException("Could not create transport for channel :" + channel);
        }
        return transport;
    }


    public TransportResult getTransportDefault(Device apiDev, ServiceDescription2 sd, String channelId, String caller,
                                               int connTimeoutSecs, ConnectionOptions connOptions, Set<String> exclude) throws TTransportException {

        // Same as getTransport, using API_LEVEL1 for the connection-info query.
        return getTransport(apiDev, sd, channelId, caller, connTimeoutSecs, connOptions, exclude, ApiLevel.API_LEVEL1);
    }

    public static TransportManager getInstance() {
        // The holder class is initialized on the first call, so the single instance is created
        // lazily, and JVM class initialization ensures it is created once.
        return TransportManager.InstanceHolder.get();
    }

    private static final String TAG = "TTransportManager";

    private static class InstanceHolder {
        private static final TransportManager INSTANCE = new TransportManager();

        public static TransportManager get() {
            return INSTANCE;
        }
    }

    /**
     * Returns the first registrar, in sort order, whose config matches the filter. Returns null
     * for a null filter or when nothing matches; registrars without a config are skipped.
     */
    private Registrar findChannelForFilter(CallOptions.Options filter) {
        if (filter == null) {
            Log2.warn(TAG, "Filter is null");
            return null;
        }

        final CallOptions.Options f = filter;
        Set<Registrar> chnls = new TreeSet<Registrar>();

        for (final Registrar chnl : ServiceRegistry.getInstance().getRegistrars()) {
            Log2.warn(TAG, "Looking at channel :" + ((chnl != null) ? chnl.getName() : "No id"));
            if (chnl != null && chnl.getConfig() != null && chnl.getConfig().matches(f)) {
                chnls.add(chnl);
            }
        }

        Log2.debug(TAG, "Associated channels size=" + chnls.size());

        Registrar chnnl = chnls.size() > 0 ? chnls.iterator().next() : null;

        return chnnl;
    }

    /**
     * Pairs a transport with the id of the channel that produced it. In this class connectionInfo
     * is set only by createConnection; the two-argument constructor leaves it null.
     */
    public static class TransportResult {
        public final re.e_2 transport;
        public final String channelId;

        public final String connectionInfo;

        public TransportResult(re.e_2 transport, String channelId, String connectionInfo) {
            this.transport = transport;
            this.channelId = channelId;
            this.connectionInfo = connectionInfo;
        }

        public TransportResult(re.e_2 transport, String channelId) {
            this(transport, channelId, null);
        }
    }

    /**
     * Passes no channel id, so the internal factory is tried on the default channel first. With no
     * resolver it returns a result whose transport and channel are both null, not null itself.
     */
    private TransportResult createBridgeTransport(Device target, ServiceDescription2 sd, int timeout, Set<String> exclude) throws TTransportException {
        final TransportResult int_result = createInternalTransport(sd, null, timeout, exclude);
        return (int_result != null) ?
                new TransportResult(new BridgeTransport(int_result.transport, target), int_result.channelId) :
                new TransportResult(null, null);
    }


    private TransportResult createTransport(ConnectionInfo ci, ServiceDescription2 sd,
                                            String channelId, String caller, int timeout, int connectRetries,
                                            ConnectionOptions options, Set<String> exclude) throws TTransportException {
        boolean secure = false;
        TransportResult result;
        String associatedId = null;
        final Device target = ci.getDestination();

        // Local targets, including a null destination, keep secure false, so they never take the
        // Connector path below.
        if (isLocalDevice(target)) {

            Log2.debug(TAG, String.format("Get transport for local device %s", sd.getSid()));

            result = createInternalTransport(sd, channelId, timeout, exclude);

        } else {

            Log2.debug(TAG, String.format("Get transport for remote device %s", sd.getSid() + "; channel:" + channelId));

            secure = DeviceUtils.isSecure(sd.getSecurity());

            result = createExternalTransport(target, channelId, timeout, connectRetries, secure, exclude);

            // The associated id is looked up only after an external transport was actually
            // created.
            if (result != null) {
                associatedId = getAssociatedId(options);
            }
        }

        final Device source = ci.getSource();
        // Failure is reported as a result with a null transport that keeps the requested channel
        // id.
        if (result == null) {
            return new TransportResult(null, channelId);
        }
        final Registrar f = getServiceRegistry().getRegistrar(result.channelId);
        final String routeKey;

        // If the source has a route on the channel actually chosen, that channel's factory
        // describes it as the route key; otherwise the key stays null.
        if (f != null && source != null && source.getRoutesSize()>0 && source.getRoutes().containsKey(result.channelId)) {
            routeKey = f.describeRoute(source.getRoutes().get(result.channelId));
        } else {
            routeKey = null;
        }

        re.e_2 transport = result.transport;

        if (isClientTransport(transport)) {

            WhisperLinkTransport clientTransport;

            // Only secure remote connections use the Connector service; if it is missing they fall
            // back to a plain WhisperLinkTransport.
            if (ServiceRegistry.getInstance().hasService(Connector.class) && secure) {
                clientTransport = ServiceRegistry.getInstance().getService(Connector.class).connect(
                        transport,
                        associatedId,
                        sd, // Service descriptor
                        source, // Source device
                        target, // Target device
                        result.channelId, // External channel
                        caller,
                        ci.getSourceServicesHash(),
                        ci.getConnectionInfoVersion(),
                        routeKey, // Route key for the source
                        source.getAccountHint(),
                        DeviceUtils.getDeviceType(source)
                );
            } else {
                clientTransport = new WhisperLinkTransport(transport,
                        associatedId,
                        sd,
                        source,
                        target,
                        result.channelId,
                        caller,
                        ci.getSourceServicesHash(),
                        ci.getConnectionInfoVersion(),
                        routeKey,
                        source.getAccountHint(),
                        DeviceUtils.getDeviceType(source)
                );
            }

            transport = clientTransport;

            // Encrypted connection options mark the wrapper as an app connection.
            if (options != null && options.isEncrypted()) {
                clientTransport.setAppConn(true);
            }
        }

        return new TransportResult(transport, result.channelId);
    }

    public TransportResult getTransport(Device device, ServiceDescription2 sd, String channelId, String caller,
                                        int timeout, ConnectionOptions options, Set<String> exclude, ApiLevel apiLevel) throws TTransportException {
        ConnectionInfo ci;
        final Device target;
        Device d = device;
        boolean useInitialTarget = false;
        // A null or local device needs no discovery query. The default local device serves as both
        // source and destination, while target keeps the device passed in, possibly null.
        if (d == null || DeviceUtils.isLocal(d)) {

            ci = new ConnectionInfo();
            ci.setSource(DeviceUtils.createDefaultDevice(true));
            // we are looking local only -> target is same as source
            ci.setDestination(ci.getSource());
            target = device;
        } else {

            ServiceConnection sc = null;
            // The discovery connection is closed in finally, whether the query succeeds or throws.
            try {
                sc = DeviceUtils.createServiceConnection();

                final DiscoveryService reg = (DiscoveryService) sc.getClient();
                // The API level selects which discovery call, getConnectionInfo or
                // getConnectionInfo2, supplies the connection info.
                if (apiLevel == ApiLevel.API_LEVEL1) {
                    ci = reg.getConnectionInfo(device.getUuid());
                } else if (apiLevel == ApiLevel.API_LEVEL2) {
                    ci = reg.getConnectionInfo2(device.getUuid());
                } else {
                    ci = null;
                }
            } catch (final TException e) {
                // A discovery failure is logged, and a ConnectionInfo pointing at the caller's
                // device takes the place of the result.
                Log2.error(TAG, "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :" + e.getMessage());

                useInitialTarget = true;

                ci = new ConnectionInfo();
                ci.setSource(DeviceUtils.createDefaultDevice(true));

                ci.setDestination(d);

            } finally {
                if (sc != null) {
                    sc.close();
                }
            }

            Device apiDev = ci.getDestination();

            // The discovered destination is replaced by the caller's device when it has no routes
            // or lacks the requested channel. For example, asking for channel X when discovery
            // reports routes only for Y uses the passed device.
            if (apiDev == null || apiDev.getRoutesSize() == 0) {
                useInitialTarget = true;
            } else if (!StringUtil.isEmpty(channelId) && !apiDev.getRoutes().containsKey(channelId)) {
                useInitialTarget = true;
            }

            if (useInitialTarget) {
                ci.setDestination(device);
            }

            target = ci.getDestination();

            if (options != null) {
                if (options.getFilter() != null) {
                    final Device dev = ci.getDestination();
                    final Route routeInfo = options.getFilter();
                    // The filter route is stored under channelId in the destination's own route
                    // map, changing that Device object, so later lookups by this channel find it.
                    dev.getRoutes().put(channelId, routeInfo);
                }
            }
        }
        // Bridge services bypass createTransport whether the device is local or remote, and always
        // go through an internal transport.
        if (isBridgeService(sd)) {
            Log2.debug(TAG, String.format("Get transport for bridge service %s", sd.getSid()));
            return createBridgeTransport(target, sd, timeout, exclude);
        } else
            return createTransport(ci, sd, channelId, caller, timeout,
                    (options == null) ? 0 : options.getRetryCount(), options, exclude);
    }

    /**
     * Selects which discovery call getTransport uses to fetch connection info.
     */
    public enum ApiLevel {
        API_LEVEL1, API_LEVEL2
    }

}
