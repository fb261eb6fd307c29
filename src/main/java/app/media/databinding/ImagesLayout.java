/*
 * Typed references to the images tab's views: the root, the banner slot, the fast scroller and the
 * RecyclerView showing the media grid.
 */
package app.media.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.coonexis_gallery.CustomView.FastScroller;
import com.coonexis_gallery.CustomView.ModifiedRecyclerView;

/**
 * Holds the views of images_fragment: the banner slot, the fast scroller and the media grid.
 */
public final class ImagesLayout {
    public final LinearLayoutCompat rootView;
    /**
     * `GreedyGameBannerListener` only toggles this slot's visibility. It adds no ad view here
     * itself, so the banner must already be inside.
     */
    public final LinearLayout bannerAdContainer;
    public final FastScroller mediaScroller;
    public final ModifiedRecyclerView recyclerViewMedia;

    public ImagesLayout(LinearLayoutCompat rootView, LinearLayout bannerAdContainer, FastScroller mediaScroller,
                        ModifiedRecyclerView recyclerViewMedia) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.mediaScroller = mediaScroller;
        this.recyclerViewMedia = recyclerViewMedia;
    }
}
