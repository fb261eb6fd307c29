package app.media.fragment;

import app.media.callback.ScanCompleteCallback;

public final class ProgressSetupCallback implements ScanCompleteCallback {
    public final VideoPreviewFragment fragment;

    public ProgressSetupCallback(final VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // Rounded to the nearest second, so 5999 ms gives 6 seconds.
        this.fragment.durationSeconds = Math.round(this.fragment.mediaItem.duration / 1000f);
        if (this.fragment.getActivity() != null) {
            // Progress updates start on the UI thread, and only while getActivity() is non-null.
            this.fragment.getActivity().runOnUiThread(new ProgressSetupRunnable(this.fragment));
        }
    }
}
