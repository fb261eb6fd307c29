/*
 * Checks the rules behind the home tabs and the album screen against seeded media. These rules are
 * grouping with its header rows, album sort keys, time and size formatting, and the static
 * AppConstants flags that settings, album regrouping and deletion raise and the tabs clear on
 * resume. start pins the default time zone to UTC so header dates do not depend on the machine. It
 * then clears the flags, seeds media, and starts MainHomeActivity with the intent that
 * AppStartActivity launches. tearDown restores the time zone and the flags. Helpers open popup
 * menus by item id, press a dialog's positive button and run the looper, and render a list as one
 * comparable string.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.AppStartActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaSettingActivity;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.model.AlbumItem;
import app.media.model.MediaItem;
import core.media.util.MediaShareUtil;
import standin.media.MediaStoreProvider;

/** The rules the tabs rest on: grouping, album order, tab filters, formatting and the refresh flags. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * TimeZone.setDefault changes the whole JVM, so the original zone is saved here and restored
     * in tearDown.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private File root;
    /**
     * The controller is kept so that tests can pause and resume home, which runs onResume where
     * the tabs read the flags.
     */
    private ActivityController<MainHomeActivity> controller;
    private MainHomeActivity home;

    @Before
    public void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        clearFlags();
        root = TestGallery.setUpMedia();
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Home is built from the intent AppStartActivity actually started, so it receives the same
        // extras as in normal launching.
        Intent intent = shadowOf(start).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainHomeActivity.class, intent).setup();
        home = controller.get();
        // Gives the tabs time to load their lists before any test reads them.
        TestGallery.idle(250);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        clearFlags();
        com.bumptech.glide.Glide.tearDown();
    }

    private static void clearFlags() {
        // The flags are static and outlive each test, so every flag is reset both before and after
        // a test.
        AppConstants.folderLengthChanged = AppConstants.folderLengthPending = AppConstants.mediaSettingsChanged = false;
        AppConstants.cropUpdated = AppConstants.albumsChanged = AppConstants.mediaChanged = false;
        AppConstants.reloadRequested = false;
    }

    @Test
    public void groupByDialogGroupsBothTabsUnderEachTypeAndOrder() {
        item("a.jpg").date = 1_580_000_000_000L; // taken 26 January 2020, still modified 14 November 2023
        home.binding.viewPager.setCurrentItem(1);
        // Each case holds a group option, whether descending is chosen, the expected image rows
        // and the expected video rows. The expected rows show that group_by_2 and group_by_64
        // place a by its modified time, while group_by_4 and group_by_128 place it by its date
        // field, where it stands alone in an earlier group. group_by_1 adds no headers.
        Object[][] cases = {
                {R.id.group_by_1, false, "a f e d c b", "clip"},
                {R.id.group_by_1, true, "b c d e f a", "clip"},
                {R.id.group_by_2, false, "[08 November 2023] f [09 November 2023] e [10 November 2023] d"
                        + " [12 November 2023] c [13 November 2023] b [14 November 2023] a", "[11 November 2023] clip"},
                {R.id.group_by_4, true, "[13 November 2023] b [12 November 2023] c [10 November 2023] d"
                        + " [09 November 2023] e [08 November 2023] f [26 January 2020] a", "[11 November 2023] clip"},
                {R.id.group_by_64, false, "[November 2023] f e d c b a", "[November 2023] clip"},
                {R.id.group_by_128, false, "[January 2020] a [November 2023] f e d c b", "[November 2023] clip"},
                {R.id.group_by_8, false, "[Images] a d c b [SVGs] f [GIFs] e", "[Videos] clip"},
                {R.id.group_by_16, true, "[JPG] b d a [PNG] c [GIF] e [SVG] f", "[MP4] clip"},
        };
        for (Object[] c : cases) {
            // Menu item 0 opens the group-by dialog. The dialog closes on OK, so each case opens
            // it again.
            menu(home.binding.menuButton, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.findViewById((Integer) c[0]).performClick();
            dialog.findViewById((Boolean) c[1] ? R.id.group_order_descending : R.id.group_order_ascending).performClick();
            ok(dialog);
            // OK rebuilds the static image and video lists in place, so each case reads the new
            // grouping.
            assertEquals(c[2], rows(MainHomeActivity.imageList));
            assertEquals(c[3], rows(MainHomeActivity.videoList));
        }
    }

    @Test
    public void sortByDialogOrdersAlbumsByEachKeyAndOrder() {
        // Three albums whose orders differ for every key: Alpha {f}, Camera {a, b, c, clip}, Screens {d, e}.
        MediaItem f = item("f.svg");
        // Moving f into an Alpha folder makes a third album with one item. Its count is the
        // smallest, and its size of 100000 bytes is the largest.
        f.folderPath = new File(root, "Alpha").getPath();
        f.size = 100_000;
        f.date = 1_900_000_000_000L;
        // These dates make the date orders differ. clip makes Camera's oldest item the oldest of
        // all, and e makes Screens's newest item the newest of all.
        item("e.gif").date = 2_200_000_000_000L;
        item("clip.mp4").date = 1_580_000_000_000L;
        Object[][] cases = {
                {R.id.sort_name, false, "Alpha Camera Screens"}, {R.id.sort_name, true, "Screens Camera Alpha"},
                {R.id.sort_count, false, "Alpha Screens Camera"}, {R.id.sort_count, true, "Camera Screens Alpha"},
                // ascending compares each album's oldest item, descending its newest
                {R.id.sort_last_modified, false, "Camera Screens Alpha"}, {R.id.sort_last_modified, true, "Screens Alpha Camera"},
                {R.id.sort_size, false, "Screens Camera Alpha"}, {R.id.sort_size, true, "Alpha Camera Screens"},
        };
        for (Object[] c : cases) {
            // Menu item 5 opens the sort dialog.
            menu(home.binding.menuButton, 5);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.findViewById((Integer) c[0]).performClick();
            dialog.findViewById((Boolean) c[1] ? R.id.order_desending : R.id.order_ascending).performClick();
            ok(dialog);
            StringBuilder names = new StringBuilder();
            for (AlbumItem album : home.albumFragment.adapter.albums) names.append(names.length() > 0 ? " " : "").append(album.name);
            assertEquals(c[2], names.toString());
        }
        // The adapter holds the static album list itself, so sorting reorders the list that the
        // rest of home reads.
        assertSame(MainHomeActivity.albumList, home.albumFragment.adapter.albums);
    }

    @Test
    public void timeAndSizeFormats() {
        // formatTime takes seconds and shows mm:ss below an hour, then h:mm:ss. For example 43325
        // = 12*3600 + 2*60 + 5 gives 12:02:05.
        assertEquals("00:00", MediaShareUtil.formatTime(0));
        assertEquals("01:15", MediaShareUtil.formatTime(75));
        assertEquals("59:59", MediaShareUtil.formatTime(3599));
        assertEquals("1:00:00", MediaShareUtil.formatTime(3600));
        assertEquals("12:02:05", MediaShareUtil.formatTime(43325));
        // formatSize shows whole bytes below 1024, then one decimal per 1024 step. 3*512*1024*1024
        // is 1.5 binary gigabytes, shown as 1.5 GB.
        assertEquals("1023 B", MediaShareUtil.formatSize(1023));
        assertEquals("1.0 KB", MediaShareUtil.formatSize(1024));
        assertEquals("1.5 KB", MediaShareUtil.formatSize(1536));
        assertEquals("1.0 MB", MediaShareUtil.formatSize(1024L * 1024));
        assertEquals("1.5 GB", MediaShareUtil.formatSize(3L * 512 * 1024 * 1024));
    }

    @Test
    public void settingsTogglesRaiseTheFlagsTheTabsRead() {
        // Menu item 24 opens settings.
        menu(home.binding.menuButton, 24);
        MediaSettingActivity settings = TestGallery.follow(home, MediaSettingActivity.class);
        settings.findViewById(R.id.setting_folder_size).performClick();
        settings.findViewById(R.id.setting_center_crop).performClick();
        // The toggles raise all four flags while settings is still open, before home has resumed.
        assertTrue(AppConstants.folderLengthChanged && AppConstants.folderLengthPending);
        assertTrue(AppConstants.mediaSettingsChanged && AppConstants.cropUpdated);
        settings.finish();
        // The pause and resume run home's onResume, where the albums tab reads the folder flags.
        controller.pause().resume();
        TestGallery.idle(50);
        // The albums tab rebinds its rows with the folder size and takes both folder flags.
        assertEquals("4 Items (4.0 KB) ", text(row(home.albumFragment.binding.recyclerViewAlbum, 0), R.id.size));
        assertEquals("3 Items (1.2 KB) ", text(row(home.albumFragment.binding.recyclerViewAlbum, 1), R.id.size));
        assertFalse(AppConstants.folderLengthChanged || AppConstants.folderLengthPending);
        // Each media tab takes its crop flag when it is resumed as the current tab.
        home.binding.viewPager.setCurrentItem(1);
        assertFalse(AppConstants.mediaSettingsChanged);
        // Showing the Images tab clears only mediaSettingsChanged. cropUpdated stays raised until
        // the Videos tab is shown.
        assertTrue(AppConstants.cropUpdated);
        home.binding.viewPager.setCurrentItem(2);
        assertFalse(AppConstants.cropUpdated);
    }

    @Test
    public void regroupInAlbumReloadsTheHomeTabs() {
        // Row 0 is Camera, and a click on it starts AlbumMediaActivity.
        row(home.albumFragment.binding.recyclerViewAlbum, 0).findViewById(R.id.ly_album_item).performClick();
        AlbumMediaActivity album = TestGallery.follow(home, AlbumMediaActivity.class);
        // The count of 8 is Camera's four media rows plus four day headers.
        assertEquals(8, MainHomeActivity.albumMedia.size()); // Camera by day, newest first: four headers
        menu(album.binding.menuButton, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // group_by_8 groups by type.
        dialog.findViewById(R.id.group_by_8).performClick();
        dialog.findViewById(R.id.group_order_ascending).performClick();
        ok(dialog);
        // The old header rows are dropped before the new ones go in.
        assertEquals("[Videos] clip [Images] c b a", rows(MainHomeActivity.albumMedia));
        // Regrouping inside the album raises all three reload flags, which home clears on its next
        // resume.
        assertTrue(AppConstants.mediaChanged && AppConstants.albumsChanged && AppConstants.reloadRequested);
        album.finish();
        controller.pause().resume();
        // After resuming, home's tabs use the album's by-type ascending grouping.
        assertEquals("[SVGs] f [GIFs] e [Images] d c b a", rows(MainHomeActivity.imageList));
        assertEquals("[Videos] clip", rows(MainHomeActivity.videoList));
        assertFalse(AppConstants.mediaChanged || AppConstants.albumsChanged || AppConstants.reloadRequested);
    }

    @Test
    public void deleteFromImagesTabReloadsTabsAndAlbums() {
        home.binding.viewPager.setCurrentItem(1);
        TestGallery.idle(50);
        RecyclerView grid = home.imagesFragment.binding.recyclerViewMedia;
        // Index 0 is a header, so a.jpg is row 1.
        assertEquals("a.jpg", MainHomeActivity.imageList.get(1).name);
        // The long click starts selection mode with a.jpg, so the delete in moreOptions applies to
        // it.
        row(grid, 1).findViewById(R.id.img_media_thumbnail).performLongClick();
        menu(home.binding.moreOptions, R.id.pm_delete);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(shadowOf(home).getLastIntentSenderRequest());
        assertEquals(1, MediaStoreProvider.approvePendingDelete());
        // Answers the delete request with code 228, as the system would after approval.
        shadowOf(home).callOnActivityResult(228, Activity.RESULT_OK, null);
        assertTrue(AppConstants.mediaChanged && AppConstants.albumsChanged);
        controller.pause().resume();
        // The image count drops from 6 to 5, and album 0 drops from 4 items to 3.
        assertEquals(5, MainHomeActivity.imageList.stream().filter(m -> !m.isHeader).count());
        assertEquals(3, MainHomeActivity.albumList.get(0).itemCount);
        assertFalse(AppConstants.mediaChanged || AppConstants.albumsChanged);
    }

    private static MediaItem item(String name) {
        for (MediaItem m : MediaRepository.allMedia) if (m.name.equals(name)) return m;
        // An AssertionError that names the missing file makes a typo in a test fail clearly, not
        // with a null value.
        throw new AssertionError(name);
    }

    /** Header rows as [title], media rows as the file name without its extension. */
    private static String rows(List<MediaItem> list) {
        StringBuilder sb = new StringBuilder();
        for (MediaItem m : list) {
            if (sb.length() > 0) sb.append(' ');
            // The name is cut at its first dot. A name with no dot gives indexOf -1, and substring
            // then throws.
            sb.append(m.isHeader ? "[" + m.title + "]" : m.name.substring(0, m.name.indexOf('.')));
        }
        return sb.toString();
    }

    private static void menu(View button, int itemId) {
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item found by id, which skips Robolectric's
        // lack of a real popup window. An id that is not in the menu passes null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** The dialog's buttons post their clicks, so the looper runs after the click. */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle with no delay runs the click that the button posted, so the dialog's work is
        // done when ok returns.
        TestGallery.idle(0);
    }

    private static View row(RecyclerView list, int position) {
        // Lets the RecyclerView lay out, so that findViewHolderForAdapterPosition finds a holder
        // for a bound row.
        TestGallery.idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
