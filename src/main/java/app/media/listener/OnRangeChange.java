/*
 * Range change hook with an empty default, so overriding it is optional.
 */
package app.media.listener;

public interface OnRangeChange {
    default void onRangeChanged(int start, int end) {
    }
}
