/*
 * Receives AdMob banner callbacks for VideosFragment. On load it shows binding.bannerContainer and
 * puts the AdView in it; on failure it hides the container. The click and impression overrides
 * only call AdListener.
 */
package app.media.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class VideosAdMobBannerListener extends AdListener {
    public final VideosFragment fragment;
    public final AdView adView;

    public VideosAdMobBannerListener(VideosFragment videosFragment, AdView adView) {
        this.fragment = videosFragment;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        fragment.binding.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        fragment.binding.bannerContainer.setVisibility(View.VISIBLE);
        // Emptying the container first keeps one banner and detaches adView if it is already a
        // child, which addView would otherwise reject.
        fragment.binding.bannerContainer.removeAllViews();
        fragment.binding.bannerContainer.addView(adView);
    }
}
