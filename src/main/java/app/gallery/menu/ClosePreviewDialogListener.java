/*
 * Dialog button handler that dismisses the dialog whose button was pressed, for any button index.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.ui.MediaPreviewActivity;

/**
 * The activity argument is accepted but not stored.
 */
public class ClosePreviewDialogListener implements DialogInterface.OnClickListener {

    public ClosePreviewDialogListener(MediaPreviewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
