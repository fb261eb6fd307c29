/*
 * Receives IronSource banner callbacks for VideosFragment. It moves the banner layout into
 * binding.bannerContainer when it loads and hides the container when loading fails.
 */
package app.media.fragment;

import android.view.View;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class VideosIronSourceBannerListener implements BannerListener {
    public final VideosFragment fragment;
    public final IronSourceBannerLayout banner;

    public VideosIronSourceBannerListener(VideosFragment videosFragment,IronSourceBannerLayout banner)
    {
        this.fragment=videosFragment;
        this.banner=banner;
    }
    @Override
    public void onBannerAdLoaded() {
        fragment.binding.bannerContainer.setVisibility(View.VISIBLE);
        // Clearing the container first means a repeated load leaves one banner, and the layout is
        // never added while it still has a parent.
        fragment.binding.bannerContainer.removeAllViews();
        fragment.binding.bannerContainer.addView(banner);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // A failed load hides the container so no empty space remains above the grid.
        fragment.binding.bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Clicks, full-screen presentation, dismissal and leaving the app do not change the layout, so
     * these callbacks are empty.
     */
    @Override
    public void onBannerAdClicked() {

    }

    @Override
    public void onBannerAdScreenPresented() {

    }

    @Override
    public void onBannerAdScreenDismissed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }
}
