package app.media.fragment;

import app.media.callback.ScanCompleteCallback;

import pl.droidsonroids.gif.InputSource;

/**
 * Deferred step of loadGif: the source is set on the texture view only when onComplete runs, not
 * at construction.
 */
public final class ImageSourceApplier implements ScanCompleteCallback {
    public final MediaPreviewFragment fragment;
    public final InputSource inputSource;

    public ImageSourceApplier(final MediaPreviewFragment fragment, final InputSource inputSource) {
        this.fragment = fragment;
        this.inputSource = inputSource;
    }

    @Override
    public final void onComplete() {
        this.fragment.binding.gifTextureView.setInputSource(this.inputSource);
    }
}
