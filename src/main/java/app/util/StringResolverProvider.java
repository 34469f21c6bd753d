/*
 * Decrypts stored strings through AesCipher.instance and turns empty input or any failure into "".
 * getResolver lazily creates one provider and one cached StringResolver that every caller shares.
 * Each resolve call holds a single static lock, so at most one decryption runs at a time.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.prefs.crypto.AesCipher;

/**
 * Decrypt in only one thread at the same time.
 */
public class StringResolverProvider {

    private static StringResolverProvider instance;
    private static StringResolver cachedResolver;
    private static final Object lock = new Object();

    private StringResolverProvider() {
    }

    private StringResolver createResolver() {
        return new StringResolver();
    }

    public static StringResolver getResolver() {
        if (instance == null)
            instance = new StringResolverProvider();
        if (cachedResolver == null)
            cachedResolver = instance.createResolver();
        return cachedResolver;
    }

    public class StringResolver {

        private StringResolver() {
        }

        public String resolve(final String enc) {
            synchronized (lock) {
                // enc must not be null, because replaceAll runs before the try. Input made only of
                // spaces, such as "   ", counts as empty and returns "" without being decrypted.
                if (!StringUtils.isNotEmpty(enc.replaceAll(" ", "")))
                    return "";
                try {
                    final String dec = AesCipher.instance.decryptString(enc);
                    // A null decryption result becomes "", so callers such as MainAppConfig can
                    // concatenate the result without a null check.
                    return dec == null ? "" : dec;
                } catch (final Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    return "";
                }
            }
        }

    }

}
