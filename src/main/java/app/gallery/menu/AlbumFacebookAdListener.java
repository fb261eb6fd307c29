/*
 * Relays Facebook banner events to the album screen. A loaded banner is placed in the ad container
 * and shown, an error hides the container, and clicks and impressions are ignored.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class AlbumFacebookAdListener implements AdListener {
    public final AlbumMediaActivity activity;
    public final AdView adView;

    public AlbumFacebookAdListener(AlbumMediaActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        // Emptying the container first leaves exactly one banner in it after repeated loads.
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
