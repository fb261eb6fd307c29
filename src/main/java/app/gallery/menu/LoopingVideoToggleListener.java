/*
 * Saves the switch's checked state to the LoopingVideo boolean preference on each change, using
 * the application context. No AppConstants refresh flag is raised.
 */
package app.gallery.menu;

import android.widget.CompoundButton;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaSettingActivity;

public class LoopingVideoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaSettingActivity activity;

    public LoopingVideoToggleListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreference.setBoolean(activity.getApplicationContext(), "LoopingVideo", isChecked);
    }
}
