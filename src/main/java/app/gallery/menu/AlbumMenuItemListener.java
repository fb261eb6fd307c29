/*
 * Handles the album screen's selection popup, whose items come from R.id menu ids. Select all goes
 * to the adapter. Delete opens a confirm dialog that states the number of selected media. Share
 * and set-as pass the shared album media list to MediaShareUtil. Copy and move start
 * MediaCopyActivity with type 0 and an action extra.
 */
package app.gallery.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaCopyActivity;

import app.gallery.layout.DialogMessageBinding;
import app.gallery.layout.DialogTitleBinding;
import core.media.util.MediaShareUtil;

public class AlbumMenuItemListener implements PopupMenu.OnMenuItemClickListener{
    public final AlbumMediaActivity activity;

    public AlbumMenuItemListener(AlbumMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.pm_select_all){
            // The argument 1 is passed as it stands to the adapter's selectAll.
            activity.adapter.selectAll(1);
        } else if(item.getItemId() == R.id.pm_delete){
            // The plural message is chosen from how many items getSelectedMedia finds in the
            // shared album list, so it matches the selection at the moment the dialog opens.
            String message = activity.getResources().getQuantityString(R.plurals.note_deletedialog,activity.getSelectedMedia(MainHomeActivity.albumMedia).size());
            DialogTitleBinding binding = DialogTitleBinding.inflate(activity.getLayoutInflater());
            binding.title.setText(R.string.dialog_dlt_title);
            DialogMessageBinding dialogMessageBinding = DialogMessageBinding.inflate(activity.getLayoutInflater());
            dialogMessageBinding.message.setText(message);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.style_AlertDialog);
            builder.setCustomTitle(binding.root);
            // Nothing is deleted until AlbumDeleteConfirmListener runs.
            builder.setPositiveButton(R.string.delete,new AlbumDeleteConfirmListener(activity));
            builder.setNegativeButton(R.string.cancle,new AlbumDeleteCancelListener(activity));
            builder.setView(dialogMessageBinding.root);
            AlertDialog dialog = builder.create();
            dialog.show();
            activity.analytics.logEvent("G2_Act_AlbumMedia_DeleteDialog",null);
        }
        else if(item.getItemId() == R.id.pm_share){
            // The whole album list is passed along with the activity, not just the selected items;
            // MediaShareUtil works out what to share from those.
            MediaShareUtil.share(MainHomeActivity.albumMedia, activity);
        }
        else if(item.getItemId() == R.id.pm_copy_to){
            // Type 0 marks the album source, and action 0 is copy while action 1 below is move.
            // The home screen uses types 1 and 2 for its images and videos tabs.
            activity.startActivity(new Intent(activity, MediaCopyActivity.class)
                    .putExtra("type",0).putExtra("action",0));
        } else if(item.getItemId() == R.id.pm_move_to){
            activity.startActivity(new Intent(activity, MediaCopyActivity.class)
                    .putExtra("type",0).putExtra("action",1));
        } else if(item.getItemId() == R.id.pm_set_as){
            MediaShareUtil.setAs(MainHomeActivity.albumMedia, activity);
        }
        // Returning true marks every click as handled, including ids that match no branch.
        return true;
    }
}
