/*
 * Negative-button handler for the album group-by dialog; it only dismisses the dialog, so the
 * saved grouping stays as it was.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.ui.AlbumMediaActivity;

public class AlbumGroupCancelListener implements DialogInterface.OnClickListener{
    public AlbumGroupCancelListener(AlbumMediaActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
