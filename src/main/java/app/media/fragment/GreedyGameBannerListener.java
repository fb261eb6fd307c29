package app.media.fragment;

import android.view.View;

import app.ads.core.event.listener.AdEventListener;
import app.ads.core.load.error.AdError2;

/**
 * For the GreedyGame banner of the Images and Videos tabs, which is already in the container: hides
 * the container on failure and shows it on load.
 */
public class GreedyGameBannerListener implements AdEventListener {
    public final ImagesFragment imagesFragment;
    public final VideosFragment videosFragment;

    public GreedyGameBannerListener(ImagesFragment fragment) {
        this.imagesFragment = fragment;
        this.videosFragment = null;
    }

    public GreedyGameBannerListener(VideosFragment fragment) {
        this.imagesFragment = null;
        this.videosFragment = fragment;
    }

    public final View container() {
        if (imagesFragment != null)
            return imagesFragment.binding.bannerAdContainer;
        return videosFragment.binding.bannerContainer;
    }

    @Override
    public void onAdLoadFailed(AdError2 error) {
        container().setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        container().setVisibility(View.VISIBLE);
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
