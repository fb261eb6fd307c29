/*
 * Loads the preview media once the media pager has been laid out.
 */
package app.gallery.menu;

import android.view.ViewTreeObserver;

import com.coonexis_gallery.ui.MediaPreviewActivity;

public class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MediaPreviewActivity activity;

    public PreviewLayoutListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the load runs only once, because global layout
        // callbacks fire on every layout pass.
        activity.binding.mediaPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The load is skipped when the activity is already destroyed or has no media items.
        if (!activity.isDestroyed() && activity.mediaList.size() != 0) {
            MediaPreviewActivity.loadMedia(activity, activity.mediaList, false);
        }
    }
}
