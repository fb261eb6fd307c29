package app.media.fragment;

import app.media.callback.ScanCompleteCallback;

public final class ProgressTickListener implements ScanCompleteCallback {
    public final VideoPreviewFragment fragment;

    public ProgressTickListener(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // Long division truncates before Math.round, so 5999 ms gives 5 seconds, not 6.
        this.fragment.durationSeconds = Math.round(this.fragment.mediaItem.duration / 1000L);
        if (this.fragment.getActivity() != null) {
            // Playback starts on the UI thread, and only while v() is non-null.
            this.fragment.getActivity().runOnUiThread(new StartPlaybackRunnable(this.fragment));
        }
    }
}
