/*
 * IronSource banner callbacks for the images screen. A loaded banner makes the container visible
 * and holds the banner layout as its only child, and a failed load hides the container. Click,
 * screen and leave-application events do nothing.
 */
package app.media.fragment;

import android.view.View;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class ImagesIronSourceBannerListener implements BannerListener {
    public final ImagesFragment fragment;
    public final IronSourceBannerLayout bannerLayout;

    public ImagesIronSourceBannerListener(final ImagesFragment fragment, final IronSourceBannerLayout bannerLayout) {
        this.fragment = fragment;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public void onBannerAdLoaded() {
        this.fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
        this.fragment.binding.bannerAdContainer.removeAllViews();
        // The container was emptied just before, so a second load re-adds the same banner layout
        // without a parent conflict.
        this.fragment.binding.bannerAdContainer.addView(this.bannerLayout);
    }

    @Override
    public void onBannerAdLoadFailed(final IronSourceError ironSourceError) {
        // Only the container is hidden; the banner layout stays attached if it was added before.
        this.fragment.binding.bannerAdContainer.setVisibility(View.GONE);
    }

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
