/*
 * Encrypts and decrypts strings through AesCipher.instance and returns "" for empty input or on
 * any failure. getResolver lazily creates one provider and one cached ValueResolver that every
 * caller shares. decode and encode hold the same static lock, so encryption and decryption through
 * this class never overlap.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.prefs.crypto.AesCipher;

/**
 * Decrypt in only one thread at the same time.
 */
public class ValueResolverProvider {

    private static ValueResolverProvider instance;
    private static ValueResolver cachedResolver;
    /**
     * This lock is separate from the one in StringResolverProvider, so it orders only the calls
     * made through this class.
     */
    private static final Object lock = new Object();

    private ValueResolverProvider() {
    }

    private ValueResolver createResolver() {
        return new ValueResolver();
    }

    public static ValueResolver getResolver() {
        if (instance == null)
            instance = new ValueResolverProvider();
        if (cachedResolver == null)
            cachedResolver = instance.createResolver();
        return cachedResolver;
    }

    public class ValueResolver {

        private ValueResolver() {
        }

        public String decode(final String enc) {
            synchronized (lock) {
                // Unlike StringResolver.resolve, this accepts null and returns "" for it, and a
                // string of spaces is passed on to decryption.
                if (!StringUtils.isNotEmpty(enc))
                    return "";
                try {
                    final String dec = AesCipher.instance.decryptString(enc);
                    // A null decryption result becomes "", so "" stands alike for empty input,
                    // failed decryption and a null result.
                    return dec == null ? "" : dec;
                } catch (final Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    return "";
                }
            }
        }

        /**
         * Encrypts; it returns "" on empty input or on failure.
         */
        public String encode(String raw) {
            synchronized (lock) {
                if (!StringUtils.isNotEmpty(raw))
                    return "";
                try {
                    return AesCipher.instance.encryptString(raw);
                } catch (final Exception e) {
                    // The failure is recorded to Crashlytics before "" is returned, so it shows in
                    // crash reports even though the caller sees only an empty string.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    return "";
                }
            }
        }

    }

}
