/*
 * Runs after the media grid's first layout to estimate the full scroll height of a sectioned grid
 * and hands that height to the fast scroller. It reads the group-type preference to decide whether
 * headers take space, and picks the column preference for the current orientation. It then walks
 * the items, adding header heights and square row heights. The total goes to mediaScroller through
 * setContentHeight, followed by refresh.
 */
package app.media.fragment;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;

import app.media.model.MediaItem;
import app.gallery.config.AppConstants;

import java.util.ArrayList;

public class GridHeightMeasurer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImagesFragment fragment;
    public final ArrayList items;

    public GridHeightMeasurer(final ImagesFragment fragment, final ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the estimate runs on only one layout pass and not on every later
        // relayout.
        this.fragment.binding.recyclerViewMedia.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) fragment.binding.recyclerViewMedia.getLayoutManager();
        byte showHeaderBar;
        // A clear bit 0 in the group-type preference means each header contributes the top-bar
        // height; a set bit makes headers count as 0.
        if ((AppPreference.getInt(fragment.getActivity(), "alb_group_media_type", AppConstants.defaultGroupType) & 0x1) == 0x0) {
            showHeaderBar = 1;
        } else {
            showHeaderBar = 0;
        }

        int headerHeight;
        if (showHeaderBar != 0) {
            headerHeight = (int)fragment.getResources().getDimension(R.dimen.ly_topbar_height);
        }
        else {
            headerHeight = 0;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each cell is treated as a square whose side is the screen width divided by the preferred
        // column count.
        final int screenWidth = displayMetrics.widthPixels;
        int columnCount;
        if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnCount = AppPreference.getInt(fragment.getActivity(), "img_column_count", fragment.getResources().getInteger(R.integer.spancount_default));
        }
        else {
            columnCount = AppPreference.getInt(fragment.getActivity(), "img_column_count_landscape", fragment.getResources().getInteger(R.integer.spancount_default));
        }
        // Each section adds its header height plus one square cell height per grid row of its items
        int i = 0;
        int height = 0;
        int rows = -1;
        // rows starts at -1 and counts items minus one since the last header, so rows / spanCount
        // + 1 is the number of grid rows. Items before the first header are counted the same way.
        while (i < items.size()) {
            MediaItem mediaItem = (MediaItem) items.get(i);
            if (mediaItem.isHeader) {
                height += headerHeight;
                if (rows != -1) {
                    // For example, at 1080 px wide with 3 columns, a span of 3 and 7 items in a
                    // section, rows ends at 6. That gives 6 / 3 + 1 = 3 rows of 360 px, or 1080
                    // px.
                    height += screenWidth / columnCount * (rows / gridLayoutManager.getSpanCount() + 1);
                }
                rows = -1;
            } else {
                ++rows;
            }
            ++i;
        }
        // The last section has no following header, so its rows are added here. With no items,
        // rows is still -1 and no row is added.
        int h = height + (rows == -1 ? 0 : screenWidth / columnCount * (rows / gridLayoutManager.getSpanCount() + 1));
        fragment.binding.mediaScroller.setContentHeight(h);
        fragment.binding.mediaScroller.refresh();
    }
}
