/*
 * Shows a Google banner in the album screen's ad container once it loads and hides the container
 * when loading fails. The click and impression callbacks only call the base listener.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AlbumAdViewListener extends AdListener {
    public final AlbumMediaActivity activity;
    public final AdView adView;

    public AlbumAdViewListener(AlbumMediaActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // GONE collapses the container so a failed ad takes up no layout space.
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        // Emptying the container first leaves exactly one copy of the banner after repeated loads.
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.addView(adView);
    }
}
