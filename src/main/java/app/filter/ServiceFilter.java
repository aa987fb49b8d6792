package app.filter;

import app.discovery.rpc.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service filter as clients hand it over (a string map): the service it looks for ("sid"), the
 * channels a device must route ("channels", comma separated; none: any), the explorers to search
 * actively ("explorers"), whose devices count ("account": "same", the default, or "any"), and
 * whether a refresh runs a timed search ("timed") or the filter never starts one ("passive").
 * Two filters are the same filter when their maps are equal.
 */
public class ServiceFilter {

    private final Map<String, String> map;
    private final List<String> channels;

    public ServiceFilter(Map<String, String> map) {
        // The map is copied, so later changes to the caller's map alter neither this filter nor
        // its equals and hashCode.
        this.map = new HashMap<>(map);
        this.channels = split(map.get("channels"));
    }

    /** The service the filter looks for. */
    public String getServiceId() {
        return map.get("sid");
    }

    /** The channels wanted, in order of preference; the caller may reorder this list. */
    public List<String> getChannels() {
        // Reordering changes what later getChannels calls return, but not toMap, equals or
        // hashCode.
        return channels;
    }

    public List<String> getExplorers() {
        return split(map.get("explorers"));
    }

    public boolean isAnyAccount() {
        // A missing value, or any value other than "any", counts as the same account.
        return "any".equals(map.get("account"));
    }

    public boolean isSameAccount() {
        return !isAnyAccount();
    }

    public boolean isTimed() {
        // True only for "true", ignoring case. A missing value is false.
        return Boolean.parseBoolean(map.get("timed"));
    }

    public boolean isPassive() {
        return Boolean.parseBoolean(map.get("passive"));
    }

    /** Any device but this one. */
    public boolean matchesAnyAccount(Device device, Device localDevice) {
        // With no local device, every device matches.
        return localDevice == null || !localDevice.getUuid().equals(device.getUuid());
    }

    /** A device other than this one, on this device's account. */
    public boolean matches(Device device, Device localDevice) {
        if (!matchesAnyAccount(device, localDevice)) {
            return false;
        }
        String account = localDevice == null ? null : localDevice.getAccountHint();
        // Two missing hints match, but a hint on only one side does not.
        return account == null ? device.getAccountHint() == null : account.equals(device.getAccountHint());
    }

    public Map<String, String> toMap() {
        return new HashMap<>(map);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceFilter && map.equals(((ServiceFilter) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    private static List<String> split(String list) {
        // Split as given: "a,b," gives [a, b], "a,,b" gives [a, , b], and spaces are kept. Each
        // call returns a new list.
        return list == null || list.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }
}
