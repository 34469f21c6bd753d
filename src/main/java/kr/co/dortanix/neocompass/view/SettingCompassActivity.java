/*
 * Settings screen built on ExitAdActivity. Before the inherited onCreate runs, it fills an
 * AdsEntity with icons, store link, ad provider, contact address, theme colours and an
 * interstitial unit id, then runs the inherited setup and applies the entity. After the inherited
 * onCreate, it places a rectangle banner, calls showNotice and logs an analytics event.
 */
package kr.co.dortanix.neocompass.view;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.model.AdsEntity;
import app.ui.ExitAdActivity;
import app.util.StringResolverProvider;
import kr.co.dortanix.neocompass.R;
import kr.co.dortanix.neocompass.adv.AdConfig;

public class SettingCompassActivity extends ExitAdActivity {


    private void showShareScreen() {

        AdsEntity entity = new AdsEntity();

        entity.iconResId = R.drawable.ic_launcher;
        entity.largeIconRes = R.drawable.ic_launcher_2048;
        entity.marketUrl = "market://details?id=com.example.app";
        entity.adProvider = AdConfig.adProvider;
        entity.contactEmail = "feedback@mail.example";

        // toHexString drops leading zeros, so only colours with alpha of 0x10 or more give eight
        // digits; an opaque 0xFF3F51B5 becomes "#ff3f51b5".
        entity.colorPrimary = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary));
        entity.colorPrimaryDark = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        entity.colorAccent = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorAccent));
        // The unit id is the resolved public key followed directly by the video unit suffix, with
        // no separator.
        entity.unitIdInterAd = StringResolverProvider.getResolver().resolve(AdConfig.publicKey) + AdConfig.videoAdUnit;
        entity.shareEnabled = false;

        // Runs resetRecheck, then setup, then applyAdsEntity, in that order, with the same
        // provider, link and address as the entity.
        resetRecheck();
        setup(this, entity.adProvider, "market://details?id=com.example.app", "feedback@mail.example");
        applyAdsEntity(this, entity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate, so the entity and setup are in place by the time the
        // inherited onCreate runs.
        showShareScreen();

        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, which is where any layout holding llSettingAdview would be
        // set.
        setupRectBanner(this, R.id.llSettingAdview, AdConfig.publicKey, AdConfig.bannerAdUnit);
        showNotice(false, null);

        // Logs a "SettingAct" event with item_id "onCreate" on every creation, including
        // recreation after rotation.
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("item_id", "onCreate");
        FirebaseAnalytics.getInstance(this)
                .logEvent("SettingAct", analyticsBundle);
    }

}
