/*
 * Passes touches to a GestureDetector and returns its result, so any event the detector does not
 * handle is reported as unconsumed.
 */
package app.media.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(final GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
