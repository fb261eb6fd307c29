package app.media.fragment;

import com.coonexis_gallery.CustomView.FastScroller;

import app.media.callback.ScrollPositionListener;

/**
 * Sets the fast-scroller bubble text for the adapter position it reports.
 */
public final class FastScrollerTextUpdater implements ScrollPositionListener {
    public final ImagesFragment fragment;

    public FastScrollerTextUpdater(final ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionChanged(final int n) {
        final ImagesFragment fragment = this.fragment;
        final FastScroller scroller = fragment.binding.mediaScroller;
        // A section header shows the text of the item that follows it
        int n2;
        if (fragment.adapter.items.get(n).isHeader) {
            // Relies on every header being followed by an item, so n + 1 is a valid position.
            n2 = n + 1;
        } else {
            n2 = n;
        }
        final String sectionText = fragment.adapter.formatDate(n2);
        scroller.bubbleView.setText(sectionText);
    }
}
