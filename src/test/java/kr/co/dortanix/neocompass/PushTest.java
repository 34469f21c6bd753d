/*
 * Delivers Firebase messaging intents to whichever service the manifest registers, then checks the
 * notifications it posts. Each one needs the channel, a title and text in the device language, the
 * custom layout, and a tap intent that opens the stored launcher activity, or a link for a test
 * message. Pushes that cannot be shown post nothing, a repeated message replaces its notification,
 * and a new token reaches the service's log. Most tests start IntroActivity first so that the
 * launcher path and the channel are already stored.
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import app.prefs.launcher.LauncherPrefs;
import app.prefs.launcher.PushNotificationData;
import app.util.NotificationHelper;
import kr.co.dortanix.neocompass.view.IntroActivity;

public class PushTest extends AppTestBase {

    /**
     * Takes the arguments as key, value, key, value. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Bundle message(String... keysAndValues) {
        final Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    /**
     * Carries both a Korean and an English title and text; the device language decides which pair
     * is shown.
     */
    private static final Bundle NEWS = message("title", "제목", "message", "메시지", "title_en", "Title", "message_en", "Message");

    /** Sends the intent to the service the manifest registers for MESSAGING_EVENT, as the host does. */
    private void deliver(Intent intent) throws Exception {
        // Looks up the service by the MESSAGING_EVENT action inside the app's package, so the test
        // runs whichever class the manifest names. If none is registered, resolveService returns
        // null and the test fails with NullPointerException. It then creates the service and calls
        // startCommand with flags 0 and start id 1.
        final Intent messagingEvent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        final String name = app.getPackageManager().resolveService(messagingEvent, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    private void push(Bundle data) throws Exception {
        // The data keys travel as extras of a MESSAGING_EVENT intent.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data));
    }

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * The saved intent is the one the PendingIntent was made from, so its component, action and
     * extras show what a tap opens.
     */
    private Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * On the default English device the _en pair is shown. The channel is general, and a tap opens
     * IntroActivity, the stored launcher path, with action ACTION_FCM_OPEN.
     */
    @Test
    public void aDataMessagePostsANotificationThatOpensTheLauncher() throws Exception {
        start(IntroActivity.class);

        push(NEWS);

        assertEquals(1, posted().size());
        final Notification notification = posted().get(0);
        assertEquals("general", notification.getChannelId());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.layout.notification_layout, notification.contentView.getLayoutId());
        assertEquals(IntroActivity.class.getName(), tapIntent(notification).getComponent().getClassName());
        assertEquals("ACTION_FCM_OPEN", tapIntent(notification).getAction());
    }

    @Test
    @Config(qualifiers = "ko")
    public void aKoreanDeviceGetsTheKoreanText() throws Exception {
        start(IntroActivity.class);

        push(NEWS);

        assertEquals("제목", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Adding test "N" and a link to the same message turns the tap into ACTION_VIEW on that link.
     */
    @Test
    public void aTestNMessageOpensItsLink() throws Exception {
        start(IntroActivity.class);

        final Bundle data = new Bundle(NEWS);
        data.putAll(message("test", "N", "link", "https://example.com/news"));
        push(data);

        final Intent tap = tapIntent(posted().get(0));
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.com/news", tap.getDataString());
    }

    /**
     * Four pushes post nothing. The first comes before IntroActivity ever stored a launcher path,
     * and it logs FcmNullIntent. The second comes with KEY_FCM_ON stored as false, written
     * straight into file "a" because PrefsManager has no setter for it, then removed so the
     * default true applies again. The third has an empty bundle, and the fourth has a launcher
     * path naming a class that does not exist.
     */
    @Test
    public void aPushThatCannotBeShownPostsNothing() throws Exception {
        push(NEWS);
        assertTrue("no stored launcher path", posted().isEmpty());
        assertTrue(events().contains("FcmNullIntent"));

        start(IntroActivity.class);
        app.getSharedPreferences("a", 0).edit().putBoolean("KEY_FCM_ON", false).commit();
        push(NEWS);
        assertTrue("FCM turned off", posted().isEmpty());
        app.getSharedPreferences("a", 0).edit().remove("KEY_FCM_ON").commit();

        push(new Bundle());
        assertTrue("no data", posted().isEmpty());

        LauncherPrefs.getInstance(app).setLauncherActivityPath("kr.co.dortanix.neocompass.view.Gone");
        push(NEWS);
        assertTrue("a stale class name", posted().isEmpty());
    }

    /**
     * The second post of the same data leaves one notification, so it replaces the first under the
     * same id.
     */
    @Test
    public void theSameMessageTwiceReplacesOneNotification() throws Exception {
        start(IntroActivity.class);

        push(NEWS);
        push(NEWS);

        assertEquals(1, posted().size());
    }

    /**
     * Builds two notifications with id 7 that differ only in an extra. The later tap intent must
     * carry "second", so the PendingIntent for a reused id holds the newer extras, not the first
     * one's.
     */
    @Test
    public void aLaterNotificationWithTheSameIdOpensWithItsOwnExtras() {
        final PushNotificationData push = new PushNotificationData();
        push.notificationId = 7;
        final Intent open = new Intent(app, IntroActivity.class);

        NotificationHelper.getBuilder(app).buildNotification(new Intent(open).putExtra("n", "first"), push);
        final Notification later = NotificationHelper.getBuilder(app)
                .buildNotification(new Intent(open).putExtra("n", "second"), push).build();

        assertEquals("second", tapIntent(later).getStringExtra("n"));
    }

    /**
     * A NEW_TOKEN intent goes to the same service, which must log the token through AdLog.
     */
    @Test
    public void aNewTokenReachesTheAppsService() throws Exception {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));

        assertTrue(appLog().contains("FCM onNewToken token-1"));
    }
}
