package app.media.fragment;

import android.view.View;

import com.coonexis_gallery.ui.MediaPreviewActivity;

/**
 * Goes to the previous item. getActivity() must return a MediaPreviewActivity or the cast throws
 * ClassCastException.
 */
public final class PrevItemClickListener implements View.OnClickListener {
    public final MediaPreviewFragment fragment;

    public PrevItemClickListener(final MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ((MediaPreviewActivity) this.fragment.getActivity()).showPreviousItem();
    }
}
