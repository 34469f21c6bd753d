/*
 * Keeps push-related settings, such as the release market and notification channel IDs, encrypted
 * in the preferences file "a" through one shared, lazily created instance. Each shown getter and
 * setter is tied to one fixed key.
 */
package app.messaging;

import android.content.Context;

import app.prefs.EncryptedPrefs;

public class AppSettings extends EncryptedPrefs {
    private static AppSettings instance;
    /**
     * LaunchPrefs and LauncherPrefs use this same file name, so key strings must stay distinct
     * across all three classes.
     */
    private static final String prefsName = "a";

    public AppSettings(Context context, String prefsName) {
        super(context, prefsName);
    }

    /**
     * Only the first call's context is used to build the instance.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context, prefsName);

        }
        return instance;
    }

    private String mainActivityPathKey = "KEY_MAIN_ACT_PATH_NM";
    private String fcmTokenKey = "KEY_FCM_TOKEN";
    private String channelId1Key = "KEY_CHANNEL_ID_1";
    private String channelId2Key = "KEY_CHANNEL_ID_2";
    private String channelId3Key = "KEY_CHANNEL_ID_3";
    private String channelId4Key = "KEY_CHANNEL_ID_4";
    private String releaseMarketKey = "KEY_APP_RELEASE_MARKET";

    public String getReleaseMarket() {
        // Returns "Unknow" until a market has been stored.
        return getString(releaseMarketKey, "Unknow");
    }

    public String getChannelId1() {
        // FcmMessageHandler uses this value as the channel for each notification it prepares. It
        // is empty until setChannelId1 runs.
        return getString(channelId1Key, "");
    }

    public void setReleaseMarket(String releaseMarket) {
        putString(releaseMarketKey, releaseMarket);
    }

    public void setChannelId1(String channelId) {
        putString(channelId1Key, channelId);
    }

    public void setChannelId2(String channelId) {
        putString(channelId2Key, channelId);
    }


}
