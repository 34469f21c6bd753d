/*
 * Keeps the launcher activity class name and the icon identifiers in the preferences file "a"
 * through one shared, lazily created instance. String values are encrypted by EncryptedPrefs.
 * FcmMessageHandler reads the activity path to build its fallback launch intent.
 */
package app.prefs.launcher;

import android.content.Context;

import app.prefs.EncryptedPrefs;

public class LauncherPrefs extends EncryptedPrefs {
    private static LauncherPrefs instance;
    private static final String prefsName = "a";

    public LauncherPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    public static LauncherPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherPrefs(context, prefsName);

        }
        return instance;
    }

    private String iconDrawableIdKey = "KEY_IC_LAUNCHER_DRAWABLE_ID";
    private String iconDrawableStringIdKey = "KEY_IC_LAUNCHER_DRAWABLE_STRING_ID";
    private String launcherActivityPathKey = "KEY_launcherActPath";

    public String getLauncherActivityPath() {
        // Returns "" until a path is set. In that case FcmMessageHandler builds no intent and
        // drops the push.
        return getString(launcherActivityPathKey, "");
    }

    public void setLauncherActivityPath(String launcherActivityPath) {
        putString(launcherActivityPathKey, launcherActivityPath);
    }

    public void setIconDrawableId(int iconDrawableId) {
        // EncryptedPrefs overrides only string access, so this int is stored unencoded.
        putInt(iconDrawableIdKey, iconDrawableId);
    }


    public String getIconDrawableString() {
        // Returns "ic_launcher" when nothing has been stored.
        return getString(iconDrawableStringIdKey, "ic_launcher");
    }

    public void setIconDrawableString(String iconDrawableString) {
        putString(iconDrawableStringIdKey, iconDrawableString);
    }


}
