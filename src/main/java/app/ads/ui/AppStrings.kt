package app.ads.ui

import kr.co.dortanix.neocompass.R

/**
 * String resource ids under the names the ad screens read.
 */
object AppStrings {
    @JvmField val app_name = R.string.app_name
    @JvmField val appName = R.string.app_name
    @JvmField val appNameFcm = R.string.app_name_fcm
    @JvmField val recommend_message = R.string.recommend_message
    @JvmField val recommend_never = R.string.recommend_never
    @JvmField val recommend_cancel = R.string.recommend_cancel
    @JvmField val recommend_ok = R.string.recommend_ok
    @JvmField val about_settings = R.string.about_settings
    @JvmField val about_email = R.string.about_email
    @JvmField val about_exit = R.string.about_exit
    @JvmField val exitTitle = R.string.exit_title
    @JvmField val exitMessage = R.string.exit_message
    @JvmField val exitButton = R.string.exit_button
    @JvmField val cancelButton = R.string.cancel_button
    @JvmField val infoTitle = R.string.info_title
    @JvmField val infoMessage = R.string.info_message
    @JvmField val infoOk = R.string.info_ok
}
