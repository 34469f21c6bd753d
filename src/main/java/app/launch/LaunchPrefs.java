/*
 * Stores the first-launch date as a plain, unencrypted string in the preferences file "a", through
 * one lazily created instance that every caller shares.
 */
package app.launch;

import android.content.Context;

import app.prefs.SharedPrefs;

public class LaunchPrefs extends SharedPrefs {
    private static LaunchPrefs instance;
    private static final String prefsName = "a";

    public LaunchPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    /**
     * Only the first call creates the instance, so the context passed to any later call is not
     * used.
     */
    public static LaunchPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new LaunchPrefs(context, prefsName);

        }
        return instance;
    }

    private String exceptionKey = "keyException";
    private String firstLaunchDateKey = "keyFirstLaunchDate";


    public String getFirstLaunchDate() {
        // Until a date has been stored, this returns "25001010".
        return getString(firstLaunchDateKey, "25001010");
    }

    public void setFirstLaunchDate(String firstLaunchDate) {
        putString(firstLaunchDateKey, firstLaunchDate);
    }

}
