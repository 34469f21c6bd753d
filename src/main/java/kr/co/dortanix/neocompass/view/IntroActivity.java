/*
 * Entry screen: it shows the intro layout, sets up the main ad and the FCM ad with the app's FCM
 * name, then starts MainCompassActivity through the inherited ad-aware launcher.
 */
package kr.co.dortanix.neocompass.view;

import android.os.Bundle;

import kr.co.dortanix.neocompass.R;
import kr.co.dortanix.neocompass.view.ads.MainAdActivity;

public class IntroActivity extends MainAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_intro);

        initMainAd(true);
        initFcmAd(getString(R.string.app_name_fcm));

        startActivityWithAd(MainCompassActivity.class);
    }

}
