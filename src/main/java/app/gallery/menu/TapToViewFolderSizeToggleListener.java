/*
 * Saves the folder-size switch to the tap_to_view_folder_size preference and then sets
 * folderLengthChanged. Because the preference is written first, code on the same thread that
 * reacts to the flag reads the new value.
 */
package app.gallery.menu;

import android.widget.CompoundButton;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaSettingActivity;

import app.gallery.config.AppConstants;

public class TapToViewFolderSizeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaSettingActivity activity;

    public TapToViewFolderSizeToggleListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreference.setBoolean(activity.getApplicationContext(), "tap_to_view_folder_size", isChecked);
        // Raises the folder length flag so that screens checking folderLengthChanged pick up the
        // new setting.
        AppConstants.folderLengthChanged = true;
    }
}
