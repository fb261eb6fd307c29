/*
 * Opens a popup menu from popup_menu, anchored to the clicked view, and sends item clicks to
 * AlbumMenuItemListener.
 */
package app.gallery.menu;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.AlbumMediaActivity;

public class AlbumPopupMenuClickListener implements View.OnClickListener {
    public final AlbumMediaActivity activity;

    public AlbumPopupMenuClickListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        // On Android 11 and later, the copy-to and move-to entries are both hidden and disabled,
        // so they can be neither seen nor chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            popupMenu.getMenu().findItem(R.id.pm_copy_to).setVisible(false);
            popupMenu.getMenu().findItem(R.id.pm_move_to).setVisible(false);
            popupMenu.getMenu().findItem(R.id.pm_copy_to).setEnabled(false);
            popupMenu.getMenu().findItem(R.id.pm_move_to).setEnabled(false);
        }
        // Each time the menu is shown, it gets a new listener.
        popupMenu.setOnMenuItemClickListener(new AlbumMenuItemListener(activity));
        popupMenu.show();
    }
}
