/*
 * Wraps SharedPrefs so that string values pass through the resolver from ValueResolverProvider:
 * encoded on write, decoded on read. Other value types pass through unchanged.
 */
package app.prefs;

import android.content.Context;

import app.util.ValueResolverProvider;

public class EncryptedPrefs extends SharedPrefs {

    public EncryptedPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = super.getString(key, defaultValue);
        // A value equal to the default, including the result for a missing key, is returned
        // without decoding. The default must be non-null, or this comparison throws.
        if (defaultValue.equals(value) == false) {
            return ValueResolverProvider.getResolver().decode(value);
        }
        return value;
    }

    @Override
    public void putString(String key, String value) {
        super.putString(key, ValueResolverProvider.getResolver().encode(value));
    }
}
