/*
 * Starts app-level actions from a given Context: reading the installed version name, composing a
 * feedback email, opening the market link and launching a settings activity. The email and
 * settings actions catch launch failures and show a Toast.
 */
package app.ads.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import app.util.AdLog

class AppActionHelper(
    private val appContext: Context,
    private val marketLink: String,
    private val feedbackEmail: String
) {

    /**
     * Returns an empty string for a null context, an unknown package or a null versionName.
     */
    fun getAppVersion(context: Context?): String {
        var versionName = ""
        if (context == null) {
            return versionName
        }
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo?.versionName ?: ""
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        return versionName
    }

    fun sendFeedbackEmail(context: Context) {
        val intentSend = Intent(Intent.ACTION_SENDTO)
        // Each part is URI-encoded. The subject is built from the app_name string and
        // getAppVersion, so version 1.2 gives "[AppName] V: 1.2".
        val uriString =
            "mailto:" + Uri.encode(feedbackEmail) +
                    "?subject=" + Uri.encode(
                "[" + context.getString(R.string.app_name) + "]" + " V: " + getAppVersion(
                    context
                )
            ) +
                    "&body=" + Uri.encode("from App...\n\n")
        val uri = Uri.parse(uriString)
        intentSend.data = uri
        try {
            // If no app handles mailto, the chooser launch throws and a short Toast is shown
            // instead.
            context.startActivity(Intent.createChooser(intentSend, "Send mail..."))
        } catch (e1: ActivityNotFoundException) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun openMarketLink(context: Context) {
        val uri = Uri.parse(marketLink)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        context.startActivity(intent)
    }

    fun openSettingActivity(context: Context, c: Class<*>?) {
        // A null class only logs a warning. A launch failure, such as an undeclared activity, is
        // caught and shown as a Toast.
        try {
            c?.let {
                context.startActivity(Intent(context, it))
            } ?: run {
                AdLog.w("settingActClass null", "insertSettingAct")
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            Toast.makeText(context, "insertSettingAct in pSetInitMainCreate()", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
