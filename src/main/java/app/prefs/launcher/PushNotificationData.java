/*
 * Holds one push notification's settings as public fields that FcmMessageHandler fills in, and can
 * travel through a Parcel. Its wire order differs from PushNotificationConfig's: here priority
 * comes last, after the three flag bytes. Because of that, a parcel written by one class cannot be
 * read by the other.
 */
package app.prefs.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationData implements Parcelable {
    public int notificationId;
    public String title;
    public String message;
    public String channelId;
    public int priority;
    public boolean showInForeground;
    public boolean sound;
    public boolean vibrate;


    public PushNotificationData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, title, message, channelId, sound, vibrate, showInForeground and then
        // priority. The Parcel constructor must read the same sequence.
        dest.writeInt(this.notificationId);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.channelId);
        dest.writeByte(sound ? (byte) 1 : (byte) 0);
        dest.writeByte(vibrate ? (byte) 1 : (byte) 0);
        dest.writeByte(showInForeground ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
    }

    /**
     * Any change here must be mirrored in writeToParcel, or later values shift into the wrong
     * fields.
     */
    protected PushNotificationData(Parcel in) {
        this.notificationId = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.channelId = in.readString();
        this.sound = in.readByte() != 0;
        this.vibrate = in.readByte() != 0;
        this.showInForeground = in.readByte() != 0;
        this.priority = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<PushNotificationData> CREATOR = new Creator<PushNotificationData>() {
        @Override
        public PushNotificationData createFromParcel(Parcel source) {
            return new PushNotificationData(source);
        }

        @Override
        public PushNotificationData[] newArray(int size) {
            return new PushNotificationData[size];
        }
    };
}
