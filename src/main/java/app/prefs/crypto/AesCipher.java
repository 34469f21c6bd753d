/*
 * Encrypts and decrypts strings with AES, using the key assembled by CipherKeyBase, and passes
 * ciphertext around as Base64 text. One instance is created when the class loads and is shared
 * through instance. Both directions return null for null or empty input and for any failure;
 * failures are also reported to Crashlytics, so callers must handle null.
 */
package app.prefs.crypto;

import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher extends CipherKeyBase {
    private final String tag = AesCipher.class.getSimpleName();
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final AesCipher instance = new AesCipher();

    private AesCipher() {
        super();
    }

    public String encryptString(String input) {
        return encrypt(input, getKey());
    }

    public String decryptString(String input) {
        return decrypt(input, getKey());
    }

    private String encrypt(String input, byte[] keyBytes) {
        if ((input == null) || (input.length() == 0)) {
            return null;
        }
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        try {
            // "AES" alone leaves mode and padding to the provider default. encrypt and decrypt
            // must request the same transformation string, or decryption fails.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(input.getBytes(UTF8));
            // NO_WRAP keeps the output on one line, so it can be stored as a single preference
            // string.
            byte[] encodedBytes = Base64.encode(encryptedBytes, Base64.NO_WRAP);
            return new String(encodedBytes);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }
    }

    private String decrypt(String input, byte[] keyBytes) {
        if ((input == null) || (input.length() == 0)) {
            return null;
        }
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // DEFAULT decoding also accepts the unwrapped text that encrypt produces.
            byte[] decodedBytes = Base64.decode(input.getBytes(UTF8), Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            // Decoding as UTF-8 mirrors the getBytes(UTF8) call used when encrypting.
            return new String(decryptedBytes, UTF8);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }
    }
}
