/*
 * Checks the FastScroller beside the home and album grids. Its contentHeight must equal the full
 * height of the grouped grid, which is worked out here from the header height, the screen width
 * and the column count. Dragging its track must scroll the grid and show, in a bubble, the date of
 * the row it reaches; after release the bubble fades and its text is cleared. Each test starts
 * from TestGallery's media and the home screen, and Glide is torn down afterwards.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.CustomView.FastScroller;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.browser.AlbumAdapter;
import app.browser.MediaAdapter;
import app.media.model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class FastScrollerTest {
    private MainHomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestGallery.setUpMedia();
        home = TestGallery.startHome();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void showTab(int index) {
        ((TabLayout) home.findViewById(R.id.home_tab_layout)).getTabAt(index).view.performClick();
        TestGallery.idle(100);
    }

    /** Every header is ly_topbar_height tall; each section's items fill rows of square cells (width / columns). */
    private static int expectedHeight(Activity activity, ArrayList<MediaItem> list, int columns) {
        int header = (int) activity.getResources().getDimension(R.dimen.ly_topbar_height);
        // Integer division truncates: for example, a width of 1000 with 3 columns gives 333-pixel
        // cells.
        int cell = activity.getResources().getDisplayMetrics().widthPixels / columns;
        int height = 0, items = 0, headers = 0;
        for (MediaItem item : list) {
            if (item.isHeader) {
                // At each header, the rows of the section before it are added, rounded up, and the
                // item count restarts. Example with 3 columns and the list header, 4 items,
                // header, 2 items: header + 0, then header + (4+2)/3 = 2 cells, then 1 row at the
                // end, which is 2 headers and 3 cells.
                height += header + (items + columns - 1) / columns * cell;
                items = 0;
                headers++;
            } else {
                items++;
            }
        }
        // A list with no header is not grouped, so the formula would count no header height.
        assertTrue("grouped list", headers > 0);
        // The last section has no header after it, so its rows are added here.
        return height + (items + columns - 1) / columns * cell;
    }

    private static int columns(RecyclerView grid) {
        // Throws ClassCastException if the grid does not use a GridLayoutManager.
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }

    @Test
    public void tabsMeasureHeadersPlusSquareRows() {
        showTab(1);
        RecyclerView images = home.imagesFragment.binding.recyclerViewMedia;
        // The Images tab's scroller is mediaScroller and the Videos tab's is fastScroller; each is
        // compared with its own list and span.
        assertEquals(expectedHeight(home, MainHomeActivity.imageList, columns(images)),
                home.imagesFragment.binding.mediaScroller.contentHeight);
        showTab(2);
        RecyclerView videos = home.videosFragment.binding.recyclerView;
        assertEquals(expectedHeight(home, MainHomeActivity.videoList, columns(videos)),
                home.videosFragment.binding.fastScroller.contentHeight);
    }

    @Test
    public void albumScreenMeasuresItsGroupedGrid() {
        RecyclerView albums = home.albumFragment.binding.recyclerViewAlbum;
        AlbumAdapter adapter = (AlbumAdapter) albums.getAdapter();
        // Picks Camera whether it is listed first or second, so the result does not depend on the
        // album order.
        int position = adapter.albums.get(0).name.equals("Camera") ? 0 : 1;
        ((AlbumAdapter.AlbumViewHolder) albums.findViewHolderForAdapterPosition(position))
                .binding.itemContainer.performClick();
        TestGallery.idle(3000);
        AlbumMediaActivity album = TestGallery.follow(home, AlbumMediaActivity.class);
        TestGallery.idle(100);
        assertEquals(8, MainHomeActivity.albumMedia.size());
        assertEquals(expectedHeight(album, MainHomeActivity.albumMedia, columns(album.binding.recyclerView)),
                album.binding.fastScroller.contentHeight);
    }

    @Test
    public void dragScrollsTheGridAndShowsTheDateOfItsRow() {
        showTab(1);
        FastScroller scroller = home.imagesFragment.binding.mediaScroller;
        RecyclerView grid = home.imagesFragment.binding.recyclerViewMedia;
        MediaAdapter adapter = (MediaAdapter) grid.getAdapter();
        // Reduce column count from the home menu: the grid is measured and followed again.
        home.findViewById(R.id.home_menu_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The app's own listener handles item 2, which must leave the grid at two columns and
        // rebuild contentHeight for that count.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        TestGallery.idle(100);
        assertEquals(2, columns(grid));
        assertEquals(expectedHeight(home, MainHomeActivity.imageList, 2), scroller.contentHeight);
        // Touches the scroller's rightmost pixel column, then drags from y 0 down to half the
        // height.
        float x = scroller.getWidth() - 1;
        long t = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 0, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, scroller.getHeight() / 2f, 0));
        int first = ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue("grid moved", first > 0);
        // If the first visible entry is a header, the date comes from the row after it, the first
        // item under that header.
        int row = adapter.items.get(first).isHeader ? first + 1 : first;
        assertEquals(adapter.formatDate(row), scroller.bubbleView.getText().toString());
        assertFalse(scroller.bubbleView.getText().toString().isEmpty());
        // The bubble is fully opaque while the finger is down.
        assertEquals(1f, scroller.bubbleView.getAlpha(), 0f);

        // Down to the bottom: the grid shows its last row.
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, scroller.getHeight(), 0));
        // Dragging to the full height must bring the last adapter position into view.
        assertEquals(adapter.getItemCount() - 1,
                ((GridLayoutManager) grid.getLayoutManager()).findLastVisibleItemPosition());
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, scroller.getHeight(), 0));
        // 2000 ms after release the bubble has faded to alpha 0 and its text has been emptied.
        TestGallery.idle(2000);
        assertEquals(0f, scroller.bubbleView.getAlpha(), 0f);
        assertEquals("", scroller.bubbleView.getText().toString());
    }
}
