/*
 * Fills the inherited AdsEntity fields for the main app, including the interstitial ad unit id,
 * and then copies the launcher activity and icon into LauncherPrefs. applyMainSettings must run
 * before configureLauncher, because configureLauncher reads launcherActivityPath and iconResId,
 * which are set there. NotificationHelper later reads the stored icon name back to pick its
 * notification icon.
 */
package app.config;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import app.ads.model.AdsEntity;
import app.prefs.launcher.LauncherPrefs;
import app.util.AdLog;
import app.util.StringResolverProvider;

import kr.co.dortanix.neocompass.R;
import kr.co.dortanix.neocompass.adv.AdConfig;

/**
 * MainApp 설정 파일.
 * App<--ChangeHere-->
 */
public class MainAppConfig extends AdsEntity {

    public MainAppConfig() {
    }

    public void applyMainSettings(final Context context) {
        iconResId = R.drawable.ic_launcher;
        iconName = context.getString(R.string.ic_launcher);
        marketUrl = "market://details?id=com.example.app";
        adProvider = AdConfig.adProvider;
        contactEmail = "contact@mail.example";
        colorPrimary = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimary));
        colorPrimaryDark = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        colorAccent = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorAccent));
        // The context must be an Activity, or this cast throws ClassCastException.
        launcherActivityPath = ((Activity) context).getComponentName().getClassName();//액티비티의 FQCN.
        // If decrypting publicKey fails or gives null, resolve returns "", and the unit id is then
        // just AdConfig.rewardAdUnit.
        unitIdInterAd = StringResolverProvider.getResolver().resolve(AdConfig.publicKey) + AdConfig.rewardAdUnit;
        mainOption = false;
        altOption = false;
    }

    public void configureLauncher(final Context context) {
        LauncherPrefs.getInstance(context.getApplicationContext()).setLauncherActivityPath(launcherActivityPath);
        LauncherPrefs.getInstance(context.getApplicationContext()).setIconDrawableId(iconResId);
        // The icon is stored both as a resource id and as its resource name; NotificationHelper
        // turns the name back into a drawable id when it builds a notification.
        LauncherPrefs.getInstance(context.getApplicationContext()).setIconDrawableString(context.getString(R.string.ic_launcher));
        AdLog.log("launcherActPath=", launcherActivityPath);
    }

}
