/*
 * Holds a ChannelConfig; load has it apply the channel settings to the context and calls the
 * optional Callback's onComplete right after applyChannelSettings returns.
 */
package app.ads.loader;

import android.content.Context;

import app.config.ChannelConfig;

public class TertiaryLoader {

    public ChannelConfig config;
    public Callback listener;

    public TertiaryLoader(ChannelConfig configImpl) {
        config = configImpl;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void load(Context context) {

        config.applyChannelSettings(context);
        if (listener != null) {
            listener.onComplete();
        }
    }


    public interface Callback {
        void onComplete();
    }
}
