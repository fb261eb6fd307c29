package app.media.fragment;

import app.media.callback.BackgroundTask;

public final class ProgressSetupTask implements BackgroundTask {
    public final VideoPreviewFragment fragment;

    public ProgressSetupTask(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Rounded to the nearest second, so 5999 ms gives 6 seconds.
        this.fragment.durationSeconds = Math.round(this.fragment.mediaItem.duration / 1000f);
        if (this.fragment.getActivity() != null) {
            // Progress updates start on the UI thread, and only while getActivity() is non-null.
            this.fragment.getActivity().runOnUiThread(new ProgressSetupRunnable(this.fragment));
        }
    }
}
