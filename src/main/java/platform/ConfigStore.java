package platform;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Settings of the platform by scope and key, with listeners on the keys read. */
public class ConfigStore {

    public enum Scope {
        AppLocal
    }

    /** Told of a key's new value. */
    public interface Listener {
    }

    /**
     * Both maps use scope and key joined by a slash as the key, e.g. AppLocal/volume.
     */
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, Set<Listener>> listeners = new LinkedHashMap<>();

    private static String keyOf(Scope scope, String key) {
        return scope + "/" + key;
    }

    /** The key's value, or the default when none is set; the listener is kept for the key. */
    public synchronized String getValue(Scope scope, String key, String defaultValue, Listener listener) {
        String k = keyOf(scope, key);
        if (listener != null) {
            Set<Listener> set = listeners.get(k);
            if (set == null) {
                // A copy-on-write set: iterating it sees a snapshot even while listeners are added
                // or removed.
                set = new CopyOnWriteArraySet<>();
                listeners.put(k, set);
            }
            // Adding the same listener again keeps a single entry.
            set.add(listener);
        }
        // The listener is kept whether or not a value is set.
        String value = values.get(k);
        return value == null ? defaultValue : value;
    }

    public synchronized void removeListener(Scope scope, String key, Listener listener) {
        Set<Listener> set = listeners.get(keyOf(scope, key));
        if (set != null) {
            set.remove(listener);
        }
    }

    /** The ids of a {"serviceIds": [...]} value; none when it is empty or not that form. */
    public Set<String> parseServiceIds(String value) {
        Set<String> ids = new HashSet<>();
        if (value == null || value.isEmpty()) {
            return ids;
        }
        try {
            // A missing serviceIds entry, or one that is not an array, gives an empty set.
            JSONArray array = new JSONObject(value).optJSONArray("serviceIds");
            for (int i = 0; array != null && i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Any malformed value yields an empty set, never a partial one.
            ids.clear();
        }
        return ids;
    }
}
