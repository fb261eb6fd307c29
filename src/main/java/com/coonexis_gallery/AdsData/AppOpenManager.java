package com.coonexis_gallery.AdsData;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.coonexis_gallery.ui.AppStartActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.ActivityExtras;
import app.ads.AppOpenFullScreenCallback;

/**
 * Loads the AdMob app-open ad and shows it on the activity in front once it has loaded: the
 * launcher finishes at once, so the ad waits for the next activity that resumes. After the first
 * app-open ad has shown (AppStartActivity.adShowing), a reload, as AppOpenFullScreenCallback
 * starts on dismissal, only keeps the new ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /** The activity in front; the launcher until another resumes. */
    public Activity activity;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(activity, ActivityExtras.appOpenUnitId, adRequest, new AppOpenLoadCallback(this));
    }

    /** Shows the loaded ad unless one has shown already or no running activity is in front. */
    public void showAd() {
        if (appOpenAd == null || AppStartActivity.adShowing || activity.isFinishing()) return;
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        showAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final AppOpenManager manager;

        public AppOpenLoadCallback(AppOpenManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(AppOpenAd appOpenAd) {
            manager.appOpenAd = appOpenAd;
            manager.showAd();
        }
    }
}
