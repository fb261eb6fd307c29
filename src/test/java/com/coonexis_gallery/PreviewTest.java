/*
 * Drives the media preview screen under Robolectric. Each test seeds media through TestGallery and
 * starts the home screen. It then uses open to tap a grid thumbnail and follow the
 * MediaPreviewActivity that the tap starts. The helpers page and title read the current pager
 * fragment and the title text, so the assertions can track paging, full-screen toggling, deletion
 * through its confirmation and approval steps, and the one-time video intro.
 * MediaPreviewActivity.fullScreen and the MainHomeActivity lists are static, so every test seeds
 * media again first, and tearDown resets Glide between tests.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.media.fragment.MediaPreviewFragment;
import app.media.model.MediaItem;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaPreviewActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton. Tearing it down after each test stops one test's
        // Glide instance and its pending loads from reaching the next test.
        Glide.tearDown();
    }

    /** Taps the thumbnail of the named item on the given home tab (1 Images, 2 Videos) and follows to the preview. */
    static MediaPreviewActivity open(MainHomeActivity home, int tab, String name) {
        // Switching the pager first makes the tab's fragment build and lay out its grid before the
        // grid is read below.
        home.binding.viewPager.setCurrentItem(tab);
        TestGallery.idle(100);
        // Tab 1 picks the image list and grid; any other value falls through to the video ones.
        ArrayList<MediaItem> list = tab == 1 ? MainHomeActivity.imageList : MainHomeActivity.videoList;
        RecyclerView grid = tab == 1 ? home.imagesFragment.binding.recyclerViewMedia : home.videosFragment.binding.recyclerView;
        // The scan skips header rows and stops at the first media row with this name. If the name
        // is absent, list.get runs past the end and throws.
        int pos = 0;
        while (list.get(pos).isHeader || !list.get(pos).name.equals(name)) pos++;
        // Scrolling first makes the adapter bind a holder at pos. Otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        grid.scrollToPosition(pos);
        TestGallery.idle(50);
        grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.img_media_thumbnail).performClick();
        // An interstitial may put its loading dialog up for a second before the preview opens.
        TestGallery.idle(1100);
        // Both extras are checked so that a wrong match fails here and not deeper in a test: type
        // must equal the tab, and the media path must end in "/name".
        MediaPreviewActivity preview = TestGallery.follow(home, MediaPreviewActivity.class);
        assertEquals(tab, preview.getIntent().getIntExtra("type", -1));
        assertTrue(preview.getIntent().getStringExtra("media").endsWith("/" + name));
        // Lets the preview pager create and bind its pages before the caller reads them.
        TestGallery.idle(200);
        return preview;
    }

    static MediaPreviewFragment page(MediaPreviewActivity preview) {
        // registeredFragments is keyed by pager position, so this returns the fragment shown at
        // currentPosition.
        return (MediaPreviewFragment) preview.pagerAdapter.registeredFragments.get(preview.currentPosition);
    }

    static String title(MediaPreviewActivity preview) {
        return preview.titleView.getText().toString();
    }

    @Test
    public void aPageWithoutArgumentsStaysEmpty() throws Exception {
        TestGallery.setUpMedia();
        MediaPreviewActivity preview = open(TestGallery.startHome(), 1, "b.jpg");
        // A fragment added with no arguments still inflates its binding but never gets a
        // mediaItem, which shows that the missing bundle is tolerated.
        MediaPreviewFragment bare = new MediaPreviewFragment();
        preview.getSupportFragmentManager().beginTransaction().add(bare, null).commitNow();
        assertNotNull(bare.binding);
        assertNull(bare.mediaItem);
    }

    @Test
    public void imageOpensAtItsPageAndPagesBySwipeAndSideAreas() throws Exception {
        TestGallery.setUpMedia();
        // Turning tap_to_change on makes the side areas visible, so nextItem and previousItem can
        // be clicked below.
        AppPreference.putBoolean(RuntimeEnvironment.getApplication(), "tap_to_change", true);
        MediaPreviewActivity preview = open(TestGallery.startHome(), 1, "b.jpg");
        // The images tab holds six media rows, and b.jpg is index 1 among them.
        assertEquals(6, preview.mediaList.size());
        assertEquals(1, preview.currentPosition);
        assertEquals("b.jpg", title(preview));

        preview.binding.mediaPager.setCurrentItem(2);
        TestGallery.idle(100);
        assertEquals("c.png", title(preview));

        // From index 2, one next tap moves the pager to 3 (d.jpg). Two previous taps then go back
        // from 3 to 1 (b.jpg).
        page(preview).binding.nextItem.performClick();
        TestGallery.idle(100);
        assertEquals(3, preview.binding.mediaPager.getCurrentItem());
        assertEquals("d.jpg", title(preview));
        page(preview).binding.previousItem.performClick();
        page(preview).binding.previousItem.performClick();
        TestGallery.idle(100);
        assertEquals("b.jpg", title(preview));
        // The editor action shows for still images only: not on the GIF.
        preview.binding.mediaPager.setCurrentItem(4);
        TestGallery.idle(100);
        assertEquals("e.gif", title(preview));
        assertEquals(View.GONE, preview.binding.editButton.getVisibility());
        // The last page has no next one.
        preview.binding.mediaPager.setCurrentItem(5);
        TestGallery.idle(100);
        // The tap at index 5 must leave both the pager and currentPosition at 5.
        page(preview).binding.nextItem.performClick();
        TestGallery.idle(100);
        assertEquals(5, preview.currentPosition);
    }

    @Test
    public void tapTogglesFullScreenAndSystemBarsBringTheBarsBack() throws Exception {
        TestGallery.setUpMedia();
        MediaPreviewActivity preview = open(TestGallery.startHome(), 1, "a.jpg");
        View decor = preview.getWindow().getDecorView();
        // Side tap areas are off by default.
        assertEquals(View.GONE, page(preview).binding.nextItem.getVisibility());

        // The first tap on the image enters full screen. The second tap leaves it.
        page(preview).binding.imageView.performClick();
        assertTrue(MediaPreviewActivity.fullScreen);
        // Both bits of the mask 5 are set on the decor in full screen and both are cleared on
        // leaving.
        assertEquals(5, decor.getSystemUiVisibility() & 5);
        assertEquals(View.GONE, preview.binding.topBar.getVisibility());
        assertEquals(View.GONE, preview.binding.bottomBar.getVisibility());

        page(preview).binding.imageView.performClick();
        assertFalse(MediaPreviewActivity.fullScreen);
        assertEquals(0, decor.getSystemUiVisibility() & 5);
        assertEquals(View.VISIBLE, preview.binding.topBar.getVisibility());

        // In full screen, the system showing its bars again (a swipe from the edge) leaves full screen.
        page(preview).binding.imageView.performClick();
        // Reporting a visibility of 0 acts as the system bringing its bars back. This alone has to
        // end full screen and show the bars again.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertFalse(MediaPreviewActivity.fullScreen);
        assertEquals(View.VISIBLE, preview.binding.bottomBar.getVisibility());
    }

    @Test
    public void deleteAfterConfirmAndApprovalMovesToTheNextItem() throws Exception {
        File root = TestGallery.setUpMedia();
        MediaPreviewActivity preview = open(TestGallery.startHome(), 1, "b.jpg");

        preview.binding.deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must close the dialog and send no system request, so
        // getLastIntentSenderRequest stays null.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestGallery.idle(10);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(preview).getLastIntentSenderRequest());

        preview.binding.deleteButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestGallery.idle(10);
        // Confirming sends an IntentSender request with code 228. onActivityResult below answers
        // with that same code.
        assertEquals(228, shadowOf(preview).getLastIntentSenderRequest().requestCode);
        // Nothing is gone before the user approves the system's request.
        assertTrue(new File(root, "Camera/b.jpg").exists());

        // MediaStoreProvider completes the pending request, and the test expects one item in it.
        // The file is removed only now, not when the user confirms.
        assertEquals(1, MediaStoreProvider.approvePendingDelete());
        // The result is delivered straight to the activity, as the system would deliver it after
        // the user approves.
        preview.onActivityResult(228, Activity.RESULT_OK, null);
        TestGallery.idle(100);
        assertFalse(new File(root, "Camera/b.jpg").exists());
        // The list shrinks from 6 to 5 and the position stays at 1, so the following item, c.png,
        // slides into view.
        assertEquals(5, preview.mediaList.size());
        assertEquals(1, preview.currentPosition);
        assertEquals("c.png", title(preview));
    }

    @Test
    public void deletingTheLastItemShowsTheOneBefore() throws Exception {
        TestGallery.setUpMedia();
        // f.svg is the last of the six images, at index 5.
        MediaPreviewActivity preview = open(TestGallery.startHome(), 1, "f.svg");
        preview.binding.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestGallery.idle(10);
        MediaStoreProvider.approvePendingDelete();
        preview.onActivityResult(228, Activity.RESULT_OK, null);
        TestGallery.idle(100);
        // With no item after it, the position drops from 5 to 4, which shows e.gif.
        assertEquals(4, preview.currentPosition);
        assertEquals("e.gif", title(preview));
    }

    @Test
    public void videoIntroShowsUntilSkipped() throws Exception {
        TestGallery.setUpMedia();
        MainHomeActivity home = TestGallery.startHome();
        // Tab 2 is Videos. The intro dialog shows on the first video preview.
        MediaPreviewActivity preview = open(home, 2, "clip.mp4");
        assertTrue(preview.introDialog.isShowing());
        preview.introDialog.findViewById(R.id.video_intro_skip).performClick();
        assertFalse(preview.introDialog.isShowing());
        // Skipping stores key_video_screen_intro as false. The default of true passed here would
        // mask a missing write.
        assertFalse(AppPreference.getBoolean(preview, "key_video_screen_intro", true));
        preview.finish();

        // Reopening from the same home reads that stored false, so introDialog is never created.
        preview = open(home, 2, "clip.mp4");
        assertNull(preview.introDialog);
    }
}
