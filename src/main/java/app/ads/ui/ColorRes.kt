package app.ads.ui

import kr.co.dortanix.neocompass.R

/**
 * Colour resource ids under the names the ad screens read.
 */
object ColorRes {
    @JvmField val background = R.color.background
}
