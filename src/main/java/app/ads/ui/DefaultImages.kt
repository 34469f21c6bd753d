package app.ads.ui

import kr.co.dortanix.neocompass.R

/**
 * Drawable ids under the names the ad screens read.
 */
object DefaultImages {
    // The notification icon used when the stored launcher icon name resolves to no drawable.
    @JvmField val defaultIcon = R.drawable.ic_notification
}
