package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GreedyGame SDK's GGInterstitialAd. The app reaches it through the field c and
 * obfuscated method names: c.B(listener) registers the listener, c.k() loads (posting onAdLoaded),
 * c.j() tells whether an ad is loaded, c.a() shows it (showing nothing; it posts onAdOpened and
 * then onAdClosed). All events run on the main thread.
 */
public class GGInterstitialAd {
    public final Controller c = new Controller();

    public GGInterstitialAd(Activity activity, String unitId) {
    }

    public static final class Controller {
        private d.i.b.j.a.a_2 listener;
        private boolean loaded;

        Controller() {
        }

        public void B(d.i.b.j.a.a_2 listener) {
            this.listener = listener;
        }

        public void k() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null)
                        listener.onAdLoaded();
                }
            });
        }

        public boolean j() {
            return loaded;
        }

        public void a() {
            if (!loaded)
                return;
            loaded = false;
            final d.i.b.j.a.a_2 shownListener = listener;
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
}
