/*
 * Plain holder for one album row's views, filled by its constructor with references found
 * elsewhere. It inflates nothing itself.
 */
package app.ui.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of singleview_album, one album row. itemContainer is ly_album_item, the row that
 * takes the tap.
 */
public final class AlbumItemBinding {
    public final RelativeLayout rootView;
    public final ImageView albumThumbnail;
    public final CardView cardViewAlbum;
    public final ImageView imgRightarrow;
    /**
     * itemContainer takes its value from the lyAlbumItem parameter, so callers pass that row
     * layout in the fifth position.
     */
    public final RelativeLayout itemContainer;
    public final LinearLayout lyCardview;
    public final TextView albumName;
    public final TextView albumSize;

    /**
     * Arguments are stored without null checks, so a wrong or missing view shows up only when its
     * field is used.
     */
    public AlbumItemBinding(RelativeLayout rootView, ImageView albumThumbnail, CardView cardViewAlbum,
                            ImageView imgRightarrow, RelativeLayout lyAlbumItem, LinearLayout lyCardview,
                            TextView albumName, TextView albumSize) {
        this.rootView = rootView;
        this.albumThumbnail = albumThumbnail;
        this.cardViewAlbum = cardViewAlbum;
        this.imgRightarrow = imgRightarrow;
        this.itemContainer = lyAlbumItem;
        this.lyCardview = lyCardview;
        this.albumName = albumName;
        this.albumSize = albumSize;
    }
}
