package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for ironSource's IronSource facade: one global interstitial that loadInterstitial
 * makes ready (posting onInterstitialAdReady) and showInterstitial spends (posting opened, show
 * succeeded and closed, showing nothing); createBanner makes a placeholder layout and loadBanner
 * posts onBannerAdLoaded (or onBannerAdLoadFailed when a test set failNextBannerLoad) to the
 * listener the layout has by then. All events run on the main thread.
 */
public class IronSource {
    /** Set only by tests: the next loadBanner fails. */
    public static boolean failNextBannerLoad;

    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public enum AD_UNIT {
        INTERSTITIAL
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = true;
                if (interstitialListener != null)
                    interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady)
            return;
        interstitialReady = false;
        final InterstitialListener listener = interstitialListener;
        if (listener == null)
            return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClosed();
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        final boolean fail = failNextBannerLoad;
        failNextBannerLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (banner.bannerListener == null)
                    return;
                if (fail)
                    banner.bannerListener.onBannerAdLoadFailed(new IronSourceError());
                else
                    banner.bannerListener.onBannerAdLoaded();
            }
        });
    }
}
