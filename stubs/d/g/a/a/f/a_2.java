// Stand-in for the animated-WebP library's WebP drawable (obfuscated d.g.a.a.f.a, built from a
// loader), which is not served. It decodes the file with Android's own decoder (ImageDecoder,
// which animates WebP from API 28; BitmapFactory below that) and draws the result. A file it
// cannot decode gives an intrinsic width of 0.
package d.g.a.a.f;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;

public class a_2 extends d.g.a.a.a_2 implements Drawable.Callback {
    public static int w;

    public Drawable drawable;

    public a_2(d.g.a.a.e.a_2 loader) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(loader.path)));
            } else {
                drawable = new BitmapDrawable(null, BitmapFactory.decodeFile(loader.path));
            }
        } catch (Exception | OutOfMemoryError e) {
            drawable = null;
        }
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (Build.VERSION.SDK_INT >= 28 && drawable instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
            if (visible) {
                animated.setRepeatCount(c.i <= 0 ? AnimatedImageDrawable.REPEAT_INFINITE : c.i - 1);
                animated.start();
            } else {
                animated.stop();
            }
        }
        return changed;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
