/*
 * Closes the dialog whose button it serves and takes no other action.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.ui.MainHomeActivity;

public class HomeDialogCancelListener implements DialogInterface.OnClickListener {
    public HomeDialogCancelListener(MainHomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
