/*
 * Holds the filter dialog views that FilterOpenListener finds, for use by it, the activity's
 * filter setup and the save handler. The constructor takes eleven views and keeps six: the root,
 * the GPU image view, the final-save image, the cancel layout, the overlay and the tab layout.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class FilterDialogBinding {
    public final RelativeLayout rootLayout;
    public final GPUImageView filterImageView;
    public final ImageView finalSaveButton;
    public final LinearLayout cancelLayout;
    public final View overlayView;
    public final TabLayout filterTabs;

    /**
     * The constructor runs no null checks. FilterOpenListener calls it only after all ten lookups
     * succeed and passes the inflated root as rootLayout.
     */
    public FilterDialogBinding(
            RelativeLayout rootLayout,
            LinearLayout coordinatorLayout,
            ImageView imageBackView,
            GPUImageView filterImageView,
            ImageView finalSaveButton,
            LinearLayout cropSaveLayout,
            LinearLayout cancelLayout,
            View overlayView,
            LinearLayout actionBarLayout,
            RelativeLayout filterContainer,
            TabLayout filterTabs) {
        this.rootLayout = rootLayout;
        this.filterImageView = filterImageView;
        this.finalSaveButton = finalSaveButton;
        this.cancelLayout = cancelLayout;
        this.overlayView = overlayView;
        this.filterTabs = filterTabs;
    }
}
