/*
 * Sets the fast-scroll bubble text to the date label the adapter formats for the item at the
 * scrolled position.
 */
package app.gallery.menu;

import app.media.callback.ScrollPositionListener;
import com.coonexis_gallery.ui.AlbumMediaActivity;

/**
 * Updates the FastScroller bubble text for the scrolled position, skipping header items.
 */
public final class FastScrollerListener implements ScrollPositionListener {
    public final AlbumMediaActivity activity;

    public FastScrollerListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(int position) {
        int listOffsetPosition = position;
        // Header rows are skipped by formatting the next item instead, e.g. a header at position 4
        // shows formatDate(5). position must be a valid index into adapter.items.
        if (activity.adapter.items.get(position).isHeader) {
            listOffsetPosition++;
        }
        activity.binding.fastScroller.bubbleView.setText(activity.adapter.formatDate(listOffsetPosition));
    }
}
