package kr.co.dortanix.firebase.fcm;

import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import app.messaging.FcmMessageHandler;
import app.util.AdLog;
import app.util.NotificationHelper;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private MessageDispatcher q;

    /**
     * Builds and posts the notification with the id taken from the handler, so a later message
     * reusing that id replaces the earlier notification.
     */
    private void v(Intent intent, FcmMessageHandler mainContent) {

        NotificationCompat.Builder builder = NotificationHelper.getBuilder(getApplicationContext())
                .buildNotification(intent, mainContent);

        int notificationId = mainContent.notificationId;
        NotificationHelper.getBuilder(getApplicationContext()).showNotification(notificationId, builder);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        AdLog.i("remoteMessage=", remoteMessage.toString() + "");

        // A new dispatcher is created per message; the callback reads q, so q must be assigned
        // before dispatch runs.
        q = new MessageDispatcher(new FcmMessageHandler());
        q.setListener(new MessageDispatcher.Callback() {
            @Override
            public void onHandled() {
                v(q.dispatcher.launchIntent,
                        q.dispatcher);
            }
        });
        q.dispatch(getApplicationContext(), remoteMessage);

    }


    @Override
    public void onNewToken(String s) {
        // Calls the superclass before logging so its token handling still runs.
        super.onNewToken(s);
        AdLog.i("FCM", "onNewToken", s);
    }
}
