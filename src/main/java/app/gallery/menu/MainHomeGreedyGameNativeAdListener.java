/*
 * Feeds GreedyGame native ad events to the home screen. A load shows the ad through showNativeAd
 * and a failure clears customNativeAd, while open, close and click events are ignored.
 */
package app.gallery.menu;

import com.coonexis_gallery.ui.MainHomeActivity;

import app.ads.core.event.listener.AdEventListener;
import com.greedygame.core.models.general.AdErrors;

public class MainHomeGreedyGameNativeAdListener implements AdEventListener {
    public final MainHomeActivity activity;

    public MainHomeGreedyGameNativeAdListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        // Nulling the reference drops the failed ad from the activity.
        activity.customNativeAd = null;
    }

    @Override
    public void onAdLoaded() {
        activity.showNativeAd();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }
}
