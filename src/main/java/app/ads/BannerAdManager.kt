/*
 * Creates an AdView for each banner request, attaches a listener to it, and passes the view,
 * container, unit id and size to AdBannerUtil.loadBanner. The listener passes only load success
 * and load failure on to the optional BannerAdCallback. It reads that callback when each event
 * fires, so a callback set after loadBanner but before the result still receives the result.
 */
package app.ads

import android.content.Context
import android.widget.LinearLayout
import app.util.AdLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdManager(bannerAdUnitId: String) {
    private var adUnitId = bannerAdUnitId
    var adView: AdView? = null
        private set
    /**
     * Null until setCallback is called; while it is null, a load success is only logged and a load
     * failure is dropped.
     */
    private var callback: BannerAdCallback? = null

    interface BannerAdCallback {
        fun onAdLoaded()

        fun onAdFailed(loadAdError: LoadAdError)
    }

    fun getCallback(): BannerAdCallback? {
        return callback
    }

    /**
     * Each call builds a fresh AdView and replaces the adView reference, so an earlier view can no
     * longer be reached through this manager.
     */
    fun loadBanner(context: Context, llAdContainer: LinearLayout, adSize: AdSize) {
        adView = AdView(context)

        if (adView != null) {
            adView!!.adListener = createAdListener()
        }

        AdBannerUtil.loadBanner(context, llAdContainer, adView, adUnitId, adSize)
    }

    fun setCallback(bannerAdCallback: BannerAdCallback) {
        callback = bannerAdCallback
    }

    private fun createAdListener(): AdListener {
        return object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val cb = this@BannerAdManager.callback
                if (cb != null) {
                    cb.onAdFailed(loadAdError)
                }
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdLoaded() {
                AdLog.log("Admob banner onAdLoaded")
                val cb = this@BannerAdManager.callback
                if (cb != null) {
                    cb.onAdLoaded()
                }
                super.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }
        }
    }
}
