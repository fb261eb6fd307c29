package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MediaPreviewActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final MediaPreviewActivity activity;

    public SystemUiListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        if ((i & 1) == 0) {
            MediaPreviewActivity.fullScreen = false;
        } else {
            MediaPreviewActivity.fullScreen = (i & 4) != 0;
        }
        activity.updateTopBar();
        activity.updateBottomBar();
    }
}
