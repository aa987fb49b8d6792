// Stand-in for the TV-control SDK fork's store of known TVs (not served by any registry): keeps
// each device's JSON under its key in the app's SharedPreferences.
package device;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class DeviceRegistry {
    private final SharedPreferences preferences;

    public DeviceRegistry(Context context) {
        preferences = context.getSharedPreferences("device_registry", Context.MODE_PRIVATE);
    }

    /** Adds a device under its key, with no details until {@link #storeDevices} gives them. */
    public void addDevice(String key) {
        if (!preferences.contains(key)) {
            preferences.edit().putString(key, "{}").apply();
        }
    }

    public void storeDevices(Map<String, JSONObject> devices) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, JSONObject> entry : devices.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue().toString());
        }
        editor.apply();
    }

    /** All stored devices, keyed as stored. */
    public JSONObject getStoredDevices() {
        JSONObject stored = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                stored.put(entry.getKey(), new JSONObject((String) entry.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return stored;
    }
}
