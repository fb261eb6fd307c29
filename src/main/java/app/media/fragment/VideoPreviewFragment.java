/*
 * Plays one media item as a video: a thumbnail is shown until a tap or autoplay calls start(),
 * which builds an ExoPlayer on demand and renders it onto a TextureView. Play/pause, the seek bar,
 * ten-second skips and edge-strip brightness and volume gestures all act on that player. The
 * shared flags prepared, playing, startPending, readyOnce and seeking coordinate start(), pause(),
 * the player's READY and ENDED handling and the seek bar callbacks. onCreateView must run first
 * because it builds the binding and reads preferences. Autoplay can then come from
 * setMenuVisibility or from the surface becoming available, and a once-per-second runnable mirrors
 * the position onto the seek bar.
 */
package app.media.fragment;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaPreviewActivity;

import core.media.util.MediaShareUtil;
import app.scroll.VisibilityFragment;
import app.media.model.MediaItem;
import app.ui.layout.VideoPreviewBinding;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;

/**
 * Registers itself as both the TextureView's surface listener and the video seek bar's listener,
 * so those callbacks below come straight from the views.
 */
public class VideoPreviewFragment extends VisibilityFragment implements TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    public AudioManager audioManager;
    /**
     * playing is set true by start() only once prepared is true, so before the first READY it
     * stays false even after start() was called.
     */
    public boolean playing = false, looping = false, autoPlay = false, allowGesture = true, tapToChange = false;
    /**
     * prepared becomes true on each READY and false in releasePlayer; startPending is raised by
     * initializePlayer and cleared on READY; seeking is true only while the seek bar is being
     * dragged.
     */
    public boolean prepared = false, startPending = false, seeking = false;
    /**
     * readyOnce turns true after the first READY and stops pendingSeekSeconds from being applied
     * again; controlsVisible makes the swap from the centre play button to the bar's button happen
     * once.
     */
    public boolean readyOnce = false, viewCreated = false, controlsVisible = false;
    /**
     * Screen size is the visible window size in pixels from updateScreenSize; pendingSeekSeconds
     * keeps a drag position made before the first READY.
     */
    public int screenWidth, screenHeight, pendingSeekSeconds = 0;
    /**
     * Starts at 1x1 so updateSurfaceSize divides by a non-zero height and treats the video as
     * square until the first size callback.
     */
    public Point videoSize = new Point(1, 1);
    public SimpleExoPlayer player;
    /**
     * Runs the repeating progress runnable on the main thread; releasePlayer removes everything
     * posted here.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public VideoPreviewBinding binding;
    public MediaItem mediaItem;
    /**
     * Created in onCreateView and used only by showOverlay to schedule the fade-out.
     */
    public Handler hideHandler;
    /**
     * The brightness or volume box that showOverlay last made visible.
     */
    public LinearLayout activeOverlay;
    /**
     * Position in milliseconds, recorded by pause() and by seeks while paused, and re-applied on
     * READY when a start is pending.
     */
    public long savedPosition = 0;
    /**
     * Zero means the duration has not been read yet; the READY handler uses that to detect its
     * first run.
     */
    public int durationSeconds = 0;
    /**
     * Last known position in whole seconds, written by the progress runnable and on ENDED, and
     * re-applied on the first READY.
     */
    public int currentSeconds = 0;
    /**
     * controlsLocked is set from the fullscreen flag in onCreateView and by setControlsLocked.
     */
    public boolean controlsLocked = false;
    /**
     * Mirrors the last value passed to setMenuVisibility and gates autoplay in the READY handler
     * and in onSurfaceTextureAvailable.
     */
    public boolean visibleToUser = false;
    /** Registered with MediaShareUtil while the view exists. */
    public MediaShareUtil.ProgressTickListener tickListener;


    /**
     * Pauses only on a change from visible to hidden; autoplay needs viewCreated because start()
     * touches the binding.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visibleToUser && !visible)
            pause();
        visibleToUser = visible;
        if (viewCreated && visible && autoPlay) {
            start();
        }
    }


    /**
     * This method only sets controlsLocked; the visibleToUser field is changed
     * only by setMenuVisibility. Locking fades the bottom bar to alpha 0 without making it GONE, so it still
     * takes up space. It also detaches the seek listener and disables the play/pause button.
     */
    @Override
    public void setControlsLocked(boolean locked) {
        controlsLocked = locked;
        if (locked) {
            // With the listener removed, dragging the bar no longer seeks; unlocking re-attaches
            // this fragment.
            binding.seekbarVideo.setOnSeekBarChangeListener(null);
        } else {
            // updateControlsMargin can set the bar GONE while locked, so unlocking makes it
            // visible again before fading it in.
            binding.lyBottom.setVisibility(View.VISIBLE);
            binding.seekbarVideo.setOnSeekBarChangeListener(this);
        }
        binding.imgBtnPlayPause.setClickable(!locked);
        binding.lyBottom.animate().alpha(locked ? 0 : 1).start();
    }


    /**
     * Pauses first, while the player still exists, so savedPosition is captured and the
     * keep-screen-on flag is cleared; prepared is reset so a later player must reach READY again.
     */
    public final void releasePlayer() {
        pause();
        prepared = false;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        // Resets the time label and bar, and removing every callback on uiHandler stops the
        // progress runnable that startProgressUpdates posted.
        if (viewCreated) {
            binding.tvVideoCurrentDuration.setText(MediaShareUtil.formatTime(0));
            binding.seekbarVideo.setProgress(0);
            uiHandler.removeCallbacksAndMessages(null);
        }

    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public VideoPreviewFragment() {
    }

    /**
     * Returns 0 for the left seventh of the screen, 1 for the right seventh and 2 elsewhere, using
     * raw screen coordinates. With isVertical the top and bottom thirds always give 2. Example,
     * width 1080 and height 1920: 1080/7 is 154, so x 100 gives 0, x 1000 (at least 926) gives 1
     * and x 500 gives 2; vertically 1920/3 is 640, so y below 640 or above 1280 gives 2.
     */
    public int getTouchRegion(MotionEvent e, boolean isVertical) {
        if (isVertical) {
            if (e.getRawY() < screenHeight / 3 ||
                    e.getRawY() > screenHeight - screenHeight / 3) {
                return 2;
            }
        }
        if (e.getRawX() <= screenWidth / 7) {
            return 0;
        } else if (e.getRawX() >= screenWidth - screenWidth / 7) {
            return 1;
        }
        return 2;
    }

    /**
     * Looks up the platform dimension by name and returns 0 when no such resource exists.
     */
    public int getNavigationBarHeight() {
        Resources resources = getContext().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return (id > 0) ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Does nothing without a player. It skips setPlayWhenReady once the content position has
     * reached the duration, but it still resets the icon, clears keep-screen-on and saves the
     * position for the next READY restore.
     */
    public void pause() {
        if (player == null) return;
        playing = false;
        if (!isPlaybackEnded())
            player.setPlayWhenReady(false);
        binding.imgBtnPlayPause.setImageResource(R.drawable.img_play);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        savedPosition = player.getCurrentPosition();
    }

    /**
     * With no player this only builds one and returns; initializePlayer sets startPending, so the
     * READY handler calls start() again once the media is prepared.
     */
    public void start() {
        if (player == null) {
            initializePlayer();
            return;
        }
        if (binding.imgVideoThumb.getVisibility() == View.VISIBLE) {
            binding.imgVideoThumb.setVisibility(View.GONE);
            initializePlayer();
        }
        // A finished video is rewound to 0 before playing again.
        boolean ended = isPlaybackEnded();
        if (ended)
            seekToSeconds(0);

        // The pause icon is set unless the video had ended while looping is on.
        if (!ended || !looping) {
            binding.imgBtnPlayPause.setImageResource(R.drawable.img_pause);
        }

        // The first start swaps the large centre play button for the bottom bar's play/pause
        // button; controlsVisible keeps this from repeating.
        if (!controlsVisible) {
            binding.imgBtnVideoPlay.setVisibility(View.GONE);
            binding.imgBtnPlayPause.setVisibility(View.VISIBLE);
        }
        controlsVisible = true;

        // Before prepared, playing stays false so the READY handler still sees a pending start;
        // setPlayWhenReady below begins playback once the player is ready.
        if (prepared) {
            playing = true;
        }
        player.setPlayWhenReady(true);
        // Keeps the screen on during playback; pause() clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Without a player this starts one instead of seeking. The target is rounded to whole seconds
     * and clamped to 0..duration. Example: at 65,400 ms forward gives 75,400, which rounds to 75;
     * with an 80,000 ms duration the cap is 80, so 75 is used. Backward from 4,000 gives -6, which
     * is clamped to 0. A paused video starts playing after the skip.
     */
    public void seekByTenSeconds(boolean forward) {
        if (player == null) {
            start();
            return;
        }
        long currentPosition = player.getCurrentPosition();
        long newPosition = forward
                ? currentPosition + 10000
                : currentPosition - 10000;

        int targetSecond = Math.round(newPosition / 1000f);
        // The duration is cast to int before the division, so the cap is whole seconds rounded
        // down.
        int maxDuration = (int) player.getDuration() / 1000;
        targetSecond = Math.min(maxDuration, targetSecond);
        targetSecond = Math.max(0, targetSecond);
        seekToSeconds(targetSecond);
        if (!playing)
            togglePlayback();
    }

    /**
     * Steps the volume bar by 3 percent, clamps it to 0..100 and maps it onto the music stream.
     * Example: 50 up becomes 53; with a stream maximum of 15, 53*15/100 gives 7 by integer
     * division. From 99 up, 102 is clamped to 100.
     */
    public void changeVolume(boolean increase) {
        int seekBarValue = binding.seekbarVolume.getValue();
        seekBarValue = increase ? seekBarValue + 3 : seekBarValue - 3;
        // Clamp the value between 0 and 100
        seekBarValue = Math.min(Math.max(0, seekBarValue), 100);
        binding.seekbarVolume.setValue(seekBarValue);
        binding.txtVolumn.setText(seekBarValue + "%");
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int newVolume = (seekBarValue * maxVolume) / 100;
        // Flag 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        // Flashes the volume box, which fades out after showOverlay's one-second delay.
        showOverlay(binding.layoutVideoVolume);
    }


    /**
     * Compares the real display size with the visible window size; a difference means a system bar
     * takes space. Example: real 1080x2400 and visible 1080x2270 give a height difference of 130,
     * so margins are applied. With no difference it returns early and leaves the bar's visibility
     * unchanged. It also runs on every MediaShareUtil progress tick.
     */
    public void updateControlsMargin() {
        DisplayMetrics realSize = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(realSize);
        int realScreenWidth = realSize.widthPixels;
        int realScreenHeight = realSize.heightPixels;
        DisplayMetrics visibleSize = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(visibleSize);
        int visibleScreenWidth = visibleSize.widthPixels;
        int visibleScreenHeight = visibleSize.heightPixels;
        int widthDiff = realScreenWidth - visibleScreenWidth;
        int heightDiff = realScreenHeight - visibleScreenHeight;
        boolean navigationVisible = widthDiff > 0 || heightDiff > 0;
        if (!navigationVisible)
            return;

        int left = 0, bottom = 0;
        try {
            Configuration config = getResources().getConfiguration();
            // In landscape the navigation bar height becomes both the left and right margin; in
            // portrait it becomes the bottom margin.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                left = getNavigationBarHeight();
            } else {
                bottom = getNavigationBarHeight();
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.lyBottom.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(left, 0, left, bottom);
            }
        } catch (Exception ignore) {
        }
        // A locked fragment hides the bar with GONE here, unlike setControlsLocked, which only
        // fades it.
        if (!controlsLocked)
            binding.lyBottom.setVisibility(View.VISIBLE);
        else
            binding.lyBottom.setVisibility(View.GONE);
    }

    /**
     * Returns without doing anything when detached or when a player already exists, so there is at
     * most one player per fragment.
     */
    public void initializePlayer() {
        if (getActivity() == null || player != null)
            return;

        player = new SimpleExoPlayer.Builder(getContext()).build();

        // Apply the default seek parameters
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC);

        // Repeat the single item when looping is enabled
        if (looping) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }

        Uri uri;
        if (mediaItem.path.startsWith("content://")) {
            uri = Uri.parse(mediaItem.path);
        } else {
            uri = Uri.fromFile(new File(mediaItem.path));
        }
        // Set before preparing so the READY handler knows a start was requested and calls start()
        // for it.
        startPending = true;
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(uri));

        // Prepare the player
        player.prepare();

        // Attaches the surface now if the texture already exists; otherwise
        // onSurfaceTextureAvailable attaches it later.
        if (binding.textureview.getSurfaceTexture() != null) {
            player.setVideoSurface(new Surface(binding.textureview.getSurfaceTexture()));
        }

        Player.Listener listener = new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                VideoPreviewFragment.this.videoSize.x = videoSize.width;
                // The stored height is the reported height divided by pixelWidthHeightRatio; with
                // a ratio of 1.0, a 1920x1080 video stores 1920x1080, and the TextureView is
                // resized right away.
                VideoPreviewFragment.this.videoSize.y = (int) (videoSize.height / videoSize.pixelWidthHeightRatio);
                updateSurfaceSize();
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // An automatic transition resets the bar and the time label to zero.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    binding.seekbarVideo.setProgress(0);
                    binding.tvVideoCurrentDuration.setText(MediaShareUtil.formatTime(0));
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    // durationSeconds still at 0 marks the first READY: it reads the duration,
                    // starts the progress runnable, restores currentSeconds and autoplays if the
                    // fragment is visible and autoplay is on.
                    if (durationSeconds == 0) {
                        durationSeconds = (int) player.getDuration() / 1000;
                        startProgressUpdates();
                        seekToSeconds(currentSeconds);
                        if (visibleToUser && autoPlay) {
                            start();
                        }
                    }

                    // Applies a seek bar drag made before the first READY, once.
                    if (pendingSeekSeconds != 0 && !readyOnce) {
                        seekToSeconds(pendingSeekSeconds);
                        pendingSeekSeconds = 0;
                    }

                    prepared = true;
                    // A start requested through initializePlayer is finished here: savedPosition
                    // (for example 42,000 ms from a bar tap with no player) is restored, then
                    // start() runs with prepared now true, so playing becomes true.
                    if (startPending && !playing) {
                        if (savedPosition != 0) {
                            player.seekTo(savedPosition);
                            savedPosition = 0;
                        }
                        start();
                    }
                    readyOnce = true;
                    startPending = false;
                } else if (state == Player.STATE_ENDED && isAdded()) {
                    if (player != null) {
                        // Marks the position as the full duration in whole seconds.
                        currentSeconds = (int) player.getDuration() / 1000;
                        if (looping) {
                            // start() sees the ended state through isPlaybackEnded and rewinds to
                            // 0 before playing.
                            start();
                        } else {
                            // Without looping, the bar is pinned to its end, the full duration is
                            // shown and playback is paused.
                            binding.seekbarVideo.setProgress(binding.seekbarVideo.getMax());
                            binding.tvVideoCurrentDuration.setText(MediaShareUtil.formatTime(durationSeconds));
                            pause();
                        }
                    }
                }
            }
        };
        player.addListener(listener);
    }

    public final void startProgressUpdates() {
        // The bar's maximum is the duration in seconds, so every progress value on it is a second.
        binding.seekbarVideo.setMax(durationSeconds);
        binding.tvVideoDuration.setText(MediaShareUtil.formatTime(durationSeconds));

        if (getActivity() == null) return;

        // runOnUiThread runs the runnable at once on the main thread or posts it there; it then
        // re-posts itself every 1000 ms on uiHandler.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Updates are skipped while dragging or paused, but the runnable still
                // re-schedules, so only releasePlayer's callback removal stops it.
                if (player != null && !seeking && playing) {
                    currentSeconds = (int) (player.getCurrentPosition() / 1000);
                    binding.seekbarVideo.setProgress(currentSeconds);
                    binding.tvVideoCurrentDuration.setText(MediaShareUtil.formatTime(currentSeconds));
                }
                uiHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Reads four settings; only gestures default to on. It is called from onCreateView and again
     * from onResume, so changes made elsewhere take effect on return.
     */
    public final void loadPreferences() {
        looping = AppPreference.getBoolean(getContext(), "LoopingVideo", false);
        autoPlay = AppPreference.getBoolean(getContext(), "PlayVideoAuto", false);
        tapToChange = AppPreference.getBoolean(getContext(), "tap_to_change", false);
        allowGesture = AppPreference.getBoolean(getContext(), "AllowVideoGesture", true);
    }

    public final void seekToSeconds(int seconds) {
        if (player != null) {
            // Multiplies by 1000L so the millisecond value is computed as a long.
            player.seekTo(seconds * 1000L);
            binding.seekbarVideo.setProgress(seconds);
            binding.tvVideoCurrentDuration.setText(MediaShareUtil.formatTime(seconds));
            // While paused, the position is stored so the next READY with a pending start resumes
            // from here.
            if (!playing) {
                savedPosition = player.getCurrentPosition();
            }
        }
    }

    /**
     * getMetrics gives the visible window size, unlike the real size read in updateControlsMargin;
     * getTouchRegion, updateSurfaceSize and updateTouchAreaWidths read the result.
     */
    public void updateScreenSize() {
        DisplayMetrics uiDisplay = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(uiDisplay);
        screenWidth = uiDisplay.widthPixels;
        screenHeight = uiDisplay.heightPixels;
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio. Example, screen 1080x2270
     * (aspect 0.476): a 1920x1080 video (1.778) is wider, so it gets 1080x607. A video with aspect
     * 0.4 is narrower, so it gets full height 2270 and width 908.
     */
    public void updateSurfaceSize() {
        if (getActivity() != null && binding != null) {
            float videoAspect = (float) videoSize.x / videoSize.y;
            float screenAspect = (float) screenWidth / screenHeight;
            boolean isLandScape = videoAspect > screenAspect;

            if (isLandScape) {
                binding.textureview.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth / videoAspect)));
            } else {
                binding.textureview.setLayoutParams(new FrameLayout.LayoutParams((int) (screenHeight * videoAspect), screenHeight));
            }
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Each required view is looked up in turn; if any is missing, control falls through to the
        // exception at the end.
        View view = inflater.inflate(R.layout.fragment_video_preview, container, false);
        // id always holds the last id looked up, so the exception at the end names the first view
        // that was not found.
        int id = R.id.gesture_frame;
        GestureFrameLayout gestureFrame = (GestureFrameLayout) view.findViewById(id);
        if (gestureFrame != null) {
            id = R.id.img_btn_play_pause;
            ImageView imgBtnPlayPause = (ImageView) view.findViewById(id);
            if (imgBtnPlayPause != null) {
                id = R.id.img_btn_video_play;
                AppCompatImageView imgBtnVideoPlay = (AppCompatImageView) view.findViewById(id);
                if (imgBtnVideoPlay != null) {
                    id = R.id.img_video_thumb;
                    AppCompatImageView imgVideoThumb = (AppCompatImageView) view.findViewById(id);
                    if (imgVideoThumb != null) {
                        id = R.id.layout_video_brightness;
                        LinearLayout layoutVideoBrightness = (LinearLayout) view.findViewById(id);
                        if (layoutVideoBrightness != null) {
                            id = R.id.layout_video_volume;
                            LinearLayout layoutVideoVolume = (LinearLayout) view.findViewById(id);
                            if (layoutVideoVolume != null) {
                                id = R.id.ly_bottom;
                                RelativeLayout lyBottom = (RelativeLayout) view.findViewById(id);
                                if (lyBottom != null) {
                                    id = R.id.ly_brightness_control;
                                    LinearLayout lyBrightnessControl = (LinearLayout) view.findViewById(id);
                                    if (lyBrightnessControl != null) {
                                        id = R.id.ly_fast_backword;
                                        LinearLayout lyFastBackword = (LinearLayout) view.findViewById(id);
                                        if (lyFastBackword != null) {
                                            id = R.id.ly_fast_forword;
                                            LinearLayout lyFastForword = (LinearLayout) view.findViewById(id);
                                            if (lyFastForword != null) {
                                                id = R.id.ly_volume_control;
                                                LinearLayout lyVolumeControl = (LinearLayout) view.findViewById(id);
                                                if (lyVolumeControl != null) {
                                                    id = R.id.seekbar_brightness;
                                                    BoxedVertical seekbarBrightness = (BoxedVertical) view.findViewById(id);
                                                    if (seekbarBrightness != null) {
                                                        id = R.id.seekbar_video;
                                                        AppCompatSeekBar seekbarVideo = (AppCompatSeekBar) view.findViewById(id);
                                                        if (seekbarVideo != null) {
                                                            id = R.id.seekbar_volume;
                                                            BoxedVertical seekbarVolume = (BoxedVertical) view.findViewById(id);
                                                            if (seekbarVolume != null) {
                                                                id = R.id.textureview;
                                                                TextureView textureView = (TextureView) view.findViewById(id);
                                                                if (textureView != null) {
                                                                    id = R.id.tv_video_current_duration;
                                                                    TextView tvVideoCurrentDuration = (TextView) view.findViewById(id);
                                                                    if (tvVideoCurrentDuration != null) {
                                                                        id = R.id.tv_video_duration;
                                                                        TextView tvVideoDuration = (TextView) view.findViewById(id);
                                                                        if (tvVideoDuration != null) {
                                                                            id = R.id.txt_brightness;
                                                                            TextView txtBrightness = (TextView) view.findViewById(id);
                                                                            if (txtBrightness != null) {
                                                                                id = R.id.txt_volumn;
                                                                                TextView txtVolumn = (TextView) view.findViewById(id);
                                                                                if (txtVolumn != null) {
                                                                                    binding = new VideoPreviewBinding((RelativeLayout) view, gestureFrame, imgBtnPlayPause, imgBtnVideoPlay, imgVideoThumb, layoutVideoBrightness, layoutVideoVolume, lyBottom, lyBrightnessControl, lyFastBackword, lyFastForword, lyVolumeControl, seekbarBrightness, seekbarVideo, seekbarVolume, textureView, tvVideoCurrentDuration, tvVideoDuration, txtBrightness, txtVolumn);

                                                                                    // When initialize_fragment is false, only the bare
                                                                                    // view is returned: no listeners, media item or
                                                                                    // player setup, and viewCreated stays false.
                                                                                    if (getArguments() != null) {
                                                                                        if (!getArguments().getBoolean("initialize_fragment", true))
                                                                                            return binding.rootView;
                                                                                    }

                                                                                    // Requires a Serializable media argument; every
                                                                                    // later step reads mediaItem.path.
                                                                                    mediaItem = (MediaItem) getArguments().getSerializable("media");
                                                                                    // Turns off double-tap handling in the gesture
                                                                                    // frame's settings.
                                                                                    binding.gestureFrame.getController().getSettings().setDoubleTapEnabled(false);
                                                                                    // Tapping the thumbnail hides it and calls start(),
                                                                                    // which builds the player on first use.
                                                                                    binding.imgVideoThumb.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (isAdded()) {
                                                                                                binding.imgVideoThumb.setVisibility(View.GONE);
                                                                                                start();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // The centre play button toggles fullscreen rather
                                                                                    // than playback.
                                                                                    binding.imgBtnVideoPlay.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (isAdded()) toggleFullScreen();

                                                                                        }
                                                                                    });
                                                                                    binding.imgBtnPlayPause.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            togglePlayback();
                                                                                        }
                                                                                    });
                                                                                    binding.seekbarVideo.setOnSeekBarChangeListener(this);
                                                                                    binding.seekbarVideo.setOnClickListener(null);

                                                                                    // The touch listeners return false, so each event
                                                                                    // also reaches the view's own touch handling after
                                                                                    // the detector sees it.
                                                                                    GestureDetector mediaPlayerGestureDetector = new GestureDetector(getContext(), new MediaGestureListener(this));
                                                                                    binding.gestureFrame.setOnTouchListener(new View.OnTouchListener() {
                                                                                        @Override
                                                                                        public boolean onTouch(View v, MotionEvent event) {
                                                                                            mediaPlayerGestureDetector.onTouchEvent(event);
                                                                                            return false;
                                                                                        }
                                                                                    });

                                                                                    GestureDetector brightnessGesture = new GestureDetector(getContext(), new BrightnessScrollListener(this));
                                                                                    binding.lyBrightnessControl.setOnTouchListener(new View.OnTouchListener() {
                                                                                        @Override
                                                                                        public boolean onTouch(View v, MotionEvent event) {
                                                                                            brightnessGesture.onTouchEvent(event);
                                                                                            return false;
                                                                                        }
                                                                                    });

                                                                                    GestureDetector volumeGesture = new GestureDetector(getContext(), new VolumeScrollListener(this));
                                                                                    binding.lyVolumeControl.setOnTouchListener(new View.OnTouchListener() {
                                                                                        @Override
                                                                                        public boolean onTouch(View v, MotionEvent event) {
                                                                                            volumeGesture.onTouchEvent(event);
                                                                                            return false;
                                                                                        }
                                                                                    });

                                                                                    // The Glide signature is keyed on the path, so each
                                                                                    // path gets its own cache entry.
                                                                                    Glide.with(getContext()).load(mediaItem.path)
                                                                                            .signature(new ObjectKey(mediaItem.path)).into(binding.imgVideoThumb);

                                                                                    if (getActivity() != null) {
                                                                                        int uiOptions = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                                                                                        // Controls start locked when the window is already
                                                                                        // in fullscreen mode.
                                                                                        controlsLocked = (uiOptions & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;

                                                                                    }

                                                                                    // Screen size is read before the margin, touch-width
                                                                                    // and surface-size updates because all of them use
                                                                                    // screenWidth and screenHeight.
                                                                                    loadPreferences();
                                                                                    updateScreenSize();
                                                                                    updateControlsMargin();
                                                                                    updateTouchAreaWidths();
                                                                                    // viewCreated gates autoplay in setMenuVisibility and the UI reset
                                                                                    // in releasePlayer.
                                                                                    viewCreated = true;
                                                                                    updateSurfaceSize();

                                                                                    // The listener is kept in a field so onDestroyView
                                                                                    // can unregister the same instance.
                                                                                    MediaShareUtil.addProgressTickListener(tickListener = new MediaShareUtil.ProgressTickListener() {
                                                                                        @Override
                                                                                        public void onTick() {
                                                                                            updateControlsMargin();
                                                                                        }
                                                                                    });

                                                                                    // hideHandler must exist before changeVolume or
                                                                                    // showOverlay run.
                                                                                    hideHandler = new Handler(Looper.getMainLooper());
                                                                                    audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                                                                                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                                                                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                                                                    // Converts the stream volume to a percentage, for
                                                                                    // example 7 of 15 gives 46.67, which rounds to 47.
                                                                                    int seekBarValue = Math.round((currentVolume / (float) maxVolume) * 100);
                                                                                    binding.seekbarVolume.setValue(seekBarValue);
                                                                                    binding.txtVolumn.setText(seekBarValue + "%");

                                                                                    int brightness;
                                                                                    try {
                                                                                        // System brightness ranges from 0 to 255, for
                                                                                        // example 128 shows as 50%. If the setting is
                                                                                        // missing, the bar keeps its maximum of 255 but its
                                                                                        // value and label stay unchanged.
                                                                                        binding.seekbarBrightness.setMax(255);
                                                                                        brightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                                                                        binding.seekbarBrightness.setValue(brightness);
                                                                                        binding.txtBrightness.setText(Math.round((brightness / 255f) * 100) + "%");
                                                                                    } catch (Settings.SettingNotFoundException e) {
                                                                                        e.printStackTrace();
                                                                                    }

                                                                                    // The surface callbacks below attach the player and
                                                                                    // may autoplay once the texture exists.
                                                                                    binding.textureview.setSurfaceTextureListener(this);
                                                                                    binding.textureview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                        @Override
                                                                                        public void onGlobalLayout() {
                                                                                            // Removes itself on the first layout pass and does
                                                                                            // nothing else.
                                                                                            binding.textureview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                        }
                                                                                    });


                                                                                    return binding.rootView;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id that was just looked up and not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Each gesture strip is one seventh of the screen width, matching getTouchRegion's edge bands;
     * for example, 1080 gives 154 pixels.
     */
    public void updateTouchAreaWidths() {
        binding.lyBrightnessControl.getLayoutParams().width = screenWidth / 7;
        binding.lyVolumeControl.getLayoutParams().width = screenWidth / 7;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops progress ticks from calling updateControlsMargin for a view that no longer exists.
        MediaShareUtil.removeProgressTickListener(tickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The player is kept across a configuration change; requireActivity throws when
            // detached, and that is caught and printed.
            if (!requireActivity().isChangingConfigurations())
                releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one overlay is visible at a time: the previous one is hidden at once and any pending
     * fade is cancelled, so repeated changes keep the new overlay visible until one second after
     * the last call.
     */
    public final void showOverlay(LinearLayout layout) {
        if (activeOverlay != null) {
            activeOverlay.setAlpha(0f);
        }
        activeOverlay = layout;
        activeOverlay.setAlpha(1f);
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(() -> {
            activeOverlay.animate().alpha(0f).start();
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always pauses, which also saves the position and clears
        // keep-screen-on.
        pause();
    }

    public final void toggleFullScreen() {
        // Assumes the host is MediaPreviewActivity; fullScreen is a static flag on it, which the
        // activity then applies to its system UI and controls.
        MediaPreviewActivity activity = (MediaPreviewActivity) getActivity();
        if (activity == null || activity.isDestroyed()) return;
        MediaPreviewActivity.fullScreen = !MediaPreviewActivity.fullScreen;
        activity.updateSystemUi();
        activity.updateControlsVisibility();
    }

    /**
     * Needs a non-null player. A position of 0 never counts as ended; for example, with an 80,000
     * ms duration a position of 80,000 counts as ended.
     */
    public final boolean isPlaybackEnded() {
        long contentPosition = player.getContentPosition();
        long duration = player.getDuration();
        return contentPosition != 0L && contentPosition >= duration;
    }

    public final void togglePlayback() {
        // This does nothing without an attached activity or while isAdded() is false.
        if (getActivity() == null || !isAdded())
            return;

        if (playing) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Screen size is refreshed first because the surface size, margins and strip widths below
        // depend on it.
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
        updateSurfaceSize();
        updateControlsMargin();
        try {
            updateTouchAreaWidths();
        } catch (Exception ignored) {
        }
        // Resets the gesture frame's zoom and pan after the next layout pass, once the new size is
        // in place.
        binding.gestureFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.gestureFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.gestureFrame.getController().resetState();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // Only drags or taps by the user seek; setProgress calls made from code are ignored here.
        if (fromTouch) {
            if (player != null) {
                // Before the first READY the target is also kept in pendingSeekSeconds, so the
                // READY handler applies it again.
                if (!readyOnce)
                    pendingSeekSeconds = progress;

                seekToSeconds(progress);
            }
            // With no player, the target is stored in milliseconds and start() builds a player;
            // the READY handler then seeks to savedPosition.
            if (player == null) {
                savedPosition = progress * 1000L;
                start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (player == null)
            return;

        // Playback halts during the drag without changing playing, and seeking stops the progress
        // runnable from moving the bar under the finger.
        player.setPlayWhenReady(false);
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player == null)
            return;

        // Resumes if the video was playing; otherwise start() runs, so releasing the bar always
        // leads to playback.
        if (playing)
            player.setPlayWhenReady(true);
        else
            start();
        seeking = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are re-read so changes to the gesture setting take effect here.
        loadPreferences();
        updateControlsMargin();
        // The brightness and volume strips are shown only when gestures are allowed.
        if (allowGesture) {
            binding.lyBrightnessControl.setVisibility(View.VISIBLE);
            binding.lyVolumeControl.setVisibility(View.VISIBLE);
        } else {
            binding.lyBrightnessControl.setVisibility(View.GONE);
            binding.lyVolumeControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Autoplay can start here, because the surface may become available after the fragment is
        // already visible.
        if (autoPlay && visibleToUser)
            start();
        // Attaches the new texture's surface whenever a player exists.
        if (player != null) {
            player.setVideoSurface(new Surface(binding.textureview.getSurfaceTexture()));
        }
    }

    /**
     * No action; the view size is set by updateSurfaceSize from the video size and screen size.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    /**
     * No per-frame work is done.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


}
