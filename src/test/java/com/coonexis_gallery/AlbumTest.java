/*
 * Robolectric tests of the album screen opened from the Albums tab. They cover opening through the
 * interstitial loading dialog, the group-by dialog and the rows it produces, the column-count
 * menu, deleting a selection through the system confirmation, and opening the preview at a tapped
 * item. The static helpers reset shared flags, locate album rows and grid cells, invoke popup menu
 * items, and flatten adapter rows into one string of header titles and file names joined by "|".
 * The default time zone is set to UTC before each test, so header dates match the expected
 * strings.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaPreviewActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.ads.ActivityExtras;
import app.ads.InterstitialAdManager;
import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.model.MediaItem;
import standin.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Before
    public void utc() {
        reset();
        // Header titles are formatted in the default zone, so UTC fixes which day each file falls
        // on.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /** Static settings and flags that other tests may have left changed, back to the app's defaults. */
    static void reset() {
        AppConstants.folderLengthChanged = AppConstants.folderLengthPending = AppConstants.cropUpdated = false;
        AppConstants.mediaSettingsChanged = AppConstants.mediaChanged = AppConstants.albumsChanged = false;
        AppConstants.reloadRequested = InterstitialAd.failNextLoad = false;
        // Restores the same interstitial defaults that AdsTest restores: strategy 17 with 5 s and
        // 30 s cooldowns.
        ActivityExtras.interstitialEnabled = ActivityExtras.admobEnabled = InterstitialAdManager.firstLoad = true;
        ActivityExtras.interstitialType = 17;
        ActivityExtras.initialCooldown = 5000;
        ActivityExtras.cooldown = 30000;
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Taps the album row of the Albums tab. */
    static void tapAlbum(MainHomeActivity home, String name) {
        // The index in MainHomeActivity.albumList is used as the adapter position, so both must be
        // in the same order. A missing name runs past the end and throws.
        int i = 0;
        while (!MainHomeActivity.albumList.get(i).name.equals(name)) i++;
        home.albumFragment.binding.recyclerViewAlbum.findViewHolderForAdapterPosition(i).itemView
                .findViewById(R.id.ly_album_item).performClick();
    }

    static AlbumMediaActivity openAlbum(MainHomeActivity home, String name) {
        tapAlbum(home, name);
        return TestGallery.follow(home, AlbumMediaActivity.class);
    }

    /** The thumbnail of the grid cell showing the file with this name. */
    static View cell(RecyclerView grid, ArrayList<MediaItem> rows, String name) {
        // Skips headers and matches on "/" plus the name, so b.jpg does not match ab.jpg. It
        // scrolls first because only bound positions have view holders.
        int p = 0;
        while (rows.get(p).isHeader || !rows.get(p).path.endsWith("/" + name)) p++;
        grid.scrollToPosition(p);
        TestGallery.idle(50);
        return grid.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.img_media_thumbnail);
    }

    /** Clicks the item of the popup menu that the view opens. */
    static void menu(View button, int id) {
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the menu item found by that id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        TestGallery.idle(50);
    }

    static String rows(ArrayList<MediaItem> list) {
        StringBuilder sb = new StringBuilder();
        // For example, a header titled 14 November 2023 followed by a.jpg gives "14 November
        // 2023|a.jpg".
        for (MediaItem m : list) sb.append(sb.length() > 0 ? "|" : "").append(m.isHeader ? m.title : m.name);
        return sb.toString();
    }

    @Test
    public void albumRowOpensTheAlbumAfterTheAdLoadingDialog() throws Exception {
        File root = TestGallery.setUpMedia();
        MainHomeActivity home = TestGallery.startHome();
        // The interstitial cooldown ends and the ads load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        tapAlbum(home, "Camera");
        Dialog loading = InterstitialAdManager.loadingDialog;
        assertTrue(loading != null && loading.isShowing());
        assertNull(shadowOf(home).peekNextStartedActivity());
        // After one second the dialog closes and the album activity is started.
        TestGallery.idle(1000);
        assertFalse(loading.isShowing());
        AlbumMediaActivity album = TestGallery.follow(home, AlbumMediaActivity.class);
        assertEquals("Camera", album.binding.albumTitle.getText().toString());
        assertEquals(new File(root, "Camera").getPath(), album.getIntent().getStringExtra("album_path"));
        // Default grouping: a header per day taken, newest first.
        assertEquals("14 November 2023|a.jpg|13 November 2023|b.jpg|12 November 2023|c.png|11 November 2023|clip.mp4",
                rows(album.adapter.items));
    }

    @Test
    public void groupByDialogOrdersAndHeadsTheRowsAsChosen() throws Exception {
        TestGallery.setUpMedia();
        AlbumMediaActivity album = openAlbum(TestGallery.startHome(), "Camera");
        // a.jpg was taken long before it was last modified.
        for (MediaItem m : MainHomeActivity.albumMedia)
            if ("a.jpg".equals(m.name)) m.date -= 400L * 24 * 3600 * 1000;
        // Each case lists the radio id, the descending flag, the stored preference and the
        // expected rows. Descending adds 0x400, so day taken becomes 0x404 and extension 0x410. In
        // 0x410, b.jpg is newest, so JPG comes first and a.jpg, the oldest, joins it.
        Object[][] cases = {
                {R.id.group_by_1, false, 1, "a.jpg|clip.mp4|c.png|b.jpg"},
                {R.id.group_by_2, false, 2, "11 November 2023|clip.mp4|12 November 2023|c.png|13 November 2023|b.jpg|14 November 2023|a.jpg"},
                {R.id.group_by_64, false, 64, "November 2023|clip.mp4|c.png|b.jpg|a.jpg"},
                {R.id.group_by_4, true, 0x404, "13 November 2023|b.jpg|12 November 2023|c.png|11 November 2023|clip.mp4|10 October 2022|a.jpg"},
                {R.id.group_by_128, false, 128, "October 2022|a.jpg|November 2023|clip.mp4|c.png|b.jpg"},
                {R.id.group_by_8, false, 8, "Images|a.jpg|c.png|b.jpg|Videos|clip.mp4"},
                {R.id.group_by_16, true, 0x410, "JPG|b.jpg|a.jpg|PNG|c.png|MP4|clip.mp4"},
        };
        for (Object[] c : cases) {
            menu(album.binding.menuButton, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((RadioButton) dialog.findViewById((Integer) c[0])).setChecked(true);
            ((RadioButton) dialog.findViewById((Boolean) c[1] ? R.id.group_order_descending : R.id.group_order_ascending)).setChecked(true);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestGallery.idle(50);
            // The dialog's choice is saved before the rows are rebuilt from it.
            assertEquals(c[2], AppPreference.getInt(album, "alb_group_media_type", 0));
            assertEquals(c[3], rows(album.adapter.items));
        }
        // The dialog opens with the stored choice checked.
        menu(album.binding.menuButton, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.group_by_16)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.group_order_descending)).isChecked());
    }

    @Test
    public void columnCountChangesWithinItsRangeAndIsKept() throws Exception {
        TestGallery.setUpMedia();
        MainHomeActivity home = TestGallery.startHome();
        AlbumMediaActivity album = openAlbum(home, "Camera");
        GridLayoutManager grid = (GridLayoutManager) album.binding.recyclerView.getLayoutManager();
        // The grid starts at 3 columns.
        assertEquals(3, grid.getSpanCount());
        for (int i = 0; i < 4; i++) menu(album.binding.menuButton, 1);
        // Four clicks up from 3 would give 7, so ending at 6 shows the upper limit.
        assertEquals(6, grid.getSpanCount());
        // Position 0 is a header row, and it spans every column.
        assertEquals(6, grid.getSpanSizeLookup().getSpanSize(0));
        for (int i = 0; i < 5; i++) menu(album.binding.menuButton, 2);
        // Five clicks down from 6 would give 1, so ending at 2 shows the lower limit.
        assertEquals(2, grid.getSpanCount());
        assertEquals(2, AppPreference.getInt(album, "alb_column_count", 0));
        // The next album screen starts with the saved count.
        AlbumMediaActivity next = openAlbum(home, "Screens");
        assertEquals(2, ((GridLayoutManager) next.binding.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void selectedItemIsDeletedAfterConfirmAndApproval() throws Exception {
        File root = TestGallery.setUpMedia();
        MainHomeActivity home = TestGallery.startHome();
        // a.jpg selected on the Images tab is not part of the album's selection.
        home.binding.viewPager.setCurrentItem(1);
        cell(home.imagesFragment.binding.recyclerViewMedia, MainHomeActivity.imageList, "a.jpg").performLongClick();
        home.binding.viewPager.setCurrentItem(0);
        AlbumMediaActivity album = openAlbum(home, "Camera");
        cell(album.binding.recyclerView, album.adapter.items, "b.jpg").performLongClick();
        assertEquals(View.VISIBLE, album.binding.selectionBar.getVisibility());
        // The first round declines the system request and the second leaves it pending.
        for (int i = 0; i < 2; i++) {
            menu(album.binding.moreOptions, R.id.pm_delete);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestGallery.idle(50);
            assertEquals(228, shadowOf(album).getLastIntentSenderRequest().requestCode);
            // Declined first: b.jpg stays selected and the bar comes back.
            if (i == 0) shadowOf(album).callOnActivityResult(228, Activity.RESULT_CANCELED, null);
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, album.binding.selectionBar.getVisibility());
        }
        // Only one Uri, b.jpg's, was in the request, so the selection made on the Images tab was
        // not carried into the album's delete.
        assertEquals(1, MediaStoreProvider.approvePendingDelete());
        shadowOf(album).callOnActivityResult(228, Activity.RESULT_OK, null);
        // onResume reloads the media, which drops the deleted file from the rows and from
        // MediaRepository.
        album.onResume();
        File b = new File(root, "Camera/b.jpg");
        assertFalse(b.exists());
        for (MediaItem m : MediaRepository.allMedia) assertNotEquals(b.getPath(), m.path);
        assertEquals("14 November 2023|a.jpg|12 November 2023|c.png|11 November 2023|clip.mp4", rows(album.adapter.items));
        assertEquals(View.GONE, album.binding.selectionBar.getVisibility());
    }

    @Test
    public void tapOpensThePreviewAtTheItem() throws Exception {
        TestGallery.setUpMedia();
        AlbumMediaActivity album = openAlbum(TestGallery.startHome(), "Camera");
        cell(album.binding.recyclerView, album.adapter.items, "c.png").performClick();
        Intent intent = shadowOf(album).peekNextStartedActivity();
        assertEquals(0, intent.getIntExtra("type", -1));
        MediaPreviewActivity preview = TestGallery.follow(album, MediaPreviewActivity.class);
        // Header rows are not passed to the preview. In newest-first order a.jpg, b.jpg, c.png,
        // clip.mp4, the file c.png is at index 2.
        assertEquals(4, preview.mediaList.size());
        assertEquals(2, preview.binding.mediaPager.getCurrentItem());
        assertEquals("c.png", preview.getCurrentMedia().name);
    }
}
