/*
 * Stores app settings in one private SharedPreferences file named "UniMote", reached through a
 * lazily created process-wide instance. Getters fall back to a fixed value when the preferences
 * object is null. Each put writes one key and commits it before returning.
 */
package app.remote2;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static AppPrefs instance;
    private SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("UniMote", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used to open the preferences; later calls ignore their
     * argument and return the existing instance.
     */
    public static AppPrefs getInstance(Context context) {

        if (instance == null)
            instance = new AppPrefs(context);
        return instance;
    }

    public Boolean getBoolean(String key) {
        if (prefs != null)
            return prefs.getBoolean(key, false);
        else
            return false;


    }

    /**
     * When prefs is null this returns false, not defaultValue.
     */
    public Boolean getBooleanOr(String key, Boolean defaultValue) {
        if (prefs != null)
            return prefs.getBoolean(key, defaultValue);
        else
            return false;
    }

    /**
     * When prefs is null this returns 0, not defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        if (prefs != null)
            return prefs.getInt(key, defaultValue);
        else
            return 0;
    }

    public long getLong(String key) {
        if (prefs != null)
            return prefs.getLong(key, 0);
        else
            return 0;
    }

    public String getString(String key) {
        if (prefs != null)
            return prefs.getString(key, "");
        else
            return "";
    }

    /**
     * commit() writes to disk on the calling thread and blocks until the write finishes; its
     * boolean result is ignored here and in the other put methods.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }


    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
