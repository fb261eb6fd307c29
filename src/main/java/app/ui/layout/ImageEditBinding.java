/*
 * Inflates the image editor layout and keeps its preview and button views together. inflate()
 * creates the tree with no parent, casts its root, looks up each control by id and hands them all
 * to the constructor, which only stores them.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coonexis_gallery.R;

/**
 * Holds the views of activity_image_edit: the preview of the working bitmap, the tool buttons and
 * the save button.
 */
public final class ImageEditBinding {
    public final LinearLayout rootLayout;
    public final ImageView imagePreview;
    public final TextView cropButton;
    public final TextView filterButton;
    public final TextView rotateLeftButton;
    public final TextView rotateRightButton;
    public final TextView flipHorizontalButton;
    public final TextView flipVerticalButton;
    public final TextView saveButton;

    /**
     * Arguments must follow the field order. Each one is stored unchanged, with no null check.
     */
    public ImageEditBinding(
            LinearLayout rootLayout,
            ImageView imagePreview,
            TextView cropButton,
            TextView filterButton,
            TextView rotateLeftButton,
            TextView rotateRightButton,
            TextView flipHorizontalButton,
            TextView flipVerticalButton,
            TextView saveButton) {
        this.rootLayout = rootLayout;
        this.imagePreview = imagePreview;
        this.cropButton = cropButton;
        this.filterButton = filterButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
        this.saveButton = saveButton;
    }

    public static ImageEditBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false gives the detached layout root, so
        // the caller must attach it, for example by setting it as content.
        View root = inflater.inflate(R.layout.activity_image_edit, null, false);
        // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
        // Any id that is not found leaves its field null.
        return new ImageEditBinding(
                (LinearLayout) root,
                root.findViewById(R.id.edit_image_preview),
                root.findViewById(R.id.edit_crop),
                root.findViewById(R.id.edit_filter),
                root.findViewById(R.id.edit_rotate_left),
                root.findViewById(R.id.edit_rotate_right),
                root.findViewById(R.id.edit_flip_horizontal),
                root.findViewById(R.id.edit_flip_vertical),
                root.findViewById(R.id.edit_save));
    }
}
