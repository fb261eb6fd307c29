/*
 * Receives AdMob banner callbacks for AlbumFragment and moves the loaded AdView into the
 * fragment's binding.bannerAdContainer. The click and impression overrides only pass the call on
 * to AdListener.
 */
package app.media.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Works like VideosAdMobBannerListener but for AlbumFragment. The banner is shown on load and the
 * container is hidden on failure.
 */
public class AlbumsAdMobBannerListener extends AdListener {
        /**
         * Each callback reads fragment.binding, so the fragment's view must still be bound when
         * the banner finishes loading or fails.
         */
        public final AlbumFragment fragment;
     public final AdView adView;

       public AlbumsAdMobBannerListener(AlbumFragment albumFragment, AdView adView) {
           this.fragment = albumFragment;
           this.adView = adView;
       }

       @Override
       public void onAdClicked() {
           super.onAdClicked();
       }

       @Override
       public void onAdFailedToLoad(LoadAdError loadAdError) {
           super.onAdFailedToLoad(loadAdError);
           fragment.binding.bannerAdContainer.setVisibility(View.GONE);
       }

       @Override
       public void onAdImpression() {
           super.onAdImpression();
       }

       @Override
       public void onAdLoaded() {
           super.onAdLoaded();
           fragment.binding.bannerAdContainer.setVisibility(View.VISIBLE);
           // Emptying the container first keeps only one banner in it, and detaches adView if it
           // is already a child, since Android refuses to add a view that still has a parent.
           fragment.binding.bannerAdContainer.removeAllViews();
           fragment.binding.bannerAdContainer.addView(adView);
       }
   }
