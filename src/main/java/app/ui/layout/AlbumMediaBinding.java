/*
 * Inflates the album screen layout and gathers its views into one object. inflate() builds the
 * view tree without a parent, looks up each view by id under that root and passes the views to the
 * constructor in field order. The constructor only stores them, so every later access to a control
 * goes through these fields and not through further lookups.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coonexis_gallery.CustomView.FastScroller;
import com.coonexis_gallery.CustomView.ModifiedRecyclerView;
import com.coonexis_gallery.R;

/**
 * Holds activity_album_media: the top bar (back, album name, menu), the selection bar with its
 * clear and more buttons, the media grid with its fast scroller, and the banner container.
 */
public final class AlbumMediaBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView albumTitle;
    public final ImageView menuButton;
    public final LinearLayout selectionBar;
    public final ImageView clearSelection;
    public final ImageView moreOptions;
    public final ModifiedRecyclerView recyclerView;
    public final FastScroller fastScroller;
    public final LinearLayout adContainer;

    public AlbumMediaBinding(LinearLayout rootView, ImageView backButton, TextView albumTitle,
                             ImageView menuButton, LinearLayout selectionBar, ImageView clearSelection,
                             ImageView moreOptions, ModifiedRecyclerView recyclerView,
                             FastScroller fastScroller, LinearLayout adContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.albumTitle = albumTitle;
        this.menuButton = menuButton;
        this.selectionBar = selectionBar;
        this.clearSelection = clearSelection;
        this.moreOptions = moreOptions;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.adContainer = adContainer;
    }

    public static AlbumMediaBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached and
        // without parent layout params. The cast assumes that root is a LinearLayout and throws
        // ClassCastException otherwise.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_album_media, null, false);
        // An id missing from the layout leaves its field null. A found view of another type throws
        // ClassCastException when it is passed to its typed parameter.
        return new AlbumMediaBinding(root,
                root.findViewById(R.id.album_back_button),
                root.findViewById(R.id.album_title),
                root.findViewById(R.id.album_menu_button),
                root.findViewById(R.id.album_selection_bar),
                root.findViewById(R.id.album_clear_selection),
                root.findViewById(R.id.album_more_options),
                root.findViewById(R.id.album_recycler_view),
                root.findViewById(R.id.album_fast_scroller),
                root.findViewById(R.id.album_ad_container));
    }
}
