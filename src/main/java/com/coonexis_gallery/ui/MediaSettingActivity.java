/*
 * Settings screen of six switches bound to boolean preferences, plus rows for rating, the
 * developer page and going back. Each switch reads its key through AppPreference and then gets its
 * own toggle listener, and each row a click listener, every one holding this activity.
 */
package com.coonexis_gallery.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.gallery.menu.AllowVideoGestureToggleListener;
import app.gallery.menu.CenterCropToggleListener;
import app.gallery.menu.DeveloperPageListener;
import app.gallery.menu.LoopingVideoToggleListener;
import app.gallery.menu.MediaSettingBackClickListener;
import app.gallery.menu.PlayVideoAutoToggleListener;
import app.gallery.menu.RateAppClickListener;
import app.gallery.menu.TapToChangeToggleListener;
import app.gallery.menu.TapToViewFolderSizeToggleListener;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;

/**
 * The six switches start from the saved values with the defaults their readers use. Each is set
 * before its listener is attached, so the initial state is not written back.
 */
public class MediaSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The preference keys must match the exact strings their readers use, casing included;
        // renaming one here would make the switch show and write a different value from the one
        // read elsewhere.
        SwitchCompat tapToChange = findViewById(R.id.setting_tap_to_change);
        // Default false: off until the user turns it on.
        tapToChange.setChecked(AppPreference.getBoolean(getApplicationContext(), "tap_to_change", false));
        tapToChange.setOnCheckedChangeListener(new TapToChangeToggleListener(this));

        SwitchCompat loopingVideo = findViewById(R.id.setting_looping_video);
        loopingVideo.setChecked(AppPreference.getBoolean(getApplicationContext(), "LoopingVideo", false));
        loopingVideo.setOnCheckedChangeListener(new LoopingVideoToggleListener(this));

        SwitchCompat playVideoAuto = findViewById(R.id.setting_play_video_auto);
        playVideoAuto.setChecked(AppPreference.getBoolean(getApplicationContext(), "PlayVideoAuto", false));
        playVideoAuto.setOnCheckedChangeListener(new PlayVideoAutoToggleListener(this));

        SwitchCompat allowVideoGesture = findViewById(R.id.setting_allow_video_gesture);
        // This and CenterCropImage default to true, so both start on until turned off.
        allowVideoGesture.setChecked(AppPreference.getBoolean(getApplicationContext(), "AllowVideoGesture", true));
        allowVideoGesture.setOnCheckedChangeListener(new AllowVideoGestureToggleListener(this));

        SwitchCompat centerCrop = findViewById(R.id.setting_center_crop);
        centerCrop.setChecked(AppPreference.getBoolean(getApplicationContext(), "CenterCropImage", true));
        centerCrop.setOnCheckedChangeListener(new CenterCropToggleListener(this));

        SwitchCompat folderSize = findViewById(R.id.setting_folder_size);
        folderSize.setChecked(AppPreference.getBoolean(getApplicationContext(), "tap_to_view_folder_size", false));
        folderSize.setOnCheckedChangeListener(new TapToViewFolderSizeToggleListener(this));

        // The three rows act only through their listeners; this activity holds no state of its own
        // for them.
        findViewById(R.id.setting_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.setting_developer).setOnClickListener(new DeveloperPageListener(this));
        findViewById(R.id.setting_back).setOnClickListener(new MediaSettingBackClickListener(this));
    }
}
