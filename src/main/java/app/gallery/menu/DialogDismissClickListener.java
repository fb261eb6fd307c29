/*
 * Dismisses the dialog held in its field whenever its view is clicked, and does nothing else on
 * the screen.
 */
package app.gallery.menu;

import android.app.Dialog;
import android.view.View;

import com.coonexis_gallery.ui.ImageEditActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(ImageEditActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
