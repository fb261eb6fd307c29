/*
 * Draws a rounded dark box with a white fill from the bottom and sets a value clamped to 0..max
 * from the touch height; it has no change listener, so callers only see values through getValue.
 */
package abak.tr.com.boxedverticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the BoxedVertical seek bar: a dark box filled from the bottom in proportion to
 * value / max (0..100 unless setMax changes it). Touching or dragging sets the value from the
 * touch height.
 */
public class BoxedVertical extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int value;

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.DKGRAY);
        fillPaint.setColor(Color.WHITE);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getWidth() / 4f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, boxPaint);
        float top = getHeight() - getHeight() * (max > 0 ? value / (float) max : 0f);
        canvas.drawRoundRect(0, top, getWidth(), getHeight(), radius, radius, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0)
            return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            setValue(Math.round(max * (getHeight() - event.getY()) / getHeight()));
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }
}
