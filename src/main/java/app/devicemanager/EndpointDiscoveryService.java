/*
 * Handles client service filters: each filter map becomes a ServiceFilter, its callback is
 * recorded in the FilterStore and the connection cache, and the known endpoints that match it are
 * stored and pushed back as a services update. Timed or explorer-scoped filters also start
 * registrar searches, record the running explorer ids in refreshingExplorerIds, and park the
 * caller in pendingCallbacks. A refresh-complete notice goes out once every explorer reports
 * searchComplete or the shared timer fires. updateAllFilters recomputes each stored filter's list
 * from registry changes, and filter mutations take the registry lock before the filterStore lock.
 */
package app.devicemanager;

import app.connection.ListUtils;
import app.connection.Log2;
import app.connection.Dispatcher;
import app.connection.DeviceUtils;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.ServiceFilterCallback;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.ServiceEndpointData;
import app.discovery.rpc.ServiceFilterHandler;
import app.discovery.rpc.ServiceFilterProcessor;
import app.filter.ServiceFilter;
import app.platform.CacheServiceBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.apache.thrift.TException;

public class EndpointDiscoveryService extends CacheServiceBase implements ServiceFilterHandler {
    private final RegistrarService registrar;
    private final CallbackConnectionCache callbackCache;
    /**
     * Also the lock for localDevice and for every read or change of filters, callbacks and stored
     * service lists.
     */
    private FilterStore filterStore;
    /**
     * Device that filters are matched against in applyFilter; set through setDevice under the
     * filterStore lock.
     */
    private Device localDevice;
    /**
     * Fixed description returned by createDescription.
     */
    private static ServiceDescription2 endpointDescriptor = new ServiceDescription2("amzn.endpoint", null, 3, 0, 0, (short) 1);
    // Also serves as the lock guarding pendingCallbacks.
    private List<String> refreshingExplorerIds = new ArrayList();
    /**
     * Callers of timed searches that still wait for a refresh-complete notice, each with the
     * explorer ids it is waiting on.
     */
    private List<FilterListener> pendingCallbacks = new ArrayList();
    /**
     * One timer is shared by all timed searches; scheduling a new timeout cancels the old one, so
     * the deadline runs from the latest timed search.
     */
    private Timer searchTimer = null;
    /**
     * 60000 ms, so a timed search is closed at most one minute after the last one started.
     */
    private static int timeoutMillis = 60000;
    /**
     * Factory handed to the connection cache whenever a callback is registered in addListener.
     */
    private static ServiceFilterCallback.DeviceClient.Factory noopCallback = new ServiceFilterCallback.DeviceClient.Factory();

    /**
     * Selects which client method invokeCallback calls: servicesUpdate with a list, or
     * refreshComplete with the filter alone.
     */
    private enum CallbackType {
        SERVICE_UPDATE,
        REFRESH_COMPLETE
    }

    /**
     * Drops the callback's cached connection; an argument the cache rejects is logged, not thrown.
     */
    private void removeListener(DeviceCallback callback) {
        try {
            this.callbackCache.removeCallback(callback);
        } catch (IllegalArgumentException e) {
            Log2.warn("EndpointDiscoveryService", "Illegal remove listener argument: " + DeviceUtils.describeCallback(callback) + " Reason:" + e.getMessage());
        }
    }

