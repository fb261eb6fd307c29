package app.media.fragment;

import app.media.callback.BackgroundTask;

import pl.droidsonroids.gif.InputSource;

/**
 * Deferred step of loadGif: the source is set on the texture view only when the task runs, not
 * at construction.
 */
public final class ImageSourceApplier implements BackgroundTask {
    public final MediaPreviewFragment fragment;
    public final InputSource inputSource;

    public ImageSourceApplier(final MediaPreviewFragment fragment, final InputSource inputSource) {
        this.fragment = fragment;
        this.inputSource = inputSource;
    }

    @Override
    public final void run() {
        this.fragment.binding.gifTextureView.setInputSource(this.inputSource);
    }
}
