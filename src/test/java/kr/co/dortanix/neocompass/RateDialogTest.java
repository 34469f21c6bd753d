/*
 * Checks first-launch bookkeeping and the rate dialog on MainCompassActivity. The first launch
 * stores today's date as yyyyMMdd, clears the flag and logs FirstOpen. Later launches show the
 * rate dialog once per run until any of its buttons marks the app rated. openSettingAndShowAd logs
 * the days since the first launch as a bucketed ReUseDay event. DateUtils.daysBetween is checked
 * on its own.
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.ads.prefs.PrefsManager;
import app.launch.LaunchPrefs;
import app.util.DateUtils;
import kr.co.dortanix.neocompass.view.MainCompassActivity;

public class RateDialogTest extends AppTestBase {

    /**
     * BASIC_ISO_DATE gives yyyyMMdd with no separators, the form getFirstLaunchDate returns. A
     * negative count gives a date in the future.
     */
    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void theFirstLaunchStoresItsDateAndClearsTheFlag() {
        start(MainCompassActivity.class);

        assertEquals(daysAgo(0), LaunchPrefs.getInstance(app).getFirstLaunchDate());
        assertFalse(PrefsManager.getInstance(app).isFirstLaunch());
        assertTrue(events().contains("FirstOpen"));
        assertNull(latestDialog());
    }

    /**
     * Starting the screen a second time in the same run shows no new dialog, so the latest dialog
     * is still the first one.
     */
    @Test
    public void aLaterLaunchShowsTheRateDialogOncePerRun() {
        PrefsManager.getInstance(app).setFirstLaunch(false);

        start(MainCompassActivity.class);
        final AlertDialog rate = latestDialog();
        assertEquals(app.getString(R.string.recommend_message), text(rate, R.id.tv_message));

        start(MainCompassActivity.class);
        assertSame(rate, latestDialog());
    }

    /**
     * newRun clears only the statics, not file "a", so each button gets a fresh run while the
     * stored flags persist. Every button marks the app rated, but only the third opens the store
     * page. One more run after the loop, with the app rated, must show no dialog at all.
     */
    @Test
    public void neverCancelAndOkEachMarkTheAppRated() throws Exception {
        for (int button : new int[]{R.id.btn_first, R.id.btn_second, R.id.btn_third}) {
            newRun();
            PrefsManager.getInstance(app).setFirstLaunch(false);
            PrefsManager.getInstance(app).setRated(false);
            final MainCompassActivity screen = start(MainCompassActivity.class);

            latestDialog().findViewById(button).performClick();

            assertTrue(PrefsManager.getInstance(app).isRated());
            final Intent store = nextStarted(screen);
            if (button == R.id.btn_third) {
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("market://details?id=kr.co.dortanix.neocompass", store.getDataString());
            } else {
                assertNull(store);
            }
        }
        newRun();
        final AlertDialog last = latestDialog();
        start(MainCompassActivity.class);
        assertSame("a rated app shows no dialog", last, latestDialog());
    }

    /**
     * Rated is set so that no dialog gets in the way. Each pair gives the days since the first
     * launch and the expected suffix. 0 and 2 are logged as they are; from 3 on a bucket applies,
     * for example 4 gives 3_, 9 gives 5_, 119 gives 80_, and 120 or 400 gives 120__.
     * ShadowLog.reset clears earlier events so each check sees only the latest call. A
     * first-launch date one day ahead logs no ReUseDay event.
     */
    @Test
    public void laterLaunchesLogTheDaysSinceTheFirstInBuckets() {
        PrefsManager.getInstance(app).setFirstLaunch(false);
        PrefsManager.getInstance(app).setRated(true);
        final MainCompassActivity screen = start(MainCompassActivity.class);
        final Object[][] buckets = {{0, "0"}, {2, "2"}, {3, "3_"}, {4, "3_"}, {5, "5_"}, {9, "5_"}, {10, "10_"},
                {19, "10_"}, {20, "20_"}, {29, "20_"}, {30, "30_"}, {49, "30_"}, {50, "50_"}, {79, "50_"},
                {80, "80_"}, {119, "80_"}, {120, "120__"}, {400, "120__"}};

        for (Object[] bucket : buckets) {
            LaunchPrefs.getInstance(app).setFirstLaunchDate(daysAgo((Integer) bucket[0]));
            ShadowLog.reset();
            screen.openSettingAndShowAd();
            assertTrue(bucket[0] + " days", events().contains("ReUseDay" + bucket[1]));
        }

        LaunchPrefs.getInstance(app).setFirstLaunchDate(daysAgo(-1));
        ShadowLog.reset();
        screen.openSettingAndShowAd();
        assertTrue(events().stream().noneMatch(name -> name.startsWith("ReUseDay")));
    }

    /**
     * Two yyyyMMdd strings thirty days apart give 30. An unparseable first argument gives -1
     * instead of throwing.
     */
    @Test
    public void daysBetweenCountsDaysAndGivesMinusOneOnABadDate() {
        assertEquals(30, DateUtils.daysBetween("20240101", "20240131"));
        assertEquals(-1, DateUtils.daysBetween("not a date", "20240131"));
    }
}
