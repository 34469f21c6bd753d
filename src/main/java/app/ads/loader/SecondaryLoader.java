/*
 * Holds an AltAppConfig; applyAltSettings has it apply the alternate settings to the context and
 * then calls onComplete on the listener, which fires only if setListener was called beforehand.
 */
package app.ads.loader;

import android.content.Context;

import app.config.AltAppConfig;

public class SecondaryLoader {

    public AltAppConfig config;
    public Callback listener;

    public SecondaryLoader(AltAppConfig configImpl) {
        config = configImpl;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void applyAltSettings(Context context) {

        config.applyAltSettings(context);
        if (listener != null) {
            listener.onComplete();
        }
    }


    public interface Callback {
        void onComplete();
    }
}
