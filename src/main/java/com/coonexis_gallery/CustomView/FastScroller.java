/*
 * Draws a fading thumb and a position bubble over a RecyclerView, and lets a finger drag the list
 * by them. Scroll events add up into offset, which refresh maps onto a track running from the top
 * down to scrollerHeight minus the thumb's height. A touch runs that mapping backwards: the
 * finger's y becomes a target offset, and the list scrolls by the difference. While the finger is
 * down, dragging stops the scroll listener from moving the thumb back.
 */
package com.coonexis_gallery.CustomView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coonexis_gallery.R;

import app.media.callback.ScrollPositionListener;
import app.scroll.GlobalLayoutHandler;
import app.scroll.HideTextRunnable;

/**
 * A thumb on the right edge and a date bubble beside it that scroll a RecyclerView. offset is the
 * list's scroll position in px, summed from its scroll events; contentHeight is the list's total
 * height as the screens measure it.
 */
public class FastScroller extends FrameLayout {
    /**
     * This class only ever changes it by adding each dy, so whoever resets it must do so while the
     * list is at its top.
     */
    public int offset;
    public RecyclerView recyclerView;
    public boolean disabled;
    public int contentHeight;
    public int scrollerHeight;
    public boolean scrollable;
    /**
     * Both handlers post to the main looper, so the delayed fades run on the UI thread alongside
     * the touch code.
     */
    public Handler bubbleHandler = new Handler(Looper.getMainLooper());
    public Handler thumbHandler = new Handler(Looper.getMainLooper());
    public TextView bubbleView;
    public View thumbView;
    public ScrollPositionListener listener;
    /**
     * Set by an accepted touch until UP or CANCEL; while it is set, scrolls still update offset
     * but leave the thumb where the finger put it.
     */
    public boolean dragging;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbView = new View(context);
        thumbView.setBackgroundResource(R.drawable.fastscroller_thumb);
        thumbView.setAlpha(0.0F);
        // An 8 by 48 dp thumb pinned top-right; refresh and dragging then move it with setY, not
        // through layout.
        addView(thumbView, new LayoutParams((int) (8 * density), (int) (48 * density), Gravity.END | Gravity.TOP));
        bubbleView = new TextView(context);
        bubbleView.setBackgroundResource(R.drawable.fastscroller_bubble);
        bubbleView.setTextColor(0xFFFFFFFF);
        bubbleView.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        bubbleView.setAlpha(0.0F);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        params.rightMargin = (int) (16 * density);
        addView(bubbleView, params);
    }

    public void setRecyclerView(RecyclerView recyclerView, ScrollPositionListener listener) {
        this.listener = listener;
        // The screens call this again after every regroup and column change; the list's scrolling
        // is followed once, or offset would count each scroll several times.
        if (this.recyclerView != recyclerView) {
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    offset += dy;
                    if (!dragging) {
                        moveThumb();
                    }
                }
            });
        }
        // A plain measure during the list's next layout. The screens register their own estimate
        // (headers included) as a global layout listener just before this call; those run after
        // the layout, so theirs is the height that stays.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                new GlobalLayoutHandler(FastScroller.this).onGlobalLayout();
            }
        });
        // Requests the layout pass that the one-shot listener above waits for.
        recyclerView.requestLayout();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void refresh() {
        scrollable = contentHeight > scrollerHeight;
        if (!scrollable) {
            thumbView.setAlpha(0.0F);
            bubbleView.setAlpha(0.0F);
        } else {
            // Example: contentHeight 5000, scrollerHeight 1000 and offset 2000 give 2000 / 4000 =
            // 0.5, so a 96 px thumb sits at 0.5 × 904 = 452; the clamp holds it on the track if
            // offset strays outside that range.
            float fraction = Math.max(0.0F, Math.min(1.0F, offset / (float) (contentHeight - scrollerHeight)));
            thumbView.setY(fraction * (scrollerHeight - thumbView.getHeight()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the height is kept: refresh and the drag math use it as the track length.
        scrollerHeight = h;
    }

    // Places the thumb for the current offset, shows it and fades it again a second later.
    public void moveThumb() {
        // scrollable is set only in refresh, so until refresh has seen a tall enough content
        // height, scroll events leave the thumb hidden.
        if (disabled || !scrollable) {
            return;
        }
        refresh();
        thumbView.animate().cancel();
        thumbView.setAlpha(1.0F);
        thumbHandler.removeCallbacksAndMessages(null);
        thumbHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                thumbView.animate().alpha(0.0F).setDuration(300L);
            }
        }, 1000L);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch fall through to the list.
        if (disabled || !scrollable || recyclerView == null) {
            return false;
        }
        // Only a down near the thumb starts a drag: with the thumb at x 1000 and 16 px wide, downs
        // left of 968 pass through, and the rest of a refused gesture never reaches here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() < thumbView.getX() - thumbView.getWidth() * 2) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // The bubble hides a second later; moveThumb schedules the thumb's own fade.
            bubbleHandler.postDelayed(new FastScrollerHideTask(this), 1000L);
            moveThumb();
            return true;
        }
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        // The finger marks the thumb's center: scrollerHeight 1000, a 96 px thumb and y 548 give
        // (548 - 48) / 904 ≈ 0.55.
        float fraction = (event.getY() - thumbView.getHeight() / 2.0F) / (scrollerHeight - thumbView.getHeight());
        fraction = Math.max(0.0F, Math.min(1.0F, fraction));
        float y = fraction * (scrollerHeight - thumbView.getHeight());
        // Scrolls by the gap from the current offset to the target one; onScrolled then adds the
        // distance actually moved back into offset.
        recyclerView.scrollBy(0, (int) (fraction * (contentHeight - scrollerHeight)) - offset);
        thumbHandler.removeCallbacksAndMessages(null);
        thumbView.animate().cancel();
        thumbView.setAlpha(1.0F);
        thumbView.setY(y);
        // The cast needs a LinearLayoutManager or a subclass of it, such as GridLayoutManager.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onPositionChanged(position);
        }
        bubbleHandler.removeCallbacksAndMessages(null);
        bubbleView.animate().cancel();
        bubbleView.setAlpha(1.0F);
        // Centers the bubble on the thumb, clamped only at the top edge.
        bubbleView.setY(Math.max(0.0F, y + thumbView.getHeight() / 2.0F - bubbleView.getHeight() / 2.0F));
        return true;
    }

    /** Fades the bubble out; HideTextRunnable then clears its text. */
    public static final class FastScrollerHideTask implements Runnable {
        public final FastScroller scroller;

        public FastScrollerHideTask(FastScroller scroller) {
            this.scroller = scroller;
        }

        @Override
        public void run() {
            scroller.bubbleView.animate().alpha(0.0F).setDuration(300L).withEndAction(new HideTextRunnable(this));
        }
    }
}
