/*
 * Click listener on the image view that flips the preview's full-screen UI through the fragment's
 * toggleUi.
 */
package app.media.fragment;

import android.view.View;

public final class ImageToggleClickListener implements View.OnClickListener {
    public final MediaPreviewFragment fragment;

    public ImageToggleClickListener(final MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.toggleUi();
    }
}
