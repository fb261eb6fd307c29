/*
 * Unlike the library's view, which is a FrameLayout, this stub is a plain ImageView, and a crop
 * can shrink to one bitmap pixel because nothing enforces a minimum size.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the Android Image Cropper's CropImageView: shows the bitmap fitted to the view
 * with a crop rectangle over it. The rectangle starts as the whole image; dragging near one of
 * its edges or corners moves them. getCroppedImage cuts that rectangle out of the bitmap.
 */
public class CropImageView extends ImageView {
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** The crop rectangle in bitmap pixels. */
    private final Rect cropRect = new Rect();
    private Bitmap bitmap;
    private int dragEdges;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null)
            cropRect.set(0, 0, bm.getWidth(), bm.getHeight());
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null)
            return null;
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null)
            return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF crop = new RectF(cropRect);
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(crop);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(image.left, image.top, image.right, crop.top, shadePaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, borderPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        // The touch point in bitmap pixels.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        float x = point[0], y = point[1];

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = inverse.mapRadius(24 * getResources().getDisplayMetrics().density);
                dragEdges = 0;
                if (y > cropRect.top - slop && y < cropRect.bottom + slop) {
                    if (Math.abs(x - cropRect.left) < slop) dragEdges |= LEFT;
                    else if (Math.abs(x - cropRect.right) < slop) dragEdges |= RIGHT;
                }
                if (x > cropRect.left - slop && x < cropRect.right + slop) {
                    if (Math.abs(y - cropRect.top) < slop) dragEdges |= TOP;
                    else if (Math.abs(y - cropRect.bottom) < slop) dragEdges |= BOTTOM;
                }
                // Only a press near an edge or corner starts a drag; unlike the library, pressing
                // inside the window and dragging does not move it.
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                if ((dragEdges & LEFT) != 0)
                    cropRect.left = Math.max(0, Math.min(Math.round(x), cropRect.right - 1));
                if ((dragEdges & RIGHT) != 0)
                    cropRect.right = Math.min(bitmap.getWidth(), Math.max(Math.round(x), cropRect.left + 1));
                if ((dragEdges & TOP) != 0)
                    cropRect.top = Math.max(0, Math.min(Math.round(y), cropRect.bottom - 1));
                if ((dragEdges & BOTTOM) != 0)
                    cropRect.bottom = Math.min(bitmap.getHeight(), Math.max(Math.round(y), cropRect.top + 1));
                invalidate();
                return true;
            default:
                dragEdges = 0;
                return true;
        }
    }
}
