/*
 * Fills the inherited PushNotificationConfig fields for the general notification channel from
 * string resources and fixed flags, ready to be passed to NotificationHelper's createChannel.
 */
package app.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.prefs.launcher.PushNotificationConfig;

import kr.co.dortanix.neocompass.R;

/**
 * 기본 채널 설정
 * App<--ChangeHere-->
 */
public class ChannelConfig extends PushNotificationConfig {

    public ChannelConfig() {
    }

    public void applyChannelSettings(final Context context) {
        notificationId = 1;
        // createChannel uses title as the channel id, message as the user-visible channel name and
        // channelId as the description, so the resources here are assigned to fit that mapping.
        title = context.getString(R.string.default_notification_channel_id);
        message = context.getString(R.string.channel_name_general);
        channelId = context.getString(R.string.channel_desc_general);
        // IMPORTANCE_HIGH lets the notification appear as a heads-up notification.
        priority = NotificationManager.IMPORTANCE_HIGH;
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC;
        sound = true;
        vibrate = true;
    }

}
