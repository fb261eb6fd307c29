/*
 * Dismisses the video intro when it is clicked, after storing false under key_video_screen_intro
 * through AppPreference.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaPreviewActivity;

public final class VideoIntroClickListener implements View.OnClickListener {
    public final MediaPreviewActivity activity;

    public VideoIntroClickListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The preference is written before the intro is hidden, in the same order as the skip
        // handler.
        AppPreference.putBoolean(activity.getApplicationContext(), "key_video_screen_intro", false);
        activity.hideVideoIntro();
    }
}
