/*
 * Opens a full-screen filter dialog for the image editor's current bitmap. It inflates the filter
 * layout, then looks up ten child views in a fixed order, each only if the previous one was found.
 * Once all ten are found it builds a FilterDialogBinding, sizes the tab strip, applies the default
 * filter and lets the activity set up the filter tabs. After that it attaches the cancel and save
 * handlers and shows the dialog. A missing view stops the process with a NullPointerException that
 * names the resource.
 */
package app.gallery.menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.layout.FilterDialogBinding;
import core.media.util.MediaShareUtil;
import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.ImageEditActivity;
import com.google.android.material.tabs.TabLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Opens the filter dialog: builds it from the view_image_filter layout, resizes the tab layout,
 * applies the default filter, and wires cancel/final-save listeners.
 */
public class FilterOpenListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public FilterOpenListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        Dialog filterDialog = new Dialog(activity, R.style.AppTheme);
        View root = activity.getLayoutInflater().inflate(R.layout.view_image_filter, null, false);
        // id tracks the lookup in progress and is reassigned before each findViewById, so the
        // final throw can name exactly the view that returned null.
        int id = R.id.coordinator_layout;
        LinearLayout coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        if (coordinatorLayout != null) {
            id = R.id.image_Back;
            ImageView imageBackView = root.findViewById(R.id.image_Back);
            if (imageBackView != null) {
                id = R.id.imageFilter;
                GPUImageView filterImageView = root.findViewById(R.id.imageFilter);
                if (filterImageView != null) {
                    id = R.id.image_finalsave;
                    ImageView finalSaveButton = root.findViewById(R.id.image_finalsave);
                    if (finalSaveButton != null) {
                        id = R.id.ly_crop_save;
                        LinearLayout cropSaveLayout = root.findViewById(R.id.ly_crop_save);
                        if (cropSaveLayout != null) {
                            id = R.id.ly_filter_cancle;
                            LinearLayout cancelLayout = root.findViewById(R.id.ly_filter_cancle);
                            if (cancelLayout != null) {
                                id = R.id.ly_view;
                                View overlayView = root.findViewById(R.id.ly_view);
                                if (overlayView != null) {
                                    id = R.id.lyfilterActionBar;
                                    LinearLayout actionBarLayout =
                                            root.findViewById(R.id.lyfilterActionBar);
                                    if (actionBarLayout != null) {
                                        id = R.id.rlFilterView;
                                        RelativeLayout filterContainer =
                                                root.findViewById(R.id.rlFilterView);
                                        if (filterContainer != null) {
                                            id = R.id.tabFilter;
                                            TabLayout filterTabs = root.findViewById(R.id.tabFilter);
                                            if (filterTabs != null) {
                                                // Reached only when all ten views exist. The root is
                                                // cast to RelativeLayout, so the filter layout's
                                                // root element must be a RelativeLayout or this
                                                // throws ClassCastException.
                                                FilterDialogBinding filterBinding = new FilterDialogBinding(
                                                        (RelativeLayout) root,
                                                        coordinatorLayout,
                                                        imageBackView,
                                                        filterImageView,
                                                        finalSaveButton,
                                                        cropSaveLayout,
                                                        cancelLayout,
                                                        overlayView,
                                                        actionBarLayout,
                                                        filterContainer,
                                                        filterTabs);
                                                filterDialog.setContentView(filterBinding.rootLayout);
                                                // A transparent window background leaves only the
                                                // layout's own background visible, as in the crop
                                                // dialog.
                                                filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                // Being cancelable lets the system back key dismiss
                                                // the dialog.
                                                filterDialog.setCancelable(true);

                                                // These three setup steps share one try. If an
                                                // earlier step throws, the later ones are skipped
                                                // and the exception is only printed. The dialog is
                                                // still wired and shown, possibly without the
                                                // default filter or the tab setup.
                                                try {
                                                    // The tab strip's height is set to 100 dp converted
                                                    // to pixels by the activity's dpToPx. The layout
                                                    // params object is changed in place.
                                                    filterBinding.filterTabs.getLayoutParams().height =
                                                            activity.dpToPx(100.0F);
                                                    // The preview first shows activity.currentBitmap
                                                    // with MediaShareUtil.defaultFilter applied. Only
                                                    // after that is setupFilters given the whole
                                                    // binding.
                                                    activity.applyFilter(filterBinding.filterImageView,
                                                            activity.currentBitmap, MediaShareUtil.defaultFilter);
                                                    activity.setupFilters(filterBinding);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // Only the cancel layout and the final-save image
                                                // get click handlers. The save handler also receives
                                                // the binding and the dialog.
                                                filterBinding.cancelLayout.setOnClickListener(
                                                        new DialogDismissClickListener(activity, filterDialog));
                                                filterBinding.finalSaveButton.setOnClickListener(
                                                        new FilterSaveListener(activity, filterBinding, filterDialog));

                                                filterDialog.show();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared fall-through for any failed lookup. getResourceName turns the recorded id into
        // the resource name used in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
