/*
 * Closes the video intro from its skip control and first stores false under key_video_screen_intro
 * through AppPreference.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaPreviewActivity;

public final class IntroSkipClickListener implements View.OnClickListener {
    public final MediaPreviewActivity activity;

    public IntroSkipClickListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The preference is written before the intro is hidden. This matches the back-key and
        // intro-click handlers, which store the same key and value.
        AppPreference.putBoolean(activity.getApplicationContext(), "key_video_screen_intro", false);
        activity.hideVideoIntro();
    }
}
