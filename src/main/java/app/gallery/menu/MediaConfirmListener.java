package app.gallery.menu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;

import app.media.model.MediaItem;
import core.media.util.MediaShareUtil;
import com.coonexis_gallery.ui.MediaPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class MediaConfirmListener implements DialogInterface.OnClickListener {
    public final MediaPreviewActivity activity;

    public MediaConfirmListener(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaItem item = activity.getCurrentMedia();
        if (item != null) {
            String path = item.path;
            if (!new File(path).isDirectory()) {
                if (Build.VERSION.SDK_INT >= 30) {
                    ArrayList<Uri> ar = new ArrayList<>();
                    Uri u = MediaShareUtil.getMediaUri(item, activity);
                    if (u != null) ar.add(u);
                    MediaShareUtil.requestDeleteUris(activity, ar);
                } else {
                    String fileToDelete = item.path;
                    activity.deletingPaths.add(fileToDelete);
                    MediaShareUtil.runInBackground(new MediaAddCallback(activity, item, fileToDelete));
                }
            }
        }
        dialog.dismiss();
    }
}
