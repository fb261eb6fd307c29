package app.media.fragment;

import android.view.View;

import app.ads.core.event.listener.AdEventListener;
import com.greedygame.core.models.general.AdErrors;

/**
 * For the GreedyGame banner of a tab, which is already in the container: hides the container on
 * failure and shows it on load.
 */
public class GreedyGameBannerListener implements AdEventListener {
    public final View container;

    public GreedyGameBannerListener(ImagesFragment fragment) {
        this(fragment.binding.bannerAdContainer);
    }

    public GreedyGameBannerListener(VideosFragment fragment) {
        this(fragment.binding.bannerContainer);
    }

    GreedyGameBannerListener(View container) {
        this.container = container;
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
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