    /**
     * Unregisters one filter/callback pair and also removes any waiting refresh-complete entry for
     * it, so no completion is sent to a removed listener.
     */
    private void removeFilterListener(ServiceFilter filter, DeviceCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        synchronized (this.filterStore) {
            this.filterStore.removeCallback(filter, callback);
            // The cached connection is kept while any other filter still uses the same callback.
            if (!this.filterStore.isCallbackUsed(callback)) {
                removeListener(callback);
            }
        }
        synchronized (this.refreshingExplorerIds) {
            Iterator<FilterListener> iter = this.pendingCallbacks.iterator();
            while (iter.hasNext()) {
                FilterListener pending = iter.next();
                // deepEquals is used so a different but equal callback object from the client
                // still matches the stored one.
                if (pending.filter.equals(filter) && callback.deepEquals(pending.callback)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Restarts the completion deadline; when it fires, SearchTimerTask closes or cancels whatever
     * searches are still running.
     */
    private void scheduleSearchTimeout() {
        if (this.searchTimer != null) {
            this.searchTimer.cancel();
        }
        this.searchTimer = new Timer("ServiceDiscoveryTimer");
        this.searchTimer.schedule(new SearchTimerTask(), (long) timeoutMillis);
        Log2.debug("EndpointDiscoveryService", String.format("scheduled search complete, %d", new Object[]{Integer.valueOf(timeoutMillis)}));
    }

    private void turnOnAnyAccountSearch(ServiceFilter filter) {
        if (filter.isPassive()) {
            Log2.debug("EndpointDiscoveryService", String.format("skip passive all account search: %s", new Object[]{filter}));
            return;
        }
        // Checks the whole store, not only this filter, so adding any active filter restarts the
        // all-account search while at least one any-account filter is registered.
        final boolean anyAccount = hasAnyAccountFilter();
        Log2.debug("EndpointDiscoveryService", String.format("turnOnAnyAccountSearch, any account: %b", new Object[]{Boolean.valueOf(anyAccount)}));
        if (anyAccount) {
            Dispatcher.submit("EndpointDiscoveryService_acctOn", new Runnable() {
                @Override
                public void run() {
                    try {
                        // The third argument is always false here, because this branch runs only
                        // when anyAccount is true.
                        EndpointDiscoveryService.this.registrar.searchAll((ServiceDescription2) null, (List<String>) null, !anyAccount);
                    } catch (TException e) {
                        Log2.error("EndpointDiscoveryService", "Exception in making specific searches", e);
                    }
                }
            });
        }
    }

    /**
     * Starts explorer searches for a timed or explorer-scoped filter and queues the caller for a
     * refresh-complete notice.
     */
    private void turnOnTimedSearch(ServiceFilter filter, DeviceCallback callback) {
        boolean isTimedSearch = filter.isTimed();
        final List<String> explorers = filter.getExplorers();
        Log2.debug("EndpointDiscoveryService", String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", new Object[]{filter, Boolean.valueOf(isTimedSearch), explorers}));
        // A filter that is neither timed nor limited to explorers starts nothing and gets no
        // refresh-complete notice.
        if (isTimedSearch || !explorers.isEmpty()) {
            // Explorer ids are recorded right away, before the asynchronous search runs, so
            // searchComplete can already match them; an id already present is not added twice.
            final List<String> explorers2 = new ArrayList<>(ListUtils.copyOf(explorers));
            synchronized (this.refreshingExplorerIds) {
                Iterator it = explorers2.iterator();
                while (it.hasNext()) {
                    String explorerId = (String) it.next();
                    if (!this.refreshingExplorerIds.contains(explorerId)) {
                        this.refreshingExplorerIds.add(explorerId);
                    }
                }
            }
            Dispatcher.submit("EndpointDiscoveryService_tmdOn", new Runnable() {
                @Override
                public void run() {
                    try {
                        // A timed filter with no explorers skips the registrar call but is still
                        // queued, with an empty wait list; the next searchComplete that finds a
                        // known explorer id, or the timer, finishes it.
                        if (!explorers2.isEmpty()) {
                            Log2.debug("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", new Object[]{Boolean.valueOf(filter.isSameAccount()), explorers2}));
                            EndpointDiscoveryService.this.registrar.searchAll((ServiceDescription2) null, explorers2, filter.isSameAccount());
                        }
                        // Queuing happens only after searchAll returns normally; if it throws, the
                        // caller is never queued and the timer is not rescheduled.
                        EndpointDiscoveryService.this.addPendingCallback(filter, callback, explorers2);
                        EndpointDiscoveryService.this.scheduleSearchTimeout();
                    } catch (TException e) {
                        Log2.error("EndpointDiscoveryService", "Exception in making specific searches", e);
                    }
                }
            });
        }
    }

    private void storeServices(ServiceFilter filter, List<ServiceEndpointData> serviceList) {
        this.filterStore.storeServices(filter, serviceList);
    }

    /**
     * Passes the matched devices to the registrar; a failure is only logged, so building the
     * service list still succeeds.
     */
    private void verifyConnectivity(List<Device> devices) {
        try {
            this.registrar.verifyConnectivity(devices);
        } catch (TException e) {
            Log2.error("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", e);
        }
    }

    /**
     * Registers the callback's connection with the cache; a rejected argument is logged and the
     * filter is still stored by the caller.
     */
    private void addListener(DeviceCallback callback) {
        try {
            this.callbackCache.addCallback(callback, noopCallback, ServiceFilterCallback.class);
        } catch (IllegalArgumentException e) {
            Log2.warn("EndpointDiscoveryService", "Illegal add listener argument: " + DeviceUtils.describeCallback(callback) + " Reason:" + e.getMessage());
        }
    }

    private void addDeviceIfAbsent(List<Device> deviceList, Device device) {
        if (!deviceList.contains(device)) {
            deviceList.add(device);
        }
    }

    /**
     * Copies the explorer list into a new FilterListener, so later removals by searchComplete do
     * not touch the caller's list.
     */
    private void addPendingCallback(ServiceFilter filter, DeviceCallback callback, List<String> activeExplorers) {
        synchronized (this.refreshingExplorerIds) {
            this.pendingCallbacks.add(new FilterListener(filter, callback, activeExplorers));
        }
    }

    /**
     * Current endpoints for a filter, built from the registry entries that offer the filter's
     * service id.
     */
    private List<ServiceEndpointData> findServices(ServiceFilter filter) {
        String serviceId = filter.getServiceId();
        // A filter without a service id matches nothing and yields an empty list, which is still
        // published.
        if (StringUtil.isEmpty(serviceId)) {
            return Collections.emptyList();
        }
        List<DeviceServices> serviceList = this.registrar.getDiscoveryManager().getServiceRegistry().getServicesById(serviceId);
        return buildServiceList(filter, serviceList);
    }

    /**
     * Builds one endpoint entry for each registry entry whose device passes applyFilter, then
     * checks connectivity once for the distinct matching devices.
     */
    private List<ServiceEndpointData> buildServiceList(ServiceFilter filter, List<DeviceServices> deviceServicesList) {
        List<ServiceEndpointData> result = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        for (DeviceServices deviceServices : deviceServicesList) {
            Device device = deviceServices.getDevice();
            // Only the first description of each entry is used; the registry entries are looked up
            // by a single service id.
            ServiceDescription2 sdesc = deviceServices.getServices().get(0);
            // No excluded ids are passed and none are computed here, so excludedIds in the result
            // stays null.
            FilterResult matches = applyFilter(filter, device, Collections.emptyList(), false);
            if (matches.hasMatches()) {
                Log2.debug("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", new Object[]{DeviceUtils.describeDevice(device), sdesc, matches.services}));
                result.add(new ServiceEndpointData(device, sdesc, matches.services));
                addDeviceIfAbsent(devices, device);
            } else {
                Log2.debug("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + device.getUuid());
            }
        }
        // Runs even when nothing matched, with an empty device list.
        verifyConnectivity(devices);
        return result;
    }

    /**
     * Sends one callback type to every callback registered for the filter; a filter with no
     * callbacks only logs a warning.
     */
    private void notifyListeners(ServiceFilter filter, CallbackType type, List<ServiceEndpointData> serviceList) {
        List<DeviceCallback> callbacks = this.filterStore.getCallbacks(filter);
        if (callbacks.isEmpty()) {
            Log2.warn("EndpointDiscoveryService", String.format("There is no callback for filter:%s", new Object[]{filter}));
            return;
        }
        Log2.debug("EndpointDiscoveryService", String.format("Listener count for %s is %d", new Object[]{filter, Integer.valueOf(callbacks.size())}));
        for (DeviceCallback deviceCallback : callbacks) {
            invokeCallback(deviceCallback, filter, type, serviceList);
        }
    }

    /**
     * Invokes the callback on a prepared copy, but cleanup in onRetry and after the call uses the
     * original callback, since that is the object stored in the filter store.
     */
    private void invokeCallback(final DeviceCallback callback, final ServiceFilter filter, final CallbackType type, final List<ServiceEndpointData> serviceList) {
        final DeviceCallback copy = callback.copy();
        DeviceUtils.prepareCallback(copy);
        CallbackConnectionCache.Result status = this.callbackCache.invokeDiscovery(copy, new ServiceConnection.ConnectionCallback<ServiceFilterCallback.DeviceApi>() {
            @Override
            public boolean shouldAccept(ServiceFilterCallback.DeviceApi deviceService) throws org.apache.thrift.TException {
                switch (type) {
                    case SERVICE_UPDATE:
                        Log2.verbose("EndpointDiscoveryService", String.format("servicesUpdate: cb=%s filter=%s count=%d", new Object[]{DeviceUtils.describeCallback(copy), filter, Integer.valueOf(serviceList.size())}));
                        return deviceService.servicesUpdate(filter.toMap(), serviceList);
                    case REFRESH_COMPLETE:
                        Log2.verbose("EndpointDiscoveryService", String.format("refreshComplete cb:%s, filter:%s", new Object[]{DeviceUtils.describeCallback(copy), filter}));
                        return deviceService.refreshComplete(filter.toMap());
                    default:
                        throw new TException("Method is not found: " + type);
                }
            }

            @Override
            public void onRetry(int retryCode) throws TException {
                Log2.info("EndpointDiscoveryService", "Failed to connect to service updated callback: " + retryCode);
                // Only retry code 1006 unregisters the listener; any other code is just logged.
                if (retryCode == 1006) {
                    EndpointDiscoveryService.this.removeFilterListener(filter, callback);
                }
            }
        });
        // When the cache has no connection data for the callback, the pair is unregistered, so
        // later updates stop trying it.
        if (status == CallbackConnectionCache.Result.NO_CALLBACK_DATA) {
            removeFilterListener(filter, callback);
        } else if (status == CallbackConnectionCache.Result.REJECTED_EXCEPTION) {
            Log2.warn("EndpointDiscoveryService", "RejectedExecutionException when invokeCachedCallbackForDevice for " + DeviceUtils.describeCallback(callback));
        }
    }

    private boolean hasAnyAccountFilter() {
        return this.filterStore.hasAnyAccount();
    }

    /**
     * Returns a valid result only for a device that passes the filter's account check (the
     * any-account rule or the normal one) and offers at least one channel the filter allows.
     */
    private FilterResult applyFilter(ServiceFilter filter, Device device, List<String> excludeServiceIds, boolean calcExcluded) {
        if (filter.isAnyAccount()) {
            if (!filter.matchesAnyAccount(device, this.localDevice)) {
                return new FilterResult();
            }
        } else if (!filter.matches(device, this.localDevice)) {
            return new FilterResult();
        }
        List<String> services = filter.getChannels();
        List<String> intersection;
        // A filter with no channels accepts every route the device has; in that case services
        // stays the filter's empty list.
        if (services.isEmpty()) {
            intersection = new ArrayList<>(device.getRoutes().keySet());
        } else {
            intersection = new ArrayList<>(services);
            // Walks backwards so removals do not shift entries still to be checked.
            for (int ii = intersection.size() - 1; ii >= 0; ii--) {
                if (!device.getRoutes().containsKey(intersection.get(ii))) {
                    intersection.remove(ii);
                }
            }
            // Moves the first channel the device supports to the front of the filter's channel
            // list; for example, channels [a,b,c] and routes {b,c} give intersection [b,c] and
            // services [b,a,c].
            if (services.size() > 1 && !intersection.isEmpty()) {
                services.remove(intersection.get(0));
                services.add(0, intersection.get(0));
            }
        }
        FilterResult result = new FilterResult();
        result.valid = true;
        // services holds the filter's full, reordered channel list, while activeServiceIds holds
        // only the channels the device has.
        result.services = services;
        result.activeServiceIds = intersection;
        // excludedIds is the device's matching channels minus those listed in excludeServiceIds;
        // when calcExcluded is false it stays null.
        if (calcExcluded) {
            result.excludedIds = new ArrayList<>(intersection);
            for (int ii2 = result.excludedIds.size() - 1; ii2 >= 0; ii2--) {
                if (excludeServiceIds.contains(result.excludedIds.get(ii2))) {
                    result.excludedIds.remove(ii2);
                }
            }
        }
        return result;
    }

    /**
     * Result of applyFilter; a rejected device gets an empty instance whose lists are null, so
     * only hasMatches may be read from it.
     */
    private static class FilterResult {
        private List<String> activeServiceIds;
        private List<String> excludedIds;
        private List<String> services;
        private boolean valid = false;

        private boolean hasMatches() {
            return this.valid && !this.activeServiceIds.isEmpty();
        }
    }

    /**
     * Stores the list as the filter's current services and then sends it to all of the filter's
     * callbacks.
     */
    private void publishServices(ServiceFilter filter, List<ServiceEndpointData> serviceList) {
        storeServices(filter, serviceList);
        notifyListeners(filter, CallbackType.SERVICE_UPDATE, serviceList);
    }

    /**
     * One caller waiting for refresh-complete, and the explorer ids that must still finish before
     * it is notified.
     */
    private static class FilterListener {
        DeviceCallback callback;
        List<String> activeExplorerIds = new ArrayList();
        ServiceFilter filter;

        public FilterListener(ServiceFilter filter2, DeviceCallback callback2, List<String> activeExplorerIds2) {
            this.filter = filter2;
            this.callback = callback2;
            this.activeExplorerIds.addAll(activeExplorerIds2);
        }
    }

    /**
     * Removes and returns the first entry whose device uuid equals the given name, or null if none
     * does; the list is changed in place.
     */
    private static ServiceEndpointData takeServiceByName(List<ServiceEndpointData> list, String uniqueDeviceName) {
        int sz = list.size();
        for (int ii = 0; ii < sz; ii++) {
            if (uniqueDeviceName.equals(list.get(ii).getDevice().getUuid())) {
                return list.remove(ii);
            }
        }
        return null;
    }

    /**
     * Starts with an empty filter store; setDevice must be called before filters can match against
     * the local device.
     */
    EndpointDiscoveryService(RegistrarService registrar2, CallbackConnectionCache exporterStore2) {
        this.registrar = registrar2;
        this.callbackCache = exporterStore2;
        this.filterStore = new FilterStore();
    }

    @Override
    public oe.i_2 createProcessor() {
        return new ServiceFilterProcessor<>(this);
    }

    /**
     * Takes the filterStore lock so a filter being matched never sees the device change partway
     * through.
     */
    protected void setDevice(Device localDevice2) {
        synchronized (this.filterStore) {
            this.localDevice = localDevice2;
        }
    }

    @Override
    public Object asBinder() {
        return this;
    }

    /**
     * Registers a filter/callback pair, starts the searches the filter asks for, and immediately
     * publishes the endpoints already known.
     */
    @Override
    public void addServiceFilter(Map<String, String> filterMap, DeviceCallback callback) {
        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else {
            synchronized (this.registrar.getDiscoveryManager().getServiceRegistry().getLock()) {
                synchronized (this.filterStore) {
                    ServiceFilter filter = new ServiceFilter(filterMap);
                    // A callback already stored for this filter is not registered again, but
                    // searches are still started and the list is published again.
                    if (!this.filterStore.getCallbacks(filter).contains(callback)) {
                        addListener(callback);
                        this.filterStore.addCallback(filter, callback);
                    }
                    turnOnAnyAccountSearch(filter);
                    turnOnTimedSearch(filter, callback);
                    // Publishing here goes to every callback of the filter, not only the one just
                    // added.
                    publishServices(filter, findServices(filter));
                }
            }
        }
    }

    /**
     * Unlike addServiceFilter, a null callback is rejected inside removeFilterListener.
     */
    @Override
    public void removeServiceFilter(Map<String, String> filter, DeviceCallback callback) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        removeFilterListener(new ServiceFilter(filter), callback);
    }

    @Override
    protected Class<?>[] getServiceClasses() {
        return new Class[]{ServiceFilterCallback.class};
    }

    /**
     * Marks one explorer's search as finished, or all of them when explorerId is null, and sends
     * refresh-complete to each waiting caller that no longer waits on any explorer.
     */
    protected void searchComplete(String explorerId) {
        List<FilterListener> doneListeners = new ArrayList<>();
        synchronized (this.refreshingExplorerIds) {
            if (explorerId != null) {
                // An id that is not in the running list is ignored, so a second report for the
                // same explorer changes nothing.
                if (!this.refreshingExplorerIds.remove(explorerId)) {
                    return;
                }
            }
            Log2.debug("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", new Object[]{explorerId, this.refreshingExplorerIds}));
            Iterator<FilterListener> iter = this.pendingCallbacks.iterator();
            while (iter.hasNext()) {
                FilterListener pending = iter.next();
                if (explorerId == null) {
                    pending.activeExplorerIds.clear();
                } else {
                    pending.activeExplorerIds.remove(explorerId);
                }
                Log2.debug("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", new Object[]{pending.activeExplorerIds, pending.filter}));
                // Finished callers are removed while the lock is held, but they are notified after
                // the lock is released.
                if (pending.activeExplorerIds.isEmpty()) {
                    doneListeners.add(pending);
                    iter.remove();
                }
            }
        }
        for (FilterListener doneListener : doneListeners) {
            invokeCallback(doneListener.callback, doneListener.filter, CallbackType.REFRESH_COMPLETE, (List<ServiceEndpointData>) null);
        }
    }

    @Override
    public ServiceDescription2 createDescription() {
        return endpointDescriptor;
    }

    /**
     * Recomputes each filter's stored endpoints from the change entries and republishes only
     * filters whose list actually changed.
     */
    protected void updateAllFilters(List<RemoteService.Entry> entries) {
        synchronized (this.filterStore) {
            for (ServiceFilter filter : this.filterStore.getFilters()) {
                // Becomes true when an entry is dropped, replaced or added, and decides whether
                // the filter is published at all.
                boolean invoked = false;
                List<ServiceEndpointData> filterServices = new ArrayList<>();
                // Works on a copy so the stored list is only replaced through publishServices.
                filterServices.addAll(this.filterStore.getServices(filter));
                List<ServiceEndpointData> additions = new ArrayList<>();
                for (RemoteService.Entry entry : entries) {
                    // A lost service removes that device's entry for this filter.
                    if (entry.getLostServices().containsKey(filter.getServiceId())) {
                        invoked |= takeServiceByName(filterServices, entry.getDeviceServices().getDevice().getUuid()) != null;
                    } else {
                        ServiceDescription2 serviceDescription2 = (ServiceDescription2) entry.getServiceMap().get(filter.getServiceId());
                        if (serviceDescription2 == null) {
                            // With no new description in the entry, the device's full service list
                            // is searched, but only for a pending entry, one with excluded
                            // services, or one whose service changed.
                            if (entry.isPending() || !entry.getExcludedServices().isEmpty() || entry.getChangedServices().containsKey(filter.getServiceId())) {
                                Iterator<ServiceDescription2> it = entry.getDeviceServices().getServices().iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    ServiceDescription2 service = it.next();
                                    if (service.getSid().equals(filter.getServiceId())) {
                                        serviceDescription2 = service;
                                        break;
                                    }
                                }
                                if (serviceDescription2 != null) {
                                    ServiceEndpointData old = takeServiceByName(filterServices, entry.getDeviceServices().getDevice().getUuid());
                                    invoked |= old != null;
                                    // Excluded ids are computed only when the device already had
                                    // an entry, since only replaced entries use them.
                                    FilterResult matches = applyFilter(filter, entry.getDeviceServices().getDevice(), entry.getExcludedServices(), old != null);
                                    if (matches.hasMatches()) {
                                        ServiceEndpointData svc = new ServiceEndpointData(entry.getDeviceServices().getDevice(), serviceDescription2, matches.services);
                                        // Because of short-circuiting, excludedIds is read only
                                        // when old is not null, which is the only case where it
                                        // was computed.
                                        if (old == null || (!matches.excludedIds.isEmpty() && !entry.getChangedServices().containsKey(filter.getServiceId()))) {
                                            filterServices.add(svc);
                                        } else {
                                            additions.add(svc);
                                        }
                                        invoked = true;
                                    }
                                }
                            }
                        } else {
                            FilterResult matches2 = applyFilter(filter, entry.getDeviceServices().getDevice(), entry.getExcludedServices(), false);
                            if (matches2.hasMatches()) {
                                filterServices.add(new ServiceEndpointData(entry.getDeviceServices().getDevice(), serviceDescription2, matches2.services));
                                invoked = true;
                            }
                        }
                    }
                }
                if (invoked) {
                    // When replaced entries are deferred, listeners first get the list without
                    // them and then the full list; for example, with A kept and B replaced they
                    // see [A], then [A, B].
                    if (!additions.isEmpty()) {
                        List<ServiceEndpointData> temp = new ArrayList<>();
                        temp.addAll(filterServices);
                        publishServices(filter, temp);
                        filterServices.addAll(additions);
                    }
                    publishServices(filter, filterServices);
                }
            }
        }
    }

