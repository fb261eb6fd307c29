/*
 * Runs after the fast scroller's RecyclerView is laid out, estimates the content height from the
 * grid, and decides whether the scroller is needed. It removes itself first so the estimate runs
 * once. Then it multiplies the row count by the first child's height, and if the content is not
 * scrollable it hides the bubble and thumb and cancels their pending work.
 */
package app.scroll;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.coonexis_gallery.CustomView.FastScroller;

public class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {

	public final FastScroller scroller;

	public GlobalLayoutHandler(FastScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onGlobalLayout() {
		scroller.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (scroller.recyclerView != null && scroller.recyclerView.getAdapter() != null && !scroller.disabled) {
			// The layout manager must be a GridLayoutManager or this cast throws. For example, 25
			// items in 4 spans give (24 / 4) + 1 = 7 rows, and a 100 px first child gives a
			// content height of 700.
			int spanCount = ((GridLayoutManager) scroller.recyclerView.getLayoutManager()).getSpanCount();
			// Number of grid rows times the height of one row
			scroller.contentHeight =
					(int) ((Math
							.floor((scroller.recyclerView.getAdapter().getItemCount() - 1) / spanCount) + 1.0)
							* (scroller.recyclerView.getChildCount() > 0 ? scroller.recyclerView.getChildAt(0).getHeight() : 0));
			// This only turns scrollable on; a height at or below scrollerHeight leaves it as it
			// was.
			if (scroller.contentHeight > scroller.scrollerHeight) {
				scroller.scrollable = true;
			}
			// Hide the bubble and the thumb when the content is not scrollable
			if (!scroller.scrollable) {
				// Drops every queued callback and message on both handlers and stops running
				// animations before setting alpha to zero.
				scroller.bubbleHandler.removeCallbacksAndMessages(null);
				scroller.bubbleView.animate().cancel();
				scroller.bubbleView.setAlpha(0.0F);
				scroller.bubbleView.setText("");
				scroller.thumbHandler.removeCallbacksAndMessages(null);
				scroller.thumbView.animate().cancel();
				scroller.thumbView.setAlpha(0.0F);
			}
		}
	}
}
