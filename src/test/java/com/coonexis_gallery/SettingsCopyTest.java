/*
 * Exercises the settings screen and the copy and move flow against seeded media. Each test resets
 * album state through AlbumTest.reset and seeds files. startHome keeps the home
 * ActivityController, so toggleFromHome can pause home, flip one switch in MediaSettingActivity
 * and resume home, which makes the tabs read the changed flags. toggleFromAlbum does the same from
 * an album screen but makes no lifecycle pass. The results are checked as the user would see them:
 * switch states, started store intents, preview side areas, the player's repeat mode, album row
 * text, whether a thumbnail fills its cell, and the files and MediaRepository entries after a copy
 * or move.
 */
package com.coonexis_gallery;

import static com.coonexis_gallery.AlbumTest.cell;
import static com.coonexis_gallery.AlbumTest.menu;
import static com.coonexis_gallery.AlbumTest.openAlbum;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.AppStartActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaCopyActivity;
import com.coonexis_gallery.ui.MediaPreviewActivity;
import com.coonexis_gallery.ui.MediaSettingActivity;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.fragment.VideoPreviewFragment;
import app.media.model.AlbumItem;
import app.media.model.MediaItem;
import core.media.util.MediaShareUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsCopyTest {
    private File root;
    /**
     * This field is null until startHome runs. The helpers that pause, resume or read home need
     * startHome to run first.
     */
    private ActivityController<MainHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        // Album state is reset before seeding, so the seeded media start from empty shared lists.
        AlbumTest.reset();
        root = TestGallery.setUpMedia();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The launcher's home screen, with its controller so that it can be paused and resumed. */
    private MainHomeActivity startHome() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        home = Robolectric.buildActivity(MainHomeActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        TestGallery.idle(200);
        return home.get();
    }

    /** From the home menu's Settings: flips one switch and goes back. */
    private void toggleFromHome(int switchId) {
        menu(home.get().binding.menuButton, 24);
        // Home is paused before settings starts, so the resume below reruns onResume and picks up
        // the flags.
        home.pause();
        MediaSettingActivity settings = TestGallery.follow(home.get(), MediaSettingActivity.class);
        settings.findViewById(switchId).performClick();
        settings.findViewById(R.id.setting_back).performClick();
        home.resume();
        TestGallery.idle(50);
    }

    /** From the album menu's Settings: flips one switch and goes back. */
    private void toggleFromAlbum(AlbumMediaActivity album, int switchId) {
        // Item 3 is Settings in the album menu. The album activity is left running, with no pause
        // or resume.
        menu(album.binding.menuButton, 3);
        MediaSettingActivity settings = TestGallery.follow(album, MediaSettingActivity.class);
        settings.findViewById(switchId).performClick();
        settings.findViewById(R.id.setting_back).performClick();
    }

    private MediaPreviewActivity preview(AlbumMediaActivity album, String name) {
        // The cell is found by name in the album's own items, so its position follows the album's
        // grouping.
        cell(album.binding.recyclerView, album.adapter.items, name).performClick();
        return TestGallery.follow(album, MediaPreviewActivity.class);
    }

    private String albumRow(String name) {
        List<AlbumItem> albums = MainHomeActivity.albumList;
        // The index in albumList is used as the adapter position. This relies on the grid showing
        // albumList in the same order.
        int i = 0;
        while (!albums.get(i).name.equals(name)) i++;
        RecyclerView grid = home.get().albumFragment.binding.recyclerViewAlbum;
        return ((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.size)).getText().toString();
    }

    @Test
    public void settingsShowTheSavedValuesAndOpenTheStorePages() {
        // tap_to_change is preset to true, so its switch must show checked when the settings
        // screen opens.
        AppPreference.putBoolean(RuntimeEnvironment.getApplication(), "tap_to_change", true);
        AlbumMediaActivity album = openAlbum(startHome(), "Camera");
        menu(album.binding.menuButton, 3);
        MediaSettingActivity settings = TestGallery.follow(album, MediaSettingActivity.class);
        int[] ids = {R.id.setting_tap_to_change, R.id.setting_looping_video, R.id.setting_play_video_auto,
                R.id.setting_allow_video_gesture, R.id.setting_center_crop, R.id.setting_folder_size};
        // The expected states follow the order of ids. Only tap_to_change was written by the test;
        // the other values are the defaults.
        boolean[] checked = {true, false, false, true, true, false};
        for (int i = 0; i < ids.length; i++)
            assertEquals(checked[i], ((SwitchCompat) settings.findViewById(ids[i])).isChecked());
        // Setting the switches wrote nothing back.
        assertFalse(AppConstants.cropUpdated);
        settings.findViewById(R.id.setting_rate).performClick();
        // Rate opens a market URI built from the package name.
        assertEquals("market://details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.setting_developer).performClick();
        // The developer link is built from the accountName string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + settings.getString(R.string.accountName),
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.setting_back).performClick();
        // Back only finishes settings. The caller's own lifecycle is driven separately.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void tapToChangeShowsThePreviewSideAreas() {
        AlbumMediaActivity album = openAlbum(startHome(), "Camera");
        // Side areas are hidden by default. After toggling from the album menu, a fresh preview
        // shows both of them.
        assertEquals(View.GONE, preview(album, "a.jpg").findViewById(R.id.next_media_item).getVisibility());
        toggleFromAlbum(album, R.id.setting_tap_to_change);
        MediaPreviewActivity preview = preview(album, "a.jpg");
        assertEquals(View.VISIBLE, preview.findViewById(R.id.next_media_item).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.previous_media_item).getVisibility());
    }

    @Test
    public void loopingMakesThePlayerRepeatTheVideo() {
        AlbumMediaActivity album = openAlbum(startHome(), "Camera");
        assertEquals(Player.REPEAT_MODE_OFF, play(preview(album, "clip.mp4")));
        toggleFromAlbum(album, R.id.setting_looping_video);
        assertEquals(Player.REPEAT_MODE_ONE, play(preview(album, "clip.mp4")));
    }

    private int play(MediaPreviewActivity preview) {
        VideoPreviewFragment video = (VideoPreviewFragment) preview.pagerAdapter.registeredFragments.get(preview.currentPosition);
        // Tapping the thumbnail creates the player. Its repeat mode reflects the looping setting
        // read at that moment.
        video.getView().findViewById(R.id.img_video_thumb).performClick();
        TestGallery.idle(50);
        int mode = video.player.getRepeatMode();
        // The player is released before returning, so it does not stay alive into the next preview
        // or test.
        video.releasePlayer();
        return mode;
    }

    @Test
    public void folderSizeShowsOnTheAlbumRow() {
        startHome();
        assertEquals("4 Items", albumRow("Camera"));
        toggleFromHome(R.id.setting_folder_size);
        long size = 0;
        // The expected size is the sum of the byte lengths of Camera's files, passed through the
        // same formatSize the row uses.
        for (File f : new File(root, "Camera").listFiles()) size += f.length();
        assertEquals("4 Items (" + MediaShareUtil.formatSize(size) + ") ", albumRow("Camera"));
    }

    /** Whether the cell's thumbnail, as Glide delivers it and the view draws it, fills the square (a.jpg is 40x30). */
    private static boolean fills(View cell) throws InterruptedException {
        ImageView view = (ImageView) cell;
        // waitForDrawable waits until Glide has set a drawable. Its bounds are then mapped through
        // the image matrix into view coordinates.
        RectF shown = new RectF(VideoPlayerTest.waitForDrawable(view).getBounds());
        view.getImageMatrix().mapRect(shown);
        // The one-pixel allowance absorbs rounding. A 40x30 image scaled to cover the square
        // exceeds both sides; fitted inside, its height stays short.
        return shown.width() > view.getWidth() - 1 && shown.height() > view.getHeight() - 1;
    }

    @Test
    public void centreCropRebindsTheThumbnailsOfEveryTab() throws Exception {
        MainHomeActivity main = startHome();
        final List<Object> payloads = new ArrayList<>();
        // Records the payload of each partial change notification from the three adapters, in the
        // order they arrive.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                payloads.add(payload);
            }
        };
        main.imagesFragment.adapter.registerAdapterDataObserver(observer);
        main.videosFragment.adapter.registerAdapterDataObserver(observer);
        main.albumFragment.adapter.registerAdapterDataObserver(observer);
        // Centre crop starts out true, so one toggle turns it off.
        toggleFromHome(R.id.setting_center_crop);
        assertFalse(AppPreference.getBoolean(main, "CenterCropImage", true));
        // Only the albums adapter is notified right away, with show_folder_length. The media tabs
        // are not resumed while they are hidden.
        assertEquals(Arrays.asList("show_folder_length"), payloads);
        // The media tabs rebind when they are shown (only the shown tab is resumed).
        main.binding.viewPager.setCurrentItem(1);
        TestGallery.idle(50);
        assertFalse(fills(cell(main.imagesFragment.binding.recyclerViewMedia, MainHomeActivity.imageList, "a.jpg")));
        main.binding.viewPager.setCurrentItem(2);
        TestGallery.idle(50);
        // Each media tab adds one is_crop rebind when it is shown, which makes two in total.
        assertEquals(Arrays.asList("show_folder_length", "is_crop", "is_crop"), payloads);
        // The album screen shows it too, and redraws when it is switched back on from its own menu.
        main.binding.viewPager.setCurrentItem(0);
        TestGallery.idle(50);
        AlbumTest.tapAlbum(main, "Camera");
        ActivityController<AlbumMediaActivity> album =
                Robolectric.buildActivity(AlbumMediaActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertFalse(fills(cell(album.get().binding.recyclerView, album.get().adapter.items, "a.jpg")));
        toggleFromAlbum(album.get(), R.id.setting_center_crop);
        // Turning crop back on and then resuming makes the album screen rebind, so a.jpg fills its
        // cell again.
        album.pause().resume();
        assertTrue(fills(cell(album.get().binding.recyclerView, album.get().adapter.items, "a.jpg")));
        // The flag is still raised after the album screen redraws.
        assertTrue(AppConstants.cropUpdated);
    }

    /** Selects a.jpg and b.jpg of Camera on the Images tab; copy/move is not in the menu on this SDK. */
    private void selectTwoImages() {
        MainHomeActivity main = home.get();
        main.binding.viewPager.setCurrentItem(1);
        TestGallery.idle(50);
        RecyclerView grid = main.imagesFragment.binding.recyclerViewMedia;
        // The long click starts selection with a.jpg, and the plain click then adds b.jpg.
        cell(grid, MainHomeActivity.imageList, "Camera/a.jpg").performLongClick();
        cell(grid, MainHomeActivity.imageList, "Camera/b.jpg").performClick();
        main.binding.moreOptions.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Because copy and move are hidden here, copyToScreens builds MediaCopyActivity directly
        // with the same extras.
        assertFalse(popup.getMenu().findItem(R.id.pm_copy_to).isVisible());
        assertFalse(popup.getMenu().findItem(R.id.pm_move_to).isVisible());
    }

    /** MediaCopyActivity as the menu starts it (Images tab, action), choosing the folder Screens. */
    private void copyToScreens(int action) {
        home.pause();
        // Type 1 is the Images tab. Action 0 copies and action 1 moves, as the two tests below use
        // them.
        MediaCopyActivity copy = Robolectric.buildActivity(MediaCopyActivity.class,
                new Intent(home.get(), MediaCopyActivity.class).putExtra("type", 1).putExtra("action", action)).setup().get();
        ListView list = copy.findViewById(R.id.copy_folder_list);
        int p = 0;
        while (!"Screens".equals(list.getAdapter().getItem(p))) p++;
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        // Choosing a folder does the work and finishes the activity straight away.
        assertTrue(copy.isFinishing());
        // Resuming home lets it rebuild its lists and album counts from the changed media.
        home.resume();
        TestGallery.idle(50);
    }

    private boolean inMediaStore(File f) {
        // The file counts as being in the store when an entry in MediaRepository.allMedia has
        // exactly its path.
        for (MediaItem m : MediaRepository.allMedia) if (m.path.equals(f.getPath())) return true;
        return false;
    }

    private int count(String album) {
        for (AlbumItem a : MainHomeActivity.albumList) if (a.name.equals(album)) return a.itemCount;
        // -1 marks an album that is not in the list, and it never equals a real count.
        return -1;
    }

    @Test
    public void copyPutsTheSelectedItemsIntoTheChosenFolder() {
        startHome();
        selectTwoImages();
        copyToScreens(0);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            assertTrue(inMediaStore(new File(root, "Screens/" + name)));
            assertTrue(inMediaStore(new File(root, "Camera/" + name)));
        }
        // A copy leaves Camera at 4, adds 2 to Screens's 3 to make 5, and raises the image count
        // from 6 to 8.
        assertEquals(4, count("Camera"));
        assertEquals(5, count("Screens"));
        assertEquals(8, MainHomeActivity.imageList.stream().filter(m -> !m.isHeader).count());
    }

    @Test
    public void moveRenamesOnAClashAndRemovesTheOriginals() throws Exception {
        // Putting a copy of a.jpg into Screens first forces a name clash on the move.
        Files.copy(new File(root, "Camera/a.jpg").toPath(), new File(root, "Screens/a.jpg").toPath());
        // Camera/b.jpg's modified time is recorded before the move, to compare against the moved
        // file.
        long taken = new File(root, "Camera/b.jpg").lastModified();
        startHome();
        selectTwoImages();
        copyToScreens(1);
        // The moved file keeps its time, so it stays under its own date.
        assertEquals(taken, new File(root, "Screens/b.jpg").lastModified());
        // The clashing a.jpg is stored as a~1.jpg, next to the existing Screens/a.jpg.
        assertTrue(inMediaStore(new File(root, "Screens/a~1.jpg")));
        assertTrue(inMediaStore(new File(root, "Screens/b.jpg")));
        assertFalse(new File(root, "Camera/a.jpg").exists() || inMediaStore(new File(root, "Camera/a.jpg")));
        assertFalse(new File(root, "Camera/b.jpg").exists() || inMediaStore(new File(root, "Camera/b.jpg")));
        // Camera drops from 4 to 2. Screens rises from 3 to 6: the pre-copied a.jpg plus the two
        // moved files.
        assertEquals(2, count("Camera"));
        assertEquals(6, count("Screens"));
    }
}
