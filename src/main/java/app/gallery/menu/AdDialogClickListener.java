package app.gallery.menu;

import android.content.DialogInterface;
import android.view.View;

import com.coonexis_gallery.ui.MainHomeActivity;

public class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final MainHomeActivity activity;
    public final int action;

    public AdDialogClickListener(MainHomeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Action 1 clears firstHandler and action 2 clears secondHandler, and both also hide the
        // bar. Any other value only dismisses.
        if (action == 1) {
            activity.binding.selectionBar.setVisibility(View.GONE);
            if (activity.imagesFragment != null) {
                activity.imagesFragment.deleteSelected();
            }
        } else if (action == 2) {
            activity.binding.selectionBar.setVisibility(View.GONE);
            if (activity.videosFragment != null) {
                activity.videosFragment.deleteSelected();
            }
        }
        // The dialog is dismissed for every action value.
        dialog.dismiss();
    }
}
