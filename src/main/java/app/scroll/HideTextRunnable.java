/*
 * Clears the fast scroller's bubble text, but only once the bubble is fully transparent, so
 * visible text is never blanked.
 */
package app.scroll;

import com.coonexis_gallery.CustomView.FastScroller.FastScrollerHideTask;

public final class HideTextRunnable implements Runnable {

	public final FastScrollerHideTask task;

	public HideTextRunnable(FastScrollerHideTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (this.task.scroller.bubbleView.getAlpha() == 0.0F) {
			this.task.scroller.bubbleView.setText("");
		}
	}
}
