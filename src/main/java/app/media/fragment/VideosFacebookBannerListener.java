/*
 * Receives Facebook Audience Network banner callbacks for VideosFragment. It shows bannerContainer
 * and places the loaded AdView, or hides the container on error.
 */
package app.media.fragment;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class VideosFacebookBannerListener implements  AdListener {
    public final AdView adView;
    public final VideosFragment fragment;
    public VideosFacebookBannerListener(VideosFragment videosFragment, AdView adView)
    {
        this.fragment=videosFragment;
        this.adView=adView;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        fragment.binding.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        fragment.binding.bannerContainer.setVisibility(View.VISIBLE);
        // Clearing before the add means a repeated load leaves a single banner and never adds
        // adView while it still has a parent.
        fragment.binding.bannerContainer.removeAllViews();
        fragment.binding.bannerContainer.addView(adView);
    }

    /**
     * Click and impression-logging callbacks do nothing.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
