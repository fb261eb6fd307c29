/*
 * Writes the switch's checked state to the AllowVideoGesture boolean preference on every change,
 * using the application context. No AppConstants refresh flag is raised.
 */
package app.gallery.menu;

import android.widget.CompoundButton;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaSettingActivity;

public class AllowVideoGestureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaSettingActivity activity;

    public AllowVideoGestureToggleListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreference.setBoolean(activity.getApplicationContext(), "AllowVideoGesture", isChecked);
    }
}
