/*
 * Dismisses the home activity's exitDialog but leaves the activity running, unlike
 * ExitDialogClickListener, which also finishes it.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MainHomeActivity;

public class MainHomeDismissClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public MainHomeDismissClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
