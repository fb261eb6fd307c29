/*
 * When run, starts the video fragment's progress updates and then seeks to zero seconds, in that
 * order.
 */
package app.media.fragment;

public class ProgressSetupRunnable implements Runnable {
    public final VideoPreviewFragment fragment;

    public ProgressSetupRunnable(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startProgressUpdates();
        fragment.seekToSeconds(0);
    }
}
