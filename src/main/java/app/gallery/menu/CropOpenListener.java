/*
 * Opens a full-screen crop dialog over the image editor's current bitmap. It inflates the crop
 * layout, then looks up seven child views one after another, each only if the previous one was
 * found. When all seven are present it wraps them in a CropDialogBinding and hands the binding and
 * dialog to the click handlers. The dialog is then shown. If any lookup fails, no dialog is shown
 * and a NullPointerException naming the missing resource is thrown instead.
 */
package app.gallery.menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.layout.CropDialogBinding;
import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.ImageEditActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Opens crop dialog when crop tool is clicked: builds dialog with view_crop_image layout, sets
 * current bitmap into CropImageView, and wires back/save buttons.
 */
public class CropOpenListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public CropOpenListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        Dialog cropDialog = new Dialog(activity, R.style.AppTheme);
        View root = activity.getLayoutInflater().inflate(R.layout.view_crop_image, null, false);
        // id always holds the resource ID of the lookup in progress, and each step reassigns it
        // before its findViewById. When a lookup returns null, the throw at the end therefore
        // reports exactly that view.
        int id = R.id.cropImageView;
        CropImageView cropImageView = root.findViewById(R.id.cropImageView);
        if (cropImageView != null) {
            id = R.id.image_Back;
            ImageView imageBackView = root.findViewById(R.id.image_Back);
            if (imageBackView != null) {
                id = R.id.image_done;
                ImageView imageDoneView = root.findViewById(R.id.image_done);
                if (imageDoneView != null) {
                    id = R.id.ly_crop_back;
                    LinearLayout cropBackLayout = root.findViewById(R.id.ly_crop_back);
                    if (cropBackLayout != null) {
                        id = R.id.ly_crop_save;
                        LinearLayout cropSaveLayout = root.findViewById(R.id.ly_crop_save);
                        if (cropSaveLayout != null) {
                            id = R.id.ly_view;
                            View overlayView = root.findViewById(R.id.ly_view);
                            if (overlayView != null) {
                                id = R.id.rly_top_view;
                                LinearLayout topViewLayout = root.findViewById(R.id.rly_top_view);
                                if (topViewLayout != null) {
                                    // Reached only after all seven lookups succeed. The root is
                                    // cast to LinearLayout, so the crop layout's root element must
                                    // be a LinearLayout or this throws ClassCastException.
                                    CropDialogBinding cropBinding = new CropDialogBinding(
                                            (LinearLayout) root,
                                            cropImageView,
                                            imageBackView,
                                            imageDoneView,
                                            cropBackLayout,
                                            cropSaveLayout,
                                            overlayView,
                                            topViewLayout);
                                    cropDialog.setContentView(cropBinding.rootLayout);
                                    // With a transparent window background, only the layout's
                                    // own background shows.
                                    cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // Being cancelable lets the system back key close the dialog
                                    // as well as the back area.
                                    cropDialog.setCancelable(true);

                                    // The crop view starts from activity.currentBitmap, so any
                                    // earlier rotate or flip from the sibling listeners is already
                                    // included.
                                    cropBinding.cropImageView.setImageBitmap(activity.currentBitmap);
                                    // The back area and the save area get separate handlers, and
                                    // both receive the dialog. Only the save handler also receives
                                    // the binding.
                                    cropBinding.cropBackLayout.setOnClickListener(
                                            new DialogDismissClickListener(activity, cropDialog));
                                    cropBinding.cropSaveLayout.setOnClickListener(
                                            new CropSaveListener(activity, cropBinding, cropDialog));

                                    cropDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared fall-through for every failed lookup. getResourceName turns the recorded id into
        // its resource name for the message, e.g. a missing ly_view yields a message ending in
        // that entry name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
