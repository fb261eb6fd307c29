package app.gallery.menu;

import com.coonexis_gallery.ui.MediaPreviewActivity;

import java.util.ArrayList;

public class PreviewRunnable implements Runnable {
    public final MediaPreviewActivity activity;
    public final ArrayList items;

    public PreviewRunnable(MediaPreviewActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Reloads the preview with the given list, passing true as MediaDeleteTask does after a
        // delete.
        MediaPreviewActivity.loadMedia(activity, this.items, true);
    }
}
