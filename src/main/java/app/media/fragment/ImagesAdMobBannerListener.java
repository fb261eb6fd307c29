/*
 * AdMob banner callbacks for the images screen. When an ad loads, it shows the banner container,
 * empties it and adds this listener's AdView; when loading fails, it hides the container. Click
 * and impression callbacks only defer to the base class.
 */
package app.media.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ImagesAdMobBannerListener extends AdListener {
    public final ImagesFragment fragment;
    public final AdView adView;

    public ImagesAdMobBannerListener(final ImagesFragment fragment, final AdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.fragment.binding.bannerAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
        // Emptying the container first means a repeated load finds the AdView without a parent, so
        // addView does not throw.
        this.fragment.binding.bannerAdContainer.removeAllViews();
        this.fragment.binding.bannerAdContainer.addView(this.adView);
    }
}
