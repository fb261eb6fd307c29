/*
 * Gesture listener for a video page that routes taps by the screen region reported by the
 * fragment's getTouchRegion. A double tap in region 0 rewinds ten seconds, in region 1 forwards
 * ten seconds, each with its overlay, and elsewhere toggles playback. A confirmed single tap
 * toggles full screen unless tapToChange is set. When it is set, region 0 shows the previous item,
 * region 1 the next item, and other regions toggle full screen.
 */
package app.media.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.coonexis_gallery.ui.MediaPreviewActivity;

public class MediaGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPreviewFragment fragment;

    public MediaGestureListener(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        // Although default is written first, cases 0 and 1 still match their own values; every
        // other region falls to default.
        switch (this.fragment.getTouchRegion(motionEvent, true)) {
            default: {
                this.fragment.togglePlayback();
                break;
            }
            case 0: {
                this.fragment.seekByTenSeconds(false);
                this.fragment.showOverlay(this.fragment.binding.rewindOverlay);
                break;
            }
            case 1: {
                this.fragment.seekByTenSeconds(true);
                this.fragment.showOverlay(this.fragment.binding.forwardOverlay);
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        if (!this.fragment.tapToChange) {
            this.fragment.toggleFullScreen();
        } else {
            // Passes false here but true for double taps, so the two gestures may be divided into
            // regions differently by getTouchRegion.
            final int touchRegion = this.fragment.getTouchRegion(motionEvent, false);
            if (touchRegion != 0) {
                if (touchRegion != 1) {
                    this.fragment.toggleFullScreen();
                } else {
                    ((MediaPreviewActivity) this.fragment.getActivity()).showNextItem();
                }
            } else {
                ((MediaPreviewActivity) this.fragment.getActivity()).showPreviousItem();
            }
        }
        return true;
    }
}
