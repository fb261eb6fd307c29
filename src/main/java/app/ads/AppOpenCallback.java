/*
 * Handles GreedyGame app-open ad events, and acts on only two of them. Opening an ad sets the
 * shared AppStartActivity.adShowing flag. Closing one requests a new ad for
 * ActivityExtras.appOpenUnitId. Load and show failures are ignored.
 */
package app.ads;

import com.coonexis_gallery.AdsData.AppOpenManager;
import com.coonexis_gallery.ui.AppStartActivity;
import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import com.greedygame.core.models.general.AdErrors;

public class AppOpenCallback implements AppOpenAdsEventsListener {

    public AppOpenCallback(AppOpenManager manager) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
    }

    @Override
    public void onAdOpened() {
        AppStartActivity.adShowing = true;
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
        String unitId = ActivityExtras.appOpenUnitId;
        // A new ad is requested right after the close, so a later app open can find one loaded.
        GGAppOpenAds.loadAd(unitId);
    }
}
