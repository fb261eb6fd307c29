/*
 * Negative-button handler for the home sort dialog; it only dismisses the dialog, leaving the
 * saved sort type as it was.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.ui.MainHomeActivity;

public class HomeSortCancelListener implements DialogInterface.OnClickListener{
    public HomeSortCancelListener(MainHomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
