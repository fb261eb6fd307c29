package com.greedygame.core.app_open_ads.general;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GreedyGame SDK's app-open ads: loadAd(unitId) requests the next app-open ad. A
 * request posts onAdLoaded to the listener the app registered; the SDK shows the app-open ad of an
 * app start by itself, so the first ad loaded after the listener is registered then opens and
 * closes. Later ads stay loaded for the next start.
 */
public final class GGAppOpenAds {
    public static AppOpenAdsEventsListener listener;
    private static boolean showOnLoad;

    private GGAppOpenAds() {
    }

    /** Registers the app's listener at an app start. */
    public static void setListener(AppOpenAdsEventsListener listener) {
        GGAppOpenAds.listener = listener;
        showOnLoad = true;
    }

    public static void loadAd(String unitId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                listener.onAdLoaded();
                if (!showOnLoad)
                    return;
                showOnLoad = false;
                listener.onAdOpened();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClosed();
                    }
                });
            }
        });
    }
}
