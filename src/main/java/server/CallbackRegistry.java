package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.discovery.rpc.DeviceCallback;

/** Registered callbacks by the callback interface they serve. Callers hold their own lock. */
public class CallbackRegistry {

    private final Map<Class<?>, Set<DeviceCallback>> callbacks = new HashMap<>();

    /**
     * Each listed interface starts with an empty set. add also creates sets for types not listed
     * here.
     */
    public CallbackRegistry(Class<?>[] interfaces) {
        for (Class<?> type : interfaces) {
            callbacks.put(type, new HashSet<DeviceCallback>());
        }
    }

    /**
     * A set, so a callback equal to one already there is not added twice.
     */
    public void add(Class<?> type, DeviceCallback callback) {
        callbacks.computeIfAbsent(type, t -> new HashSet<DeviceCallback>()).add(callback);
    }

    /** Drops every callback whose callback service has that sid. */
    public void remove(String sid) {
        // Searches the sets of every type, because a sid does not say which type the callback was
        // added under.
        for (Set<DeviceCallback> set : callbacks.values()) {
            for (Iterator<DeviceCallback> it = set.iterator(); it.hasNext(); ) {
                DeviceCallback callback = it.next();
                // Callbacks without a callback service are always kept.
                if (callback.getCallbackService() != null && sid.equals(callback.getCallbackService().getSid())) {
                    it.remove();
                }
            }
        }
    }

    /** A copy of the callbacks registered for the type; empty when none. */
    public Set<DeviceCallback> getCallbacks(Class<?> type) {
        Set<DeviceCallback> set = callbacks.get(type);
        // A copy: changing it leaves the registry as it is, and it can be iterated after the
        // caller's lock is released.
        return set == null ? new HashSet<DeviceCallback>() : new HashSet<>(set);
    }
}
