/*
 * Opens the home selection popup from the popup_menu resource. It prunes items the current API
 * level or tab cannot use, then hands clicks to a HomeMenuItemListener fixed to the tab that was
 * current when the click came in.
 */
package app.gallery.menu;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.MainHomeActivity;

public class HomeMenuPopupListener implements View.OnClickListener {
    public final MainHomeActivity activity;
    public HomeMenuPopupListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tab is read once, so the pruning and the listener's actions both use the same tab.
        final int type = activity.currentTab;
        PopupMenu popupMenu = new PopupMenu(activity,view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu,popupMenu.getMenu());
        // On Android R and above, copy and move are both hidden and disabled, so they can't be
        // chosen even through a shortcut.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            popupMenu.getMenu().findItem(R.id.pm_copy_to).setVisible(false);
            popupMenu.getMenu().findItem(R.id.pm_move_to).setVisible(false);
            popupMenu.getMenu().findItem(R.id.pm_copy_to).setEnabled(false);
            popupMenu.getMenu().findItem(R.id.pm_move_to).setEnabled(false);
        }
        // Tab 2 gets no set-as item, since HomeMenuItemListener always sends set-as to
        // imagesFragment.
        if(type == 2){
            popupMenu.getMenu().findItem(R.id.pm_set_as).setVisible(false);
            popupMenu.getMenu().findItem(R.id.pm_set_as).setEnabled(false);
        }
        popupMenu.setOnMenuItemClickListener(new HomeMenuItemListener(activity,type));
        popupMenu.show();
    }
}
