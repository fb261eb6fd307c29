/*
 * Handles the home selection popup for one tab, fixed when the listener is made. Tab 1 actions go
 * to imagesFragment and the image list, and tab 2 actions go to videosFragment and the video list.
 * Delete opens a confirm dialog whose OK button is HomeDeleteConfirmListener. Copy and move start
 * MediaCopyActivity with the tab as the type extra.
 */
package app.gallery.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaCopyActivity;

import java.util.ArrayList;

import app.gallery.layout.DialogMessageBinding;
import app.gallery.layout.DialogTitleBinding;
import app.media.model.MediaItem;

public class HomeMenuItemListener implements PopupMenu.OnMenuItemClickListener{
    public final MainHomeActivity activity;
    /**
     * The tab is captured when the popup is built, so a later tab switch does not redirect actions
     * already on screen.
     */
    public final int tabType;

    public HomeMenuItemListener(MainHomeActivity activity, int tabType){
        this.activity = activity;
        this.tabType = tabType;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.pm_select_all){
            if(tabType == 1){
                // A null fragment makes the action do nothing.
                if(activity.imagesFragment != null)activity.imagesFragment.selectAll(1);
            } else if(tabType == 2){
                if(activity.videosFragment != null) activity.videosFragment.selectAll(1);
            }
        } else if(item.getItemId() == R.id.pm_delete){
            // Tabs other than 1 and 2 open no delete dialog at all.
            if(tabType == 1 || tabType == 2){
                // The empty list is only a default; each tab branch replaces it with the selected
                // items of that tab's list.
                ArrayList<MediaItem> list = new ArrayList<>();
                if(tabType == 1){
                    list = activity.getSelectedItems(MainHomeActivity.imageList);
                } else if(tabType == 2){
                    list = activity.getSelectedItems(MainHomeActivity.videoList);
                }
                // The plural form is chosen from the selection count, so one item and several
                // items get different wording.
                String message = activity.getResources().getQuantityString(R.plurals.note_deletedialog, list.size());
                DialogTitleBinding binding = DialogTitleBinding.inflate(activity.getLayoutInflater());
                binding.title.setText(R.string.dialog_dlt_title);
                DialogMessageBinding dialogMessageBinding = DialogMessageBinding.inflate(activity.getLayoutInflater());
                dialogMessageBinding.message.setText(message);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.style_AlertDialog);
                builder.setCustomTitle(binding.root);
                // Passing tabType lets the confirm listener delete from the same tab this message
                // was counted for.
                builder.setPositiveButton(R.string.delete,new HomeDeleteConfirmListener(activity,tabType));
                builder.setNegativeButton(R.string.cancle,new HomeDialogCancelListener(activity));
                builder.setView(dialogMessageBinding.root);
                AlertDialog dialog = builder.create();
                dialog.show();
                activity.analytics.logEvent("G2_Act_Home_DeleteDialog",null);
            }
        }
        else if(item.getItemId() == R.id.pm_share){
            if(tabType == 1){
                if(activity.imagesFragment != null) activity.imagesFragment.shareSelected();
            } else if(tabType == 2){
                if(activity.videosFragment != null)activity.videosFragment.shareSelected();
            }
        }
        else if(item.getItemId() == R.id.pm_copy_to){
            if(tabType == 1){
                // Type 1 is images and type 2 is videos, and action 0 is copy while action 1 is
                // move. Album screens send type 0 instead.
                activity.startActivity(new Intent(activity, MediaCopyActivity.class)
                        .putExtra("type",1).putExtra("action",0));
            } else if(tabType == 2){
                activity.startActivity(new Intent(activity, MediaCopyActivity.class)
                        .putExtra("type",2).putExtra("action",0));
            }

        } else if(item.getItemId() == R.id.pm_move_to){
            if(tabType == 1){
                activity.startActivity(new Intent(activity, MediaCopyActivity.class)
                        .putExtra("type",1).putExtra("action",1));
            } else if(tabType == 2){
                activity.startActivity(new Intent(activity, MediaCopyActivity.class)
                        .putExtra("type",2).putExtra("action",1));
            }
        } else if(item.getItemId() == R.id.pm_set_as){
            // Set-as is sent to imagesFragment whatever the tab; HomeMenuPopupListener hides this
            // item on tab 2.
            if(activity.imagesFragment != null)activity.imagesFragment.setAsSelected();
        }
        // Returning true marks every item as handled, including ones that no branch acted on.
        return true;
    }
}
