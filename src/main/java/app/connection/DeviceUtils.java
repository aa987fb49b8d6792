package app.connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;

import app.core.ServiceRegistry;
import app.devicemanager.DeviceStore;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.EncryptionType;
import app.discovery.rpc.RemoteService;
import app.discovery.rpc.RemoteServiceClient;
import app.discovery.rpc.Route;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.ServiceDescriptionFilter;
import app.discovery.rpc.Visibility;
import app.transport.HttpRequestProtocol;
import app.transport.HttpResponseProtocol;
import app.transport.Registrar;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * The local device and the system services' descriptions, and the helpers the runtime uses on
 * devices, descriptions and connections.
 */
public final class DeviceUtils {

    /** Sids of registered callbacks start with this (RegistrarService.createWlinkDescription). */
    private static final String CALLBACK_PREFIX = "wlink_cb_";
    /**
     * The key under which a device's capabilities carry its device type.
     */
    private static final String DEVICE_TYPE_KEY = "dev.amazon.device.type";

    /**
     * Made once per process, so this device gets a new uuid after each restart; all local checks
     * compare against it.
     */
    private static final String localUuid = UUID.randomUUID().toString();

    private DeviceUtils() {
    }

    public static String getLocalDeviceUuid() {
        return localUuid;
    }

    /**
     * A fresh copy of the local device (callers may change it); with routes, each external
     * channel's route to this device under the channel's name.
     */
    public static Device getLocalDevice(boolean withRoutes) {
        // Built anew on each call, so a caller that changes it never alters another caller's copy.
        Device device = new Device(android.os.Build.MODEL, localUuid, 0);
        ServiceRegistry registry = ServiceRegistry.getInstance();
        // When routes are not asked for, or there is no registry, no routes are set.
        if (withRoutes && registry != null) {
            Map<String, Route> routes = new HashMap<>();
            for (Registrar registrar : registry.getRegistrars()) {
                try {
                    Route route = registrar.getDefaultRoute();
                    if (route != null) {
                        routes.put(registrar.getName(), route);
                    }
                } catch (TTransportException e) {
                    Log2.warning("DeviceUtils", "No route on channel " + registrar.getName(), e);
                }
            }
            device.setRoutes(routes);
        }
        return device;
    }

    public static Device createDefaultDevice(boolean withRoutes) {
        return getLocalDevice(withRoutes);
    }

    public static boolean isLocalDevice(Device device) {
        // Only the uuid decides; the name and routes are ignored.
        return device != null && localUuid.equals(device.getUuid());
    }

    public static boolean isLocal(Device device) {
        return isLocalDevice(device);
    }

    public static String describe(Device device) {
        return device == null ? "null" : device.getFriendlyName() + " (" + device.getUuid() + ")";
    }

    public static String describeDevice(Device device) {
        return describe(device);
    }

    public static String describeCallback(app.discovery.rpc.DeviceCallback callback) {
        // For example "<uuid>/<sid>". A callback without a service gives "<uuid>/null".
        return callback == null ? "null" : describeBrief(callback.getDevice()) + "/"
                + (callback.getCallbackService() == null ? null : callback.getCallbackService().getSid());
    }

    public static String describeBrief(Device device) {
        return device == null ? "null" : device.getUuid();
    }

    /** The device type a device announces in its attributes, or null. */
    public static String getDeviceType(Device device) {
        // Any missing layer gives null rather than an exception.
        if (device == null || device.getExInfo() == null || device.getExInfo().capabilities == null
                || device.getExInfo().capabilities.getEntries() == null) {
            return null;
        }
        return device.getExInfo().capabilities.getEntries().get(DEVICE_TYPE_KEY);
    }

    public static boolean isCallbackService(ServiceDescription2 description) {
        return description != null && description.getSid() != null
                && description.getSid().startsWith(CALLBACK_PREFIX);
    }

    /** True when a channel of that name is known, external or internal. */
    public static boolean isSupportedChannel(String channel) {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        // A null channel, or no registry yet, counts as unsupported.
        return channel != null && registry != null
                && (registry.getRegistrar(channel) != null || registry.getResolver(null, channel) != null);
    }

    /** Internal connections are plain unless the service asks for internal encryption. */
    public static boolean isPrimary(int security) {
        // A security value with no bits set is plain both ways: isPrimary is true and isSecure is
        // false.
        return (security & EncryptionType.INTERNAL_ENCRYPTION.getValue()) == 0;
    }

    /** External connections are secured when the service asks for external encryption. */
    public static boolean isSecure(int security) {
        return (security & EncryptionType.EXTERNAL_ENCRYPTION.getValue()) != 0;
    }

    public static boolean requiresEncryption(int security) {
        return isSecure(security);
    }

    /** The binary protocol, the runtime's default ("bp"). */
    public static pe.i_2 createDefaultProtocol(re.e_2 transport) {
        return new pe.b_2(transport);
    }

    public static pe.i_2 createProtocol(re.e_2 transport) {
        return createDefaultProtocol(transport);
    }

    /** The protocol of that name: "bp" binary, "cp" compact, "jp" JSON; null for another name. */
    public static pe.i_2 createProtocol(String protocol, re.e_2 transport) {
        // A null name falls back to binary, like "bp".
        if (protocol == null || "bp".equals(protocol)) {
            return createDefaultProtocol(transport);
        } else if ("cp".equals(protocol)) {
            return new pe.i_2(new TCompactProtocol(transport));
        } else if ("jp".equals(protocol)) {
            return new pe.i_2(new TJSONProtocol(transport));
        }
        // Callers must handle null for any other name.
        return null;
    }

