/*
 * Carries one notification's settings through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with the same types, or values land in the wrong
 * fields.
 */
package app.prefs.launcher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable notification settings. Unlike PushNotificationData, it has lockscreenVisibility and no
 * showInForeground.
 */
public class PushNotificationConfig implements Parcelable {
    public int notificationId;
    public String title;
    public String message;
    public String channelId;
    public int priority;
    public int lockscreenVisibility;
    public boolean sound;
    public boolean vibrate;


    public PushNotificationConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.notificationId);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.channelId);
        dest.writeInt(this.priority);
        dest.writeInt(this.lockscreenVisibility);
        // Each boolean is written as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(sound ? (byte) 1 : (byte) 0);
        dest.writeByte(vibrate ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order: an int id, three strings, two ints, then two bytes. A new
     * field must be added at the same position here and in writeToParcel.
     */
    protected PushNotificationConfig(Parcel in) {
        this.notificationId = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.channelId = in.readString();
        this.priority = in.readInt();
        this.lockscreenVisibility = in.readInt();
        this.sound = in.readByte() != 0;
        this.vibrate = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PushNotificationConfig> CREATOR = new Creator<PushNotificationConfig>() {
        @Override
        public PushNotificationConfig createFromParcel(Parcel source) {
            return new PushNotificationConfig(source);
        }

        @Override
        public PushNotificationConfig[] newArray(int size) {
            return new PushNotificationConfig[size];
        }
    };
}
