/*
 * Creates a fresh AdView for each rectangle banner request and passes it, with the container, unit
 * id and size, to AdBannerUtil.loadRectBanner; it attaches no listener of its own.
 */
package app.ads

import android.content.Context
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class RectAdManager(bannerRectAdUnitId: String) {
    private var adUnitId = bannerRectAdUnitId
    var adView: AdView? = null
        private set

    fun loadRectBanner(context: Context, llAdContainer: LinearLayout, adSize: AdSize) {
        adView = AdView(context)

        AdBannerUtil.loadRectBanner(context, llAdContainer, adView, adUnitId, adSize)
    }
}
