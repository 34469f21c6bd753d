/*
 * Turns a Firebase data message into notification settings, held in the inherited
 * PushNotificationData fields plus launchIntent. sendPushNotification first checks the FCM switch
 * in PrefsManager. It then picks Korean or English text and logs a per-language analytics event.
 * Next it builds the intent, either from the message's "link" URL or from the launcher activity
 * class stored in LauncherPrefs. It returns true only after an intent exists and every
 * notification field has been set; any exception is reported to Crashlytics and gives false.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;

import app.ads.AdBannerUtil;
import app.ads.prefs.PrefsManager;
import app.analytics.AnalyticsEvents;
import app.prefs.launcher.LauncherPrefs;
import app.prefs.launcher.PushNotificationData;
import app.util.AdLog;
import app.util.StringUtils;

public class FcmMessageHandler extends PushNotificationData {
    public static final String TAG = FcmMessageHandler.class.getSimpleName();
    /**
     * Set on each call that carries data. It is always non-null when sendPushNotification returns
     * true.
     */
    public Intent launchIntent;

    public boolean sendPushNotification(Context context, RemoteMessage remoteMessage) {
        try {
            AdLog.log("FCM", "remoteMessage.getData() : " + remoteMessage.getData());
            // With the switch off, the method returns before reading the message or touching any
            // field, so values from an earlier call stay in place.
            if (PrefsManager.getInstance(context.getApplicationContext()).isFcmOn() == false) {
                Log.d(TAG, "FcmOn = false");
                AdLog.log("FCM", "FcmOn = false");
                return false;
            }
            // A message with no data payload skips everything below and returns false.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                AdLog.log("FCM", "sendPushNotification");
                Log.d(TAG, "sendPushNotification");
                String channel_id = remoteMessage.getData().get("channel_id");
                String title_ko = remoteMessage.getData().get("title");
                String title_en = remoteMessage.getData().get("title_en");
                String message_ko = remoteMessage.getData().get("message");
                String message_en = remoteMessage.getData().get("message_en");
                String link = remoteMessage.getData().get("link");
                String test = remoteMessage.getData().get("test");

                String message = message_ko;
                String title = title_ko;
                // Only two languages are carried: non-Korean devices get the _en fields, or the
                // Korean ones if the sender omitted the English message.
                if (AdBannerUtil.isKorean(context.getApplicationContext()) == false && message_en != null) {
                    message = message_en;
                    title = title_en;
                }

                // The code is matched by substring in the order ko, ja, en, zh. For example,
                // "en_US" contains "en" and logs "FcmLn_en", while a code containing none of the
                // four logs "FcmLn_etc".
                String cc = AdBannerUtil.getLanguage(context.getApplicationContext());
                String lang = "etc";
                if (cc.contains("ko")) {
                    lang = "ko";
                } else if (cc.contains("ja")) {
                    lang = "ja";
                } else if (cc.contains("en")) {
                    lang = "en";
                } else if (cc.contains("zh")) {
                    lang = "zh";
                }
                // An analytics failure is caught here, so it cannot stop the notification from
                // being prepared.
                try {
                    Bundle bundle = AnalyticsEvents.AnalyticsTracker.buildEventBundle(context.getApplicationContext());
                    FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent("FcmLn_" + lang, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Cleared so that an intent left from an earlier message is never reused.
                this.launchIntent = null;

                // The link is opened only when test is exactly "N" and link is non-empty. If test
                // is absent or any other value, or the link is missing or empty, the stored
                // launcher activity is used instead.
                if (test != null && test.equals("N") && link !=null && link.equals("") == false) {
                    launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.setData(Uri.parse(link));
                } else {

                    // An empty string here means no activity path has been stored.
                    String classPathNm = LauncherPrefs.getInstance(context.getApplicationContext()).getLauncherActivityPath();
                    Log.d("FCM", "classPathNm=" + classPathNm);
                    //Intent 발행
                    if (StringUtils.isNotEmpty(classPathNm) == false) {
                        // no stored launcher activity path: launchIntent stays null
                    } else {
                        try {
                            // If the class cannot be loaded, the exception is reported and
                            // launchIntent stays null.
                            launchIntent = new Intent(context, Class.forName(classPathNm)).setAction("ACTION_FCM_OPEN");
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }
                }

                // Logs "FcmNullIntent" so messages with no target are counted. It then returns
                // false without changing the notification fields.
                if (launchIntent == null) {
                    Bundle bundle = AnalyticsEvents.AnalyticsTracker.buildEventBundle(context.getApplicationContext());
                    FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent("FcmNullIntent", bundle);
                    return false;
                }


                // NEW_TASK is required to start an activity from a non-activity context; together
                // with CLEAR_TASK, the target becomes the root of a fresh task.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                //Push 발행 설정 구현
                this.channelId = AppSettings.getInstance(context.getApplicationContext()).getChannelId1();
                // The id is derived from the text, so two pushes with identical text get the same
                // id. A null message throws here, leaving channelId already set, and the outer
                // catch returns false.
                this.notificationId = message.hashCode();
                this.sound = true;
                this.vibrate = false;
                this.showInForeground = false;
                this.title = title;
                this.message = message;
                this.priority = NotificationCompat.PRIORITY_HIGH;
                return true;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Reached when the data payload is empty or an exception was caught.
        return false;
    }
}
