/*
 * Estimates the total pixel height of the grouped video grid and hands it to VideosFragment's fast
 * scroller. The height is counted as header heights plus grid rows. VideosFragment registers a new
 * instance on each updateContentHeight call. The listener runs once after the next layout and then
 * removes itself, so the screen width and span count it reads are the settled ones.
 */
package app.media.fragment;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;

import java.util.ArrayList;

import app.gallery.config.AppConstants;
import app.media.model.MediaItem;

public class ContentHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideosFragment fragment;
    public final ArrayList list;

    public ContentHeightLayoutListener(VideosFragment videosFragment,ArrayList list)
    {
        this.fragment=videosFragment;
        this.list=list;
    }
    @Override
    public  void onGlobalLayout() {
        // It unregisters at once, so it runs only once per registration; later column changes
        // register a fresh listener.
        fragment.binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int itemSize;

        GridLayoutManager layoutManager = (GridLayoutManager) fragment.binding.recyclerView.getLayoutManager();
        // Height added for each header row
        int extraHeight = (AppPreference.getInt(fragment.getActivity(),  "alb_group_media_type",  AppConstants.defaultGroupType) & 1) == 0 ? (int) fragment.getResources().getDimension(R.dimen.ly_topbar_height) : 0;
                DisplayMetrics displayMetrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cells are taken as square: the screen width divided by the column preference for the
        // current orientation. For example, 1080 px across 4 columns gives 270 px per row.
        itemSize = displayMetrics.widthPixels / (fragment.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT?
                AppPreference.getInt(fragment.getActivity(), "vid_column_count", fragment.getResources().getInteger(R.integer.spancount_default)):
                AppPreference.getInt(fragment.getActivity(), "vid_column_count_landscape", fragment.getResources().getInteger(R.integer.spancount_default)));
        int contentHeight = 0;
        int currentRowItemCount = 0;
        for (MediaItem item : (ArrayList<MediaItem>)list) {
            if (item.isHeader) {
                contentHeight += extraHeight;
                // Closing a group: count-- and then count/span+1 rounds the group's item count up
                // to whole rows. For example, 7 items in 3 columns give 6/3+1 = 3 rows, or 810 px
                // at 270 px.
                if (currentRowItemCount != 0) {
                    currentRowItemCount--;
                    contentHeight += ((currentRowItemCount / layoutManager.getSpanCount()) + 1) * itemSize;
                }
                currentRowItemCount = 0;
            }
            else {
                currentRowItemCount++;
            }
        }
        // The last group has no header after it, so its rows are added here with the same
        // round-up. An empty list, or one that ends on a header, adds nothing.
        contentHeight += currentRowItemCount == 0 ? 0 : (((currentRowItemCount - 1) / layoutManager.getSpanCount()) + 1) * itemSize;
        fragment.binding.fastScroller.setContentHeight(contentHeight);
        fragment.binding.fastScroller.refresh();
    }
}
