/*
 * Listens to GreedyGame interstitial events and acts only on close: it reloads the shared
 * greedyGameInterstitial and restarts the cooldown. The constructor keeps no manager. It depends
 * on the manager having created greedyGameInterstitial, which happens only when greedyGameEnabled
 * is on.
 */
package app.ads;

import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

public class InterstitialCallback implements GGInterstitialEventsListener {

    public InterstitialCallback(InterstitialAdManager manager) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // reload the GreedyGame interstitial, then restart the cooldown
        InterstitialAdManager.greedyGameInterstitial.loadAd();
        InterstitialAdManager.startCooldown();
    }

    @Override
    public void onAdLoadFailed(AdErrors ggError) {
    }

    @Override
    public void onAdShowFailed() {
    }
}
