package app.media.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch to the gesture detector.
 */
public final class GestureTouchListener2 implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener2(GestureDetector gestureDetector)
    {
        this.gestureDetector=gestureDetector;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GestureDetector gestureDetector1 = gestureDetector;
        gestureDetector1.onTouchEvent(event);
        // Always returns true, consuming the event, so the view's own touch handling never runs.
        return true;
    }
}
