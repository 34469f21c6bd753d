/*
 * Base activity for the settings screen that logs an open event, loads an alternate ad config and,
 * on request, a large banner. setup and applyAdsEntity run only in the loader's completion
 * callback. That callback is registered before applyAltSettings starts the loader.
 */
package kr.co.dortanix.neocompass.view.ads

import android.os.Bundle
import app.config.AltAppConfig
import app.ads.loader.SecondaryLoader
import app.ads.ui.AdActivity
import app.util.AdLog
import com.google.firebase.analytics.FirebaseAnalytics
import kr.co.dortanix.neocompass.R
import kr.co.dortanix.neocompass.adv.AdConfig
import kr.co.dortanix.neocompass.view.SettingCompassActivity

open class SettingAdActivity : AdActivity() {
    private var adControl: SecondaryLoader? = null

    protected fun initAdControl(enabled: Boolean, isLoadAd: Boolean) {
        // Mobile ads start only when enabled. The event and the loader below run either way.
        if (enabled) initMobileAds(enabled)

        // Provider 1 reports under the "Google" group
        val group = if (AdConfig.adProvider == 1) "Google" else "One"
        // With provider 1 this logs event "Open_Google" with group_id "Google". Any other provider
        // gives "Open_One".
        val bundle = Bundle()
        bundle.putString("group_id", group)
        FirebaseAnalytics.getInstance(this).logEvent("Open_$group", bundle)

        adControl = SecondaryLoader(AltAppConfig())
        adControl?.setListener(object : SecondaryLoader.Callback {
            override fun onComplete() {
                setup(
                    this@SettingAdActivity,
                    AdConfig.adProvider,
                    "market://details?id=kr.co.dortanix.neocompass",
                    "contact@example.com"
                )
                applyAdsEntity(this@SettingAdActivity, adControl!!.config)
                // The banner goes into llAdLargeContainer only when isLoadAd is true. Otherwise
                // only the ad entity is applied.
                if (isLoadAd) {
                    AdLog.debug("isLoadAd=$isLoadAd")
                    setupAdBanner(
                        this@SettingAdActivity,
                        R.id.llAdLargeContainer,
                        AdConfig.publicKey,
                        AdConfig.largeContainerAdUnit
                    )
                }
            }
        })
        adControl!!.applyAltSettings(this)
    }

    fun openSettingAndShowAd() {
        // Registers the settings screen before checkLaunch and resetRecheck run.
        insertSettingAct(SettingCompassActivity::class.java)
        val context = applicationContext
        checkLaunch(context, true, false, true)
        resetRecheck()
    }

    override fun onBackPressed() {
        // Back presses go only through handleBack, with both flags true.
        super.handleBack(true, true)
    }
}
