package com.coonexis_gallery.AdsData;

import android.app.Activity;

import com.coonexis_gallery.ui.AppStartActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.ActivityExtras;
import app.ads.AppOpenFullScreenCallback;

/**
 * Loads the AdMob app-open ad and shows it once it has loaded. After the first app-open ad has
 * shown (AppStartActivity.adShowing), a reload, as AppOpenFullScreenCallback starts on dismissal,
 * only keeps the new ad.
 */
public class AppOpenManager {
    public final Activity activity;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(activity, ActivityExtras.appOpenUnitId, adRequest, new AppOpenLoadCallback(this));
    }

    public static class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final AppOpenManager manager;

        public AppOpenLoadCallback(AppOpenManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(AppOpenAd appOpenAd) {
            manager.appOpenAd = appOpenAd;
            if (!AppStartActivity.adShowing) {
                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager));
                appOpenAd.show(manager.activity);
            }
        }
    }
}
