/*
 * Base activity that runs launch-time bookkeeping and two dialogs built on one shared layout: a
 * rate prompt and an about dialog. A subclass calls setup first to store the destination and
 * create the action helper, and insertSettingAct to supply the settings screen. checkLaunch then
 * logs the first launch, may show the rate prompt, or logs how many days have passed since the
 * first launch. Each dialog button dismisses the dialog, logs a Firebase Analytics event named
 * from a tag field, and then acts through the helper, the preferences or the activity itself. The
 * last dialog shown is kept in one field, so handleBack can dismiss it or else open the about
 * dialog.
 */
package app.ads.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.prefs.PrefsManager
import app.analytics.AdCallCounter
import app.analytics.AnalyticsEvents
import app.launch.LaunchPrefs
import app.messaging.AppSettings
import app.prefs.launcher.PushNotificationConfig
import app.ui.ProgressOverlay
import app.ui.resume.AdResumeHandler
import app.util.AdLog
import app.util.DateUtils
import app.util.NotificationHelper
import app.util.PackageInfoProvider
import app.util.StringUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

open class RateActivity : AppCompatActivity() {
    /**
     * Holds whichever dialog was created last, by either showRecommendDialog or showAboutDialog;
     * handleBack only checks this one.
     */
    private var dialog: AlertDialog? = null

    /**
     * Only cleared, in resetRecheck; while true, onResume and gaining window focus both pass the
     * activity to AdResumeHandler.
     */
    private var pendingRecheck = false
    private val checkType = 2
    private val unusedType = 3

    /**
     * These tags are appended to fixed prefixes to form event names, for example "Recom_" plus
     * okTag gives "Recom_Ok".
     */
    val okTag = "Ok"
    val cancelTag = "Cancel"
    val neverTag = "Never"
    val settingTag = "_setting_act"
    val emailTag = "Email"

    /**
     * Set by setup. Value 2 sends the settings button to settingActClass, keeps the rate prompt
     * from showing and adds "_o" to the version name; any other value takes the default branch in
     * each of these places.
     */
    @JvmField
    var destination = 1

    @JvmField var progressOverlay: ProgressOverlay? = null
    private var actionHelper: AppActionHelper? = null
    /**
     * Only changed through insertSettingAct; openSettings and the helper's settings call both read
     * it.
     */
    var settingActClass: Class<*>? = null
        private set
    private fun logFirstLaunch(context: Context) {
        // Dots become underscores, so an installer name a.b.c yields the event First_a_b_c, sent
        // with an empty bundle; FirstOpen follows with the shared event bundle.
        val installer = PackageInfoProvider.getReader(context).installerPackageName.replace("\\.".toRegex(), "_")

        val googleEventName = "First_$installer"
        run {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent(googleEventName, bundle)
        }
        run {
            val bundle = AnalyticsEvents.buildEventBundle(context)
            FirebaseAnalytics.getInstance(context)
                .logEvent("FirstOpen", bundle)
        }
    }

    private fun onOkClicked(dialog: AlertDialog, activity: RateActivity, view: View?) {
        dialog.dismiss()
        val googleEventName = "Recom_" + activity.okTag
        run {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(googleEventName, bundle)
        }
        // Setting isRated before leaving for the store means the prompt will not come back even
        // when no helper is set, in which case nothing opens.
        PrefsManager.getInstance(activity).isRated = true
        activity.getActionHelper()?.openMarketLink(activity)
    }

    private fun onDestinationClicked(dialog: AlertDialog, activity: RateActivity, view: View) {
        dialog.dismiss()
        // Destination 2 starts settingActClass directly. Any other value hands it to the action
        // helper, which does nothing if no helper is set.
        if (activity.destination == 2) {
            // Event names differ per branch: Dest_One_setting_act here, Dest_Google_setting_act
            // below.
            val googleEventName = "Dest_One" + activity.settingTag
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(googleEventName, bundle)
            activity.openSettings()
        } else {
            val googleEventName = "Dest_Google" + activity.settingTag
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(googleEventName, bundle)
            activity.getActionHelper()?.openSettingActivity(activity, activity.settingActClass)
        }
    }

    private fun onEmailClicked(dialog: AlertDialog, activity: RateActivity, view: View) {
        dialog.dismiss()
        val googleEventName = "Dest_" + activity.emailTag
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(activity).logEvent(googleEventName, bundle)
        // When setup has not created a helper, this button only dismisses the dialog and logs the
        // event.
        activity.getActionHelper()?.sendFeedbackEmail(activity)
    }

    private fun onCancelClicked(dialog: AlertDialog, activity: RateActivity, view: View) {
        dialog.dismiss()
        // This is the about dialog's exit button, so it closes the activity, not just the dialog.
        activity.finish()
    }

