/*
 * Drives the compass screen under Robolectric with stand-alone orientation and magnetic-field
 * sensors, then checks what it shows. The setup adds both sensors to the manager before the
 * activity starts, so they are present while the screen sets itself up. send pushes one
 * three-value event to the listeners registered for a sensor. The tests then read back the heading
 * text, the field text and its colour, the dial and icon drawables, the dialogs, and the intents
 * the screen starts.
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import kr.co.dortanix.neocompass.view.MainCompassActivity;
import kr.co.dortanix.neocompass.view.SettingCompassActivity;

public class CompassScreenTest extends AppTestBase {
    private SensorManager sensors;
    /**
     * The same Sensor objects are added to the manager and set as the source of every event, so
     * the events reach the listeners registered for them.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private final Sensor field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private MainCompassActivity screen;

    /**
     * Runs after AppTestBase.newRun, so app is already set and the preference singletons are
     * cleared when the screen starts.
     */
    @Before
    public void openScreen() {
        sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(orientation);
        shadowOf(sensors).addSensor(field);
        screen = start(MainCompassActivity.class);
    }

    /**
     * x, y and z become values[0..2]. For the orientation sensor the first value is the azimuth;
     * for the field sensor the three values are the vector components.
     */
    private void send(Sensor sensor, float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    /**
     * Sends pitch and roll of 0 and reads the text right away without idling the looper, so the
     * screen must update the heading inside the listener call.
     */
    private String heading(float azimuth) {
        send(orientation, azimuth, 0, 0);
        return ((TextView) screen.findViewById(R.id.tvHeading)).getText().toString();
    }

    private TextView magneticText() {
        return screen.findViewById(R.id.tvMag);
    }

    /**
     * Drawables loaded from the same resource share a ConstantState. Comparing those tells whether
     * the view shows that resource even though the Drawable objects differ.
     */
    private void assertShows(int drawable, ImageView view, boolean asBackground) {
        assertSame(screen.getDrawable(drawable).getConstantState(),
                (asBackground ? view.getBackground() : view.getDrawable()).getConstantState());
    }

    /**
     * The expected text is the azimuth to one decimal place followed by a label. 45 gives NE but
     * 46 gives EN, and 315 gives WN but 316 gives NW, so the letter order flips just past each
     * diagonal. 359.6 rounds to 360.0 and still reads N.
     */
    @Test
    public void headingShowsTheRoundedAzimuthAndItsLabel() {
        assertEquals("90.0°E", heading(90));
        assertEquals("100.0°ES", heading(100));
        assertEquals("0.0°N", heading(0));
        assertEquals("45.0°NE", heading(45));
        assertEquals("46.0°EN", heading(46));
        assertEquals("315.0°WN", heading(315));
        assertEquals("316.0°NW", heading(316));
        assertEquals("360.0°N", heading(359.6f));
    }

    /**
     * With the locale qualifier set to Korean, the same heading keeps its English label and adds
     * the Korean direction in parentheses.
     */
    @Test
    @Config(qualifiers = "ko")
    public void aKoreanDeviceGetsKoreanLabels() {
        assertEquals("90.0°E(동)", heading(90));
        assertEquals("100.0°ES(동남)", heading(100));
    }

    /**
     * The first reading leaves the title in place. Only a reading sent after idleFor has moved the
     * main looper clock on by two seconds replaces it. The vector 30, 40, 0 has magnitude sqrt(900
     * + 1600) = 50, shown as 50.0μT in white with the plain icon.
     */
    @Test
    public void theFieldReadingShowsAfterTwoSeconds() {
        send(field, 30, 40, 0);
        assertEquals(app.getString(R.string.magnetic_title), magneticText().getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        send(field, 30, 40, 0);

        assertEquals("50.0μT", magneticText().getText().toString());
        assertEquals(Color.WHITE, magneticText().getCurrentTextColor());
        assertShows(R.drawable.ic_baseline_all_inclusive_24, screen.findViewById(R.id.btnSetting), false);
    }

    /**
     * y and z are 0, so the magnitude equals x. Both bounds count as outside: 25 and 65 turn the
     * text and icon red, as does 70, while 25.1 and 64.9 stay white. Only the colour is checked,
     * and it changes on every event without any idling.
     */
    @Test
    public void aFieldOutside25To65MicroTeslaTurnsRed() {
        for (float strength : new float[]{25f, 65f, 70f}) {
            send(field, strength, 0, 0);
            assertEquals("at " + strength, Color.RED, magneticText().getCurrentTextColor());
            assertShows(R.drawable.ic_baseline_all_inclusive_24_red, screen.findViewById(R.id.btnSetting), false);
        }
        for (float strength : new float[]{25.1f, 64.9f}) {
            send(field, strength, 0, 0);
            assertEquals("at " + strength, Color.WHITE, magneticText().getCurrentTextColor());
        }
    }

    /**
     * Each tap on the needle toggles the dial background, first to outer_bg_br and then back to
     * outer_bg.
     */
    @Test
    public void tappingTheNeedleSwitchesTheDial() {
        final ImageView dial = screen.findViewById(R.id.ivCompassBg);

        screen.findViewById(R.id.ivCompassNiddle).performClick();
        assertShows(R.drawable.outer_bg_br, dial, true);
        screen.findViewById(R.id.ivCompassNiddle).performClick();
        assertShows(R.drawable.outer_bg, dial, true);
    }

    /**
     * The dialog depends on the last reading: after 65 the field area opens the calib_title
     * dialog, and after 50 the settings button opens the uncalib_title one.
     */
    @Test
    public void calibrationOpensTheDialogForTheField() {
        send(field, 65, 0, 0);
        screen.findViewById(R.id.flMagnetic).performClick();
        assertEquals(app.getString(R.string.calib_title), shadowOf(latestDialog()).getTitle().toString());

        send(field, 30, 40, 0);
        screen.findViewById(R.id.btnSetting).performClick();
        assertEquals(app.getString(R.string.uncalib_title), shadowOf(latestDialog()).getTitle().toString());
    }

    /**
     * The about dialog's three buttons are tried in turn, and onBackPressed brings up the dialog
     * again between them. The first button starts SettingCompassActivity, the second wraps a
     * mailto intent with a URL-encoded address in a chooser, and the third finishes the screen.
     */
    @Test
    public void theAboutDialogOpensSettingsSendsMailAndExits() {
        screen.findViewById(R.id.ivInfo).performClick();
        AlertDialog about = latestDialog();
        assertEquals(app.getString(R.string.app_name), text(about, R.id.tv_title));
        assertTrue(text(about, R.id.tv_message).endsWith("Version Name : 1.0"));
        about.findViewById(R.id.btn_first).performClick();
        assertEquals(SettingCompassActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        screen.onBackPressed();
        latestDialog().findViewById(R.id.btn_second).performClick();
        final Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:contact%40example.com?subject="));

        screen.onBackPressed();
        latestDialog().findViewById(R.id.btn_third).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The banner must be the only child of its container once setup ends, and the AdShowMobBan
     * analytics event must have been logged by then.
     */
    @Test
    public void theLargeBannerLoadsIntoItsContainer() {
        final LinearLayout container = screen.findViewById(R.id.llAdLargeContainer);

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(events().contains("AdShowMobBan"));
    }
}
