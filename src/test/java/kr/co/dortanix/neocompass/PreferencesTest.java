/*
 * Checks the encrypted preferences and the resolvers. Values set through AppSettings and
 * LauncherPrefs are stored in file "a" as something other than the plain text, yet read back
 * unchanged. Empty or null input gives null from AesCipher and an empty string from the resolvers.
 * Text encrypted under a different AES key resolves to an empty string.
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.util.Base64;

import org.junit.Test;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.messaging.AppSettings;
import app.prefs.crypto.AesCipher;
import app.prefs.launcher.LauncherPrefs;
import app.util.StringResolverProvider;
import app.util.ValueResolverProvider;

public class PreferencesTest extends AppTestBase {

    /**
     * Reads the raw string straight from file "a" in private mode (0), bypassing the wrappers, so
     * the test sees the stored form. It returns null when the key is absent.
     */
    private String stored(String key) {
        final SharedPreferences file = app.getSharedPreferences("a", 0);
        return file.getString(key, null);
    }

    @Test
    public void anEncryptedSettingIsNotStoredAsPlainTextAndReadsBack() {
        AppSettings.getInstance(app).setChannelId1("general");
        LauncherPrefs.getInstance(app).setLauncherActivityPath("kr.co.dortanix.neocompass.view.IntroActivity");

        assertNotNull(stored("KEY_CHANNEL_ID_1"));
        assertNotEquals("general", stored("KEY_CHANNEL_ID_1"));
        assertNotEquals("kr.co.dortanix.neocompass.view.IntroActivity", stored("KEY_launcherActPath"));
        assertEquals("general", AppSettings.getInstance(app).getChannelId1());
        assertEquals("kr.co.dortanix.neocompass.view.IntroActivity", LauncherPrefs.getInstance(app).getLauncherActivityPath());
        // An unset release market reads back as its default.
        assertEquals("Unknow", AppSettings.getInstance(app).getReleaseMarket());
    }

    @Test
    public void emptyInputGivesNullFromTheCipherAndEmptyFromTheResolvers() {
        assertNull(AesCipher.instance.encryptString(""));
        assertNull(AesCipher.instance.decryptString(null));
        assertEquals("", ValueResolverProvider.getResolver().decode(null));
        assertEquals("", ValueResolverProvider.getResolver().encode(""));
        assertEquals("", StringResolverProvider.getResolver().resolve("   "));
    }

    /**
     * Encrypts "secret" with the JCE's default AES transformation under a 16-byte key of the
     * test's own. It then Base64-encodes the result without line breaks. Both resolvers must turn
     * this into an empty string rather than throw.
     */
    @Test
    public void textEncryptedWithAnotherKeyResolvesToEmpty() throws Exception {
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("another key 0123".getBytes(AesCipher.UTF8), "AES"));
        final String foreign = Base64.encodeToString(cipher.doFinal("secret".getBytes(AesCipher.UTF8)), Base64.NO_WRAP);

        assertEquals("", ValueResolverProvider.getResolver().decode(foreign));
        assertEquals("", StringResolverProvider.getResolver().resolve(foreign));
    }
}
