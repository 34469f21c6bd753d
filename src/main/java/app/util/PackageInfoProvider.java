/*
 * Reads the app's installer package name and version name from the PackageManager. A lazily
 * created singleton, guarded by double-checked locking on a volatile field, acts as the enclosing
 * instance for each PackageInfoReader. Each reader keeps the given context and its PackageManager
 * from construction, and readers are not cached.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PackageInfoProvider {

    private static volatile PackageInfoProvider instance;

    private PackageInfoProvider() {
    }

    private PackageInfoReader createReader(final Context context) {
        return new PackageInfoReader(context);
    }

    public static PackageInfoReader getReader(final Context context) {
        if (instance == null) {
            synchronized (PackageInfoProvider.class) {
                if (instance == null)
                    instance = new PackageInfoProvider();
            }
        }
        return instance.createReader(context);
    }

    public class PackageInfoReader {

        private PackageManager packageManager;

        private Context context;

        private PackageInfoReader(final Context context) {
            this.context = context;
            packageManager = context.getPackageManager();
        }

        public String getInstallerPackageName() {
            final String installerPkg = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            AdLog.log("installerPkg=" + installerPkg);
            // A null or empty installer name, as for an app installed outside a store, becomes the
            // literal "NONE", so this method never returns null.
            return !StringUtils.isNotEmpty(installerPkg) ? "NONE" : installerPkg;
        }

        public String getVersionName() {
            try {
                final String packageName = context.getPackageName();
                // Flags 0 request only the basic PackageInfo, and versionName is returned from it
                // as it is.
                return packageManager.getPackageInfo(packageName, 0).versionName;
            } catch (final Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            // After any failure, reported to Crashlytics above, null is returned, so callers must
            // handle a null version name.
            return null;
        }
    }

}
