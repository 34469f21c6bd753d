/*
 * Fills the inherited AdsEntity fields with the alternate app's icon, store link, ad provider,
 * contact address, theme colors and launcher activity, and turns the alternate option on. Nothing
 * is set until applyAltSettings runs; the constructor leaves every field at its inherited default.
 */
package app.config;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import app.ads.model.AdsEntity;

import kr.co.dortanix.neocompass.R;
import kr.co.dortanix.neocompass.adv.AdConfig;

/**
 * AltApp 설정 파일.
 * App<--ChangeHere-->
 */
public class AltAppConfig extends AdsEntity {

    public AltAppConfig() {
    }

    public void applyAltSettings(final Context context) {
        iconResId = R.drawable.ic_launcher;
        iconName = context.getString(R.string.ic_launcher);

        marketUrl = "market://details?id=com.example.app";
        adProvider = AdConfig.adProvider;
        contactEmail = "contact@mail.example";
        // Each color becomes "#" plus the ARGB value in lower-case hex with alpha included, so an
        // opaque color 0xFF3F51B5 yields "#ff3f51b5".
        colorPrimary = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimary));
        colorPrimaryDark = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        colorAccent = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorAccent));
        // The context must be an Activity, or this cast throws ClassCastException.
        launcherActivityPath = ((Activity) context).getComponentName().getClassName();//액티비티의 FQCN.

        // Unlike the main config, the interstitial ad unit is not set here and mainOption is left
        // unchanged.
        altOption = true;
        altOptionValue = 3;
    }

}
