/*
 * Receives Facebook Audience Network banner callbacks for AlbumFragment. It shows
 * bannerAdContainer and puts the loaded AdView in it, or hides the container on error.
 */
package app.media.fragment;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class AlbumsFacebookBannerListener implements  AdListener {
    public final AlbumFragment fragment;
    public final AdView adView;

    public AlbumsFacebookBannerListener(AlbumFragment albumFragment,AdView adView)
    {
        this.fragment=albumFragment;
        this.adView=adView;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        fragment.binding.bannerAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is cleared before the add, so a second onAdLoaded leaves one banner and
        // does not add adView while it still has a parent.
        fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
        fragment.binding.bannerAdContainer.removeAllViews();
        fragment.binding.bannerAdContainer.addView(adView);
    }

    /**
     * Click and impression-logging callbacks are accepted and ignored.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
