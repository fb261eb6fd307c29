package com.ironsource.mediationsdk;

/**
 * Stand-in for ironSource's ISBannerSize: the one size the app asks for, SMART (50 dp high here).
 */
public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize(50);

    final int height;

    ISBannerSize(int height) {
        this.height = height;
    }
}
