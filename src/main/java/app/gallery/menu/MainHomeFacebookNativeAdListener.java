/*
 * Reacts to Facebook native ad events on the home screen. A successful load asks the activity to
 * showNativeAd, while clicks, impressions and media downloads are ignored.
 */
package app.gallery.menu;

import com.coonexis_gallery.ui.MainHomeActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class MainHomeFacebookNativeAdListener implements NativeAdListener {
    public final MainHomeActivity activity;

    public MainHomeFacebookNativeAdListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The loaded Ad argument is not stored here. showNativeAd works only from the activity's
        // own state.
        activity.showNativeAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    /**
     * Errors are ignored and no state is cleared, unlike the failure path of
     * MainHomeGreedyGameNativeAdListener.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
