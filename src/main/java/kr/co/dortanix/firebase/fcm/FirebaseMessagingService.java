/*
 * Receives push messages and tokens. Each incoming message gets a new MessageDispatcher around a
 * new FcmMessageHandler. When the dispatcher reports the message handled, the service builds a
 * notification from the handler's launch intent and posts it under the handler's notification id.
 * New tokens are passed to the superclass and logged.
 */
package kr.co.dortanix.firebase.fcm;

import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import app.messaging.FcmMessageHandler;
import app.util.AdLog;
import app.util.NotificationHelper;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private MessageDispatcher dispatcher;

    /**
     * Builds the notification from the intent and handler, then asks the helper to show it under
     * handler.notificationId.
     */
    private void postNotification(Intent intent, FcmMessageHandler handler) {

        NotificationCompat.Builder builder = NotificationHelper.getBuilder(getApplicationContext())
                .buildNotification(intent, handler);

        NotificationHelper.getBuilder(getApplicationContext()).showNotification(handler.notificationId, builder);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        AdLog.i("remoteMessage=", remoteMessage.toString());

        // A new dispatcher is created per message; the callback reads the field, so it must be
        // assigned before dispatch runs.
        dispatcher = new MessageDispatcher(new FcmMessageHandler());
        dispatcher.setListener(new MessageDispatcher.Callback() {
            @Override
            public void onHandled() {
                // Runs only after sendPushNotification returned true, so the handler's
                // launchIntent and notificationId are read after that call has run.
                postNotification(dispatcher.handler.launchIntent,
                        dispatcher.handler);
            }
        });
        dispatcher.dispatch(getApplicationContext(), remoteMessage);

    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is logged after the superclass has handled it.
        AdLog.i("FCM", "onNewToken", token);
    }
}
