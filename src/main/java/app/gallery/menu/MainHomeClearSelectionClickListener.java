package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MainHomeActivity;

public class MainHomeClearSelectionClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public MainHomeClearSelectionClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.selectionBar.setVisibility(View.GONE);
        // Tab 1 uses imagesFragment and tab 2 uses videosFragment. Other tabs, or a null fragment,
        // only hide the bar.
        if (activity.currentTab == 1) {
            if (activity.imagesFragment != null) {
                activity.imagesFragment.selectAll(0);
            }
        } else if (activity.currentTab == 2 && activity.videosFragment != null) {
            activity.videosFragment.selectAll(0);
        }
    }
}
