package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

/**
 * Stand-in for the GreedyGame SDK's interstitial events listener, with the events the app's
 * InterstitialCallback handles.
 */
public interface GGInterstitialEventsListener {
    void onAdOpened();

    void onAdLoaded();

    void onAdClosed();

    void onAdLoadFailed(AdErrors cause);

    void onAdShowFailed();
}