    private fun showRecommendDialog() {
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_common,
            null
        )
        val dialog = AlertDialog.Builder(this).create()
        // Stored before showing so handleBack can dismiss the prompt on the next back press.
        this.dialog = dialog
        dialog.setView(dialogView)
        val title = dialogView.findViewById<TextView>(R.id.tv_title)
        title.text = getString(R.string.app_name)
        val message = dialogView.findViewById<TextView>(R.id.tv_message)
        message.text = getString(R.string.recommend_message)
        val leftButton = dialogView.findViewById<TextView>(R.id.btn_first)
        leftButton.text = getString(R.string.recommend_never)
        val middleButton = dialogView.findViewById<TextView>(R.id.btn_second)
        middleButton.text = getString(R.string.recommend_cancel)
        val rightButton = dialogView.findViewById<TextView>(R.id.btn_third)
        rightButton.text = getString(R.string.recommend_ok)
        val activity = this
        // Buttons are mapped left to right as Never, Cancel, Ok on the layout shared with the
        // about dialog.
        leftButton.setOnClickListener { view ->
            onNeverClicked(
                dialog,
                activity,
                view
            )
        }
        middleButton.setOnClickListener { view ->
            onCancelRecommendClicked(
                dialog,
                activity,
                view
            )
        }
        rightButton.setOnClickListener { view ->
            onOkClicked(
                dialog,
                activity,
                view
            )
        }
        dialog.show()
    }

    private fun onNeverClicked(dialog: AlertDialog, activity: RateActivity, view: View?) {
        dialog.dismiss()
        val googleEventName = "Recom_" + activity.neverTag
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(activity).logEvent(googleEventName, bundle)
        // All three prompt buttons set isRated, so any answer stops checkLaunch from showing the
        // prompt again.
        PrefsManager.getInstance(activity).isRated = true
    }

    private fun onCancelRecommendClicked(dialog: AlertDialog, activity: RateActivity, view: View?) {
        dialog.dismiss()
        val googleEventName = "Recom_" + activity.cancelTag
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(activity).logEvent(googleEventName, bundle)
        PrefsManager.getInstance(activity).isRated = true
    }

    //if backPressed is false, call super.onBackPressed()
    open fun handleBack(backPressed: Boolean, force: Boolean) {
        // A false flag falls straight through to the platform back handling. Otherwise a back
        // press first closes an open dialog, and a press with no dialog showing opens the about
        // dialog instead of leaving.
        if (!backPressed) {
            super.onBackPressed()
            return
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        } else {
            showAboutDialog(this)
        }
    }

    fun setup(context: Context, destination: Int, marketLink: String, email: String) {
        progressOverlay =
            ProgressOverlay(context)
        this.destination = destination
        if (destination == 1) {
            // Destination 1 records the release market as Google; every other value, including 2,
            // records One.
            AppSettings.getInstance(context).releaseMarket = "Google"
        } else {
            AppSettings.getInstance(context).releaseMarket = "One"
        }
        // setup must run before the dialogs act. Their button actions go through this helper, and
        // the about dialog's version name comes from it.
        setActionHelper(AppActionHelper(context, marketLink, email))
    }

    protected open fun handleConfig(config: PushNotificationConfig?) {
        // Null configs are ignored. Ids 1 and 2 store the config title as the matching channel id;
        // any other id stores nothing, but the notification channel is still created from the
        // config.
        if (config == null) {
            return
        }
        when (config.notificationId) {
            1 -> AppSettings.getInstance(applicationContext).channelId1 = config.title
            2 -> AppSettings.getInstance(applicationContext).setChannelId2(config.title)
        }
        NotificationHelper.getBuilder(applicationContext).createChannel(config)
    }

    protected open fun checkLaunch(
        context: Context,
        recommend: Boolean,
        noEffect: Boolean,
        logLifecycle: Boolean
    ) {
        //1. check first launch logging
        val firstLaunch = PrefsManager.getInstance(context).isFirstLaunch
        // The flag is read once into firstLaunch before being cleared, so the later steps still
        // treat this run as the first launch and skip both the prompt and the day count; the date
        // saved here is what step 3 measures from.
        if (firstLaunch) {
            PrefsManager.getInstance(context).setFirstLaunch(false)
            LaunchPrefs.getInstance(context)
                .setFirstLaunchDate(DateUtils.getTodayDate().compactDate)
            logFirstLaunch(context)
        }

        //2. show recommend dialog on a later launch if not rated yet
        if (recommend && !firstLaunch) {
            // The prompt needs three things: not rated yet, the counter for checkType at 0, and a
            // destination other than 2. Showing it returns early, so that launch logs no day
            // count.
            val loaded = AdCallCounter.count(checkType)
            if (!PrefsManager.getInstance(context).isRated && loaded == 0 && destination != 2) {
                showRecommendDialog()
                return
            }
        }

        //3. log days since first launch
        if (logLifecycle && !firstLaunch) {
            val firstLaunchDate = LaunchPrefs.getInstance(context).firstLaunchDate
            val currentDate = DateUtils.getTodayDate().compactDate
            val termDays = DateUtils.daysBetween(firstLaunchDate, currentDate).toInt()
            var strTermDays: String

            // Days fall into buckets named by their lower bound: 0 to 2 keep their own number, 12
            // falls in 10..19 and gives "10_", so the event is ReUseDay10_, and 150 gives "120__".
            // A negative count, as when the stored date is later than today, maps to "-1".
            strTermDays = if (termDays < 3 && termDays >= 0) {
                "" + termDays
            } else if (termDays in 3..4) {
                "3_"
            } else if (termDays in 5..9) {
                "5_"
            } else if (termDays in 10..19) {
                "10_"
            } else if (termDays in 20..29) {
                "20_"
            } else if (termDays in 30..49) {
                "30_"
            } else if (termDays in 50..79) {
                "50_"
            } else if (termDays in 80..119) {
                "80_"
            } else if (termDays >= 120) {
                "120__"
            } else {
                "-1"
            }

            AdLog.log(
                "firstLaunchDate=$firstLaunchDate",
                "currentDate=$currentDate",
                "termDays=$termDays",
                "strTermDays=$strTermDays"
            )

            // A negative day count logs only the debug line above and sends no event.
            if (strTermDays == "-1") {
                return
            }
            val googleEventName = "ReUseDay$strTermDays"
            val bundle = AnalyticsEvents.buildEventBundle(context)
            FirebaseAnalytics.getInstance(context).logEvent(googleEventName, bundle)
        }
    }

    protected open fun subscribeTopics(context: Context, vararg topics: String) {
        // Once the flag is true the whole call is skipped, so topics passed on later calls are not
        // subscribed.
        if (PrefsManager.getInstance(context).isSubscribed) {
            return
        }
        //subscribe to each FCM topic; a failure does not stop the remaining topics, and keeps
        //the flag false so that every topic is tried again on a later launch
        var failed = false
        for (topic in topics) {
            try {
                if (StringUtils.isNotEmpty(topic)) {
                    AdLog.log("FCM", "subscribeToTopic=$topic")
                    FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    // Example: topics a, empty, b where a throws: failed becomes true and the flag
                    // false, the empty topic is skipped, and b's success still writes false
                    // because failed stays true.
                    PrefsManager.getInstance(context).setSubscribed(!failed)
                }
            } catch (e: Exception) {
                failed = true
                PrefsManager.getInstance(context).setSubscribed(false)
                e.printStackTrace()
            }
        }
    }

    protected open fun resetRecheck() {
        pendingRecheck = false
    }

    fun insertSettingAct(settingActClass: Class<*>) {
        this.settingActClass = settingActClass
    }

    override fun onResume() {
        super.onResume()
        // Both this and onWindowFocusChanged check the flag, so one return to the screen can reach
        // the handler from each callback while the flag stays set.
        if (pendingRecheck) {
            AdResumeHandler.handle(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (pendingRecheck && hasFocus) {
            AdResumeHandler.handle(this)
        }
    }

    fun openSettings() {
        try {
            // Requires insertSettingAct to have set the class; any exception while building the
            // intent or starting it is caught and a short toast is shown in place of the screen.
            startActivity(Intent(this, settingActClass))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "insertSettingAct in pSetInitMainCreate()", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Open so subclasses can supply their own helper; every dialog action and the about dialog's
     * version name read it through this getter, so a null result leaves those actions doing
     * nothing.
     */
    open fun getActionHelper(): AppActionHelper? {
        return actionHelper
    }

    open fun setActionHelper(actionHelper: AppActionHelper?) {
        this.actionHelper = actionHelper
    }

    protected open fun showAboutDialog(context: Context) {
        val title = getString(R.string.app_name)
        // Without a helper this is null and the template prints the word null. With destination 2
        // a version 1.2 shows as 1.2_o.
        val versionName: String? = getActionHelper()?.getAppVersion(context)
        val releaseMarket =
            if (destination == 2) {
                """Producer by SampleStudio(XYZ)
                |Version Name : ${versionName}_o""".trimMargin()
            } else {
                """Producer by SampleStudio(XYZ) 
                |Version Name : $versionName""".trimMargin()
            }
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_common,
            null
        )

        val dialog = AlertDialog.Builder(this).create()
        this.dialog = dialog
        dialog.setView(dialogView)
        val titleText = dialogView.findViewById<TextView>(R.id.tv_title)
        titleText.text = title
        val subTitle = dialogView.findViewById<TextView>(R.id.tv_message)
        subTitle.text = releaseMarket
        val firstButton = dialogView.findViewById<TextView>(R.id.btn_first)
        firstButton.text = getString(R.string.about_settings)
        val secondButton = dialogView.findViewById<TextView>(R.id.btn_second)
        secondButton.text = getString(R.string.about_email)
        val thirdButton = dialogView.findViewById<TextView>(R.id.btn_third)
        thirdButton.text = getString(R.string.about_exit)
        val activity = this
        // Settings, email and exit map to the first, second and third buttons of the same layout
        // the rate prompt uses.
        firstButton.setOnClickListener { view -> onDestinationClicked(dialog, activity, view) }
        secondButton.setOnClickListener { view -> onEmailClicked(dialog, activity, view) }
        thirdButton.setOnClickListener { view -> onCancelClicked(dialog, activity, view) }
        dialog.show()
    }
}
