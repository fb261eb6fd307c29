/*
 * Reacts to AdMob full-screen events for the app-open ad held by an AppOpenManager. Showing the ad
 * sets AppStartActivity.adShowing. Dismissing it clears the manager's held ad and then asks the
 * manager to load another.
 */
package app.ads;

import com.coonexis_gallery.AdsData.AppOpenManager;
import com.coonexis_gallery.ui.AppStartActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppStartActivity.adShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The spent ad is dropped before loadAd runs, so the manager never keeps a reference to an
        // ad that has already been shown.
        manager.appOpenAd = null;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
