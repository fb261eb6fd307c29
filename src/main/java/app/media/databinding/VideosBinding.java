/*
 * Typed references to the videos tab's views: the root, the banner slot, the fast scroller and the
 * RecyclerView showing the video grid.
 */
package app.media.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.coonexis_gallery.CustomView.FastScroller;
import com.coonexis_gallery.CustomView.ModifiedRecyclerView;

/**
 * Holds the views of videos_fragment: the banner slot, the fast scroller and the video grid.
 */
public final class VideosBinding {
    public final LinearLayoutCompat root;
    /**
     * This field is named `bannerContainer`, not `bannerAdContainer` as in the other tab layouts.
     * `GreedyGameBannerListener` toggles its visibility for this tab.
     */
    public final LinearLayout bannerContainer;
    public final FastScroller fastScroller;
    public final ModifiedRecyclerView recyclerView;

    public VideosBinding(LinearLayoutCompat root, LinearLayout bannerContainer, FastScroller fastScroller,
                         ModifiedRecyclerView recyclerView) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
    }
}
