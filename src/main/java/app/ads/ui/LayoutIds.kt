package app.ads.ui

import kr.co.dortanix.neocompass.R

/**
 * Layout resource ids under the names the ad screens read.
 */
object LayoutIds {
    @JvmField val activityExit = R.layout.activity_exit
    @JvmField val dialog = R.layout.dialog_common
    @JvmField val dialog_common = R.layout.dialog_common
    @JvmField val notificationLayout = R.layout.notification_layout
}
