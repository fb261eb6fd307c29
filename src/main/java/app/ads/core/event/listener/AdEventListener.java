package app.ads.core.event.listener;

import app.ads.core.load.error.AdError2;

public interface AdEventListener {
    void onAdLoadFailed(AdError2 error);

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
