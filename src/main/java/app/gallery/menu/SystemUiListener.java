/*
 * Derives the preview's full-screen state from system UI visibility changes and refreshes the top
 * and bottom bars to match.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MediaPreviewActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final MediaPreviewActivity activity;

    public SystemUiListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Full screen holds only when both LOW_PROFILE and FULLSCREEN are set, e.g. FULLSCREEN
        // without LOW_PROFILE yields false. The flag is static, so every preview instance shares
        // it.
        if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
            MediaPreviewActivity.fullScreen = false;
        } else {
            MediaPreviewActivity.fullScreen = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        }
        activity.updateTopBar();
        activity.updateBottomBar();
    }
}
