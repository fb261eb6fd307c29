/*
 * Routes any click on its view to the album activity's onBackPressed, so the view acts the same as
 * the system back key.
 */
package app.gallery.menu;

import android.view.View;

import com.coonexis_gallery.ui.AlbumMediaActivity;

public class AlbumBackClickListener implements View.OnClickListener {
    public final AlbumMediaActivity activity;

    public AlbumBackClickListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
