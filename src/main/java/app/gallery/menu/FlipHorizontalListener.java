/*
 * Mirrors the editor's current bitmap left to right, replaces it with the result and shows that
 * result in the preview image.
 */
package app.gallery.menu;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.coonexis_gallery.ui.ImageEditActivity;

public class FlipHorizontalListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public FlipHorizontalListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a bitmap has been loaded.
        if (activity.currentBitmap == null) return;
        Matrix m = new Matrix();
        // An x scale of -1 reverses the pixel columns and keeps the rows.
        m.setScale(-1f, 1f);
        m.postTranslate(activity.currentBitmap.getWidth(), 0f);
        m.postTranslate(0f, activity.currentBitmap.getHeight());
        // createBitmap builds a new bitmap of the same width and height from the whole source
        // through the matrix, with filtering on.
        Bitmap b =
                Bitmap.createBitmap(
                        activity.currentBitmap,
                        0,
                        0,
                        activity.currentBitmap.getWidth(),
                        activity.currentBitmap.getHeight(),
                        m,
                        true);
        // Replacing currentBitmap means later rotates, crops, filters and the save all start from
        // the flipped image.
        activity.currentBitmap = b;
        activity.binding.imagePreview.setImageBitmap(b);
    }
}
