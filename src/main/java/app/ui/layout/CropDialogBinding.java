/*
 * Holds the crop dialog views that CropOpenListener finds, so that the listener and its save
 * handler can reach them by field. The constructor takes eight views but keeps only five: the
 * root, the crop view, the back and save layouts, and the overlay.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropDialogBinding {
    public final LinearLayout rootLayout;
    public final CropImageView cropImageView;
    public final LinearLayout cropBackLayout;
    public final LinearLayout cropSaveLayout;
    public final View overlayView;

    /**
     * The constructor runs no null checks. CropOpenListener calls it only after every lookup has
     * succeeded, so all stored fields are non-null there.
     */
    public CropDialogBinding(LinearLayout rootLayout,
                             CropImageView cropImageView,
                             ImageView imageBackView,
                             ImageView imageDoneView,
                             LinearLayout cropBackLayout,
                             LinearLayout cropSaveLayout,
                             View overlayView,
                             LinearLayout topViewLayout) {
        this.rootLayout = rootLayout;
        this.cropImageView = cropImageView;
        this.cropBackLayout = cropBackLayout;
        this.cropSaveLayout = cropSaveLayout;
        this.overlayView = overlayView;
    }
}
