/*
 * Typed references to the album tab's views. The album banner listeners fill, show or hide the
 * banner slot, and the RecyclerView lists the albums.
 */
package app.media.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.coonexis_gallery.CustomView.ModifiedRecyclerView;

/**
 * Holds the views of album_fragment: the banner slot and the album list.
 */
public final class AlbumLayout {
    public final LinearLayoutCompat rootView;
    /**
     * On load, the banner listeners clear this container and add their banner. On failure they set
     * it to GONE.
     */
    public final LinearLayout bannerAdContainer;
    public final ModifiedRecyclerView recyclerViewAlbum;

    public AlbumLayout(LinearLayoutCompat rootView, LinearLayout bannerAdContainer, ModifiedRecyclerView recyclerViewAlbum) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.recyclerViewAlbum = recyclerViewAlbum;
    }
}
