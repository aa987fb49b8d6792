/*
 * Keeps a discovery registry: it records services registered on the local device, tracks
 * discovered devices and their services, and forwards add, remove and discovery events to
 * registered listener callbacks. Registrations pass validation into serviceRecords and the
 * DeviceStore. Services declared as startable wait in startableServices until their declaring
 * package registers them, and that registration wakes any thread blocked in startServiceAndWait.
 * Search, announcement and discoverability work is delegated to an ExplorerHost, which is built
 * around an EndpointDiscoveryService that shares this class's callback cache. Announcements run
 * only between start and stop, and stop clears the records, the announcer and the listeners.
 */
package app.devicemanager;

import app.connection.DefaultServiceFilter;
import app.connection.DeviceUtils;
import app.connection.DiscoveryObserver;
import app.connection.Dispatcher;
import app.connection.Log2;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.connection.VisibilityUtil;
import app.discovery.rpc.ConnectionInfo;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.ServiceFilterCallback;
import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.DiscoveryMessages;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.EncryptionType;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.ServiceDescriptionFilter;
import app.discovery.rpc.ServiceRegistryProcessor;
import app.discovery.rpc.Visibility;
import app.platform.CacheServiceBase;
import app.platform.PlatformCoreManager;
import app.core.ServiceRegistry;
import app.security.SecurityDelegate;
import app.transport.Connector;
import app.transport.Resolver;
import app.transport.TransportManager;
import app.transport.WhisperLinkTransport;
import app.transport.WhisperLinkTransport;
import server.ServerHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class RegistrarService extends CacheServiceBase implements DiscoveryService {

    /**
     * The registrar's own description, set once by the static initializer and returned unchanged
     * by createDescription.
     */
    private static ServiceDescription2 localDescription;

    /**
     * Prototype for callback descriptions, with hidden access level and version 1;
     * createWlinkDescription works on the result of copy() and then overrides sid, access level,
     * version and security.
     */
    private static ServiceDescription2 templateDescription;

    /**
     * Route names that suppress callbacks for restricted services when a device advertises any of
     * them; initSystemServiceNames fills it with two entries.
     */
    private static final Set<String> systemServiceNames =
        new HashSet<String>();

    /**
     * Batches descriptions for announcement; a true result from add or addAll is what triggers
     * reannounceAsync, and stop resets it.
     */
    private CallbackBatcher announcer = new CallbackBatcher();

    /**
     * Holds devices and their services, the local device's own included; the maps below only track
     * registration bookkeeping.
     */
    private DeviceStore deviceStore = new DeviceStore ();

    /**
     * Services declared by packages, keyed by sid; an entry lets registerService accept only the
     * declaring package, and lets startServiceAndWait launch the service and wait on the
     * descriptor object as a monitor.
     */
    Map<String, Descriptor> startableServices = new ConcurrentHashMap
        <String, Descriptor>();

    /**
     * Named entries keyed by name, filled by announceServices; a later entry with the same name
     * replaces the earlier one.
     */
    private Map<String, Named> pendingServices =
        new ConcurrentHashMap<String, Named>();

    // System services registered locally.
    Map<String, ServiceDescription2> systemServices = 
        new ConcurrentHashMap<String, ServiceDescription2>();

    // Services registered by apps at runtime.
    Map<String, ServiceDescription2> registeredServices = 
        new ConcurrentHashMap<String, ServiceDescription2>();

    /**
     * Active registrations keyed by sid; a sid's presence here is what startServiceAndWait treats
     * as launched, and getInternalChannel needs an entry to route a call.
     */
    Map<String, ServiceRecord> serviceRecords = 
        new ConcurrentHashMap<String, ServiceRecord>();

    /**
     * Sids with a launch in progress; a plain HashSet, so every access synchronizes on the set
     * itself, and it keeps concurrent waiters from triggering refresh more than once per sid.
     */
    private Set<String> launchingServices = new HashSet<String>();

    /**
     * Field initializers run in textual order, so this cache exists before advertiser and
     * discoveryManager below are built with it; getCallbackClasses is called here, during
     * construction.
     */
    private CallbackConnectionCache callbackRegistry =
        new CallbackConnectionCache(getCallbackClasses());

    /**
     * Static factory passed as the client key when listeners are added and to the notify helpers;
     * it is also the lock object for nextServiceId.
     */
    private static DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory callbackKey =
        new DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory();

    /**
     * Built with this registrar and the callback cache; notifyDiscoverableStarted calls its
     * searchComplete before listeners are told.
     */
    private EndpointDiscoveryService advertiser =
        new EndpointDiscoveryService (this, callbackRegistry);

    /**
     * Performs search, announce, discoverability and connectivity work; it is declared after
     * advertiser because its constructor receives it.
     */
    private ExplorerHost discoveryManager =
        new ExplorerHost (this, advertiser);

    /**
     * Set by start and cleared by stop; both are synchronized like announceDiscoveryRecords, which
     * announces only while this is true.
     */
    private boolean started = false;

    /**
     * Connection info version; only createDeviceRequest changes it, raising it by one each time
     * the local device differs from cachedDevice.
     */
    private int sequence = 0;

    /**
     * Local device seen by the previous createDeviceRequest call; it is null until the first call,
     * so the first request never raises sequence.
     */
    private Device cachedDevice = null;
    
    /**
     * Source of the numeric part of callback sids; it is incremented under the callbackKey lock
     * because ++ on a volatile long is not atomic.
     */
    private static volatile long serviceIdCounter = 0L;

    /**
     * Runs the announcement on the Dispatcher so callers such as announceServices do not block on
     * discovery; the flag is passed as the force argument of announceDiscoveryRecords.
     */
    private void reannounceAsync(final boolean incremental) {
        Dispatcher.execute ("RegistrarService_reAnnounce", new Runnable () {
            @Override
            public void run () {
                announceDiscoveryRecords (incremental);
            }
        });
    }

    /**
     * Sends an event to every listener registered for clz except those shouldNotify rejects for
     * this device uuid and sid; the observer's onConnected delivers the event and onFailure gets
     * the connect error code. The method is synchronized, so notifications from different threads
     * run one at a time.
     */
    private synchronized <N, T extends oe.k_2>
        void notifyCallbacksForDevice(Class<?> clz, oe.l_2<T> containerClz,
                                      ServiceConnection.ConnectionObserver<N> callback, String uuidOfCallbackOrigin,
                                      String origSid)
    {
        Set<DeviceCallback> callbacks = callbackRegistry.getServices(clz);
        for (DeviceCallback curCallback : callbacks) {
            if (!shouldNotify(curCallback, uuidOfCallbackOrigin, origSid)) {
                Log2.debug ("RegistrarService", "Registrar callback skipped, callback=" +
                        DeviceUtils.describeCallback(curCallback) + " for device :"
                        + uuidOfCallbackOrigin);
                continue;
            }

            callbackRegistry.invokeCallback (curCallback, callback);
        }
    }

    /**
     * A null device or description is logged and dropped, so no listener is called; otherwise each
     * listener allowed for that device receives serviceAdded with the explorer name.
     */
    private void invokeServiceAddedCallback(final Device device, 
                                            final ServiceDescription2 description, final String explorerName)
    {
        if (device == null || description == null) {
            Log2.error("RegistrarService", "Invalid service input for invokeServiceAddedCallback. localDevice: "
                            + ((device == null) ? "nullDevice" : device.uuid) + ", description : "
                            + ((description == null) ? "nullDescription" : description.sid));
            return;
        }
        Log2.perf ("RegistrarService", "RegistrarCallBack_ServiceAdded", "Perf Logging",
                Log2.Metrics.PerfEvent.START);
        notifyCallbacksForDevice (DiscoveryMessages.class, callbackKey,
                         new ServiceConnection.ConnectionObserver<DiscoveryMessages.DiscoveryListener> () {
            @Override
            public void onFailure (int failReason) throws TException {
                Log2.error ("RegistrarService", "Failed to connect to service added callback: " +
                        failReason);
            }
            
            @Override
            public void onConnected (DiscoveryMessages.DiscoveryListener callback) throws org.apache.thrift.TException {
                callback.serviceAdded (device, description, explorerName);
            }
        }, device.getUuid(), description.getSid());

    }
    
    /**
     * Counterpart of invokeServiceAddedCallback that delivers serviceRemoved, with the same null
     * checks and per-device filtering.
     */
    private void invokeServiceRemovedCallback(final Device device, 
            final ServiceDescription2 description, final String explorerName)
    {
        if (device == null || description == null) {
            Log2.error("RegistrarService", "Invalid service input for invokeServiceRemovedCallback. device: "
                            + ((device == null) ? "nullDevice" : device.uuid) + ", description : "
                            + ((description == null) ? "nullDescription" : description.sid));
            return;
        }
        Log2.perf ("RegistrarService", "RegistrarCallBack_ServiceRemoved", "Perf Logging",
                Log2.Metrics.PerfEvent.START);
        notifyCallbacksForDevice (DiscoveryMessages.class, callbackKey,
                         new ServiceConnection.ConnectionObserver<DiscoveryMessages.DiscoveryListener> () {
                             @Override
                             public void onFailure (int failReason) throws TException {
                                 Log2.error ("RegistrarService", "Failed to connect to service removed callback: " +
                                         failReason);
                             }
                             
                             @Override
                             public void onConnected (DiscoveryMessages.DiscoveryListener callback) throws org.apache.thrift.TException {
                                 callback.serviceRemoved (device, description, explorerName);
                             }
                         }, device.getUuid(), description.getSid());

    }

    /**
     * Defers to the platform's SecurityDelegate component; when none is registered, every package
     * is refused.
     */
    private boolean isPackageAllowed(String appName) {
        SecurityDelegate securityDelegate =
            PlatformCoreManager.getCurrentInstance ().getComponent (SecurityDelegate.class);
        if (securityDelegate != null) {
            return securityDelegate.isPackageAllowed (appName);
        }

        return false;
    }

    private boolean isStartableService(ServiceDescription2 description) {
        return startableServices.containsKey (description.getSid ());
    }

    private boolean isSystemService(ServiceDescription2 description) {
        return systemServices.containsKey (description.getSid ());
    }

    /**
     * Only services that isInternalService flags are checked against the package allow list; all
     * others are allowed whatever their package.
     */
    private boolean isServiceAllowed(Descriptor service) {
        boolean allow = true;
        if (isInternalService (service.getDescriptor ())) {
            allow = isPackageAllowed (service.getLabel ());
        }
        return allow;
    }

    /**
     * Replaces any earlier record for the same sid; the local flag is true when the explorers
     * include this process's internal channel id.
     */
    private void putServiceRecord(List<String> explorers,
                                  ServiceDescription2 description, String appId)
    {
        Log2.info ("RegistrarService", String.format ("Registering service %s from package %s",
                description.getSid (), appId));
        serviceRecords.put (description.getSid (),
                            new ServiceRecord (description, explorers, isOwnPackage (explorers), appId));
    }

    private void removeServiceFromStore(String sid) {
        deviceStore.removeService (DeviceUtils.getLocalDeviceUuid(), sid);
    }

    private boolean isInternalService(ServiceDescription2 description) {
        return VisibilityUtil.matches(description.getAccessLevel (),
                                        Visibility.AMAZON);
    }

    /**
     * Example: with internal channel id "x", explorers ["a","x"] give true, while an empty list
     * gives false.
     */
    private boolean isOwnPackage(List<String> explorers) {
        String packageName = ServiceRegistry.getInstance().getInternalChannelId();
        for (String transport : explorers) {
            if (transport.equals (packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A device advertising either of these routes gets no callbacks for restricted services; see
     * shouldNotify.
     */
    private static void initSystemServiceNames () {
        systemServiceNames.add ("inet");
        systemServiceNames.add ("cloud");
    }

    /**
     * Runs once from the static block before any instance exists, so createDescription and
     * createWlinkDescription can rely on both descriptions being set.
     */
    private static void initDescriptions() {
        localDescription = DeviceUtils.getRegistrarDescription();

        templateDescription = new ServiceDescription2();
        templateDescription.accessLevel = Visibility.HIDDEN.getValue ();
        templateDescription.version = 1;
    }

    static {
        initDescriptions ();
        initSystemServiceNames ();
    }

    /**
     * One registration: its description, the explorers it was registered on, whether those include
     * the local internal channel, and the package that registered it.
     */
    static class ServiceRecord {

        ServiceDescription2 description;

        List<String> explorers;

        boolean local;

        String appId;

        public ServiceRecord(ServiceDescription2 description,
                             List<String> explorers, boolean local, String appId) {
            super ();
            this.description = description;
            this.explorers = explorers;
            this.local = local;
            this.appId = appId;
        }

    }

    /**
     * Only sids that pass isRestrictedService are filtered, by checking the device's routes
     * against systemServiceNames; every other sid always notifies, and the callback argument is
     * not consulted.
     */
    private boolean shouldNotify(final DeviceCallback currentCallback,
                                final String uuid,
                                final String origSid) {
        if (isRestrictedService (origSid)) {
            return isDeviceAllowed (uuid, systemServiceNames);
        }
        return true;
    }

    /**
     * Plain prefix match; sid must not be null.
     */
    boolean isRestrictedService(String sid) {
        return sid.startsWith("amzn.aiv");
    }

    /**
     * Returns false only when the latest device known to discovery has a route whose name is in
     * blockedRoutes; a lookup exception, a null device or a device without routes all count as
     * allowed.
     */
    boolean isDeviceAllowed(String uuid, Set<String> blockedRoutes) {
        Device device;
        try {
            device = discoveryManager.getLatestDevice(uuid);
        } catch (TException ex) {
            Log2.warning("RegistrarService",
                    "Exception when attempting to get the latest device and invoke hacked callback :" + ex.getMessage());
            device = null;
        }
        if (device != null && device.getRoutesSize() != 0) {
            for (String route : device.getRoutes().keySet()) {
                if (blockedRoutes.contains(route)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills in the app data of the description.
     */
    private void fillIdentity(ServiceDescription2 description) {
        description.appData = DeviceUtils.ensureAppData(description.appData, "RegistrarService");
    }
    
    /**
     * Rejects null descriptions, sids already taken by system services, and callback-style names.
     */
    private void validateServiceDescription(ServiceDescription2 description) throws TException{
        if (description== null) {
            throw new TException("Cannot register null service description");
        }
        if (isSystemService(description)) {
            throw new TException("Cannot register taken system service names. Service name :" + description.getSid());
        }

        if (DeviceUtils.isCallbackService(description)) {
            throw new TException("Cannot register service with callback name. Service name :"
                    + description.getSid());
        }
        // Because of operator precedence this reads: security other than no-encryption, or an
        // access level outside ALL, HIDDEN and LOCAL; either case requires a Connector service to
        // be registered.
        if (description.getSecurity() != EncryptionType.NO_ENCRYPTION.getValue()
                || description.getAccessLevel() != Visibility.ALL.getValue()
                && description.getAccessLevel() != Visibility.HIDDEN.getValue()
                && description.getAccessLevel() != Visibility.LOCAL.getValue()) {
            if (!ServiceRegistry.getInstance().hasService(Connector.class)) {
                throw new TException("Security not supported, cannot register service requiring Security");
            }
        }
        
    }

    /**
     * Adds the description to the device store under the local device as returned by
     * DeviceUtils.getLocalDevice(false).
     */
    private void storeDescription (ServiceDescription2 description) {
        deviceStore.putService (description,
            DeviceUtils.getLocalDevice (false));
    }

    @Override
    public List<DeviceServices>
        getDevicesAndAllExplorerRoutes () throws TException
    {
        return deviceStore.getDevicesAndRoutes();
    }

    @Override
    public synchronized void start() {
        started = true;
        discoveryManager.start();
    }

    /**
     * Clears registrations, pending announcements and listeners, but leaves startableServices,
     * registeredServices, systemServices and the device store as they are.
     */
    @Override
    public synchronized void stop() {
        Log2.info("RegistrarService", "Stopping Register Service");
        started = false;
        serviceRecords.clear();
        announcer.reset();
        callbackRegistry.clear();
    }

    @Override
    public List<Device> getKnownDevices(ServiceDescriptionFilter filter) throws TException {

        // A null filter is replaced by a default filter, so filter.sid below is read safely from
        // it.
        if (filter == null) {
            // just for safety
            filter = new DefaultServiceFilter(null);
        }

        // Unavailable devices are included only when the filter sets the unavailable flag and sets
        // it to true; the store receives the inverse as its second argument.
        boolean includeStale = filter.isUnavailableSet () &&
                               filter.isUnavailable ();

        List<Device> result = deviceStore.getDevices(filter.sid,
                                            !includeStale);

        return result;
    }

    /**
     * Null entries are skipped; entries are keyed by getName, so a repeated name keeps the last
     * one given.
     */
    private void putPendingServices (List<? extends Named>       services) {
        for (Named service : services) {
            if (service != null) {
                pendingServices.put (service.getName (), service);
            }
        }
    }

    /**
     * Adds the service to discovery propertly in an announcable state.
     * @param services
     * @return
     */
    private List<ServiceDescription2> addStartableServices(List<? extends Descriptor> services) {
        List<ServiceDescription2> addedServices = new ArrayList<ServiceDescription2>();
        for (Descriptor service : services) {
            ServiceDescription2 description = service.getDescriptor();
            String sid = description.getSid ();
            // If internal service, check the package against the allowed packages.
            if (!isServiceAllowed(service)) {
                Log2.warning("RegistrarService", String.format("Ignoring invalid service %s from package %s",
                        sid, service.getLabel()));
                continue;
            }

            // Skip if there was no update.
            ServiceRecord oldRecord = serviceRecords.get(sid);
            // equalsTo compares with the recorded description; a sid without a record, or one
            // whose description changed, falls through and is added again.
            if (oldRecord != null && oldRecord.description.equalsTo(description)) {
                Log2.debug ("RegistrarService", "Re-installing with no change, ignore, sid=" +
                        sid);
                continue;
            }

            // NOTE: By putting the service in startableServices we will have our callback called
            //       when the service is started.
            Log2.info("RegistrarService", String.format("Adding startable service %s from package %s",
                    sid, service.getLabel()));
            startableServices.put(sid, service);

            // add into result list
            storeDescription (description);
            // Only descriptions that passed both checks are returned, and announceServices uses
            // that list to decide whether to announce.
            addedServices.add(description);
        }

        return addedServices;
    }

    /**
     * Matches by substring, so every recorded sid that contains appId anywhere is removed from
     * both serviceRecords and the device store; removing while iterating a ConcurrentHashMap key
     * set does not throw.
     */
    private void cleanupCallbacks(String appId) {
        for (String sid : serviceRecords.keySet()) {
            if (sid.contains(appId)) {
                Log2.debug("RegistrarService", "Cleaning up callback with id :" + sid);
                removeServiceRecord(sid);
            }
        }
    }

    private boolean isCallerOwner(Descriptor service) {
        boolean isOwner = false;
        // We must check that a service registering is coming from the same app
        // that declared the service in the whisperplay.xml.
        String currentPackage = getCurrentPackage ();
        // A null current package never matches, so the caller is then treated as not the owner.
        if (currentPackage != null &&
            currentPackage.equals (service.getLabel()))  {
            isOwner = true;
        }
        return isOwner;
    }

    /**
     * Returns the counter's value and then increments it, so the first id is 0.
     */
    private long nextServiceId() {
        synchronized (callbackKey) {
           return serviceIdCounter++;
        }
    }

    /**
     * Builds a fresh sid for a callback: with counter value 7 and name "foo" the sid is
     * "wlink_cb_7_foo", and when StringUtil.isEmpty reports the name empty it is "wlink_cb_7".
     */
    private ServiceDescription2 createWlinkDescription(
        String name, int accessLevel, short version, int security)
    {
        ServiceDescription2 description = templateDescription.copy();
        description.setSid("wlink_cb_" +
            nextServiceId() +
            (StringUtil.isEmpty(name) ? "" :
             "_" + name));
        description.setAccessLevel(accessLevel);
        description.setVersion(version);
        description.setSecurity(security);

        return description;
    }

    /**
     * Takes the package reported by the server connection currently being served; outside a served
     * connection it falls back to this platform instance's own package name.
     */
    private String getCurrentPackage () {
        String package_name;
        re.e_2 curConnect = ServerHost.getCurrentConnection ();

        if (curConnect != null) {
            package_name = curConnect.g ();
        } else {
            package_name = PlatformCoreManager.
                    getCurrentInstance ().getPackageName ();
        }
        return package_name;
    }

    /**
     * Fills connection info with the local device as source under version sequence, the
     * destination looked up by uuid, and the device store's services hash.
     */
    private ConnectionInfo createDeviceRequest(String uuid, TransportManager.ApiLevel apiLevel)
        throws TException
    {
        ConnectionInfo deviceRequest = new ConnectionInfo();

        Device source = DeviceUtils.getLocalDevice(true);
        // The sequence goes up only when the local device changed since the previous request.
        Device previous = cachedDevice;
        cachedDevice = source;

        // Increment the sequence number when the local device differs from the previous one.
        if (previous != null && !previous.isEqualTo(source)) {
            sequence++;
        }
        deviceRequest.setConnectionInfoVersion(sequence);
        deviceRequest.setSource(source);
            
        Device destination = null;

        // API_LEVEL1 uses getDevice, which throws on an unknown uuid; API_LEVEL2 reads the
        // discovery manager's device cache and throws here on a miss; any other level leaves
        // destination null.
        switch (apiLevel) {
        case API_LEVEL1:
            destination = getDevice(uuid);
            break;
        case API_LEVEL2:
            destination = getDiscoveryManager().getDeviceCache().getDevice(uuid);
            if (destination == null) {
                throw new TException("No device in DM2 with uuid=" + uuid);
            }
            break;
        default:
            break;
        }

        deviceRequest.setDestination(destination);

        deviceRequest.setSourceServicesHash(deviceStore.getServicesHash());

        return deviceRequest;
    }

    @Override
    public ConnectionInfo getConnectionInfo(String uuid) throws TException {
        return createDeviceRequest(uuid, TransportManager.ApiLevel.API_LEVEL1);
    }

    @Override
    public ConnectionInfo getConnectionInfo2(String uuid) throws TException {
        return createDeviceRequest(uuid, TransportManager.ApiLevel.API_LEVEL2);
    }
    
    /**
     * Never returns null: an unknown sid yields a new description whose sid is "SERVICE_UNKNOWN"
     * and whose other fields keep their defaults.
     */
    public ServiceDescription2 getServiceDescription(String deviceSid) throws TException{
        ServiceDescription2 description = deviceStore.getService(
            DeviceUtils.getLocalDeviceUuid(),
            deviceSid);

        if (description == null) {
            description = new ServiceDescription2 ();
            description.sid = "SERVICE_UNKNOWN";
        }

        return description;
    }

    @Override
    public Object getHandler() {
        return this;
    }

    /**
     * Unlike notifyCallbacksForDevice, this sends to every listener registered for clz without
     * per-device filtering; deregisterService and the explorer notifications use it.
     */
    protected synchronized <N, T extends oe.k_2> void notifyCallbacks(Class<?> clz,
            oe.l_2<T> containerClz, ServiceConnection.ConnectionObserver<N> callback)
    {
        Set<DeviceCallback> callbacks = callbackRegistry.getServices(clz);
        Log2.debug("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size());
        for (DeviceCallback curCallback : callbacks) {
            callbackRegistry.invokeCallback (curCallback, callback);
        }
    }

    @Override
    public List<ServiceDescription2> getLocalRegisteredServices() throws TException{
        return deviceStore.getLocalServices();
    }

    @Override
    public List<ServiceDescription2> getServicesByDevice(Device remoteDevice) {
        List<ServiceDescription2> services = deviceStore
            .getServices(remoteDevice.getUuid());
        
        // For a remote device the stored services pass through DeviceStore.filterServices with
        // that device; for the local device they are not filtered and the runtime registrations
        // are appended.
        if (!DeviceUtils.isLocalDevice (remoteDevice)) {
            return DeviceStore.filterServices(services, remoteDevice);
        }

        // The local device also reports the services registered at runtime.
        services.addAll(registeredServices.values());
        
        return services;
    }

    @Override
    public List<ServiceDescription2> getFilteredServices(
            ServiceDescriptionFilter filter) throws TException {
        // The filter must carry a device; the result holds at most one description, the one stored
        // under the filter's sid for that device, and is empty otherwise.
        Device remoteDevice = filter.getDevice();
        if (remoteDevice == null) {
            throw new TException("Device cannot be null");
        }
        ArrayList<ServiceDescription2> result = new ArrayList<ServiceDescription2>(1);
        String uuid = remoteDevice.getUuid();
        ServiceDescription2 description = deviceStore.getService(uuid,
                                                        filter.getSid());
        if (description != null) {
            result.add(description);
        } else {
            Log2.debug("RegistrarService", "service can't be found on device=" + uuid
                + ", sid=" + filter.getSid());
        }
        return result;
    }

    @Override
    public void verifyConnectivity(List<Device> devices) throws TException {
        // Any exception from verification is logged and swallowed, so callers never see a failure
        // from this method.
        try {
            discoveryManager.verifyConnectivity (devices);
        } catch (Exception e) {
            Log2.logException("RegistrarService", "Exception in Connectivity Verifier", e);
        }
    }

    @Override
    public void searchAll (ServiceDescription2 serviceFilter,
        List <String> explorers, boolean useCachedDevices)
        throws TException
    {
        // An IllegalStateException from an explorer is tolerated only in a full search with
        // explorers null; a targeted search turns it into a TException with the cause kept.
        try {
            discoveryManager.search (serviceFilter,
                explorers, useCachedDevices);
        } catch (IllegalStateException e) {
            if (explorers == null) {
                Log2.info ("RegistrarService",
                    "Full search on SearchAll that ran into a problem on an individual explorer: " +
                    e.getMessage ());
            } else {
                throw new TException ("Search for all devices on explorers failed", e);
            }
        }
    }

    @Override
    public List<DeviceServices> getAllServices () {
        return deviceStore.getAllServices();
    }

    @Override
    public List<String> getAvailableExplorers () throws TException {
        return discoveryManager.getAvailableExplorers ();
    }

    @Override
    public synchronized void initialize() { }

    public void refresh () throws TException {
        discoveryManager.refresh();
    }

    @Override
    public void clearDiscoveredCache() throws TException {
        discoveryManager.clearCache();
    }

    @Override
    public Device getDevice(String uuid) throws TException {
        // An unknown uuid raises a TException rather than returning null, which is how
        // createDeviceRequest fails for API level 1.
        Device device = deviceStore.getDevice (uuid, true);
        if (device == null) {
            throw new TException ("No device found with the input uuid="
                + uuid);
        }
        return device;
    }

    /**
     * Creates a description from the hidden template with a generated sid, records it with the
     * transport as its single explorer under the caller's package, and stores it; the sid argument
     * becomes only the sid's suffix. The returned token pairs the local device with that
     * description and names the transport as its channel.
     */
    @Override
    public DeviceCallback registerCallback(String sid, String transport,
                                           int accessLevel, short version,
                                           int encryption) throws TException {

        ArrayList<String> sids = new ArrayList<String>();
        sids.add(transport);

        ServiceDescription2 description = createWlinkDescription(
                sid, accessLevel, version, encryption);
        putServiceRecord(sids, description, getCurrentPackage());
        storeDescription (description);

        Device device = DeviceUtils.getLocalDevice(true);
        DeviceCallback token = new DeviceCallback(device, description);
        token.setCommChannelId (transport);
        return token;
    }

    @Override
    public void deregisterCallback(DeviceCallback callback) throws TException {
        // Removes by the sid inside the callback's description, dropping both the record and the
        // stored service; no listener is notified.
        removeServiceRecord(callback.callbackService.sid);
    }

    @Override
    public void registerDataExporter(
        ServiceDescription2 description,
        List<String>        transportsToRegister) {
        // Delegates to the RegistrarStore singleton; nothing is added to serviceRecords or the
        // device store here.
        RegistrarStore.getInstance ().registerExporter (description,
                                                        transportsToRegister);
    }

    @Override
    public void deregisterDataExporter (ServiceDescription2 description) {
        RegistrarStore.getInstance ().removeExporter (description);
    }

    @Override
    public void addRegistrarListener(DeviceCallback callback) throws TException {
        // Listeners are stored under DiscoveryMessages, the class that notifyCallbacks and
        // notifyCallbacksForDevice look up when sending events.
        addCallback(DiscoveryMessages.class, callback);
    }

    @Override
    public void removeRegistrarListener(DeviceCallback callback) throws TException {
        removeCallback(DiscoveryMessages.class, callback);
    }

    protected void addCallback(Class<?> listenerContainer, DeviceCallback callback) {
        // Invalid callback arguments are logged rather than thrown, so addRegistrarListener
        // returns normally even when nothing was added.
        try {
            callbackRegistry.addCallback(callback, callbackKey, listenerContainer);
        } catch (IllegalArgumentException ex) {
            Log2.warning("RegistrarService", "Illegal add listener argument: "
                    + DeviceUtils.describeCallback(callback) + " Reason:"
                    + ex.getMessage());
        }
    }

    protected void removeCallback(Class<?> listenerContainer, DeviceCallback callback) {
        try {
            // listenerContainer is not used; the callback is removed whatever class it was
            // registered under.
            callbackRegistry.removeCallback(callback);
        } catch (IllegalArgumentException ex) {
            Log2.warning("RegistrarService", "Illegal remove listener argument: "
                    + DeviceUtils.describeCallback(callback) + " Reason:"
                    + ex.getMessage());
        }
    }

    protected void removeAllCallbacks(String appId) {
        Log2.info ("RegistrarService", "Removing all callbacks for app=" + appId);
        // Drops every listener the cache holds for this app id.
        callbackRegistry.removeDeviceCallbacks(appId);
    }

    @Override
    protected Class<?>[] getCallbackClasses() {
        // The two listener classes the callback cache is created with during field initialization.
        return new Class<?>[] {DiscoveryMessages.class, ServiceFilterCallback.class};
    }

    @Override
    public ServiceDescription2 createDescription() {
        return localDescription;
    }

    /**
     * Pending entries are recorded first, then every allowed and changed startable is stored; an
     * announcement is scheduled asynchronously only if some were added and the announcer accepts
     * them.
     */
    public void announceServices(List<? extends Descriptor> services, List<? extends Named> pendingServices) {
        putPendingServices(pendingServices);
        List<ServiceDescription2> addedServices = addStartableServices(services);
        Log2.debug("RegistrarService", "services added for announcement=" + addedServices.size());

        // Announce the newly added services right away when the announcer accepts them.
        if (!addedServices.isEmpty() && announcer.addAll(addedServices)) {
            reannounceAsync(false);
        }
    }

    /**
     * Triggers a launch of a startable service and blocks until it registers itself, waiting at
     * most start milliseconds; throws TTransportException on timeout.
     */
    public void startServiceAndWait(String sid, long start) throws InterruptedException, TTransportException {
        // There should be a descriptor in the list to start the service.
        Named startable = startableServices.get(sid);

        // System and console sids are never launched here: without a descriptor they return
        // silently, and with one an error is logged before returning.
        boolean isSystemService = systemServices.containsKey(sid);
        if (startable == null) {
            if (!isSystemService && !DeviceUtils.isConsoleService (sid)) {
                Log2.error("RegistrarService", "Expected startAndWait to launch a service, service not found for: "
                                + sid);
            }
            return;
        }

        if (isSystemService || DeviceUtils.isConsoleService (sid)) {
            Log2.error("RegistrarService", "Bad SID found attempting to start system service: " + sid);
            return;
        }

        // Hold the service object we will monitor.
        synchronized (startable) {
            // The descriptor is the monitor that registerService notifies after recording the
            // service, so checking serviceRecords and waiting under this same lock cannot miss
            // that notification.
            ServiceRecord serviceRecord = serviceRecords.get(sid);

            if (serviceRecord != null) {
                // The service is already running, exit from service launch.
                Log2.debug("RegistrarService", sid + " is already running. Not starting it again.");
                return;
            }

            // Checking if the service is already being launched. If not we start it and wait for it to start.
            synchronized (launchingServices) {
                // add returns false when another thread is already launching this sid, so refresh
                // runs once and later callers only wait.
                if (launchingServices.add(sid)) {
                    // Launch the service.
                    startable.refresh();
                } else {
                    Log2.debug("RegistrarService", sid + " is already being started. Waiting for it to start.");
                }
            }

            Log2.beginMetrics();
            try {
                long time = System.currentTimeMillis();
                Log2.metric(null, "SERVICE_LAUNCH_TIME_" + sid, Log2.Metrics.MetricType.START_TIMER, 0.0);
                long remaining = start;
                // remaining drops by the real time elapsed at each wake-up: with start 5000,
                // waking after 1200 ms leaves 3800, and the loop ends at or below 0; remaining <=
                // start also ends it if the clock steps back and remaining grows past the budget,
                // and a wake-up without a record just loops again.
                while (remaining > 0 && remaining <= start && !serviceRecords.containsKey(sid)) {
                    Log2.debug("RegistrarService", "Waiting on service " + sid + " to launch");
                    startable.wait(remaining);
                    long diff = System.currentTimeMillis();
                    long currentTimeDiff = diff - time;
                    remaining -= currentTimeDiff;
                    Log2.debug("RegistrarService", "diff=" + currentTimeDiff + ", remaining timeout=" + remaining);
                    time = diff;
                }
                // The launch counts as failed only if the record is still absent, so a
                // registration that arrives just as time runs out is accepted.
                if (!serviceRecords.containsKey(sid)) {
                    Log2.metric(null, "SERVICE_LAUNCH_TIME_" + sid, Log2.Metrics.MetricType.REMOVE_TIMER, 0.0);
                    Log2.metric(null, "SERVICE_LAUNCH_TIMED_OUT_" + sid, Log2.Metrics.MetricType.COUNTER, 1.0);
                    Log2.error("RegistrarService", sid + " timed out trying to launch.");
                    throw new TTransportException(sid + " timed out trying to launch.");
                }
                Log2.metric(null, "SERVICE_LAUNCH_TIME_" + sid, Log2.Metrics.MetricType.STOP_TIMER, 0.0);
                Log2.debug("RegistrarService", sid + " successfully launched, continuing");

            } finally {
                Log2.metric(null, null, Log2.Metrics.MetricType.RECORD, 0.0);
                // The launching flag is cleared on success, timeout or interruption, so a later
                // call may launch the service again.
                synchronized (launchingServices) {
                    launchingServices.remove(sid);
                }
            }
        }

        Log2.debug("RegistrarService", "Service " + sid + " has launched, continuing to process connection");
    }

    @Override
    public String getAppId(String sid) throws TException {
        // Declared startables take precedence and answer with the declaring label; otherwise the
        // app id recorded at registration is used.
        Descriptor descriptor = startableServices.get(sid);
        if (descriptor != null) {
            return descriptor.getLabel();
        }
        ServiceRecord record = serviceRecords.get(sid);
        if (record != null) {
            return record.appId;
        }
        throw new TException("Unable to get AppId for service: " + sid);
    }

    @Override
    public oe.i_2 getProcessor() {
        return new ServiceRegistryProcessor<RegistrarService>(this);
    }

    /**
     * System services skip validation: the description is stored, added to systemServices so apps
     * can neither take nor deregister its sid, and recorded under this platform instance's
     * package.
     */
    public void registerLocalService(ServiceDescription2 serviceDescription, List<String> transports) {
        if(announcer.add(serviceDescription)) {
            Log2.error("RegistrarService", "The code should never reach here, please file a bug");
            reannounceAsync(false);
        }
        storeDescription (serviceDescription);
        systemServices.put(serviceDescription.getSid (), serviceDescription);
        String appId = PlatformCoreManager.getCurrentInstance ().getPackageName ();
        putServiceRecord(transports, serviceDescription, appId);
    }

    @Override
    public ServiceDescription2 registerService(ServiceDescription2 description, List<String> explorers)
        throws TException {
        validateServiceDescription (description);
        ServiceDescription2 result;
        // A declared startable must be registered by its declaring package; the declared
        // description is recorded and returned instead of the one passed in, and notifyAll then
        // wakes threads waiting on that descriptor in startServiceAndWait.
        if(isStartableService(description)) {
            Descriptor descriptor = startableServices.get(description.getSid());
            if (!isCallerOwner(descriptor)) {
                throw new TException("Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
            }
            result = descriptor.getDescriptor ();
            putServiceRecord (explorers, result, descriptor.getLabel());
            synchronized(descriptor) {
                descriptor.notifyAll();
            }

        } else{
            // Other services get their app data filled in and are kept in registeredServices,
            // which getServicesByDevice appends for the local device.
            fillIdentity(description);
            registeredServices.put(description.getSid (), description);
            putServiceRecord(explorers, description,
                             getCurrentPackage ());
            result = description;
        }

        return result;
    }

    @Override
    public void deregisterService(ServiceDescription2 description) throws TException {
        final Device localDevice = DeviceUtils.getLocalDevice(true);
        if (localDevice == null || description == null) {
            Log2.error("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: "
                            + ((localDevice == null) ? "nullDevice" : localDevice.uuid) + ", description : "
                            + ((description == null) ? "nullDescription" : description.sid));
            return;
        }
        String sid = description.sid;
        Log2.info("RegistrarService", "Trying to deRegister " + sid);
        // System services are never deregistered; for the others, listeners receive serviceRemoved
        // with a null explorer name, but only when a record existed.
        if (systemServices.containsKey(sid)) {
            Log2.debug("RegistrarService", "Don't deregister system service=" + sid);
            return;
        }
        // Clearing the launching flag lets a later startServiceAndWait launch this sid again.
        synchronized (launchingServices) {
            launchingServices.remove(sid);
        }
        registeredServices.remove(sid);
        final ServiceRecord record = serviceRecords.remove(sid);
        Log2.debug("RegistrarService", "remove service from discovery manager, sid=" + sid);
        if (record != null) {
            notifyCallbacks (DiscoveryMessages.class, callbackKey,
                             new ServiceConnection.ConnectionObserver<DiscoveryMessages.DiscoveryListener> () {
                                 @Override
                                 public void onFailure (int failReason) throws TException {
                                     Log2.error ("RegistrarService", "Failed to connect to callback: " + failReason);
                                 }

                                 @Override
                                 public void onConnected (DiscoveryMessages.DiscoveryListener callback) throws org.apache.thrift.TException {
                                     callback.serviceRemoved (localDevice, record.description, null);
                                 }
                             });
        }
    }

    public void addDiscoveryObserver(DiscoveryObserver observer) {
        discoveryManager.addObserver(observer);
    }

    /**
     * Synchronized with start and stop, so the started check and the announce see a consistent
     * state.
     */
    public synchronized void announceDiscoveryRecords(boolean force) {
        Log2.debug("RegistrarService", "announce discovery records: started=" + started + ",force=" + force);
        if (started) {
            discoveryManager.announce(force);
        }
    }

    public void notifyDiscoverableStarted(final Explorer explorer) {
        // The advertiser is told before any listener receives searchComplete for this explorer.
        advertiser.searchComplete (explorer.getDisplayName ());

        notifyCallbacks (DiscoveryMessages.class,callbackKey,
                                 new ServiceConnection.ConnectionObserver<DiscoveryMessages.DiscoveryListener> (){
                                     @Override
                                     public void onFailure (int errorCode) throws TException
                                     {
                                         Log2.error ("RegistrarService",
                                                 "Failed to connect to discoverable complete callback: " + errorCode);
                                     }

                                     @Override
                                     public void onConnected (DiscoveryMessages.DiscoveryListener callback) throws org.apache.thrift.TException {
                                         callback.searchComplete (explorer.getDisplayName ());
                                     }
                                 });
    }

    public void notifyDiscoverableStopped(final Explorer explorer) {
        // Sends discoveryComplete to all listeners; unlike notifyDiscoverableStarted, the
        // advertiser is not told.
        notifyCallbacks(DiscoveryMessages.class, callbackKey,
                        new ServiceConnection.ConnectionObserver<DiscoveryMessages.DiscoveryListener> (){
                            @Override
                            public void onFailure (int failureReason) throws TException
                            {
                                Log2.error ("RegistrarService",
                                        "Failed to connect to discoverable complete callback: " + failureReason);
                            }

                            @Override
                            public void onConnected (DiscoveryMessages.DiscoveryListener callback) throws org.apache.thrift.TException {
                                callback.discoveryComplete(explorer.getDisplayName ());
                            }
                        });
    }

    public ExplorerHost getDiscoveryManager() {
        return discoveryManager;
    }

    public EndpointDiscoveryService getAdvertiser() {
        return advertiser;
    }

    public DeviceStore getDeviceStore() {
        return deviceStore;
    }

    public CallbackBatcher getAnnouncer() {
        return announcer;
    }

    /**
     * Finds a channel to a registered service by sid, or returns null when the sid has no record
     * or no explorer yields a factory; records flagged local try the internal channel id first.
     */
    public re.e_2 getInternalChannel(String sid, int timeout)
        throws TTransportException
    {
        re.e_2 channel = null;

        ServiceRecord service = serviceRecords.get(sid);
        if (service == null) {
            Log2.error("RegistrarService", "Service Id is not registered :" + sid);
            return channel;
        }

        Resolver _owner = null;

        if (service.local) {
            String packageName = ServiceRegistry.getInstance().getInternalChannelId();
            Resolver owner = TransportManager.getInstance().getInternalFactory(
                    packageName);
            if (owner != null) {
                _owner = owner;
            }
        }

        // Otherwise each explorer is tried in turn and the last one listed that returns a factory
        // wins.
        if (_owner == null) {
            for (String packageName : service.explorers) {
                Resolver owner = TransportManager.getInstance().getInternalFactory(
                        packageName);
                if (owner != null) {
                    _owner = owner;
                }
            }
        }

        if (_owner == null) {
            Log2.error("RegistrarService", "No internal channel found for service :" + sid);
            return channel;
        }

        Log2.debug("RegistrarService", "Obtained internal channel :" + _owner.getName());

        boolean encrypted  =
            DeviceUtils.usesSecureTransport (service.description.getSecurity ());

        // Secure services are resolved with resolveRoute and others with resolveSession, both with
        // 0 as second argument.
        if (encrypted) {
            channel = _owner.resolveRoute(sid, 0);
        } else {
            channel = _owner.resolveSession(sid, 0);
        }

        // Channels that are already a WhisperLinkTransport are returned as they are; any other
        // channel is wrapped below.
        if (channel != null && !(channel instanceof WhisperLinkTransport)) {
            Log2.debug ("RegistrarService",
                            "Wrapping internal transport for: " + service.description);

            boolean encrypt = DeviceUtils.requiresEncryption(service.description.getSecurity ());
            boolean isConnectorInstalled =
                ServiceRegistry.getInstance().hasService(Connector.class);

            // If encryption is true but the Connector is not Installed, revert
            // to the default Whisperlink connection
            if (encrypt && isConnectorInstalled) {
                channel =
                    ServiceRegistry.getInstance().getService(Connector.class).connect (channel,
                                                                          null, null, null, null, null, null, null, 0, null, null, null);
            } else {
                channel =
                    new WhisperLinkTransport(channel, null, null,
                                             true, null, null, null, null, true);
            }
        }

        return channel;
    }

    @Override
    public void setDiscoverable(boolean on, int typeFilter,
        List<String> availableDests) throws TException
    {
        // availableDests must not be null, because it is copied into a HashSet for the log text.
        Log2.debug ("RegistrarService", "set discoverable=" + on +
                ", explorers="+ String.valueOf(new HashSet<String>(availableDests)));
        
        try {
            // An IllegalStateException from the explorers is rethrown as a TException with the
            // cause kept.
            if (on) {
                discoveryManager.enableDiscoverable (typeFilter,
                    availableDests);
            } else {
                discoveryManager.disableDiscoverable (availableDests);
            }
        } catch (IllegalStateException e) {
            throw new TException ("Fail to change discoverability of the explorers",
                e);
        }
    }

    @Override
    public void search(ServiceDescription2 serviceFilter,
        List <String> availableDests) throws TException
    {
        // Starts one end-to-end perf timer per explorer, then searches those explorers with cached
        // devices allowed; because the list is given, an explorer failure surfaces as a TException
        // from searchAll.
        for (String explorer : availableDests) {
            Log2.perf ("RegistrarService", "End2EndDiscovery_" +
                explorer, "Perf Logging", Log2.Metrics.PerfEvent.START);
            
        }
        searchAll(serviceFilter, availableDests, true);
    }

    @Override
    public void cancelSearch (List<String> availableDests)
        throws TException {
        try {
            discoveryManager.cancelSearch (availableDests);
        } catch (IllegalStateException e) {
            throw new TException ("Fail to cancel search on explorers",
                e);
        }

    }

    public void stopDiscovery() {
        Log2.debug("RegistrarService", "stop discovery");
        // Passes false to the discovery manager's stop; the registrar's own started flag is not
        // changed.
        discoveryManager.stop(false);
    }

    @Override
    public void whisperlinkConsumerInit(String appId) {
        // Resets an app: records whose sid contains appId are removed first, then all of the app's
        // listeners.
        Log2.debug("RegistrarService", "whisperlinkConsumerInit: " + appId);
        cleanupCallbacks(appId);
        removeAllCallbacks(appId);
    }

    public boolean onDeviceFound(Explorer explorer, Device device) {
        // Always reports false; found devices are not acted on here.
        return false;
    }

    public void notifyDeviceLost (Explorer explorer, Device device) {
    }

    public void notifyDeviceChanged (Device source,
        String explorer)
    {
        // Forwards the change to the discovery manager, which owns device tracking.
        discoveryManager.deviceChanged(source, explorer);
    }

    public void handleServiceAdded (Explorer explorer,
            ServiceDescription2 description, Device localDevice) {
        // Listeners are notified only when the service's access level permits access from the
        // device's scope; otherwise the event is logged and dropped.
        if (DeviceUtils.isAccessibleFrom(description,
                       DeviceUtils.getAccessScope(localDevice))) {
            invokeServiceAddedCallback (localDevice, description,
                explorer.getDisplayName ());
        } else {
            Log2.debug("RegistrarService", "Service :" + description + ": from device :" +
                            DeviceUtils.describeDevice(localDevice) + " to be accessed from this device. " +
                            "Skipping serviceAdded callback");
        }
    }

    public void handleServiceLost (Explorer explorer,
            ServiceDescription2 description, Device localDevice) {
        // Every missing argument is named in one error log and nothing is sent; otherwise
        // listeners receive serviceRemoved, filtered per device.
        if (explorer == null || description == null || localDevice == null) {
            StringBuffer missingMembers = new StringBuffer();
            if (explorer == null) {
                missingMembers.append(" Explorer");
            }
            if (description == null) {
                missingMembers.append(" Description");
            }
            if (localDevice == null) {
                missingMembers.append(" Device");
            }
            Log2.error("RegistrarService", "Illegal arguments to serviceLost:" + missingMembers.toString());
            return;
        }
        invokeServiceRemovedCallback (localDevice, description,
            explorer.getDisplayName ());
    }

    public void removeServiceRecord(String sid) {
        // Removes both the registration and the service stored under the local device; no listener
        // is notified.
        serviceRecords.remove(sid);
        removeServiceFromStore(sid);
    }
}
