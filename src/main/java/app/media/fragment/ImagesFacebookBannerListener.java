/*
 * Audience Network banner callbacks for the images screen. A loaded ad shows the container with
 * only this AdView in it, an error hides the container, and clicks and impressions are ignored.
 */
package app.media.fragment;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class ImagesFacebookBannerListener implements AdListener {
    public final ImagesFragment fragment;
    public final AdView adView;

    public ImagesFacebookBannerListener(final ImagesFragment fragment, final AdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        this.fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
        // Removing all children first prevents the IllegalStateException that addView throws when
        // the AdView already has a parent.
        this.fragment.binding.bannerAdContainer.removeAllViews();
        this.fragment.binding.bannerAdContainer.addView(this.adView);
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        this.fragment.binding.bannerAdContainer.setVisibility(View.GONE);
    }
}
