package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdListener: AdListener plus the media download
 * event of a native ad.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
