package app.gallery.menu;

import android.widget.CompoundButton;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaSettingActivity;

import app.gallery.config.AppConstants;

public class CenterCropToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaSettingActivity activity;

    public CenterCropToggleListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreference.setBoolean(activity.getApplicationContext(), "CenterCropImage", isChecked);
        // Crop mode changes how images are drawn, so the folderLengthChanged, cropUpdated, mediaSettingsChanged and folderLengthPending
        // refresh flags are all raised.
        AppConstants.folderLengthChanged = true;
        AppConstants.cropUpdated = true;
        AppConstants.mediaSettingsChanged = true;
        AppConstants.folderLengthPending = true;
    }
}
