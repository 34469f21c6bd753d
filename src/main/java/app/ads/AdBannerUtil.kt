package app.ads

import android.content.Context
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.random.Random

/**
 * Device language checks and banner loading shared by the ad managers and the FCM handler.
 */
object AdBannerUtil {
    // Height of a standard banner, in dp.
    private const val bannerHeight = 50

    @JvmStatic
    fun isKorean(context: Context): Boolean {
        // Matches any region of Korean, since only the language part of the first locale is
        // compared.
        return getLanguage(context) == "ko"
    }

    /**
     * The language code of the device's first locale, e.g. "ko" or "en".
     */
    @JvmStatic
    fun getLanguage(context: Context): String {
        // Configuration.getLocales() needs API 24; index 0 is the user's top preferred locale.
        return context.resources.configuration.locales[0].language
    }

    /**
     * A banner as wide as the screen, in dp.
     */
    @JvmStatic
    fun getAdSize(context: Context): AdSize {
        val metrics = context.resources.displayMetrics
        // Pixels over density gives dp, truncated: 1080 px at density 3.0 gives AdSize(360, 50).
        return AdSize((metrics.widthPixels / metrics.density).toInt(), bannerHeight)
    }

    /**
     * Gives the AdView its unit and size, puts it alone in the container and loads it.
     */
    @JvmStatic
    fun loadBanner(context: Context, container: LinearLayout, adView: AdView?, unitId: String, adSize: AdSize) {
        // With no AdView the container is left as it was.
        if (adView == null) {
            return
        }
        // Unit id and size must both be set before loadAd.
        adView.setAdUnitId(unitId)
        adView.setAdSize(adSize)
        // Emptying the container first means it holds only this banner, and an AdView already in
        // it is detached before being added again.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Same as loadBanner; the shape comes only from the adSize passed in.
     */
    @JvmStatic
    fun loadRectBanner(context: Context, container: LinearLayout, adView: AdView?, unitId: String, adSize: AdSize) {
        loadBanner(context, container, adView, unitId, adSize)
    }

    /**
     * A random int from 0 to range - 1.
     */
    @JvmStatic
    fun pickRandom(range: Int): Int {
        // Throws IllegalArgumentException when range is 0 or negative.
        return Random.nextInt(range)
    }
}
