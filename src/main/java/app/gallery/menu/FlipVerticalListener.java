/*
 * Mirrors the editor's current bitmap top to bottom, stores the result as the current bitmap and
 * displays it in the preview.
 */
package app.gallery.menu;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.coonexis_gallery.ui.ImageEditActivity;

public class FlipVerticalListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public FlipVerticalListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a bitmap has been loaded.
        if (activity.currentBitmap == null) return;
        Matrix m = new Matrix();
        // A y scale of -1 reverses the pixel rows and keeps the columns.
        m.setScale(1f, -1f);
        m.postTranslate(0f, activity.currentBitmap.getHeight());
        // The whole source is redrawn through the matrix into a new bitmap of the same size, with
        // filtering on.
        Bitmap b =
                Bitmap.createBitmap(
                        activity.currentBitmap,
                        0,
                        0,
                        activity.currentBitmap.getWidth(),
                        activity.currentBitmap.getHeight(),
                        m,
                        true);
        // Later edits and the save start from this flipped bitmap.
        activity.currentBitmap = b;
        activity.binding.imagePreview.setImageBitmap(b);
    }
}
