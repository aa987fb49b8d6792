package app.devicemanager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.connection.DeviceUtils;
import app.connection.VisibilityUtil;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.Visibility;

/**
 * The store of known devices and their services, one per process (the static saveServices writes
 * to it too). A device whose services are all gone stays known but counts as stale. Lists handed
 * out are copies.
 */
public class DeviceStore {

    /**
     * Static, so every DeviceStore instance shares the same maps. All access locks on
     * DeviceStore.class, which the static saveServices uses as well.
     */
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    /**
     * Maps uuid to (sid to description). Inner maps are never removed, so an empty one marks a
     * stale device.
     */
    private static final Map<String, Map<String, ServiceDescription2>> services = new HashMap<>();
    /**
     * Maps a hash to its sorted service list. Entries are added by saveServices and never removed
     * here.
     */
    private static final Map<String, List<ServiceDescription2>> servicesByHash = new HashMap<>();

    public void putService(ServiceDescription2 description, Device device) {
        synchronized (DeviceStore.class) {
            // Adding a service also records or replaces the device under its uuid.
            devices.put(device.getUuid(), device);
            servicesOf(device.getUuid()).put(description.getSid(), description);
        }
    }

    public void removeService(String uuid, String sid) {
        synchronized (DeviceStore.class) {
            // The device stays in devices even when its last service goes, and so becomes stale.
            servicesOf(uuid).remove(sid);
        }
    }

    public ServiceDescription2 getService(String uuid, String sid) {
        synchronized (DeviceStore.class) {
            return servicesOf(uuid).get(sid);
        }
    }

    public List<ServiceDescription2> getServices(String uuid) {
        synchronized (DeviceStore.class) {
            return new ArrayList<>(servicesOf(uuid).values());
        }
    }

    public List<ServiceDescription2> getLocalServices() {
        return getServices(DeviceUtils.getLocalDeviceUuid());
    }

    /** Every device that still has services, with them. */
    public List<DeviceServices> getAllServices() {
        return deviceServices(false);
    }

    /** Every known device (with its routes), stale ones too, with its services. */
    public List<DeviceServices> getDevicesAndRoutes() {
        return deviceServices(true);
    }

    /** Devices offering the service (any service when sid is null). */
    public List<Device> getDevices(String sid, boolean excludeStale) {
        List<Device> found = new ArrayList<>();
        synchronized (DeviceStore.class) {
            for (Device device : devices.values()) {
                Map<String, ServiceDescription2> offered = servicesOf(device.getUuid());
                // With excludeStale set, a device with no services is skipped. With a sid given,
                // only devices offering that sid pass.
                if ((excludeStale && offered.isEmpty()) || (sid != null && !offered.containsKey(sid))) {
                    continue;
                }
                found.add(device);
            }
        }
        return found;
    }

    public Device getDevice(String uuid, boolean includeStale) {
        synchronized (DeviceStore.class) {
            // A stale device is returned only when includeStale is set.
            return includeStale || !servicesOf(uuid).isEmpty() ? devices.get(uuid) : null;
        }
    }

    /** Hash of the local services, which peers use to find them in their store. */
    public String getServicesHash() {
        return hash(getLocalServices());
    }

    /** The services saved under that hash; empty when the hash is unknown. */
    public List<ServiceDescription2> getServicesByHash(String hash) {
        synchronized (DeviceStore.class) {
            List<ServiceDescription2> found = hash == null ? null : servicesByHash.get(hash);
            return found == null ? new ArrayList<ServiceDescription2>() : new ArrayList<>(found);
        }
    }

    /** Replaces a device's services with the list, and keeps the list under its hash. */
    public static void saveServices(String uuid, List<ServiceDescription2> list) {
        synchronized (DeviceStore.class) {
            Map<String, ServiceDescription2> saved = servicesOf(uuid);
            // Replaces rather than merges, so sids missing from the list are dropped. When the
            // list repeats a sid, the last description wins.
            saved.clear();
            for (ServiceDescription2 description : list) {
                saved.put(description.getSid(), description);
            }
            List<ServiceDescription2> sorted = new ArrayList<>(list);
            sortServices(sorted);
            // The key is taken from the sorted list, and hash sorts again, so the same services
            // give the same key in any order.
            servicesByHash.put(hash(sorted), sorted);
        }
    }

    /** Sorts by sid, the order hashes are taken in. */
    public static void sortServices(List<ServiceDescription2> list) {
        // nullsFirst keeps a null sid from throwing and places it ahead of every other sid.
        Collections.sort(list, Comparator.comparing(ServiceDescription2::getSid,
                Comparator.nullsFirst(Comparator.<String>naturalOrder())));
    }

    /** The services of a remote device that can be reached from here: not its local-only ones. */
    public static List<ServiceDescription2> filterServices(List<ServiceDescription2> list, Device device) {
        List<ServiceDescription2> reachable = new ArrayList<>();
        for (ServiceDescription2 description : list) {
            // The device argument is not consulted; only the LOCAL bit of each access level
            // decides.
            if (!VisibilityUtil.matches(description.getAccessLevel(), Visibility.LOCAL)) {
                reachable.add(description);
            }
        }
        return reachable;
    }

    private List<DeviceServices> deviceServices(boolean withStale) {
        List<DeviceServices> all = new ArrayList<>();
        synchronized (DeviceStore.class) {
            for (Device device : devices.values()) {
                List<ServiceDescription2> offered = new ArrayList<>(servicesOf(device.getUuid()).values());
                if (withStale || !offered.isEmpty()) {
                    all.add(new DeviceServices(device, offered));
                }
            }
        }
        return all;
    }

    private static Map<String, ServiceDescription2> servicesOf(String uuid) {
        // Looking up an unknown uuid adds an empty map for it. Reads therefore grow the map, but
        // they never create a device entry.
        return services.computeIfAbsent(uuid, u -> new LinkedHashMap<String, ServiceDescription2>());
    }

    /** SHA-1 (hex) of the services' sids and versions in sid order. */
    private static String hash(List<ServiceDescription2> list) {
        List<ServiceDescription2> sorted = new ArrayList<>(list);
        sortServices(sorted);
        StringBuilder text = new StringBuilder();
        for (ServiceDescription2 description : sorted) {
            // Only sid and version enter the text, so other fields can change without changing the
            // hash. For example, sids b (version 2) and a (version 1) give "a:1;b:2;".
            text.append(description.getSid()).append(':').append(description.getVersion()).append(';');
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte, so SHA-1's 20 bytes always give 40
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to support SHA-1, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }
}
