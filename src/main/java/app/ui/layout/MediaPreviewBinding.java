/*
 * Inflates the media preview screen and holds its pager, bars and action buttons. inflate()
 * creates the detached tree, casts the root and each view it looks up, and passes them to the
 * constructor, which only stores them.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.coonexis_gallery.R;

/**
 * Holds the views of activity_preview: the media pager, the top bar with the title and the bottom
 * bar with the edit and delete actions.
 */
public final class MediaPreviewBinding {
    public final RelativeLayout rootLayout;
    public final ViewPager mediaPager;
    public final LinearLayout topBar;
    public final TextView titleView;
    public final LinearLayout bottomBar;
    public final TextView editButton;
    public final TextView deleteButton;

    /**
     * The parameter order matches the fields, and nothing is validated.
     */
    public MediaPreviewBinding(
            RelativeLayout rootLayout,
            ViewPager mediaPager,
            LinearLayout topBar,
            TextView titleView,
            LinearLayout bottomBar,
            TextView editButton,
            TextView deleteButton) {
        this.rootLayout = rootLayout;
        this.mediaPager = mediaPager;
        this.topBar = topBar;
        this.titleView = titleView;
        this.bottomBar = bottomBar;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
    }

    public static MediaPreviewBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the inflated root comes back detached
        // and without parent layout params.
        View root = inflater.inflate(R.layout.activity_preview, null, false);
        // The explicit casts mean a view of another type throws ClassCastException here, while a
        // missing id passes null through to its field.
        return new MediaPreviewBinding(
                (RelativeLayout) root,
                (ViewPager) root.findViewById(R.id.media_pager),
                (LinearLayout) root.findViewById(R.id.preview_top_bar),
                (TextView) root.findViewById(R.id.preview_title),
                (LinearLayout) root.findViewById(R.id.preview_bottom_bar),
                (TextView) root.findViewById(R.id.preview_edit),
                (TextView) root.findViewById(R.id.preview_delete));
    }
}
