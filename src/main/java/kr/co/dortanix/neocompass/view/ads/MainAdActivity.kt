/*
 * Base activity that starts the ad library for the main screen and sends navigation through
 * interstitial ads. initMainAd and initFcmAd each build a loader, register a completion listener
 * and only then start it, so all config work happens inside the callbacks. startActivityWithAd
 * opens a target screen once the interstitial is settled and closes this one shortly after.
 */
package kr.co.dortanix.neocompass.view.ads

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import app.config.ChannelConfig
import app.config.MainAppConfig
import app.ads.loader.PrimaryLoader
import app.ads.loader.TertiaryLoader
import app.ads.ui.AdActivity
import kr.co.dortanix.neocompass.adv.AdConfig

open class MainAdActivity : AdActivity() {
    private var adMainControl: PrimaryLoader? = null
    private var adFcmControl: TertiaryLoader? = null

    /**
     * Finishes 300 ms later on the main thread, so the activity just started comes up first. It is
     * open, so subclasses can change how every ad outcome closes this screen.
     */
    open fun finishDelayed() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ finishActivity(this) }, 300)
    }

    private fun finishActivity(activity: MainAdActivity) {
        activity.finish()
    }

    protected fun initMainAd(enabled: Boolean) {
        initMobileAds(enabled)

        adMainControl = PrimaryLoader(MainAppConfig())
        adMainControl?.setListener(object : PrimaryLoader.Callback {
            override fun onComplete() {
                // setup runs before the loader's config is applied, so the library has the
                // provider and contact details first.
                setup(
                    this@MainAdActivity,
                    AdConfig.adProvider,
                    "market://details?id=kr.co.dortanix.neocompass",
                    "contact@example.com"
                )
                // Skipped entirely when the loader holds no config, so launcher and ad entity are
                // then left unapplied.
                adMainControl?.config?.let {
                    it.configureLauncher(this@MainAdActivity)
                    applyAdsEntity(this@MainAdActivity, it)
                }
            }
        })
        adMainControl?.applyMainSettings(this)
    }

    protected fun initFcmAd(fcmName: String) {
        adFcmControl = TertiaryLoader(ChannelConfig())
        adFcmControl?.setListener(object : TertiaryLoader.Callback {
            override fun onComplete() {
                val config = adFcmControl?.config
                // handleConfig is passed the loader's config even when it is null.
                handleConfig(config)
                // Subscribes to two topics. For example, fcmName "news" gives "news" and
                // "Test_news".
                subscribeTopics(applicationContext, fcmName, "Test_$fcmName")
            }
        })
        adFcmControl?.load(this)
    }

    protected fun startActivityWithAd(cls: Class<*>) {
        val intent = Intent(this, cls)
        // Not shown, dismissed and failed all lead to the same navigation. The loaded case
        // navigates nothing itself and only shows the ad.
        showInterAdIfReady(1, Color.parseColor("#11FFFFFF"), 4, object : AdInterCallback {
            override fun onInterNotShown() {
                startActivity(intent)
                finishDelayed()
            }

            override fun onInterDismissed() {
                startActivity(intent)
                finishDelayed()
            }

            override fun onInterFailed() {
                startActivity(intent)
                finishDelayed()
            }

            override fun onInterLoaded() {
                showInterstitial()
            }
        })
    }
}
