/*
 * Forwards every touch on a view to a GestureDetector and always reports the event as consumed,
 * whatever the detector returns.
 */
package app.media.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DetectorTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public DetectorTouchListener(final GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        // Returning true even when the detector ignores the event keeps the view receiving the
        // rest of the gesture.
        return true;
    }
}