    public static pe.i_2 getRequestProtocol(re.e_2 transport) {
        return new pe.i_2(new HttpRequestProtocol(transport));
    }

    public static pe.i_2 getResponseProtocol(re.e_2 transport) {
        return new pe.i_2(new HttpResponseProtocol(transport));
    }

    /** The registrar (DiscoveryService) of this device. */
    public static ServiceDescription2 getRegistrarDescription() {
        return new ServiceDescription2("registrar", "Registrar", 3, 0, 0, (short) 1);
    }

    /** The device manager (RemoteService) of this device. */
    public static ServiceDescription2 getDeviceManagerDescription() {
        return new ServiceDescription2("devicemanager", "Device manager", 3, 0, 0, (short) 1);
    }

    public static ServiceDescription2 getRemoteServiceDescription() {
        return getDeviceManagerDescription();
    }

    /** A connection to the local registrar, connected; the caller closes it. */
    public static ServiceConnection<DiscoveryService, DiscoveryClient> getDiscoveryConnection() throws TException {
        ServiceConnection<DiscoveryService, DiscoveryClient> connection = new ServiceConnection<>(
                getRegistrarDescription(), new DiscoveryClient.DiscoveryClientFactory());
        // connect() may throw TException, which reaches the caller.
        connection.connect();
        return connection;
    }

    public static ServiceConnection<DiscoveryService, DiscoveryClient> openDiscoveryConnection() throws TException {
        return getDiscoveryConnection();
    }

    public static ServiceConnection<DiscoveryService, DiscoveryClient> createServiceConnection() throws TException {
        return getDiscoveryConnection();
    }

    /** A sid the registrar made for a callback ("wlink_cb_<n>[_name]"), not a service's own. */
    public static boolean isInternalServiceId(String sid) {
        return sid != null && sid.startsWith(CALLBACK_PREFIX);
    }

    /** The first service the local registrar knows that passes the filter, or null. */
    public static ServiceDescription2 quickDescriptionLookup(ServiceDescriptionFilter filter) throws TException {
        ServiceConnection<DiscoveryService, DiscoveryClient> connection = getDiscoveryConnection();
        try {
            // Only the first match is returned, in the order the registrar lists them.
            List<ServiceDescription2> found = connection.getClient().getFilteredServices(filter);
            return found == null || found.isEmpty() ? null : found.get(0);
        } finally {
            // Closed even when the lookup throws.
            connection.close();
        }
    }

    /** A device known here (in the store of found devices), or null. */
    public static Device getDevice(String uuid) {
        // A new store is made on each call; a null uuid returns null without making one.
        return uuid == null ? null : new DeviceStore().getDevice(uuid, true);
    }

    /** Devices an explorer never reports lost: this one. */
    public static boolean isIgnored(Device device) {
        return device == null || isLocalDevice(device);
    }

    /** A connection to the device manager of that device, not yet connected; the caller closes it. */
    public static ServiceConnection<RemoteService, RemoteServiceClient> openConnection(Device device) {
        return new ServiceConnection<>(device, getDeviceManagerDescription(), new RemoteServiceClient.ClientFactory());
    }

    /** The system services every device runs: the registrar and the device manager. */
    public static boolean isConsoleService(String sid) {
        // The constant sid is the receiver, so a null sid gives false, not an exception.
        return getRegistrarDescription().getSid().equals(sid) || getDeviceManagerDescription().getSid().equals(sid);
    }

    /** Internal channels are secured when the service asks for internal encryption. */
    public static boolean usesSecureTransport(int security) {
        return !isPrimary(security);
    }

    /** Applications may connect straight to a service whose access level includes APPLICATION. */
    public static boolean allowsDirectConnection(int accessLevel) {
        return VisibilityUtil.matches(accessLevel, Visibility.APPLICATION);
    }

    /** What a device's services may be seen as from here: all of this device's, else LOCAL ones not. */
    public static Visibility getAccessScope(Device device) {
        // Services of this device are seen with LOCAL scope, and those of all other devices with
        // ALL.
        return isLocalDevice(device) ? Visibility.LOCAL : Visibility.ALL;
    }

    public static boolean isAccessibleFrom(ServiceDescription2 description, Visibility scope) {
        // LOCAL scope sees every service. Any other scope hides the services whose access level
        // includes LOCAL. description must not be null.
        return scope == Visibility.LOCAL || !VisibilityUtil.matches(description.getAccessLevel(), Visibility.LOCAL);
    }

    /** A callback hosted here is called on this device's current routes. */
    public static void prepareCallback(DeviceCallback callback) {
        // callback must not be null. The stored copy of this device is replaced so the callback
        // uses the routes as they are now.
        if (isLocalDevice(callback.getDevice())) {
            callback.device = getLocalDevice(true);
        }
    }

    /** A description registered without app data gets the calling package's name. */
    public static String ensureAppData(String appData, String tag) {
        // Non-empty app data is kept. Without a registry, even empty app data comes back
        // unchanged.
        if (!StringUtil.isEmpty(appData) || ServiceRegistry.getInstance() == null) {
            return appData;
        }
        Log2.debug(tag, "No app data, the package name is used");
        return ServiceRegistry.getInstance().getPackageName();
    }

    /** The last part of a dotted service id, for thread names. */
    public static String shortName(String sid) {
        // For example "a.b.Player" gives "Player". A sid without a dot comes back whole, since
        // lastIndexOf gives -1.
        return sid == null ? "null" : sid.substring(sid.lastIndexOf('.') + 1);
    }
}
