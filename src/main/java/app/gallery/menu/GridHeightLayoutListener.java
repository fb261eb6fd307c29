/*
 * Computes the total pixel height of the album grid, counting section headers and rows of square
 * cells, and passes it to the fast scroller so the scroller matches the content. The listener
 * removes itself on its first callback, so it runs once per registration.
 */
package app.gallery.menu;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AlbumMediaActivity;

import app.media.model.MediaItem;
import app.gallery.config.AppConstants;

import java.util.ArrayList;

public class GridHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlbumMediaActivity activity;
    public final ArrayList<MediaItem> items;

    public GridHeightLayoutListener(AlbumMediaActivity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps the height from being recomputed on every later layout pass.
        activity.binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        GridLayoutManager layoutManager = (GridLayoutManager) activity.binding.recyclerView.getLayoutManager();
        int headerHeight = 0;
        // When bit 0 of alb_group_media_type is clear, each header counts ly_topbar_height. When
        // it is set, headers add nothing. Example: 2 gives the bar height, 3 gives 0.
        if ((AppPreference.getInt(activity, "alb_group_media_type", AppConstants.defaultGroupType) & 1) == 0) {
            headerHeight = (int) activity.getResources().getDimension(R.dimen.ly_topbar_height);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Row height is the screen width divided by the saved column count for the current
        // orientation. A 1080-pixel width with 4 columns gives 270-pixel rows.
        int cellSize = displayMetrics.widthPixels / (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AppPreference.getInt(activity, "alb_column_count", activity.getResources().getInteger(R.integer.spancount_default)) : AppPreference.getInt(activity, "alb_column_count_landscape", activity.getResources().getInteger(R.integer.spancount_default)));
        // Total content height: every header plus the grid rows of each section
        int contentHeight = 0;
        int sectionItemCount = 0;
        // A header item adds one header height and closes the running section.
        for (MediaItem item : items) {
            if (!item.isHeader) {
                sectionItemCount++;
            } else {
                contentHeight += headerHeight;
                if (sectionItemCount != 0) {
                    // Rows are the item count divided by span, rounded up. Example: 5 items with
                    // span 4 give 4/4+1 = 2 rows, which is 540 pixels at 270 each.
                    contentHeight += ((sectionItemCount - 1) / layoutManager.getSpanCount() + 1) * cellSize;
                }
                sectionItemCount = 0;
            }
        }
        // Adds the last section. With 0 trailing items no row is counted.
        contentHeight += sectionItemCount == 0 ? 0 : ((sectionItemCount - 1) / layoutManager.getSpanCount() + 1) * cellSize;
        activity.binding.fastScroller.setContentHeight(contentHeight);
        activity.binding.fastScroller.refresh();
    }
}
