/*
 * Thin wrapper over one private Android SharedPreferences file, chosen by name. Subclasses add key
 * names, and EncryptedPrefs also overrides string access. Every write uses apply, which updates
 * memory at once and saves to disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public SharedPreferences preferences;

    public SharedPrefs(Context context, String prefsName) {
        // MODE_PRIVATE restricts the file to this app.
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int data) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, data);
        // apply returns without waiting for disk, but a read right after it already sees the new
        // value.
        edit.apply();
    }

    public void putString(String key, String data) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, data);
        edit.apply();
    }

    public void putBoolean(String key, boolean data) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, data);
        edit.apply();
    }
}
