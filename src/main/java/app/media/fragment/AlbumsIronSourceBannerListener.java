/*
 * Receives IronSource banner callbacks for AlbumFragment. It moves the banner layout into
 * binding.bannerAdContainer when it loads and hides the container when loading fails.
 */
package app.media.fragment;

import android.view.View;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class AlbumsIronSourceBannerListener implements BannerListener {
    public final AlbumFragment fragment;
    /**
     * This is the layout that the fragment creates and passes to the IronSource load call; this
     * listener only places it.
     */
    public final IronSourceBannerLayout banner;

    public AlbumsIronSourceBannerListener(AlbumFragment albumFragment,IronSourceBannerLayout banner)
    {
        this.fragment=albumFragment;
        this.banner=banner;
    }
    @Override
    public void onBannerAdLoaded() {
        fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
        // Cleared first, so a refreshed banner is not added while it still has its parent.
        fragment.binding.bannerAdContainer.removeAllViews();
        fragment.binding.bannerAdContainer.addView(banner);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // A failed load hides the whole container, so no empty banner space stays on screen.
        fragment.binding.bannerAdContainer.setVisibility(View.GONE);
    }

    /**
     * Clicks, full-screen presentation, dismissal and leaving the app need no change to the
     * layout, so these callbacks do nothing.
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
