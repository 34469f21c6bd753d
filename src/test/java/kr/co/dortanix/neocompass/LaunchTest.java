/*
 * Starts the app from IntroActivity under Robolectric and checks the launch path. The interstitial
 * shows, the compass screen is started, and the intro finishes 300 ms later. First-run setup also
 * happens once: the notification channel, the stored launcher path and the topic subscriptions.
 * Other tests cover the loading spinner, the path with no network, and a screen whose settings
 * name no interstitial unit. Results come from AdLog and analytics lines that ShadowLog captured.
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.prefs.PrefsManager;
import app.ads.ui.AdActivity;
import app.prefs.launcher.LauncherPrefs;
import kr.co.dortanix.neocompass.view.IntroActivity;
import kr.co.dortanix.neocompass.view.MainCompassActivity;

public class LaunchTest extends AppTestBase {

    /**
     * Topic names come from the AdLog lines that start with "FCM subscribeToTopic=", in the order
     * they were logged, with that prefix cut off.
     */
    private static List<String> subscribedTopics() {
        return appLog().stream().filter(m -> m.startsWith("FCM subscribeToTopic="))
                .map(m -> m.substring("FCM subscribeToTopic=".length())).collect(Collectors.toList());
    }

    /**
     * The compass screen is started while the intro stays open, and the intro finishes only after
     * the clock moves 300 ms. A second start in the same run, with isSubscribed already true, logs
     * no new subscription, so the count stays at 2.
     */
    @Test
    public void introHandsOnToTheCompassScreenOnceTheInterstitialCloses() {
        final IntroActivity intro = start(IntroActivity.class);

        assertTrue(appLog().contains("FullScreenContentCallback The ad was shown."));
        final Intent next = nextStarted(intro);
        assertEquals(MainCompassActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(intro.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(intro.isFinishing());

        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("general"));
        assertEquals(IntroActivity.class.getName(), LauncherPrefs.getInstance(app).getLauncherActivityPath());
        assertEquals(Arrays.asList("compass", "Test_compass"), subscribedTopics());
        assertTrue(PrefsManager.getInstance(app).isSubscribed());

        start(IntroActivity.class);
        assertEquals("topics are subscribed once", 2, subscribedTopics().size());
    }

    /**
     * Walks the view tree depth first. It returns true only if a visible ProgressBar is found with
     * every ancestor on its path also VISIBLE, so a hidden parent hides its whole branch.
     */
    private static boolean spinnerShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinnerShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only create() runs at first, so the interstitial is still loading and the spinner is up.
     * idle() then runs the queued main-thread work, after which the ad has shown and the spinner
     * is gone.
     */
    @Test
    public void theSpinnerShowsWhileTheInterstitialLoads() {
        final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        assertTrue("loading", spinnerShown(intro.getWindow().getDecorView()));

        idle();
        assertTrue(appLog().contains("FullScreenContentCallback The ad was shown."));
        assertFalse("loaded", spinnerShown(intro.getWindow().getDecorView()));
    }

    /**
     * With no active network the interstitial is never shown and IntAdNetFail is logged, yet the
     * compass screen still starts.
     */
    @Test
    public void withoutANetworkNoInterstitialShowsAndTheCompassScreenStillOpens() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        final IntroActivity intro = start(IntroActivity.class);

        assertTrue(events().contains("IntAdNetFail"));
        assertFalse(appLog().contains("FullScreenContentCallback The ad was shown."));
        assertEquals(MainCompassActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    /**
     * showInterAdIfReady must return false and call onInterNotShown, and no activity may be
     * started. The other three callbacks are left empty.
     */
    @Test
    public void withoutAnInterstitialUnitNothingIsRequested() {
        // The compass screen's settings name no interstitial unit.
        final MainCompassActivity screen = start(MainCompassActivity.class);
        // A one-element array lets the anonymous callback record the call, because a captured
        // local must be effectively final.
        final boolean[] notShown = {false};

        final boolean requested = screen.showInterAdIfReady(1, 0, 0, new AdActivity.AdInterCallback() {
            @Override
            public void onInterNotShown() {
                notShown[0] = true;
            }

            @Override
            public void onInterFailed() {
            }

            @Override
            public void onInterDismissed() {
            }

            @Override
            public void onInterLoaded() {
            }
        });

        assertFalse(requested);
        assertTrue(notShown[0]);
        assertNull(nextStarted(screen));
    }
}
