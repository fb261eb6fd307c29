/*
 * Holds the video preview page's views so they can be reached through one object. The constructor
 * only stores the references it receives and does no inflation, lookup or null check. Several
 * parameters share the LinearLayout type, so the compiler cannot catch arguments passed in the
 * wrong slot.
 */
package app.ui.layout;

import android.view.TextureView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

/**
 * Holds the views of fragment_video_preview. The listeners name three of the overlays by their
 * role: rewindOverlay is lyFastBackword, forwardOverlay lyFastForword and brightnessOverlay
 * layoutVideoBrightness.
 */
public final class VideoPreviewBinding {
    public final RelativeLayout rootView;
    /**
     * gestureFrame is a frame layout from the gestures library that supports zooming.
     */
    public final GestureFrameLayout gestureFrame;
    public final ImageView imgBtnPlayPause;
    public final AppCompatImageView imgBtnVideoPlay;
    public final AppCompatImageView imgVideoThumb;
    public final LinearLayout brightnessOverlay;
    public final LinearLayout layoutVideoVolume;
    public final RelativeLayout lyBottom;
    public final LinearLayout lyBrightnessControl;
    public final LinearLayout rewindOverlay;
    public final LinearLayout forwardOverlay;
    public final LinearLayout lyVolumeControl;
    /**
     * seekbarBrightness and seekbarVolume are vertical boxed sliders, unlike seekbarVideo, which
     * is a standard AppCompatSeekBar.
     */
    public final BoxedVertical seekbarBrightness;
    public final AppCompatSeekBar seekbarVideo;
    public final BoxedVertical seekbarVolume;
    public final TextureView textureview;
    /**
     * The current position and the total length are two separate labels, and each must be updated
     * on its own.
     */
    public final TextView tvVideoCurrentDuration;
    public final TextView tvVideoDuration;
    public final TextView txtBrightness;
    public final TextView txtVolumn;

    /**
     * Positions matter here. brightnessOverlay comes from the sixth argument, rewindOverlay from
     * the tenth and forwardOverlay from the eleventh, so swapping two LinearLayout arguments
     * compiles but binds the wrong views.
     */
    public VideoPreviewBinding(RelativeLayout rootView, GestureFrameLayout gestureFrame, ImageView imgBtnPlayPause,
                               AppCompatImageView imgBtnVideoPlay, AppCompatImageView imgVideoThumb,
                               LinearLayout layoutVideoBrightness, LinearLayout layoutVideoVolume, RelativeLayout lyBottom,
                               LinearLayout lyBrightnessControl, LinearLayout lyFastBackword, LinearLayout lyFastForword,
                               LinearLayout lyVolumeControl, BoxedVertical seekbarBrightness, AppCompatSeekBar seekbarVideo,
                               BoxedVertical seekbarVolume, TextureView textureview, TextView tvVideoCurrentDuration,
                               TextView tvVideoDuration, TextView txtBrightness, TextView txtVolumn) {
        this.rootView = rootView;
        this.gestureFrame = gestureFrame;
        this.imgBtnPlayPause = imgBtnPlayPause;
        this.imgBtnVideoPlay = imgBtnVideoPlay;
        this.imgVideoThumb = imgVideoThumb;
        this.brightnessOverlay = layoutVideoBrightness;
        this.layoutVideoVolume = layoutVideoVolume;
        this.lyBottom = lyBottom;
        this.lyBrightnessControl = lyBrightnessControl;
        this.rewindOverlay = lyFastBackword;
        this.forwardOverlay = lyFastForword;
        this.lyVolumeControl = lyVolumeControl;
        this.seekbarBrightness = seekbarBrightness;
        this.seekbarVideo = seekbarVideo;
        this.seekbarVolume = seekbarVolume;
        this.textureview = textureview;
        this.tvVideoCurrentDuration = tvVideoCurrentDuration;
        this.tvVideoDuration = tvVideoDuration;
        this.txtBrightness = txtBrightness;
        this.txtVolumn = txtVolumn;
    }
}
