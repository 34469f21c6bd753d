package kr.co.dortanix.neocompass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.ads.prefs.PrefsManager;
import app.analytics.AdCallCounter;
import app.launch.LaunchPrefs;
import app.messaging.AppSettings;
import app.prefs.launcher.LauncherPrefs;

/**
 * Shared by the tests: each test starts as a new run of the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    /**
     * The app keeps its preference singletons and per-run counters in statics, which Robolectric keeps
     * from one test to the next; a new run starts without them.
     */
    @Before
    public void newRun() throws Exception {
        // Each class needs a static field named exactly "instance", or getDeclaredField throws and
        // every test fails.
        for (Class<?> type : new Class<?>[]{LaunchPrefs.class, LauncherPrefs.class, AppSettings.class, PrefsManager.class}) {
            final Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // counts is a val, so the map is cleared in place rather than replaced.
        final Field counts = AdCallCounter.class.getDeclaredField("counts");
        counts.setAccessible(true);
        ((Map<?, ?>) counts.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        // Runs only tasks due now; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, postCreate and resume; idle then runs what those posted.
        final T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Names of the analytics events logged so far. */
    protected static List<String> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(item -> item.msg.split(" ")[0]).collect(Collectors.toList());
    }

    /** Messages written through the app's AdLog so far. */
    protected static List<String> appLog() {
        return ShadowLog.getLogsForTag("AdLog").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static AlertDialog latestDialog() {
        // null when none has been shown; newRun does not clear it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        // Takes the intent off the queue, so each call returns the next one, or null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
