package app.media.fragment;

import android.view.View;

/**
 * A second click listener with the same effect: it toggles playback on the given preview fragment.
 */
public final class PlaybackClickHandlerSecondary implements View.OnClickListener {
    public final VideoPreviewFragment fragment;
    public PlaybackClickHandlerSecondary(VideoPreviewFragment videoPreviewFragment)
    {
        this.fragment=videoPreviewFragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.togglePlayback();
    }
}
