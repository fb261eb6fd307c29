package app.media.fragment;

import app.media.callback.ScrollPositionListener;

/**
 * Sets the fast scroller bubble to the formatted date for the scrolled position.
 */
public final class FastScrollerTextListener implements ScrollPositionListener {
    public final VideosFragment fragment;
    public FastScrollerTextListener(VideosFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public final void onPositionChanged(int i) {
        // Position i indexes adapter.items.
        // A header row shows the label of the item after it
        fragment.binding.fastScroller.bubbleView.setText(fragment.adapter.formatDate(fragment.adapter.items.get(i).isHeader ?i+1 : i));
    }
}
