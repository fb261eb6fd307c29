/*
 * Gesture listener for a video page that pairs with the brightness listener. A double tap forwards
 * ten seconds and shows the forward overlay. A mostly vertical one-finger drag calls changeVolume
 * once per qualifying step. A confirmed single tap toggles full screen, or shows the next item
 * when tapToChange is set. onDown sets lastTouchY, and each applied step moves it to the current
 * Y.
 */
package app.media.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.coonexis_gallery.ui.MediaPreviewActivity;


public class VolumeScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPreviewFragment fragment;
    /**
     * Y used to judge drag direction; reset on each down and moved only when changeVolume is
     * called.
     */
    public float lastTouchY;

    public VolumeScrollListener(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        this.fragment.seekByTenSeconds(true);
        this.fragment.showOverlay(this.fragment.binding.forwardOverlay);
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        this.lastTouchY = motionEvent.getY();
        return super.onDown(motionEvent);
    }

    @Override
    public boolean onScroll(final MotionEvent downEvent, final MotionEvent moveEvent, final float distanceX, final float distanceY) {
        // Moves with more than one finger are consumed without changing the volume.
        if (moveEvent.getPointerCount() != 1) {
            return true;
        }
        final float dx = Math.abs(moveEvent.getX() - downEvent.getX());
        final float dy = Math.abs(moveEvent.getY() - downEvent.getY());
        if (dx < dy) {
            // Both total vertical travel and this step's distanceY must exceed 10 px, and the drag
            // must be more vertical than horizontal.
            if (dy > 10.0f && Math.abs(distanceY) > 10.0f) {
                // Moving down, where Y grows, lowers the volume; moving up or staying level raises
                // it.
                if (moveEvent.getY() > this.lastTouchY) {
                    this.fragment.changeVolume(false);
                }
                else {
                    this.fragment.changeVolume(true);
                }
                this.lastTouchY = moveEvent.getY();
            }
        }
        // Unlike the brightness listener, this returns the base class result, which is false for
        // SimpleOnGestureListener.
        return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        if (!this.fragment.tapToChange) {
            this.fragment.toggleFullScreen();
        } else {
            ((MediaPreviewActivity) this.fragment.getActivity()).showNextItem();
        }
        return true;
    }
}
