/*
 * Forwards every click on its view to VideoPreviewFragment.togglePlayback, so play and pause stay
 * under the fragment's control.
 */
package app.media.fragment;

import android.view.View;

public final class PlaybackClickHandler implements View.OnClickListener {
    public final VideoPreviewFragment fragment;
    public PlaybackClickHandler(VideoPreviewFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.togglePlayback();
    }
}
