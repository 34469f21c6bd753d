/*
 * Runs an exit screen that asks for confirmation before closing. Back press and the exit button
 * both open a common dialog whose first button finishes the activity. The other buttons send
 * feedback, toggle a stored auto switch, or show an info dialog. Subclasses can call showNotice to
 * show a notice row, which reveals its text when tapped and scrolls the page to the bottom. A
 * separate dialog listener also finishes the activity and then requests an interstitial through
 * the AdActivity base.
 */
package app.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.SwitchCompat
import app.ads.ui.AdActivity
import app.ads.prefs.PrefsManager
import app.util.AdLog
import app.util.StringUtils

open class ExitAdActivity: AdActivity() {
    private lateinit var scrollView: ScrollView
    private lateinit var exitButton: LinearLayout
    private lateinit var actionButton: LinearLayout
    private lateinit var infoButton: LinearLayout
    /**
     * Nullable, unlike the other views; it is looked up in onCreate and hidden right away.
     */
    private var adCardView: CardView? = null

    /**
     * When the positive button is pressed, finish() is called before the interstitial request. The
     * failure (load or show) and dismiss paths each call finish() again.
     */
    private val dialogClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener {
            // which tells which button was pressed; only positive and negative are handled, so any
            // other button leaves the dialog open.
            dialog: DialogInterface, which: Int ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()

                AdLog.log("finish()")
                finish()

                // The numbers and the color are passed unchanged to showInterAdIfReady from
                // AdActivity. When the ad loads, showInterstitial is called. When onInterNotShown
                // fires, nothing more happens.
                showInterAdIfReady(
                    1,
                    Color.parseColor("#88ffffff"),
                    1, object : AdInterCallback {
                    override fun onInterNotShown() {
                    }

                    override fun onInterFailed() {
                        AdLog.log("onInterFailed")
                        finish()
                    }

                    override fun onInterDismissed() {
                        finish()
                    }

                    override fun onInterLoaded() {
                        showInterstitial()
                    }
                })
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            } // 취소 처리
        }
    }

    // 뒤로 가기 시 바로 종료하지 않고 종료 확인 대화상자를 띄움
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view below is read from this layout, so it must be set before any findViewById
        // call; the lateinit fields can only be used after this method runs.
        setContentView(app.ads.ui.R.layout.activity_exit)

        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }

        scrollView = findViewById<ScrollView>(app.ads.ui.R.id.scrollView)
        findViewById<LinearLayout>(app.ads.ui.R.id.rootLayout).setBackgroundColor(
            ContextCompat.getColor(
                this,
                app.ads.ui.R.color.background
            )
        )
        exitButton = findViewById<LinearLayout>(app.ads.ui.R.id.exitButton)

        if (exitButton != null) {
            exitButton.setOnClickListener { view: View? ->
                this.onBackButtonClick(view)
            }
        }

        adCardView = findViewById<CardView>(app.ads.ui.R.id.adCard)
        if (adCardView != null) {
            adCardView!!.setVisibility(View.GONE)
        }

        actionButton = findViewById<LinearLayout>(app.ads.ui.R.id.actionButton)
        if (actionButton != null) {
            actionButton.setOnClickListener { view: View? ->
                this.onNextClick(view)
            }
        }

        val autoSwitch: SwitchCompat = findViewById<SwitchCompat>(app.ads.ui.R.id.autoSwitch)
        // The switch takes its start state from the stored value, and its listener is attached
        // only afterwards, so setting that start state does not write it back.
        autoSwitch.setChecked(PrefsManager.getInstance(applicationContext).isAutoSwitchOn())

        autoSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            this.onSwitchChanged(buttonView, isChecked)
        }

        infoButton = findViewById<LinearLayout>(app.ads.ui.R.id.infoButton)
        if (infoButton != null) {
            infoButton.setOnClickListener { view: View? ->
                this.showInfoDialog(view)
            }
        }
    }

    /**
     * Builds the dialog from dialog_common, which has a title, a message and three buttons; here
     * the third button is hidden.
     */
    private fun showExitDialog() {
        val layout: View = layoutInflater.inflate(app.ads.ui.R.layout.dialog_common, null)
        val dialog: AlertDialog = AlertDialog.Builder(this).create()
        dialog.setView(layout)

        val titleView: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.tv_title)
        titleView.setText(getString(app.ads.ui.R.string.exit_title))
        val textView: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.tv_message)
        textView.setText(getString(app.ads.ui.R.string.exit_message))
        val primaryButton: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.btn_first)
        primaryButton.setText(getString(app.ads.ui.R.string.exit_button))
        // Exit finishes the activity at once, with no interstitial involved.
        primaryButton.setOnClickListener { view: View? ->
            dialog.dismiss()

            finish()
        }
        val dialogSecondaryButton: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.btn_second)
        dialogSecondaryButton.setText(getString(app.ads.ui.R.string.cancel_button))
        dialogSecondaryButton.setOnClickListener { view: View? -> dialog.dismiss() } // 취소 처리
        val hiddenButton: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.btn_third)
        hiddenButton.visibility = View.GONE

        dialog.show()
    }

    private fun onBackButtonClick(v: View?) {
        showExitDialog()
    }

    private fun onNextClick(v: View?) {
        // When the action helper is null, the click does nothing.
        getActionHelper()?.sendFeedbackEmail(this)
    }

    /**
     * Writes the same checked value to both preferences on every toggle.
     */
    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PrefsManager.getInstance(applicationContext).setAutoSwitchOn(isChecked)
        PrefsManager.getInstance(applicationContext).setAutoSwitchEnabled(isChecked)
    }

    /**
     * Uses the same dialog layout as the exit dialog but shows only the first button, which just
     * dismisses the dialog.
     */
    private fun showInfoDialog(v: View?) {
        val layout: View = layoutInflater.inflate(app.ads.ui.R.layout.dialog_common, null)
        val dialog: AlertDialog = AlertDialog.Builder(this).create()
        dialog.setView(layout)

        val titleView: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.tv_title)
        titleView.setText(getString(app.ads.ui.R.string.info_title))
        val textView: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.tv_message)
        textView.setText(getString(app.ads.ui.R.string.info_message))
        val primaryButton: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.btn_first)
        primaryButton.setText(getString(app.ads.ui.R.string.info_ok))
        primaryButton.setOnClickListener { view: View? -> dialog.dismiss() }
        val dialogSecondaryButton: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.btn_second)
        dialogSecondaryButton.visibility = View.GONE
        val hiddenButton: TextView = layout.findViewById<TextView>(app.ads.ui.R.id.btn_third)
        hiddenButton.visibility = View.GONE

        dialog.show()
    }

    /**
     * The notice row shows only when visible is true and StringUtils finds the message non-empty;
     * otherwise the whole container is hidden. The text itself stays hidden until the row is
     * tapped. Call this after onCreate, because it reads views from the content layout.
     */
    protected fun showNotice(visible: Boolean, noticeMessage: String?) {
        val noticeContainerLayout: LinearLayout = findViewById<LinearLayout>(app.ads.ui.R.id.noticeContainer)

        if (visible && StringUtils.isNotEmpty(noticeMessage)) {
            noticeContainerLayout.visibility = View.VISIBLE
            findViewById<LinearLayout>(app.ads.ui.R.id.noticeLayout).setVisibility(View.VISIBLE)

            // Each call sets a new click listener that holds this message, replacing the listener
            // from any earlier call.
            findViewById<LinearLayout>(app.ads.ui.R.id.noticeLayout).setOnClickListener { v: View? ->
                showNoticeText(noticeMessage, v)
            }
        } else {
            noticeContainerLayout.visibility = View.GONE
        }
    }

    private fun showNoticeText(noticeMessage: String?, v: View?) {
        findViewById<TextView>(app.ads.ui.R.id.noticeText).setVisibility(View.VISIBLE)
        findViewById<TextView>(app.ads.ui.R.id.noticeText).setText(noticeMessage)

        findViewById<View>(app.ads.ui.R.id.noticeClose).setVisibility(View.VISIBLE)

        if (scrollView != null) {
            // Posting delays the scroll until the views made visible above are laid out, so the
            // full scroll reaches the new bottom.
            scrollView.post { this.scrollToBottom() }
        }
    }

    private fun scrollToBottom() {
        // FOCUS_DOWN scrolls to the end of the content.
        scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
