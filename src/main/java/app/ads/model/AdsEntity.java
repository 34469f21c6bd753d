package app.ads.model;

/**
 * Ad settings: the config classes fill these fields and AdActivity reads them.
 */
public class AdsEntity {
    public int iconResId;
    public String iconName;
    public int largeIconRes;
    public String marketUrl;
    public int adProvider;
    public String contactEmail;
    // Colours as "#" plus the ARGB hex.
    public String colorPrimary;
    public String colorPrimaryDark;
    public String colorAccent;
    // Fully qualified class name of the launcher activity.
    public String launcherActivityPath;
    // The interstitial ad unit; empty means no interstitial is loaded.
    public String unitIdInterAd;
    // Start loading the interstitial when the settings are applied.
    public boolean loadInterOnStart;
    public boolean mainOption;
    public boolean altOption;
    public int altOptionValue;
    public boolean shareEnabled;

    /**
     * Sets nothing, so every field starts at 0, false or null until a config class fills it.
     */
    public AdsEntity() {
    }
}
