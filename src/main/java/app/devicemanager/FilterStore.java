package app.devicemanager;

import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.ServiceEndpointData;
import app.filter.ServiceFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The service filters clients added, each with its callbacks and the services its listeners were
 * last told of. A filter goes when its last callback does. Callers lock on the store.
 */
public class FilterStore {

    /**
     * A filter is a key here only while it has at least one callback. Equal filters share one
     * entry, so ServiceFilter equality decides the grouping.
     */
    private final Map<ServiceFilter, List<DeviceCallback>> callbacks = new LinkedHashMap<>();
    private final Map<ServiceFilter, List<ServiceEndpointData>> services = new LinkedHashMap<>();

    public void addCallback(ServiceFilter filter, DeviceCallback callback) {
        List<DeviceCallback> list = callbacks.get(filter);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(filter, list);
        }
        // A callback added twice to one filter is kept only once.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public void removeCallback(ServiceFilter filter, DeviceCallback callback) {
        List<DeviceCallback> list = callbacks.get(filter);
        // When the filter's last callback goes, its stored services go with it.
        if (list != null && list.remove(callback) && list.isEmpty()) {
            callbacks.remove(filter);
            services.remove(filter);
        }
    }

    /** Whether any filter still has the callback. */
    public boolean isCallbackUsed(DeviceCallback callback) {
        for (List<DeviceCallback> list : callbacks.values()) {
            if (list.contains(callback)) {
                return true;
            }
        }
        return false;
    }

    public List<DeviceCallback> getCallbacks(ServiceFilter filter) {
        List<DeviceCallback> list = callbacks.get(filter);
        return list == null ? new ArrayList<DeviceCallback>() : new ArrayList<>(list);
    }

    public List<ServiceFilter> getFilters() {
        return new ArrayList<>(callbacks.keySet());
    }

    public void storeServices(ServiceFilter filter, List<ServiceEndpointData> list) {
        // Services for a filter without callbacks are not kept, so no entry outlives its
        // callbacks.
        if (callbacks.containsKey(filter)) {
            services.put(filter, new ArrayList<>(list));
        }
    }

    public List<ServiceEndpointData> getServices(ServiceFilter filter) {
        List<ServiceEndpointData> list = services.get(filter);
        return list == null ? new ArrayList<ServiceEndpointData>() : new ArrayList<>(list);
    }

    /** Forgets what the filter's listeners were told, so the next search reports afresh. */
    public void resetSearch(ServiceFilter filter) {
        // The filter's callbacks are kept; only the stored services go.
        services.remove(filter);
    }

    public boolean hasAnyAccount() {
        for (ServiceFilter filter : callbacks.keySet()) {
            if (filter.isAnyAccount()) {
                return true;
            }
        }
        return false;
    }
}
