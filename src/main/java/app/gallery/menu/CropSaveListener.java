/*
 * Save handler for the crop dialog. It reads the crop from the dialog's CropImageView and writes
 * it into ImageEditActivity's `currentBitmap` and preview, then dismisses the dialog it was built
 * with.
 */
package app.gallery.menu;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.ui.layout.CropDialogBinding;
import com.coonexis_gallery.ui.ImageEditActivity;

/**
 * Keeps the cropped image: it becomes the editor's current bitmap and is shown in the preview.
 */
public class CropSaveListener implements View.OnClickListener {
    public final ImageEditActivity activity;
    public final CropDialogBinding binding;
    public final Dialog dialog;

    public CropSaveListener(ImageEditActivity activity, CropDialogBinding binding, Dialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The crop is read at click time, so it matches the frame the user has set at that moment.
        Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
        // `currentBitmap` and the preview end up holding the same Bitmap object.
        activity.currentBitmap = croppedBitmap;
        activity.binding.imagePreview.setImageBitmap(croppedBitmap);
        dialog.dismiss();
    }
}
