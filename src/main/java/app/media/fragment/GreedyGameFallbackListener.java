package app.media.fragment;

import android.view.View;

import app.ads.core.event.listener.AdEventListener;
import app.ads.core.load.error.AdError2;

/**
 * For AlbumFragment's GreedyGame banner, which is already in the container: hides the container on
 * failure and shows it on load.
 */
public class GreedyGameFallbackListener implements AdEventListener {
    public final AlbumFragment fragment;

    public GreedyGameFallbackListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onAdLoadFailed(AdError2 error) {
        fragment.binding.bannerAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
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
