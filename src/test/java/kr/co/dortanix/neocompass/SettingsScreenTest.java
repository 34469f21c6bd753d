/*
 * Checks the settings screen through its views and the stored preferences: the auto switch is
 * saved and shown again on a new screen, the exit button and back both ask in a dialog before
 * finishing, the info dialog has one button, feedback opens a mail chooser, and the ad container
 * gets a banner. A new screen is started before each test, so a dialog or click in one test does
 * not carry into the next.
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;

import app.ads.prefs.PrefsManager;
import kr.co.dortanix.neocompass.view.SettingCompassActivity;

public class SettingsScreenTest extends AppTestBase {
    /**
     * Set anew by openScreen before every test.
     */
    private SettingCompassActivity screen;

    @Before
    public void openScreen() {
        screen = start(SettingCompassActivity.class);
    }

    @Test
    public void theSwitchIsSavedAndRestoredOnTheNextOpen() {
        final SwitchCompat autoSwitch = screen.findViewById(R.id.autoSwitch);
        // The switch must start off for the click below to turn it on, so this relies on the
        // stored preference starting unset or false.
        assertFalse(autoSwitch.isChecked());

        autoSwitch.performClick();
        assertTrue(PrefsManager.getInstance(app).isAutoSwitchOn());

        // A second screen instance, not the first one recreated, so its checked state can only
        // come from the stored preference and not from saved view state.
        final SwitchCompat reopened = start(SettingCompassActivity.class).findViewById(R.id.autoSwitch);
        assertTrue(reopened.isChecked());
    }

    @Test
    public void theExitButtonAndBackAskBeforeExiting() {
        screen.findViewById(R.id.exitButton).performClick();
        AlertDialog exit = latestDialog();
        assertEquals(app.getString(R.string.exit_title), text(exit, R.id.tv_title));
        // With the third button hidden, the exit dialog offers two choices: btn_second closes it
        // and leaves the screen running, btn_first finishes the screen.
        assertEquals(View.GONE, exit.findViewById(R.id.btn_third).getVisibility());
        exit.findViewById(R.id.btn_second).performClick();
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());

        // Back goes through the same dialog, so the message is checked here and the title above.
        screen.onBackPressed();
        exit = latestDialog();
        assertEquals(app.getString(R.string.exit_message), text(exit, R.id.tv_message));
        exit.findViewById(R.id.btn_first).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theInfoButtonOpensAOneButtonDialog() {
        screen.findViewById(R.id.infoButton).performClick();
        final AlertDialog info = latestDialog();

        assertEquals(app.getString(R.string.info_title), text(info, R.id.tv_title));
        assertEquals(app.getString(R.string.info_ok), text(info, R.id.btn_first));
        assertEquals(View.GONE, info.findViewById(R.id.btn_second).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_third).getVisibility());
        info.findViewById(R.id.btn_first).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void theFeedbackButtonStartsAMailChooser() {
        screen.findViewById(R.id.actionButton).performClick();

        // The started intent is a chooser whose EXTRA_INTENT holds the actual mail intent.
        final Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data string doubles as the failure message so a mismatch shows the real URI; the
        // address's at sign is percent-encoded as %40.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:feedback%40mail.example?subject="));
    }

    @Test
    public void theNoticeStaysHiddenAndTheRectangleBannerLoads() {
        assertEquals(View.GONE, screen.findViewById(R.id.noticeContainer).getVisibility());

        final LinearLayout container = screen.findViewById(R.id.llSettingAdview);
        // Exactly one child, and it is an AdView, so the banner is added once and nothing else
        // shares the container.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
