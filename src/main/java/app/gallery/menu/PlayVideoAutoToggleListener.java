/*
 * Stores the auto-play switch in the PlayVideoAuto boolean preference each time its checked state
 * changes, using the application context. No AppConstants refresh flag is raised.
 */
package app.gallery.menu;

import android.widget.CompoundButton;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaSettingActivity;

public class PlayVideoAutoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaSettingActivity activity;

    public PlayVideoAutoToggleListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreference.setBoolean(activity.getApplicationContext(), "PlayVideoAuto", isChecked);
    }
}
