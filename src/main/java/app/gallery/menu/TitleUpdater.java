/*
 * Shows the name of the media item at the preview's current position in its title view.
 */
package app.gallery.menu;

import android.widget.TextView;

import com.coonexis_gallery.ui.MediaPreviewActivity;

public final class TitleUpdater implements Runnable {
    public final MediaPreviewActivity activity;

    public TitleUpdater(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing changes when currentPosition is past the end of the list, e.g. position 5 with 5
        // items.
        if (activity.currentPosition >= activity.mediaList.size()) {
            return;
        }
        TextView textView = activity.titleView;
        // If titleView is null, the title is left as it was.
        if (textView != null) {
            textView.setText(activity.mediaList.get(activity.currentPosition).name);
        }
    }
}
