/*
 * Loads one interstitial at a time and passes its lifecycle events to a required
 * InterstitialAdCallback. load starts the request with loadCallback. On success the ad is stored,
 * showCallback is attached to it, and the callback is told. show displays the stored ad, and
 * either a dismissal or a show failure clears it, so each display needs another load first.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.util.AdLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdManager(interAdUnitId: String, interAdCallback: InterstitialAdCallback) {
    var adUnitId = interAdUnitId
        private set
    /**
     * Set to true on load success and to false on load failure only; unlike isLoaded, it stays
     * true after the ad is dismissed or fails to show.
     */
    var loaded = false
    var interstitialAd: InterstitialAd? = null
    var callback = interAdCallback
        private set

    interface InterstitialAdCallback {
        fun onInterstitialLoaded(interstitialAd: InterstitialAd)

        fun onLoadFailed(loadAdError: LoadAdError)

        fun onShowFailed(adError: AdError)

        fun onAdDismissed()
    }

    private val loadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdLog.logError("InterstitialAdLoadCallback", "onAdFailedToLoad", "erroMsg=$loadAdError")
            interstitialAd = null
            loaded = false
            callback.onLoadFailed(loadAdError)
        }

        // The stored ad must get showCallback before show is called; otherwise a dismissal or a
        // show failure would not clear the ad or reach the callback.
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            AdLog.log("InterstitialAdLoadCallback", "onAdLoaded")

            this@InterstitialAdManager.interstitialAd = interstitialAd
            loaded = true

            if (this@InterstitialAdManager.interstitialAd != null) {
                this@InterstitialAdManager.interstitialAd!!.setFullScreenContentCallback(this@InterstitialAdManager.showCallback)
            }

            callback.onInterstitialLoaded(interstitialAd)
        }
    }

    private val showCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            AdLog.log("FullScreenContentCallback", "The ad was dismissed.")
            interstitialAd = null
            callback.onAdDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdLog.log("FullScreenContentCallback", "The ad failed to show.")
            interstitialAd = null
            callback.onShowFailed(adError)
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            AdLog.log("FullScreenContentCallback", "The ad was shown.")
        }
    }

    /**
     * True only while an ad is held, which is after a successful load and before a dismissal or a
     * show failure.
     */
    val isLoaded: Boolean
        get() = interstitialAd != null

    fun load(context: Context) {
        val adRequest: AdRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, adUnitId, adRequest, loadCallback)
    }

    /**
     * Does nothing when no ad is held, so a call before onInterstitialLoaded or after a dismissal
     * shows nothing.
     */
    fun show(activity: Activity) {
        if (interstitialAd != null) {
            interstitialAd!!.show(activity)
        }
    }
}
