/*
 * Connects an ironSource banner layout to the album screen. Once the banner loads, the layout is
 * put into the ad container and shown, and a load failure hides the container. The click,
 * screen-presented, screen-dismissed and left-application callbacks do nothing.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class AlbumIronSourceBannerListener implements BannerListener {
    public final AlbumMediaActivity activity;
    /**
     * The banner view that onBannerAdLoaded inserts into the container.
     */
    public final IronSourceBannerLayout layout;

    public AlbumIronSourceBannerListener(AlbumMediaActivity activity, IronSourceBannerLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onBannerAdLoaded() {
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        activity.binding.adContainer.removeAllViews();
        // Because removeAllViews runs just before, the layout appears only once after repeated
        // loads.
        activity.binding.adContainer.addView(layout);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        activity.binding.adContainer.setVisibility(View.GONE);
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
