/*
 * Click listener that flips the preview's full-screen UI through the fragment's toggleUi each time
 * the view is clicked.
 */
package app.media.fragment;

import android.view.View;

public final class FragmentToggleClickListener implements View.OnClickListener {
    public final MediaPreviewFragment fragment;

    public FragmentToggleClickListener(final MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.toggleUi();
    }
}
