/*
 * Sends any click on its view to the settings activity's onBackPressed, giving the same result as
 * the system back key.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MediaSettingActivity;

public class MediaSettingBackClickListener implements View.OnClickListener {
    public final MediaSettingActivity activity;

    public MediaSettingBackClickListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
