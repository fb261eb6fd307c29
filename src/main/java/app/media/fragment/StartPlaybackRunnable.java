package app.media.fragment;

/**
 * Runs on the UI thread once the duration is known. It starts progress updates, then seeks to 0
 * seconds.
 */
public class StartPlaybackRunnable implements Runnable {
    public final VideoPreviewFragment fragment;

    public StartPlaybackRunnable(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startProgressUpdates();
        fragment.seekToSeconds(0);
    }
}
