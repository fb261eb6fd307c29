/*
 * Receives the result of an AdMob interstitial load and publishes it in
 * InterstitialAdManager.admobInterstitial, the field that the AdMob ready and show checks read.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        InterstitialAdManager.admobInterstitial = interstitialAd;
        // Attaching the callback here means each loaded ad clears the field when it shows and
        // starts the next load when it is dismissed.
        InterstitialAdManager.admobInterstitial.setFullScreenContentCallback(new InterstitialFullScreenCallback(manager));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // After a failed load, AdMob stays not ready; nothing here retries the load.
        InterstitialAdManager.admobInterstitial = null;
    }
}
