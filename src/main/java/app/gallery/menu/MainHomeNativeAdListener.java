/*
 * Stores a newly loaded Google native ad on the home activity and displays it.
 */
package app.gallery.menu;

import com.coonexis_gallery.ui.MainHomeActivity;
import com.google.android.gms.ads.nativead.NativeAd;

public class MainHomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainHomeActivity activity;

    public MainHomeNativeAdListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The previous ad is destroyed before it is replaced, which frees its resources. On the
        // first load the field is null and this step is skipped.
        if (activity.nativeAd != null)
            activity.nativeAd.destroy();
        activity.nativeAd = nativeAd;
        activity.showNativeAd();
    }
}
