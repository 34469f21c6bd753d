/*
 * Routes every call to android.util.Log under the one tag "AdLog", joining the words with single
 * spaces, so no words give an empty message. log and debug go through d, and logError through e.
 * The tests read this tag back through ShadowLog, so changing the tag or the separator changes
 * what they match.
 */
package app.util;

import android.util.Log;

/**
 * Log helper: every call writes to android.util.Log under one tag, its words joined by spaces.
 */
public class AdLog {

    private static final String TAG = "AdLog";

    private AdLog() {
    }

    public static void log(final String... words) {
        d(words);
    }

    public static void debug(final String... words) {
        d(words);
    }

    public static void d(final String... words) {
        Log.d(TAG, String.join(" ", words));
    }

    public static void i(final String... words) {
        Log.i(TAG, String.join(" ", words));
    }

    public static void w(final String... words) {
        Log.w(TAG, String.join(" ", words));
    }

    public static void e(final String... words) {
        Log.e(TAG, String.join(" ", words));
    }

    public static void logError(final String... words) {
        e(words);
    }

}
