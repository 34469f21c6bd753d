/*
 * Builds and posts notifications that use a custom layout, and registers notification channels
 * from PushNotificationConfig values. getBuilder returns a new NotificationBuilder on each call,
 * bound to the given context; the outer singleton only supplies the enclosing instance. From
 * Android O on, a notification shows only on a channel that exists, so createChannel must have run
 * for its channel id before showNotification posts it. The icon comes from the drawable name that
 * MainAppConfig.configureLauncher stores in LauncherPrefs, with this library's notification icon
 * as the fallback.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.ads.ui.R;
import app.prefs.launcher.LauncherPrefs;
import app.prefs.launcher.PushNotificationConfig;
import app.prefs.launcher.PushNotificationData;

public class NotificationHelper {

    private static volatile NotificationHelper instance;

    private NotificationHelper() {
    }

    private NotificationBuilder createBuilder(final Context context) {
        return new NotificationBuilder(context);
    }

    public static NotificationBuilder getBuilder(final Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null)
                    instance = new NotificationHelper();
            }
        }
        return instance.createBuilder(context);
    }

    public class NotificationBuilder {

        private Context context;
        private NotificationManager notificationManager;

        private NotificationBuilder(final Context context) {
            this.context = context;
        }

        /**
         * Fetched on first use and reused for later calls on the same builder.
         */
        private NotificationManager getNotificationManager() {
            if (notificationManager == null)
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager;
        }

        private int getIconResId(final Context context) {
            // The icon name is read from LauncherPrefs through the stored context, while the
            // resource lookup uses the resources and package of the context argument.
            final String iconDrawableString = LauncherPrefs.getInstance(this.context.getApplicationContext()).getIconDrawableString();
            final int id = context.getResources().getIdentifier(iconDrawableString, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and the bundled
            // ic_notification is used instead.
            return id != 0 ? id : R.drawable.ic_notification;
        }

        public NotificationCompat.Builder buildNotification(final Intent intent, final PushNotificationData push) {
            // The update flag lets the extras of an existing PendingIntent with the same request
            // code be replaced; from API 23 on, the PendingIntent is also immutable.
            final int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            // push.notificationId also serves as the request code, so each id keeps its own
            // PendingIntent.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), push.notificationId, intent, flags);
            final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            contentView.setTextViewText(R.id.titleText, push.title);
            contentView.setTextViewText(R.id.messageText, push.message);
            contentView.setImageViewResource(R.id.iconImage, getIconResId(context));
            // On Android O and later, push.channelId must equal the id of a created channel;
            // createChannel takes that id from the config's title field.
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), push.channelId);
            notificationBuilder.setContentTitle(push.title);
            notificationBuilder.setContentText(push.message);
            notificationBuilder.setSmallIcon(getIconResId(context));

            // DecoratedCustomViewStyle places the custom content view inside the system's standard
            // notification header and actions.
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

            // Auto-cancel follows push.sound and only-alert-once follows push.vibrate, as the
            // fields are mapped here.
            notificationBuilder.setAutoCancel(push.sound);
            notificationBuilder.setOnlyAlertOnce(push.vibrate);
            // For a notification shown while the app is in the foreground, a single zero-length
            // vibration entry and a null sound keep it silent.
            if (push.showInForeground) {
                notificationBuilder.setVibrate(new long[]{0L});
                notificationBuilder.setSound(null);
            }
            // setPriority decides how intrusive the notification is below Android O; from O on,
            // the channel's importance decides.
            notificationBuilder.setPriority(push.priority);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setCustomContentView(contentView);
            notificationBuilder.setShowWhen(false);
            return notificationBuilder;
        }

        public void showNotification(final int notificationId, final NotificationCompat.Builder notificationBuilder) {
            // Posting again with the same notificationId replaces the notification already shown
            // instead of adding a second one.
            getNotificationManager().notify(notificationId, notificationBuilder.build());
        }

        public void createChannel(final PushNotificationConfig channel) {
            // Notification channels exist only from Android O on, so on older versions this method
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id comes from title, the user-visible name from message and the
                // importance from priority; the description is taken from channelId below.
                final NotificationChannel androidChannel = new NotificationChannel(channel.title, channel.message, channel.priority);
                // Lights follow the vibrate flag and vibration follows the sound flag, as mapped
                // here.
                androidChannel.enableLights(channel.vibrate);
                if (channel.vibrate)
                    androidChannel.setLightColor(Color.GREEN);
                androidChannel.enableVibration(channel.sound);
                if (channel.sound) {
                    // The pattern alternates off and on durations in milliseconds: a 100 ms wait,
                    // then 200 ms of vibration, and so on.
                    final long[] vibratePattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                    androidChannel.setVibrationPattern(vibratePattern);
                }
                androidChannel.setLockscreenVisibility(channel.lockscreenVisibility);
                androidChannel.setDescription(channel.channelId);

                // If a channel with this id already exists, this call does not change its light or
                // vibration settings.
                getNotificationManager().createNotificationChannel(androidChannel);
            }
        }
    }

}
