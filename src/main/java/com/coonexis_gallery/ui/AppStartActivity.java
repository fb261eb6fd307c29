package com.coonexis_gallery.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coonexis_gallery.AdsData.AppOpenManager;
import com.coonexis_gallery.Utility.AppPreference;

import app.ads.ActivityExtras;
import app.ads.AppOpenCallback;
import app.ads.InterstitialAdManager;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import core.media.util.MediaShareUtil;

/**
 * Launcher: applies the saved night mode, asks for the media read permission, loads every image
 * and video into MediaRepository.allMedia, starts the ads and opens MainHomeActivity.
 */
public class AppStartActivity extends AppCompatActivity {

    /**
     * Set once an app-open ad is showing.
     */
    public static boolean adShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "darkmode_type" holds the AppCompatDelegate mode the home menu stored; by default the
        // system setting is followed.
        AppCompatDelegate.setDefaultNightMode(AppPreference.getInt(this, "darkmode_type", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        super.onCreate(savedInstanceState);

        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        else
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 101);
                return;
            }
        }
        openHome();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 101) return;
        // Without the permission there is nothing to show.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        openHome();
    }

    private void openHome() {
        MediaShareUtil.loadAllMedia(this);
        new InterstitialAdManager(this);
        AppOpenManager appOpenManager = new AppOpenManager(this);
        // The app-open ad of the network ActivityExtras.appOpenAdType names: 13 GreedyGame, else AdMob.
        if (ActivityExtras.appOpenAdType == 13) {
            GGAppOpenAds.setListener(new AppOpenCallback(appOpenManager));
            GGAppOpenAds.loadAd(ActivityExtras.appOpenUnitId);
        } else {
            appOpenManager.loadAd();
        }
        startActivity(new Intent(this, MainHomeActivity.class));
        finish();
    }
}
