package app.devicemanager;

import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.Route;
import app.discovery.rpc.ServiceDescription2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices the explorers found and the services each offers (the explorer host's registry and
 * device cache). Each change comes back as an Entry, which the service filters are updated from.
 * Callers that read and change it together lock on getLock().
 */
public class RemoteService {

    /**
     * Guards both maps. Every method that touches them holds it, and callers that lock on
     * getLock() get the same monitor.
     */
    private final Object lock = new Object();
    /**
     * Kept in insertion order, so getServicesById lists devices in the order they were first
     * added.
     */
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /**
     * Keyed by device uuid, then by sid. A uuid can hold an empty inner map here, because
     * servicesOf creates one on any lookup.
     */
    private final Map<String, Map<String, ServiceDescription2>> services = new HashMap<>();

    /**
     * This is the monitor the methods here synchronize on, so a caller's read followed by a change
     * cannot interleave with them.
     */
    public Object getLock() {
        return lock;
    }

    /**
     * Returns the stored object itself, while entries carry device.copy().
     */
    public Device getDevice(String uuid) {
        synchronized (lock) {
            return devices.get(uuid);
        }
    }

    void clear() {
        synchronized (lock) {
            devices.clear();
            services.clear();
        }
    }

    /** Each device offering the service, with that service alone. */
    public List<DeviceServices> getServicesById(String sid) {
        List<DeviceServices> found = new ArrayList<>();
        synchronized (lock) {
            for (Device device : devices.values()) {
                ServiceDescription2 description = servicesOf(device.getUuid()).get(sid);
                if (description != null) {
                    List<ServiceDescription2> one = new ArrayList<>();
                    one.add(description);
                    found.add(new DeviceServices(device, one));
                }
            }
        }
        return found;
    }

    /**
     * Adds the device or the routes it has now; null when nothing is new. The entry is pending
     * when a known device gained a route.
     */
    Entry putDevice(Device device) {
        synchronized (lock) {
            Device known = devices.get(device.getUuid());
            if (known == null) {
                // The registry keeps device.copy(), not the caller's object.
                devices.put(device.getUuid(), device.copy());
                // A new device gives an entry that is not pending, even when it has no routes.
                return entry(device.getUuid());
            }
            boolean changed = false;
            if (device.getRoutes() != null) {
                for (Map.Entry<String, Route> route : device.getRoutes().entrySet()) {
                    // A route is taken when the known device has no route map or holds a different
                    // value under that key. Routes the known device has but the argument lacks are
                    // kept, since only removeRoute drops routes.
                    if (known.getRoutes() == null || !route.getValue().equals(known.getRoutes().get(route.getKey()))) {
                        known.putRoute(route.getKey(), route.getValue());
                        changed = true;
                    }
                }
            }
            // Null also covers a device that arrives with no routes at all.
            if (!changed) {
                return null;
            }
            Entry entry = entry(device.getUuid());
            entry.pending = true;
            return entry;
        }
    }

    /** Drops the explorer's route; a device left with no route is forgotten with its services. */
    Entry removeRoute(String uuid, String route) {
        synchronized (lock) {
            Device known = devices.get(uuid);
            if (known == null) {
                return null;
            }
            if (known.getRoutes() != null) {
                known.getRoutes().remove(route);
            }
            // The entry is built before the device is removed, so it still carries the device and
            // its services. The route is listed even if the device never had it.
            Entry entry = entry(uuid);
            entry.excludedServices.add(route);
            if (known.getRoutesSize() == 0) {
                // Filled before services.remove, so it holds every service the device had.
                entry.lostServices.putAll(servicesOf(uuid));
                devices.remove(uuid);
                services.remove(uuid);
            }
            return entry;
        }
    }

    /** Adds the service to a known device (the device is added first if need be). */
    Entry putService(Device device, ServiceDescription2 description) {
        synchronized (lock) {
            if (!devices.containsKey(device.getUuid())) {
                // The entry putDevice returns is dropped. The one returned below covers both the
                // device and this service.
                putDevice(device);
            }
            // Replacing a description keeps the sid in its first position in the LinkedHashMap.
            ServiceDescription2 old = servicesOf(device.getUuid()).put(description.getSid(), description);
            Entry entry = entry(device.getUuid());
            // Putting an equal description again returns an entry with every change map empty, not
            // null.
            if (old == null) {
                entry.serviceMap.put(description.getSid(), description);
            } else if (!old.equals(description)) {
                entry.changedServices.put(description.getSid(), description);
            }
            return entry;
        }
    }

    Entry removeService(String uuid, String sid) {
        synchronized (lock) {
            ServiceDescription2 old = servicesOf(uuid).remove(sid);
            // Null when the sid was not stored or the device is not known.
            if (old == null || !devices.containsKey(uuid)) {
                return null;
            }
            Entry entry = entry(uuid);
            entry.lostServices.put(sid, old);
            return entry;
        }
    }

    private Entry entry(String uuid) {
        Device device = devices.get(uuid);
        // The service list is a new ArrayList, so later puts and removes do not change it.
        return new Entry(new DeviceServices(device == null ? null : device.copy(),
                new ArrayList<>(servicesOf(uuid).values())));
    }

    private Map<String, ServiceDescription2> servicesOf(String uuid) {
        return services.computeIfAbsent(uuid, u -> new LinkedHashMap<String, ServiceDescription2>());
    }

    /** One change to a device: services found, lost or changed, and routes gained or lost. */
    public static class Entry {
        private final DeviceServices deviceServices;
        private final Map<String, ServiceDescription2> serviceMap = new HashMap<>();
        private final Map<String, ServiceDescription2> lostServices = new HashMap<>();
        private final Map<String, ServiceDescription2> changedServices = new HashMap<>();
        private final List<String> excludedServices = new ArrayList<>();
        /**
         * Only putDevice sets it, for a known device that gained or changed a route.
         */
        private boolean pending;

        Entry(DeviceServices deviceServices) {
            this.deviceServices = deviceServices;
        }

        /** The device, after the change, with all its services. */
        public DeviceServices getDeviceServices() {
            return deviceServices;
        }

        /** Services found, by sid. */
        public Map<String, ServiceDescription2> getServiceMap() {
            return serviceMap;
        }

        /** Services lost, by sid. */
        public Map<String, ServiceDescription2> getLostServices() {
            return lostServices;
        }

        /** Services whose description changed, by sid. */
        public Map<String, ServiceDescription2> getChangedServices() {
            return changedServices;
        }

        /** Routes the device lost. */
        public List<String> getExcludedServices() {
            return excludedServices;
        }

        /** The device gained a route. */
        public boolean isPending() {
            return pending;
        }
    }
}
