/*
 * Dialog button handler that dismisses its dialog whatever button index is passed.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.ui.MediaPreviewActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is accepted but not kept.
     */
    public DismissDialogListener(MediaPreviewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
