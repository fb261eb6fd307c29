/*
 * Sets the album ad container's visibility from GreedyGame banner events. Unlike the other album
 * banner listeners, it never adds a view to the container.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;

import app.ads.core.event.listener.AdEventListener;
import com.greedygame.core.models.general.AdErrors;

public class AlbumGreedyGameBannerListener implements AdEventListener {
    public final AlbumMediaActivity activity;

    public AlbumGreedyGameBannerListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Only visibility changes here. Nothing is removed from or added to the container.
        activity.binding.adContainer.setVisibility(View.VISIBLE);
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
