/*
 * Positive-button handler for the album group-by dialog. It turns the checked radio buttons into a
 * bit-flag group type on the activity and saves it under "alb_group_media_type". It then raises
 * the shared reload flags in AppConstants. Finally it regroups the shared album media list, hands
 * that list to the adapter and refreshes the view. It relies on AlbumMenuClickListener having
 * loaded groupType from preferences before the dialog opened.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MainHomeActivity;

import app.gallery.config.AppConstants;
import app.gallery.layout.AlbumGroupDialogBinding;
import core.media.util.MediaShareUtil;

public class AlbumGroupDialogListener implements DialogInterface.OnClickListener{
    public final AlbumMediaActivity activity;
    public final AlbumGroupDialogBinding dialogBinding;

    public AlbumGroupDialogListener(AlbumMediaActivity activity, AlbumGroupDialogBinding dialogBinding) {
        this.activity = activity;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only one grouping button is mapped per click. If no listed button matches, groupType
        // keeps the value loaded when the dialog opened. Each value is a single bit, so the order
        // bit can be OR-ed in below without a clash.
        if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy1.getId()){
            activity.groupType = 1;
        } else if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy2.getId()){
            activity.groupType = 2;
        } else if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy64.getId()){
            activity.groupType = 64;
        } else if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy4.getId()){
            activity.groupType = 4;
        } else if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy128.getId()){
            activity.groupType = 128;
        } else if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy8.getId()){
            activity.groupType = 8;
        } else if(dialogBinding.groupByRadioGroup.getCheckedRadioButtonId() == dialogBinding.groupBy16.getId()){
            activity.groupType = 16;
        }
        // 0x400 marks descending order
        if(dialogBinding.orderRadioGroup.getCheckedRadioButtonId() == dialogBinding.orderDescending.getId()){
            // Example: groupBy4 with descending gives 4 | 0x400 = 0x404, which is 1028.
            activity.groupType |= 0x400;
        }
        // The saved value is read back by AlbumMenuClickListener the next time the dialog opens,
        // so its checked buttons match this choice.
        AppPreference.putInt(activity, "alb_group_media_type",activity.groupType);
         AppConstants.mediaChanged = true;
         AppConstants.albumsChanged = true;
         AppConstants.reloadRequested = true;
         // The grouped result replaces the static list itself. The adapter and later menu actions
         // such as share and delete therefore all see the regrouped list.
         MainHomeActivity.albumMedia = MediaShareUtil.groupMedia(MainHomeActivity.albumMedia,activity);
        // The adapter is given the new list before refreshView, so the refresh draws the regrouped
        // items.
        activity.adapter.setItems(MainHomeActivity.albumMedia);
        activity.refreshView();
        dialogInterface.dismiss();
    }
}
