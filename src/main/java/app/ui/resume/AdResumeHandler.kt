package app.ui.resume

import android.app.Activity
import app.ads.ui.AdActivity

/**
 * On return to an ad screen, shows the interstitial that screen holds loaded.
 */
object AdResumeHandler {
    @JvmStatic
    fun handle(activity: Activity) {
        // Any other activity is left alone, so this can run from a hook shared by every screen.
        if (activity is AdActivity) {
            activity.showInterstitial()
        }
    }
}
