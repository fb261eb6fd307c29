package app.media.fragment;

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
    public final void onPositionChanged(final int position) {
        // A section header shows the text of the item that follows it
        int labelPosition;
        if (fragment.adapter.items.get(position).isHeader) {
            // Relies on every header being followed by an item, so position + 1 is a valid position.
            labelPosition = position + 1;
        } else {
            labelPosition = position;
        }
        fragment.binding.mediaScroller.bubbleView.setText(fragment.adapter.formatDate(labelPosition));
    }
}
