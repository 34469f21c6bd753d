package app.ads.loader;

import android.content.Context;

import app.config.ChannelConfig;

public class TertiaryLoader {

    public ChannelConfig loader;
    public Callback listener;

    public TertiaryLoader(ChannelConfig configImpl) {
        loader = configImpl;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * The callback fires after applyChannelSettings returns; an exception there skips the
     * callback.
     */
    public void load(Context context) {

        loader.applyChannelSettings(context);
        if (listener != null) {
            listener.onComplete();
        }
    }


    public interface Callback {
        void onComplete();
    }
}
