package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.MainHomeActivity;

public class MainHomeOptionClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public MainHomeOptionClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.selectionBar.setVisibility(View.GONE);
        MainHomeActivity mainActivity = activity;
        // Tab 1 uses firstHandler and tab 2 uses secondHandler. Other tabs, or a null handler,
        // only hide the bar.
        if (mainActivity.currentTab == 1) {
            if (mainActivity.imagesFragment != null) {
                mainActivity.imagesFragment.selectAll(0);
            }
        } else if (mainActivity.currentTab == 2 && mainActivity.videosFragment != null) {
            mainActivity.videosFragment.selectAll(0);
        }
    }
}