    /**
     * Restarts a timed search for a known filter/callback pair and publishes the current
     * endpoints; returns false for a filter that is not timed or for an unknown pair.
     */
    @Override
    public boolean refresh(Map<String, String> map, DeviceCallback callback) {
        Log2.verbose("EndpointDiscoveryService", String.format("refresh: %s", new Object[]{map}));
        if (map == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else {
            ServiceFilter filter = new ServiceFilter(map);
            if (!filter.isTimed()) {
                Log2.debug("EndpointDiscoveryService", "Skip refresh. Not a timed search");
                return false;
            }
            synchronized (this.registrar.getDiscoveryManager().getServiceRegistry().getLock()) {
                synchronized (this.filterStore) {
                    if (this.filterStore.getCallbacks(filter).contains(callback)) {
                        // Clears the stored search state for the filter before the new search
                        // starts.
                        this.filterStore.resetSearch(filter);
                        turnOnTimedSearch(filter, callback);
                        publishServices(filter, findServices(filter));
                        return true;
                    }
                    Log2.debug("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback");
                    return false;
                }
            }
        }
    }

    /**
     * Fires once per schedule; holds the search lock for its whole run, so searchComplete
     * re-enters the same lock.
     */
    private class SearchTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (EndpointDiscoveryService.this.refreshingExplorerIds) {
                try {
                    Log2.debug("EndpointDiscoveryService", String.format("Complete search for: %s", new Object[]{EndpointDiscoveryService.this.refreshingExplorerIds}));
                    // With no explorers left running, every waiting caller is completed at once.
                    if (EndpointDiscoveryService.this.refreshingExplorerIds.isEmpty()) {
                        EndpointDiscoveryService.this.searchComplete((String) null);
                    } else {
                        // Explorers still running are asked to stop; the registrar gets a copy of
                        // the id list, not the live one.
                        EndpointDiscoveryService.this.registrar.cancelSearch(new ArrayList(EndpointDiscoveryService.this.refreshingExplorerIds));
                    }
                } catch (TException e) {
                    Log2.error("EndpointDiscoveryService", "Exception in canceling searches", e);
                    // If cancelling fails, all running ids are dropped and every waiting caller is
                    // completed, so none keeps waiting.
                    EndpointDiscoveryService.this.refreshingExplorerIds.clear();
                    EndpointDiscoveryService.this.searchComplete((String) null);
                }
            }
        }
    }
}
