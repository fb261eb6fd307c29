/*
 * Receives the new position whenever a tracked scroll position changes.
 */
package app.media.callback;

public interface ScrollPositionListener {
    void onPositionChanged(int position);
}
