/*
 * Listens to IronSource interstitial events and acts only when an ad closes: it restarts the
 * shared cooldown and loads the next interstitial. Readiness is read directly from
 * IronSource.isInterstitialReady, and the ready and load-failed callbacks here do nothing.
 */
package app.ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceInterstitialListener implements InterstitialListener {
    public IronSourceInterstitialListener(InterstitialAdManager manager) {
    }

    @Override
    public void onInterstitialAdReady() {
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        // The cooldown starts before the reload, so ready stays false for the full wait whether or
        // not the next ad loads quickly.
        InterstitialAdManager.startCooldown();
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
