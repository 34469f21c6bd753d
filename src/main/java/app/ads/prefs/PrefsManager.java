package app.ads.prefs;

import android.content.Context;

import app.prefs.SharedPrefs;

/**
 * Plain (unencrypted) ad and launch flags in file "a", the same file LaunchPrefs, LauncherPrefs and
 * AppSettings use; its keys stay distinct from theirs.
 */
public class PrefsManager extends SharedPrefs {
    /**
     * AppTestBase clears this field by reflection under the name "instance", so it must keep that
     * name.
     */
    private static PrefsManager instance;
    /**
     * Renaming the file moves these flags to an empty file, and every getter falls back to its
     * default.
     */
    private static final String prefsName = "a";

    /**
     * Public, so another instance can be built on any file name; getInstance always uses "a".
     */
    public PrefsManager(Context context, String prefsName) {
        super(context, prefsName);
    }

    /**
     * Lazy singleton with no locking. The first context passed in is the one kept.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context, prefsName);
        }
        return instance;
    }

    /**
     * These strings are the stored key names; renaming one loses the saved value.
     */
    private String ratedKey = "KEY_RATED";
    private String firstLaunchKey = "KEY_FIRST_LAUNCH";
    private String subscribedKey = "KEY_SUBSCRIBED";
    private String autoSwitchOnKey = "KEY_AUTO_SWITCH_ON";
    private String autoSwitchEnabledKey = "KEY_AUTO_SWITCH_ENABLED";
    /**
     * PushTest writes and removes "KEY_FCM_ON" directly in file "a".
     */
    private String fcmOnKey = "KEY_FCM_ON";

    public boolean isRated() {
        return getBoolean(ratedKey, false);
    }

    public void setRated(boolean rated) {
        putBoolean(ratedKey, rated);
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install with no key yet counts as a first launch.
        return getBoolean(firstLaunchKey, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        putBoolean(firstLaunchKey, firstLaunch);
    }

    public boolean isSubscribed() {
        return getBoolean(subscribedKey, false);
    }

    public void setSubscribed(boolean subscribed) {
        putBoolean(subscribedKey, subscribed);
    }

    public boolean isAutoSwitchOn() {
        return getBoolean(autoSwitchOnKey, false);
    }

    public void setAutoSwitchOn(boolean autoSwitchOn) {
        putBoolean(autoSwitchOnKey, autoSwitchOn);
    }

    public void setAutoSwitchEnabled(boolean autoSwitchEnabled) {
        putBoolean(autoSwitchEnabledKey, autoSwitchEnabled);
    }

    /**
     * Push notifications are on unless the flag is stored as false; nothing in the app turns it off.
     */
    public boolean isFcmOn() {
        return getBoolean(fcmOnKey, true);
    }
}
