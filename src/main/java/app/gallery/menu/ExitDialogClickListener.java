/*
 * Closes the home activity's exitDialog and then finishes the activity. Dismissing first keeps the
 * dialog from outliving its window.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MainHomeActivity;

public class ExitDialogClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public ExitDialogClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
