/*
 * Negative-button handler for the album delete dialog; it only dismisses the dialog and does not
 * keep the activity it is given.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.ui.AlbumMediaActivity;

public class AlbumDeleteCancelListener implements DialogInterface.OnClickListener{
    public AlbumDeleteCancelListener(AlbumMediaActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
