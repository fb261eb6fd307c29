/*
 * Deletes one previewed item in the background. On success it raises the media and album refresh
 * flags and reloads the preview from the activity's `mediaList` on the UI thread. On failure it
 * removes the path from `deletingPaths`; `PreviewDeleteConfirmListener` added that path before
 * scheduling this task.
 */
package app.gallery.menu;

import app.gallery.config.AppConstants;
import app.media.callback.BackgroundTask;
import app.media.model.MediaItem;
import core.media.util.MediaShareUtil;
import com.coonexis_gallery.ui.MediaPreviewActivity;

import java.util.ArrayList;

public class MediaDeleteTask implements BackgroundTask {
    public final MediaPreviewActivity activity;
    public final MediaItem item;
    public final String path;

    public MediaDeleteTask(MediaPreviewActivity activity, MediaItem item, String path) {
        this.activity = activity;
        this.item = item;
        this.path = path;
    }

    @Override
    public void run() {
        if (MediaShareUtil.deleteMedia(item, activity)) {
            AppConstants.mediaChanged = true;
            AppConstants.albumsChanged = true;
            // The list reference is taken on the worker thread, so the reload uses whichever list
            // object the activity held at that moment.
            final ArrayList items = activity.mediaList;
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            MediaPreviewActivity.loadMedia(
                                    activity, items, true);
                        }
                    });
        } else {
            activity.deletingPaths.remove(path);
        }
    }
}
