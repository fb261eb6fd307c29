/*
 * Turns the two radio choices of the Sort by dialog into one flag value, which
 * `AlbumSortComparator` tests bit by bit.
 */
package app.gallery.menu;

import android.content.DialogInterface;

import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MainHomeActivity;

import app.gallery.layout.AlbumSortDialogBinding;

/**
 * Applies the sort dialog choice when Ok is pressed. It stores the choice and reloads the albums.
 */
public class HomeSortConfirmListener implements DialogInterface.OnClickListener{
    public final MainHomeActivity activity;
    public final AlbumSortDialogBinding dialogBinding;

    public HomeSortConfirmListener(MainHomeActivity activity, AlbumSortDialogBinding dialogBinding) {
        this.activity = activity;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Criterion bits are 1 name, 2 count, 4 last modified and 0x10 size.
        int type = 0;
        if(dialogBinding.radioGroup.getCheckedRadioButtonId() == dialogBinding.sortName.getId()){
            type = 1;
        } else if(dialogBinding.radioGroup.getCheckedRadioButtonId() == dialogBinding.sortCount.getId()){
            type = 2;
        } else if(dialogBinding.radioGroup.getCheckedRadioButtonId() == dialogBinding.sortLastModified.getId()){
            type = 4;
        } else if(dialogBinding.radioGroup.getCheckedRadioButtonId() == dialogBinding.sortSize.getId()){
            type = 0x10;
        }
        // 8 marks descending order
        if(dialogBinding.radioOrder.getCheckedRadioButtonId() == dialogBinding.orderDesending.getId()){
            // OR keeps the criterion bit, so name descending becomes 1 | 8 = 9.
            type |= 8;
        }
        AppPreference.putInt(activity, "alb_sort_type", type);
        // `albumFragment` is used without a null check, so it must exist when Ok is pressed.
        activity.albumFragment.loadData();
        dialogInterface.dismiss();
    }
}
