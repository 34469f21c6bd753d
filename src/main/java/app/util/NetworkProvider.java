/*
 * Reports whether the device has an active, connected network, using ConnectivityManager. A lazily
 * created singleton, built with double-checked locking on a volatile field, serves as the
 * enclosing instance for each new ConnectionChecker, and the checker keeps no state.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkProvider {

    private static volatile NetworkProvider instance;

    private NetworkProvider() {
    }

    private ConnectionChecker createChecker() {
        return new ConnectionChecker();
    }

    public static ConnectionChecker getChecker() {
        if (instance == null) {
            synchronized (NetworkProvider.class) {
                if (instance == null)
                    instance = new NetworkProvider();
            }
        }
        return instance.createChecker();
    }

    public class ConnectionChecker {

        private ConnectionChecker() {
        }

        public boolean isConnected(final Context context) {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so null counts as
            // disconnected.
            return netInfo != null && netInfo.isConnected();
        }

    }

}
