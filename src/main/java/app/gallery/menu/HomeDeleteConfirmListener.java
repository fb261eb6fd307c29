package app.gallery.menu;

import android.content.DialogInterface;
import android.view.View;

import com.coonexis_gallery.ui.MainHomeActivity;

public class HomeDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MainHomeActivity activity;
    public final int tabType;

    public HomeDeleteConfirmListener(MainHomeActivity activity, int tabType) {
        this.activity = activity;
        this.tabType = tabType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tab 1 deletes from imagesFragment and tab 2 from videosFragment, and both also hide the
        // bar. Any other value only dismisses.
        if (tabType == 1) {
            activity.binding.selectionBar.setVisibility(View.GONE);
            if (activity.imagesFragment != null) {
                activity.imagesFragment.deleteSelected();
            }
        } else if (tabType == 2) {
            activity.binding.selectionBar.setVisibility(View.GONE);
            if (activity.videosFragment != null) {
                activity.videosFragment.deleteSelected();
            }
        }
        // The dialog is dismissed for every tabType value.
        dialog.dismiss();
    }
}
