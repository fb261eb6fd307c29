/*
 * On click, hides the album selection bar and then calls the adapter's selectAll with 0.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;

public class AlbumClearSelectionClickListener implements View.OnClickListener {
    public final AlbumMediaActivity activity;

    public AlbumClearSelectionClickListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.selectionBar.setVisibility(View.GONE);
        activity.adapter.selectAll(0);
    }
}
