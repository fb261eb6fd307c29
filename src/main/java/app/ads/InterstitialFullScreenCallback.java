/*
 * Handles AdMob full-screen events for the interstitial that InterstitialLoadCallback attaches it
 * to. Showing the ad clears admobInterstitial at once, so the same ad cannot be shown twice and
 * isAdMobReady becomes false. Dismissing the ad requests a new one through a fresh
 * InterstitialLoadCallback and restarts the shared cooldown.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public InterstitialFullScreenCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.admobInterstitial = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the static activity from the latest manager construction, because this callback
        // holds no activity of its own.
        InterstitialAd.load(InterstitialAdManager.activity, ActivityExtras.admobUnitId, adRequest, new InterstitialLoadCallback(manager));
        InterstitialAdManager.startCooldown();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }
}
