/*
 * Gesture listener for a video preview page. A double tap rewinds ten seconds and shows the rewind
 * overlay. A mostly vertical one-finger drag steps the screen brightness. A confirmed single tap
 * either toggles full screen or, when tapToChange is set, goes to the previous item. onDown
 * records the touch Y and onScroll compares each move against it, then moves it forward, so
 * direction is judged against the last applied step rather than the gesture start. The fragment's
 * seekbarBrightness holds the level from 0 to 255, and the window brightness and percent label are
 * derived from it.
 */
package app.media.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.coonexis_gallery.ui.MediaPreviewActivity;


public class BrightnessScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPreviewFragment fragment;
    /**
     * Y of the last reference point for judging direction. It is reset on each down and advanced
     * only after a brightness step is applied.
     */
    public float lastTouchY;

    public BrightnessScrollListener(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        this.fragment.seekByTenSeconds(false);
        this.fragment.showOverlay(this.fragment.binding.rewindOverlay);
        // The base SimpleOnGestureListener returns false here, so the double tap is reported as
        // unhandled even though it seeked.
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        this.lastTouchY = motionEvent.getY();
        return super.onDown(motionEvent);
    }

    @Override
    public boolean onScroll(final MotionEvent downEvent, final MotionEvent moveEvent, final float distanceX, final float distanceY) {
        // Moves with more than one finger are consumed without changing anything.
        if (moveEvent.getPointerCount() != 1) {
            return true;
        }
        final float dx = Math.abs(moveEvent.getX() - downEvent.getX());
        final float dy = Math.abs(moveEvent.getY() - downEvent.getY());
        // Only mostly vertical drags count. Total vertical travel and this step's distanceY must
        // each exceed 10 px, which filters out jitter.
        if (dx < dy) {
            if (dy > 10.0f && Math.abs(distanceY) > 10.0f) {
                // Moving up raises the brightness, moving down lowers it
                boolean increase;
                if (!(moveEvent.getY() > this.lastTouchY)) {
                    increase = true;
                }
                else {
                    increase = false;
                }
                int brightness = fragment.binding.seekbarBrightness.getValue();
                if (increase) {
                    brightness += 5;
                }
                else {
                    brightness -= 5;
                }
                // Each step is 5 and is clamped to 0..255. For example, 253 + 5 = 258 becomes 255,
                // which the label shows as 100%, while 128 shows round(50.2) = 50%.
                final int clamped = Math.min(Math.max(0, brightness), 255);
                fragment.binding.seekbarBrightness.setValue(clamped);
                fragment.binding.txtBrightness.setText(Math.round(100.0f * (clamped / 255.0f)) + "%");
                // Any exception here, such as getActivity() returning null, is printed and skips
                // the overlay. The seekbar and label have already changed by then.
                try {
                    WindowManager.LayoutParams attributes = fragment.getActivity().getWindow().getAttributes();
                    // The window expects a fraction from 0 to 1, so 255 maps to 1.0.
                    attributes.screenBrightness = Math.min(Math.max(0.0f, clamped / 255.0f), 1.0f);
                    fragment.getActivity().getWindow().setAttributes(attributes);
                    fragment.showOverlay(fragment.binding.brightnessOverlay);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                this.lastTouchY = moveEvent.getY();
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        // With tapToChange off, a tap toggles full screen; otherwise getActivity() must be a
        // MediaPreviewActivity for the cast.
        if (!this.fragment.tapToChange) {
            this.fragment.toggleFullScreen();
        } else {
            ((MediaPreviewActivity) this.fragment.getActivity()).showPreviousItem();
        }
        return true;
    }
}
