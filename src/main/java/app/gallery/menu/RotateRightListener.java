/*
 * Rotates the editor's current bitmap a quarter turn clockwise, replaces it with the result and
 * shows it in the preview.
 */
package app.gallery.menu;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.coonexis_gallery.ui.ImageEditActivity;

public class RotateRightListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public RotateRightListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a bitmap has been loaded.
        if (activity.currentBitmap == null) return;
        Matrix m = new Matrix();
        // Rotating by 90 degrees swaps the dimensions, e.g. a 400x300 bitmap becomes 300x400.
        m.postRotate(90f);
        Bitmap b =
                Bitmap.createBitmap(
                        activity.currentBitmap,
                        0,
                        0,
                        activity.currentBitmap.getWidth(),
                        activity.currentBitmap.getHeight(),
                        m,
                        true);
        // Storing the result makes each tap turn a further 90 degrees from the previous state.
        activity.currentBitmap = b;
        activity.binding.imagePreview.setImageBitmap(b);
    }
}
