package app.gallery.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaPreviewActivity;

public final class KeyBackListener implements DialogInterface.OnKeyListener {
    public final MediaPreviewActivity activity;

    public KeyBackListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back hides the intro the same way skip does.
        // Returning true consumes every key, so none reaches the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppPreference.putBoolean(activity.getApplicationContext(), "key_video_screen_intro", false);
            activity.hideVideoIntro();
        }
        return true;
    }
}
