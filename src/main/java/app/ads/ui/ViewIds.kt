package app.ads.ui

import kr.co.dortanix.neocompass.R

/**
 * View ids under the names the ad screens read.
 */
object ViewIds {
    // activity_exit
    @JvmField val rootLayout = R.id.rootLayout
    @JvmField val scrollView = R.id.scrollView
    @JvmField val exitButton = R.id.exitButton
    @JvmField val actionButton = R.id.actionButton
    @JvmField val infoButton = R.id.infoButton
    @JvmField val adCard = R.id.adCard
    @JvmField val autoSwitch = R.id.autoSwitch
    @JvmField val noticeContainer = R.id.noticeContainer
    @JvmField val noticeLayout = R.id.noticeLayout
    @JvmField val noticeText = R.id.noticeText
    @JvmField val noticeClose = R.id.noticeClose

    // dialog_common
    @JvmField val tv_title = R.id.tv_title
    @JvmField val tv_message = R.id.tv_message
    @JvmField val btn_first = R.id.btn_first
    @JvmField val btn_second = R.id.btn_second
    @JvmField val btn_third = R.id.btn_third
    @JvmField val dialogTitle = R.id.tv_title
    @JvmField val dialogMessage = R.id.tv_message
    @JvmField val primaryButton = R.id.btn_first
    @JvmField val secondaryButton = R.id.btn_second
    @JvmField val hiddenButton = R.id.btn_third

    // notification_layout
    @JvmField val titleText = R.id.titleText
    @JvmField val messageText = R.id.messageText
    @JvmField val iconImage = R.id.iconImage
}
