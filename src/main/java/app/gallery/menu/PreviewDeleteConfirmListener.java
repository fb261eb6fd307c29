/*
 * Handles the confirm button of the preview's delete dialog for the item now shown. On Android 11
 * and later it asks for deletion by content URI. On earlier versions it records the path and hands
 * the deletion to `MediaDeleteTask`.
 */
package app.gallery.menu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;

import app.media.model.MediaItem;
import core.media.util.MediaShareUtil;
import com.coonexis_gallery.ui.MediaPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class PreviewDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MediaPreviewActivity activity;

    public PreviewDeleteConfirmListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaItem item = activity.getCurrentMedia();
        if (item != null) {
            // A null current item or a directory skips deletion, and the dialog only closes.
            if (!new File(item.path).isDirectory()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    Uri uri = MediaShareUtil.getMediaUri(item, activity);
                    // If no content URI is found, the list passed on is empty.
                    if (uri != null) uris.add(uri);
                    MediaShareUtil.requestDeleteUris(activity, uris);
                } else {
                    String fileToDelete = item.path;
                    // The path is recorded before the task starts, and `MediaDeleteTask` removes
                    // it only when deletion fails.
                    activity.deletingPaths.add(fileToDelete);
                    MediaShareUtil.runInBackground(new MediaDeleteTask(activity, item, fileToDelete));
                }
            }
        }
        dialog.dismiss();
    }
}
