package app.ads.ui

import android.app.Application

/**
 * Application base class for the ad screens.
 */
open class AdAppHost : Application() {
    // elapsedRealtime, in ms, of the last interstitial shown; 0 before the first.
    private var lastShowTime = 0L

    /**
     * Callers pass elapsedRealtime, which does not jump when the wall clock is changed.
     */
    fun recordShowTime(time: Long) {
        lastShowTime = time
    }

    // Nothing in the app turns ads off.
    fun isAdsEnabled(): Boolean {
        return true
    }
}
