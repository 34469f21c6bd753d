/*
 * Holds a MainAppConfig and, when applyMainSettings is called, has it apply its main settings to
 * the given context, then calls the registered Callback's onComplete; with no listener set, the
 * settings are applied and nothing is notified.
 */
package app.ads.loader;

import android.content.Context;

import app.config.MainAppConfig;

/**
 * 메인 앱 환경 설정을 불러운는다.
 */

public class PrimaryLoader {

    public MainAppConfig config;
    public Callback listener;

    public PrimaryLoader(MainAppConfig configImpl) {
        config = configImpl;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void applyMainSettings(Context context) {
        config.applyMainSettings(context);
        if (listener != null) {
            listener.onComplete();
        }
    }

    public interface Callback {
        void onComplete();
    }
}
