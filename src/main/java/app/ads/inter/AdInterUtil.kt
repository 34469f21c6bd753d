package app.ads.inter

import android.content.Context
import app.ads.model.AdsEntity

/**
 * Hands each interstitial show request to the callback, which shows a loaded ad or starts a load.
 */
class AdInterUtil(context: Context?, adsEntity: AdsEntity?, private val callback: AdInterUtilCallback) {

    interface AdInterUtilCallback {
        fun onInterRequest(spinnerColor: Int)
    }

    /**
     * Forwards the colour unchanged; the context and adsEntity given to the constructor are not
     * stored.
     */
    fun show(spinnerColor: Int) {
        callback.onInterRequest(spinnerColor)
    }
}
