package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GreedyGame SDK's GGInterstitialAd: setListener registers the listener, loadAd
 * loads (posting onAdLoaded), isAdLoaded tells whether an ad is loaded, show shows it (showing
 * nothing; it posts onAdOpened and then onAdClosed). All events run on the main thread.
 */
public class GGInterstitialAd {
    private GGInterstitialEventsListener listener;
    private boolean loaded;

    public GGInterstitialAd(Activity activity, String unitId) {
    }

    public void setListener(GGInterstitialEventsListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        final GGInterstitialEventsListener shownListener = listener;
        if (shownListener == null)
            return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                shownListener.onAdOpened();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                shownListener.onAdClosed();
            }
        });
    }
}
