/*
 * Drives the image editor through the app's own screens and checks its results. Each test opens
 * home, picks a file on the Images tab, follows the preview and then the editor, and checks the
 * editor's currentBitmap, its dialogs and the files it saves. setUp adds a two-colour PNG with a
 * known layout, so each rotation, flip and crop can be checked by reading single pixels.
 * openEditor keeps the preview in a field, so clickEdit can reopen the editor from that same
 * preview after a save.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.ui.ImageEditActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaPreviewActivity;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.browser.MediaAdapter;

/**
 * Native graphics mode gives real pixel data, so getPixel, PNG compression and BitmapFactory
 * decoding report the actual image contents.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * These are the only two colours in g.png, so every pixel check has just two possible answers.
     */
    private static final int RED = Color.RED, BLUE = Color.BLUE;
    private File root;
    /**
     * Set by openEditor and read by clickEdit, so clickEdit works only after openEditor has run in
     * the same test.
     */
    private MediaPreviewActivity preview;

    /** Adds Camera/g.png, 40x20, red in its top-left quarter and blue elsewhere, the newest of all. */
    @Before
    public void setUp() throws Exception {
        root = TestGallery.setUpMedia();
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 10; y++) b.setPixel(x, y, RED);
        File g = new File(root, "Camera/g.png");
        try (FileOutputStream out = new FileOutputStream(g)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after the stream is closed, because writing the file would change it
        // again.
        g.setLastModified(1_700_000_000_000L + 24L * 3600 * 1000);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Images tab -> tap the image -> preview -> edit action on the bottom bar. */
    private ImageEditActivity openEditor(String name) {
        MainHomeActivity home = TestGallery.startHome();
        ((TabLayout) home.findViewById(R.id.home_tab_layout)).getTabAt(1).view.performClick();
        TestGallery.idle(100);
        RecyclerView grid = home.imagesFragment.binding.recyclerViewMedia;
        MediaAdapter adapter = (MediaAdapter) grid.getAdapter();
        int position = 0;
        while (!adapter.items.get(position).path.endsWith("/" + name)) position++;
        // Scrolling and then idling binds that row; findViewHolderForAdapterPosition returns null
        // for a position with no bound holder.
        grid.scrollToPosition(position);
        TestGallery.idle(100);
        ((MediaAdapter.MediaViewHolder) grid.findViewHolderForAdapterPosition(position))
                .binding.imgMediaThumbnail.performClick();
        TestGallery.idle(3000);
        preview = TestGallery.follow(home, MediaPreviewActivity.class);
        return clickEdit();
    }

    private ImageEditActivity clickEdit() {
        View edit = preview.findViewById(R.id.preview_edit);
        // The test fails here, rather than clicking a hidden view, if the preview does not show
        // its edit action.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        return TestGallery.follow(preview, ImageEditActivity.class);
    }

    private static void click(ImageEditActivity editor, int id) {
        editor.findViewById(id).performClick();
    }

    @Test
    public void rotationsSwapTheSidesAndFlipsMirrorThePixels() {
        ImageEditActivity editor = openEditor("g.png");
        assertEquals(RED, editor.currentBitmap.getPixel(5, 5));
        // A horizontal flip keeps the 40x20 size and moves red from x 0..19 to x 20..39, so (5,5)
        // turns blue and (35,5) turns red.
        click(editor, R.id.edit_flip_horizontal);
        assertEquals(40, editor.currentBitmap.getWidth());
        assertEquals(BLUE, editor.currentBitmap.getPixel(5, 5));
        assertEquals(RED, editor.currentBitmap.getPixel(35, 5));
        // A vertical flip moves red from y 0..9 to y 10..19, which puts it in the bottom-right
        // quarter.
        click(editor, R.id.edit_flip_vertical);
        assertEquals(20, editor.currentBitmap.getHeight());
        assertEquals(BLUE, editor.currentBitmap.getPixel(35, 5));
        assertEquals(RED, editor.currentBitmap.getPixel(35, 15));
        // Clockwise: the red bottom-right quarter goes to the bottom left.
        click(editor, R.id.edit_rotate_right);
        // Clockwise, pixel (x, y) of the 40x20 bitmap lands at (19 - y, x). Red at x 20..39, y
        // 10..19 goes to x 0..9, y 20..39, so (4,35) is red and (15,35) is blue.
        assertEquals(20, editor.currentBitmap.getWidth());
        assertEquals(40, editor.currentBitmap.getHeight());
        assertEquals(RED, editor.currentBitmap.getPixel(4, 35));
        assertEquals(BLUE, editor.currentBitmap.getPixel(15, 35));
        // Rotating left undoes that rotation: the bitmap is 40x20 again, with red back in the
        // bottom-right at (35,15).
        click(editor, R.id.edit_rotate_left);
        assertEquals(40, editor.currentBitmap.getWidth());
        assertEquals(RED, editor.currentBitmap.getPixel(35, 15));
        // The preview ImageView must show the very bitmap object the edits produced.
        assertSame(editor.currentBitmap, ((BitmapDrawable) editor.binding.imagePreview.getDrawable()).getBitmap());
    }

    @Test
    public void cropKeepsTheRectangleDraggedByTheUser() {
        ImageEditActivity editor = openEditor("g.png");
        click(editor, R.id.edit_crop);
        TestGallery.idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CropImageView crop = dialog.findViewById(R.id.cropImageView);
        // Drag the left edge from bitmap x 0 to bitmap x 10.
        float[] from = {0, 10}, to = {10, 10};
        // mapPoints turns bitmap coordinates into view coordinates in place, so the touches land
        // on the crop window's left edge at bitmap y 10, half the height.
        crop.getImageMatrix().mapPoints(from);
        crop.getImageMatrix().mapPoints(to);
        long t = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to[0], to[1], 0));
        dialog.findViewById(R.id.ly_crop_save).performClick();
        assertFalse(dialog.isShowing());
        // Dropping columns 0..9 leaves 30x20. Result pixel (5,5) was source (15,5), which is red;
        // result (15,5) was source (25,5), which is blue.
        assertEquals(30, editor.currentBitmap.getWidth());
        assertEquals(20, editor.currentBitmap.getHeight());
        assertEquals(RED, editor.currentBitmap.getPixel(5, 5));
        assertEquals(BLUE, editor.currentBitmap.getPixel(15, 5));
    }

    @Test
    public void saveWritesNumberedCopiesBesideTheOriginalWithItsTime() {
        File original = new File(root, "Camera/a.jpg");
        ImageEditActivity editor = openEditor("a.jpg");
        click(editor, R.id.edit_rotate_right);
        click(editor, R.id.edit_save);
        TestGallery.idle(1100);
        assertTrue(editor.isFinishing());
        File first = new File(root, "Camera/a~1.jpg");
        Bitmap saved = BitmapFactory.decodeFile(first.getPath());
        // A right rotation swaps the sides, so a 30 by 40 copy means a.jpg is 40 wide and 30 high.
        assertEquals(30, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // Dividing by 60_000 compares whole minutes, so the copy's modification time must match
        // the original's to the minute.
        assertEquals(original.lastModified() / 60_000, first.lastModified() / 60_000);

        // The preview stays open after the editor finishes, so the editor reopens on a.jpg and
        // saves it again unchanged.
        editor = clickEdit();
        click(editor, R.id.edit_save);
        TestGallery.idle(1100);
        assertTrue(editor.isFinishing());
        assertTrue(new File(root, "Camera/a~2.jpg").exists());
        // a~1.jpg still decodes 40 high, so the second save took the next number instead of
        // overwriting the first copy.
        assertEquals(40, BitmapFactory.decodeFile(first.getPath()).getHeight());
    }

    @Test
    public void filterDialogOpensWithItsTabs() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // Sets the GL ES version that the ActivityManager shadow reports, before the editor and
        // its filter dialog are created.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        ImageEditActivity editor = openEditor("g.png");
        click(editor, R.id.edit_filter);
        TestGallery.idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TabLayout tabs = dialog.findViewById(R.id.tabFilter);
        String[] names = editor.getResources().getStringArray(R.array.edit_filter_names);
        // There is one tab per entry of edit_filter_names, in the same order, as the text of tab 1
        // shows.
        assertEquals(names.length, tabs.getTabCount());
        assertEquals(names[1], tabs.getTabAt(1).getText());
        // The tab strip is 100 dp high, converted with the editor's own dpToPx.
        assertEquals(editor.dpToPx(100), tabs.getLayoutParams().height);
        dialog.findViewById(R.id.ly_filter_cancle).performClick();
        assertFalse(dialog.isShowing());
    }
}
