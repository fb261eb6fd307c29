package app.gallery.menu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MainHomeActivity;

import core.media.util.MediaShareUtil;
import app.media.model.MediaItem;
import app.gallery.config.AppConstants;

import java.util.ArrayList;

public class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AlbumMediaActivity activity;

    public AlbumDeleteConfirmListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The selection bar is hidden before deleting, whichever branch runs.
        activity.binding.selectionBar.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ works on content URIs instead of file paths
            ArrayList<Uri> contentUris = new ArrayList<>();
            // Items that give no content URI are skipped, so the deleted list can be shorter than
            // the selection, or empty.
            for (MediaItem item : activity.getSelectedMedia(MainHomeActivity.albumMedia)) {
                Uri contentUri = MediaShareUtil.getMediaUri(item, activity);
                if (contentUri != null) {
                    contentUris.add(contentUri);
                }
            }
            MediaShareUtil.requestDeleteUris(activity, contentUris);
        } else {
            // Before Android 11, the selected items are deleted directly. The album and main
            // refresh flags are then raised and onResume reloads.
            MediaShareUtil.deleteItems(MainHomeActivity.albumMedia, activity);
            AppConstants.albumsChanged = true;
            AppConstants.mediaChanged = true;
            activity.onResume();
        }
        // The dialog is dismissed last, on both branches.
        dialog.dismiss();
    }
}
