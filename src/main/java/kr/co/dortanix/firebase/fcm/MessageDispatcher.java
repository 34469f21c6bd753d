/*
 * Passes a push message to an FcmMessageHandler and tells an optional listener only when the
 * handler reports it sent a notification.
 */
package kr.co.dortanix.firebase.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import app.messaging.FcmMessageHandler;

public class MessageDispatcher {

    protected FcmMessageHandler handler;
    public Callback listener;

    public MessageDispatcher(FcmMessageHandler handler) {
        this.handler = handler;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void dispatch(Context context, RemoteMessage remoteMessage) {

        // The handler's boolean decides the outcome; with false, or with no listener, dispatch
        // ends silently and onHandled runs on the caller's thread or not at all.
        boolean isSent = handler.sendPushNotification(context, remoteMessage);
        if (isSent) {
            if (listener != null) {
                listener.onHandled();
            }
        }
    }

    public interface Callback {
        void onHandled();
    }
}
