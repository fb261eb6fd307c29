/*
 * Listens to Audience Network interstitial events and acts only on dismissal. It has the manager
 * load the next Facebook interstitial and restarts the shared cooldown. The manager's ready checks
 * fail until that cooldown expires.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final InterstitialAdManager manager;

    public FacebookInterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // loadFacebookAd attaches manager.facebookListener, which is this object, so this listener
        // also receives the events of the reloaded ad.
        manager.loadFacebookAd();
        InterstitialAdManager.startCooldown();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
