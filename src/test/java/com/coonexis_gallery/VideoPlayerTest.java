/*
 * Tests the clip preview page end to end. Each test builds the test media, starts the home screen,
 * opens a file through PreviewTest.open and then acts on the page through clicks, preferences and
 * touch events sent to the window's decor view. The player runs on its own thread, so play and
 * waitReady alternate short real sleeps with steps of Robolectric's fake main-looper clock;
 * waitForDrawable does the same for Glide's results. Assertions read the fragment's fields
 * (player, playing, prepared and the bindings) directly.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.media.fragment.MediaPreviewFragment;
import app.media.fragment.VideoPreviewFragment;
import core.media.util.MediaShareUtil;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaPreviewActivity;
import com.google.android.exoplayer2.Player;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @After
    public void tearDown() {
        // Each test gets a fresh application, so Glide's singleton is reset to keep it from
        // holding on to the previous one.
        Glide.tearDown();
    }

    /** Opens the clip from the Videos tab with the given settings on, the intro already skipped. */
    static VideoPreviewFragment openClip(String... settings) throws Exception {
        TestGallery.setUpMedia();
        Context app = RuntimeEnvironment.getApplication();
        // Preferences are written before startHome, so the preview page already sees them when it
        // is created.
        AppPreference.putBoolean(app, "key_video_screen_intro", false);
        for (String key : settings) AppPreference.putBoolean(app, key, true);
        // 2 is the Videos tab's index; clip.mp4 is the only video in the test media, so the
        // fragment registered at position 0 is its page.
        MediaPreviewActivity preview = PreviewTest.open(TestGallery.startHome(), 2, "clip.mp4");
        return (VideoPreviewFragment) preview.pagerAdapter.registeredFragments.get(0);
    }

    /** Lets the player's own thread and the fake clock run for ms. */
    static void play(long ms) throws InterruptedException {
        // ms is covered in 10 ms fake-clock steps, each after a 1 ms real sleep; play(2000) makes
        // 200 steps and gives the player thread about 200 ms of real time.
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Touches go in where the system puts them: at the window's root. */
    static View screen(VideoPreviewFragment f) {
        return f.getActivity().getWindow().getDecorView();
    }

    static void waitReady(VideoPreviewFragment f) throws InterruptedException {
        // At most 2000 calls of play(10), each one step, so about 20 s of fake time and 2 s of
        // real sleep pass before the assertion fails.
        for (int i = 0; i < 2000 && !f.prepared; i++) play(10);
        assertTrue("player never got ready", f.prepared);
    }

    /** Glide decodes on its own threads and delivers on the main looper. */
    static Drawable waitForDrawable(ImageView view) throws InterruptedException {
        // Up to 2000 rounds of 5 ms real sleep (about 10 s) in which the main looper runs only
        // what is already due, without advancing the clock; gives null if nothing arrived.
        for (int i = 0; i < 2000 && view.getDrawable() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    static void touch(View v, long down, int action, float x, float y) {
        // All events of one gesture share the downTime passed in, while eventTime is the current
        // fake uptime; the final 0 is the meta state.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void doubleTap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps, the second starting 150 ms after the first, are stamped with explicit
        // times without advancing the clock; the 150 ms gap is inside the platform's 300 ms
        // double-tap timeout.
        MotionEvent[] events = {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0),
                MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0)};
        for (MotionEvent e : events) v.dispatchTouchEvent(e);
    }

    /** A vertical drag of four 20 px steps, upwards when dy is negative. */
    static void drag(View v, float x, float dy) {
        long t = SystemClock.uptimeMillis();
        // With dy of -20 the moves go to 215, 195, 175 and 155, and the up lands at 155.
        float y = 235;
        touch(v, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) touch(v, t, MotionEvent.ACTION_MOVE, x, y + i * dy);
        touch(v, t, MotionEvent.ACTION_UP, x, y + 4 * dy);
    }

    @Test
    public void playPauseSeekBarAndDoubleTapSeeks() throws Exception {
        VideoPreviewFragment f = openClip();
        // No player exists until the thumbnail is clicked.
        assertNull(f.player);
        f.binding.imgVideoThumb.performClick();
        waitReady(f);
        assertTrue(f.playing);
        assertTrue(f.player.getPlayWhenReady());
        // The bar counts whole seconds: 30 for the 30 s clip.
        assertEquals(30, f.binding.seekbarVideo.getMax());
        play(2000);
        assertTrue(f.player.getCurrentPosition() >= 1500);

        f.binding.imgBtnPlayPause.performClick();
        assertFalse(f.playing);
        assertFalse(f.player.getPlayWhenReady());

        // A tap in the middle of the seek bar seeks to about half of the 30 s and plays on.
        View bar = f.binding.seekbarVideo;
        // getLocationInWindow gives the bar's offset within the decor view, so the centre point
        // below uses the same coordinates the decor view dispatches in.
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        touch(screen(f), t, MotionEvent.ACTION_DOWN, at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() / 2f);
        touch(screen(f), t, MotionEvent.ACTION_UP, at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() / 2f);
        int second = f.binding.seekbarVideo.getProgress();
        assertTrue("progress " + second, second >= 14 && second <= 16);
        // The player is sought to exactly the bar's second in milliseconds, e.g. 15 gives 15000.
        assertEquals(second * 1000L, f.player.getCurrentPosition());
        assertTrue(f.playing);

        // Double taps at the right and left edge (the volume and brightness strips) jump 10 s forward and back.
        f.binding.imgBtnPlayPause.performClick();
        play(100);
        View video = screen(f);
        // x = w - 5 and x = 5 land in the right and left edge strips, and y is at half height.
        int w = f.screenWidth, h = f.screenHeight;
        long p = f.player.getCurrentPosition();
        doubleTap(video, w - 5, h / 2f);
        assertEquals(p + 10000, f.player.getCurrentPosition(), 1000);
        assertTrue(f.playing);
        play(100);
        p = f.player.getCurrentPosition();
        doubleTap(video, 5, h / 2f);
        assertEquals(p - 10000, f.player.getCurrentPosition(), 1000);
        // In the middle a double tap pauses.
        play(100);
        doubleTap(video, w / 2f, h / 2f);
        assertFalse(f.playing);

        // Without looping the clip stops at its end with the bar at the end.
        f.binding.imgBtnPlayPause.performClick();
        // After the jumps the position is about 15 s, so 32 s of fake time is enough to reach the
        // end of the 30 s clip.
        play(32000);
        assertEquals(Player.STATE_ENDED, f.player.getPlaybackState());
        assertFalse(f.playing);
        assertEquals(30, f.binding.seekbarVideo.getProgress());
    }

    @Test
    public void aDroppedPageLeavesNoTickListenerBehind() throws Exception {
        VideoPreviewFragment f = openClip();
        // tickListeners is a private static list in MediaShareUtil, read by reflection; its size
        // before and after the page is dropped shows whether the fragment unregistered itself.
        Field field = MediaShareUtil.class.getDeclaredField("tickListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(null);
        int registered = listeners.size();
        MediaPreviewActivity preview = (MediaPreviewActivity) f.getActivity();
        // destroyItem followed by finishUpdate is the pair of calls a ViewPager makes when a page
        // is removed; page 0 is the clip.
        preview.pagerAdapter.destroyItem(preview.binding.mediaPager, 0, f);
        preview.pagerAdapter.finishUpdate(preview.binding.mediaPager);
        assertEquals(registered - 1, listeners.size());
    }

    @Test
    public void loopingAndAutoplaySettings() throws Exception {
        VideoPreviewFragment f = openClip("LoopingVideo", "PlayVideoAuto");
        // Robolectric draws no TextureView: the surface arrives as the system hands it over on a device.
        SurfaceTexture texture = new SurfaceTexture(0);
        f.binding.textureview.setSurfaceTexture(texture);
        f.binding.textureview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 470);
        waitReady(f);
        assertTrue(f.playing);
        assertEquals(Player.REPEAT_MODE_ONE, f.player.getRepeatMode());
        // 35 s is longer than the 30 s clip, so only with REPEAT_MODE_ONE is the state still READY
        // and the position back below 30000.
        play(35000);
        assertEquals(Player.STATE_READY, f.player.getPlaybackState());
        assertTrue(f.player.getCurrentPosition() < 30000);
        assertTrue(f.playing);
    }

    @Test
    public void brightnessAndVolumeDrags() throws Exception {
        VideoPreviewFragment f = openClip();
        int brightness = f.binding.seekbarBrightness.getValue();
        drag(screen(f), 5, -20);
        int raised = f.binding.seekbarBrightness.getValue();
        // The left strip moves brightness 5 per 20 px step, 20 for the drag; e.g. 100 becomes 120,
        // shown as round(120 / 2.55) = 47% and applied as 120 / 255, about 0.47, of window
        // brightness.
        assertEquals(brightness + 4 * 5, raised);
        assertEquals(Math.round(raised / 2.55f) + "%", f.binding.txtBrightness.getText().toString());
        assertEquals(raised / 255f, f.getActivity().getWindow().getAttributes().screenBrightness, 0.001f);

        int volume = f.binding.seekbarVolume.getValue();
        drag(screen(f), f.screenWidth - 5, -20);
        int raisedVolume = f.binding.seekbarVolume.getValue();
        // The right strip moves volume 3 per step, 12 for the drag; e.g. 50 becomes 62, shown as
        // 62% and set with integer division as 62 * max / 100, so a stream maximum of 15 gives 9.
        assertEquals(volume + 4 * 3, raisedVolume);
        assertEquals(raisedVolume + "%", f.binding.txtVolumn.getText().toString());
        AudioManager audio = (AudioManager) f.getActivity().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(raisedVolume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(screen(f), f.screenWidth - 5, 20);
        assertEquals(volume, f.binding.seekbarVolume.getValue());
    }

    @Test
    public void withGesturesOffTheEdgesSeekAndATapLocksTheControls() throws Exception {
        // Set before openClip, which only ever sets keys to true, so the page is created with
        // gestures off.
        AppPreference.putBoolean(RuntimeEnvironment.getApplication(), "AllowVideoGesture", false);
        VideoPreviewFragment f = openClip();
        assertEquals(View.GONE, f.binding.lyVolumeControl.getVisibility());
        f.binding.imgVideoThumb.performClick();
        waitReady(f);
        f.binding.imgBtnPlayPause.performClick();
        long p = f.player.getCurrentPosition();
        doubleTap(screen(f), f.screenWidth - 5, f.screenHeight / 2f);
        assertEquals(p + 10000, f.player.getCurrentPosition(), 1000);

        // A single tap goes full screen and locks the player's controls.
        long t = SystemClock.uptimeMillis();
        touch(screen(f), t, MotionEvent.ACTION_DOWN, f.screenWidth / 2f, f.screenHeight / 2f);
        touch(screen(f), t, MotionEvent.ACTION_UP, f.screenWidth / 2f, f.screenHeight / 2f);
        // 400 ms of fake time goes past the platform's 300 ms double-tap timeout, after which a
        // lone tap can be taken as a single tap.
        TestGallery.idle(400);
        assertTrue(MediaPreviewActivity.fullScreen);
        assertFalse(f.binding.imgBtnPlayPause.isClickable());
    }

    @Test
    public void stillImageGifAndSvgReachTheirViews() throws Exception {
        TestGallery.setUpMedia();
        // The name assertion below confirms that, after d.jpg on page 3, e.gif is page 4 and f.svg
        // is page 5 of the image pager.
        MediaPreviewActivity preview = PreviewTest.open(TestGallery.startHome(), 1, "d.jpg");
        MediaPreviewFragment jpeg = PreviewTest.page(preview);
        assertTrue(waitForDrawable(jpeg.binding.imageView) instanceof BitmapDrawable);
        assertEquals(View.GONE, jpeg.binding.gifLayout.getVisibility());

        preview.binding.mediaPager.setCurrentItem(4);
        TestGallery.idle(300);
        MediaPreviewFragment gif = PreviewTest.page(preview);
        assertEquals("e.gif", gif.mediaItem.name);
        // ShadowGifLibraryLoader keeps the GIF from being decoded, so only the switch to the GIF
        // layout is checked, not a drawable.
        assertEquals(View.VISIBLE, gif.binding.gifLayout.getVisibility());
        assertEquals(View.GONE, gif.binding.imageView.getVisibility());

        preview.binding.mediaPager.setCurrentItem(5);
        TestGallery.idle(100);
        MediaPreviewFragment svg = PreviewTest.page(preview);
        // An SVG arrives as a PictureDrawable, unlike the BitmapDrawable of the JPEG.
        assertTrue(waitForDrawable(svg.binding.imageView) instanceof PictureDrawable);
    }
}
