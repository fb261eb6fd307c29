/*
 * Exercises the home screen as the launcher opens it: the album rows and their sort dialog, the
 * day-grouped Images and Videos tabs, column counts kept per orientation, selection, confirmed
 * delete and the back-press exit dialog. start() keeps the ActivityController, so tests can drive
 * configuration changes and the pause, result and resume order around a delete request. The
 * helpers read what is shown (album rows, adapter rows, bound cells) and click popup items by id
 * through the app's own listener. After each test Glide is torn down and the default night mode is
 * reset.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AppStartActivity;
import com.coonexis_gallery.ui.MainHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.browser.MediaAdapter;
import app.media.fragment.VideosFragment;
import app.media.model.MediaItem;
import standin.media.MediaStoreProvider;

/** The home screen (jobs 1-5 and 12) as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private File root;
    /**
     * Set by start() and used for configurationChange, pause and resume; it is null until start
     * runs.
     */
    private ActivityController<MainHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        root = TestGallery.setUpMedia();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        // The default night mode is process-wide static state; resetting it stops one test's saved
        // mode from reaching the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The launcher, followed to the home screen, keeping the home's controller. */
    private MainHomeActivity start() {
        // setup() takes the launcher through create, start and resume; by then it must already
        // have started home and be finishing.
        AppStartActivity launcher = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Home is built from the launcher's own intent, so any extras in it reach
        // MainHomeActivity.
        controller = Robolectric.buildActivity(MainHomeActivity.class, intent).setup();
        TestGallery.idle(200);
        return controller.get();
    }

    /** Clicks the button that opens a popup, then the popup's item through the app's own listener. */
    private static void menu(View button, int itemId) {
        button.performClick();
        // The click must come first so the popup exists. findItem returns null for an id the menu
        // lacks.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        ShadowPopupMenu shadow = Shadow.extract(popup);
        shadow.getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        TestGallery.idle(50);
    }

    /** The album rows as shown. */
    private static List<String> albums(MainHomeActivity home) {
        // Only the rows attached as children are read, so this lists what is laid out, in display
        // order, each as name plus size text such as "Camera 4 Items".
        RecyclerView list = home.albumFragment.binding.recyclerViewAlbum;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.size)).getText());
        }
        return rows;
    }

    /** The adapter's rows: header titles in brackets, names of the media. */
    private static List<String> rows(MediaAdapter adapter) {
        List<String> rows = new ArrayList<>();
        // Covers the whole adapter list, including rows that were never laid out.
        for (MediaItem item : adapter.items) rows.add(item.isHeader ? "[" + item.title + "]" : item.name);
        return rows;
    }

    private static View cell(RecyclerView list, int position) {
        // Scrolling and idling bind the row first; otherwise findViewHolderForAdapterPosition
        // returns null and .itemView throws NullPointerException.
        list.scrollToPosition(position);
        TestGallery.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View thumb(RecyclerView list, int position) {
        return cell(list, position).findViewById(R.id.img_media_thumbnail);
    }

    private static MainHomeActivity tab(MainHomeActivity home, int tab) {
        // Switches through the view pager, not the tab strip, and returns home so calls can be
        // chained.
        home.binding.viewPager.setCurrentItem(tab);
        TestGallery.idle(50);
        return home;
    }

    private static int span(RecyclerView list) {
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    private static void sort(MainHomeActivity home, int by, int order) {
        // Item 5 opens the sort dialog. The sort field is clicked before the order, and OK applies
        // both.
        menu(home.binding.menuButton, 5);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(by).performClick();
        dialog.findViewById(order).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGallery.idle(50);
    }

    @Test
    public void startOpensHomeWithTheAlbumsAndTheSavedNightMode() {
        // MODE_NIGHT_NO (not YES): a mode change recreates every live activity, also those other tests left.
        AppPreference.putInt(RuntimeEnvironment.getApplication(), "darkmode_type", AppCompatDelegate.MODE_NIGHT_NO);
        MainHomeActivity home = start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Arrays.asList("Camera 4 Items", "Screens 3 Items"), albums(home));
    }

    @Test
    public void sortDialogOrdersAlbumsByNameAndCountBothWays() {
        MainHomeActivity home = start();
        // Name descending puts Screens first. Count ascending also puts Screens (3) before Camera
        // (4).
        sort(home, R.id.sort_name, R.id.order_desending);
        assertEquals(Arrays.asList("Screens 3 Items", "Camera 4 Items"), albums(home));
        sort(home, R.id.sort_name, R.id.order_ascending);
        assertEquals(Arrays.asList("Camera 4 Items", "Screens 3 Items"), albums(home));
        sort(home, R.id.sort_count, R.id.order_ascending);
        assertEquals(Arrays.asList("Screens 3 Items", "Camera 4 Items"), albums(home));
        sort(home, R.id.sort_count, R.id.order_desending);
        assertEquals(Arrays.asList("Camera 4 Items", "Screens 3 Items"), albums(home));
        // The dialog opens with the saved choice; Cancel keeps the order.
        menu(home.binding.menuButton, 5);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.sort_count)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.order_desending)).isChecked());
        // sort_name is picked, but Cancel throws that choice away, so the count order stays.
        dialog.findViewById(R.id.sort_name).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestGallery.idle(50);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Camera 4 Items", "Screens 3 Items"), albums(home));
    }

    @Test
    public void imagesTabHasImagesUnderDayHeadersAndVideosTabTheVideo() {
        MainHomeActivity home = start();
        // names[i] is dated now minus i days. clip.mp4, at index 3, is a video, so the Images tab
        // leaves it out while the later files keep their own days.
        long day = 24L * 3600 * 1000, now = 1_700_000_000_000L;
        List<String> expected = new ArrayList<>();
        String[] names = {"a.jpg", "b.jpg", "c.png", "clip.mp4", "d.jpg", "e.gif", "f.svg"};
        for (int i = 0; i < names.length; i++) {
            if (i == 3) continue;
            // Each image sits under its own day header, formatted "dd MMMM yyyy".
            expected.add("[" + DateFormat.format("dd MMMM yyyy", new Date(now - i * day)) + "]");
            expected.add(names[i]);
        }
        assertEquals(expected, rows(home.imagesFragment.adapter));
        RecyclerView images = tab(home, 1).imagesFragment.binding.recyclerViewMedia;
        // The child at position 0 is the header TextView, with the same text but no brackets.
        assertEquals(expected.get(0), "[" + ((TextView) images.getChildAt(0)).getText() + "]");

        assertEquals(2, tab(home, 2).currentTab);
        // The Videos tab holds only clip.mp4, under the header for its day, three days back.
        assertEquals(Arrays.asList("[" + DateFormat.format("dd MMMM yyyy", new Date(now - 3 * day)) + "]", "clip.mp4"),
                rows(home.videosFragment.adapter));
        View clip = cell(home.videosFragment.binding.recyclerView, 1);
        // The video cell shows its img_video marker.
        assertEquals(View.VISIBLE, clip.findViewById(R.id.img_video).getVisibility());
    }

    @Test
    public void columnMenuItemsChangeTheGridAndKeepEachOrientation() {
        MainHomeActivity home = start();
        // Item 1 sets 4 columns on Images, and three presses of item 2 end at 2; that count is
        // then stored under img_column_count.
        menu(tab(home, 1).binding.menuButton, 1);
        assertEquals(4, span(home.imagesFragment.binding.recyclerViewMedia));
        for (int i = 0; i < 3; i++) menu(home.binding.menuButton, 2);
        assertEquals(2, span(home.imagesFragment.binding.recyclerViewMedia));
        assertEquals(2, AppPreference.getInt(home, "img_column_count", 0));

        // Landscape keeps its own count. After recreation, tab 1 is still current and the grid
        // shows 3 columns rather than the portrait 2. Item 1 then stores 4 under the landscape
        // key.
        RuntimeEnvironment.setQualifiers("+land");
        home = controller.configurationChange().get();
        TestGallery.idle(100);
        assertEquals(1, home.currentTab);
        assertEquals(3, span(home.imagesFragment.binding.recyclerViewMedia));
        menu(home.binding.menuButton, 1);
        assertEquals(4, AppPreference.getInt(home, "img_column_count_landscape", 0));

        RuntimeEnvironment.setQualifiers("+port");
        home = controller.configurationChange().get();
        TestGallery.idle(100);
        // Back in portrait, the stored 2 returns, because the landscape change did not touch that
        // key.
        assertEquals(2, span(home.imagesFragment.binding.recyclerViewMedia));

        // On the Videos tab, item 12 sets 2 columns and stores them under vid_column_count.
        menu(tab(home, 2).binding.menuButton, 12);
        assertEquals(2, span(home.videosFragment.binding.recyclerView));
        assertEquals(2, AppPreference.getInt(home, "vid_column_count", 0));
    }

    @Test
    public void longPressTapSelectAllAndClearDriveTheSelectionBar() {
        MainHomeActivity home = start();
        RecyclerView images = tab(home, 1).imagesFragment.binding.recyclerViewMedia;
        List<MediaItem> items = home.imagesFragment.adapter.items;
        // Position 1 is a.jpg and position 3 is b.jpg, since each image follows its own header. A
        // long press starts selection and shows the bar; after that, taps toggle items.
        thumb(images, 1).performLongClick();
        assertEquals(View.VISIBLE, home.binding.selectionBar.getVisibility());
        thumb(images, 3).performClick();
        assertEquals(2, MediaAdapter.selectedCount);
        assertTrue(items.get(1).isSelected && items.get(3).isSelected);
        // Tapping both again deselects them; with nothing selected the bar hides.
        thumb(images, 1).performClick();
        thumb(images, 3).performClick();
        assertEquals(0, MediaAdapter.selectedCount);
        assertEquals(View.GONE, home.binding.selectionBar.getVisibility());

        menu(home.binding.moreOptions, R.id.pm_select_all);
        // Six is every image; headers and the video are not counted.
        assertEquals(6, MediaAdapter.selectedCount);
        assertEquals(View.VISIBLE, home.binding.selectionBar.getVisibility());
        assertEquals(View.VISIBLE, cell(images, 5).findViewById(R.id.img_checked).getVisibility());
        home.binding.clearSelection.performClick();
        assertEquals(View.GONE, home.binding.selectionBar.getVisibility());
        for (MediaItem item : items) assertFalse(item.isSelected);

        // Leaving the tab clears its selection: on the Videos tab a tap opens the video.
        thumb(images, 1).performLongClick();
        thumb(images, 3).performClick();
        RecyclerView videos = tab(home, 2).videosFragment.binding.recyclerView;
        assertEquals(View.GONE, home.binding.selectionBar.getVisibility());
        assertFalse(items.get(1).isSelected || items.get(3).isSelected);
        // Cleared first, so the endsWith check shows this tap set it; a selectedCount of 0 shows
        // the tap opened the video instead of selecting it.
        VideosFragment.selectedPath = "";
        thumb(videos, 1).performClick();
        assertEquals(0, MediaAdapter.selectedCount);
        assertTrue(VideosFragment.selectedPath.endsWith("/clip.mp4"));
    }

    @Test
    public void confirmedDeleteRemovesTheItemsAndReloadsTheTabs() {
        MainHomeActivity home = start();
        RecyclerView images = tab(home, 1).imagesFragment.binding.recyclerViewMedia;
        // Selects a.jpg and b.jpg.
        thumb(images, 1).performLongClick();
        thumb(images, 3).performClick();
        menu(home.binding.moreOptions, R.id.pm_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGallery.idle(50);
        assertEquals(View.GONE, home.binding.selectionBar.getVisibility());
        // Confirming hides the bar and starts an IntentSender for a result with request code 228.
        assertEquals(228, shadowOf(home).getLastIntentSenderRequest().requestCode);
        // Declined: both stay selected and the bar comes back; the second request is approved.
        shadowOf(home).callOnActivityResult(228, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, home.binding.selectionBar.getVisibility());
        menu(home.binding.moreOptions, R.id.pm_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGallery.idle(50);
        // Two pending deletes are approved, and both files are gone from disk.
        assertEquals(2, MediaStoreProvider.approvePendingDelete());
        assertFalse(new File(root, "Camera/a.jpg").exists() || new File(root, "Camera/b.jpg").exists());
        // The OK result is delivered between pause and resume, the order in which Android returns
        // a result; the reload is checked after resume.
        controller.pause();
        shadowOf(home).callOnActivityResult(228, Activity.RESULT_OK, null);
        controller.resume();
        TestGallery.idle(100);

        // Camera drops from 4 items to 2.
        assertEquals(Arrays.asList("Camera 2 Items", "Screens 3 Items"), albums(home));
        List<String> left = rows(home.imagesFragment.adapter);
        // 8 rows are the 4 remaining images, each with its header.
        assertEquals(8, left.size());
        assertFalse(left.contains("a.jpg") || left.contains("b.jpg"));
        assertTrue(rows(home.videosFragment.adapter).contains("clip.mp4"));
    }

    @Test
    public void backOpensTheExitDialogWithItsAdAndExitFinishes() {
        MainHomeActivity home = start();
        // The first back press opens the exit dialog instead of finishing.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        View slot = home.exitDialog.findViewById(R.id.exit_native_ad);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The ad slot is visible and has at least one child view in it.
        assertTrue(((ViewGroup) slot).getChildCount() > 0);
        home.exitDialog.findViewById(R.id.exit_cancel).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second back press reopens the dialog, and confirm finishes the activity.
        home.exitDialog.findViewById(R.id.exit_confirm).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
