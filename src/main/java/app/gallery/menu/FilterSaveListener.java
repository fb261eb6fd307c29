package app.gallery.menu;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.ui.layout.FilterDialogBinding;
import com.coonexis_gallery.ui.ImageEditActivity;

/**
 * Keeps the filtered image: the current bitmap rendered with the chosen filter becomes the
 * editor's current bitmap and is shown in the preview.
 */
public class FilterSaveListener implements View.OnClickListener {
    public final ImageEditActivity activity;
    public final FilterDialogBinding binding;
    public final Dialog dialog;

    public FilterSaveListener(ImageEditActivity activity, FilterDialogBinding binding, Dialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bitmap filteredBitmap = binding.filterImageView.getGPUImage().getBitmapWithFilterApplied();
        activity.currentBitmap = filteredBitmap;
        activity.binding.imagePreview.setImageBitmap(filteredBitmap);
        dialog.dismiss();
    }
}
