/*
 * Forwards every click on the view it is set on to VideoPreviewFragment.toggleFullScreen, so the
 * fragment keeps all full-screen state.
 */
package app.media.fragment;

import android.view.View;

public final class FullScreenClickHandler implements View.OnClickListener {
    public final VideoPreviewFragment fragment;
    public FullScreenClickHandler(VideoPreviewFragment videoPreviewFragment)
    {
        fragment=videoPreviewFragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.toggleFullScreen();
    }
}
