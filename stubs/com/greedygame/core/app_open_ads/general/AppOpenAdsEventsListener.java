package com.greedygame.core.app_open_ads.general;

import com.greedygame.core.models.general.AdErrors;

/**
 * Stand-in for the GreedyGame SDK's app-open ad events listener, with the events the app's
 * AppOpenCallback handles.
 */
public interface AppOpenAdsEventsListener {
    void onAdLoaded();

    void onAdLoadFailed(AdErrors cause);

    void onAdOpened();

    void onAdShowFailed();

    void onAdClosed();
}
