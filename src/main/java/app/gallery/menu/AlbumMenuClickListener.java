/*
 * Click handler for the album screen's overflow button. It builds a popup menu in code with four
 * items: group by, two column-count steps and settings. Group by decodes the stored group-type bit
 * flags into a dialog whose OK button is AlbumGroupDialogListener. Each column step changes
 * spanCount within the resource-defined bounds, applies it to the grid and saves it under a key
 * for the current orientation. Settings opens MediaSettingActivity.
 */
package app.gallery.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MediaSettingActivity;

import app.gallery.config.AppConstants;
import app.gallery.layout.AlbumGroupDialogBinding;
import app.gallery.layout.DialogTitleBinding;

public class AlbumMenuClickListener implements View.OnClickListener{
    public final AlbumMediaActivity activity;
    public AlbumMenuClickListener(AlbumMediaActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The popup is anchored to the activity's menu button, not to the clicked view.
        PopupMenu popupMenu = new PopupMenu(activity, activity.binding.menuButton);
        // Item ids 0 to 3 are the cases the switch below handles. Changing an id here means
        // changing its case too.
        popupMenu.getMenu().add(0,0,0,"Group by");
        popupMenu.getMenu().add(0,1,0,"Increse column count");
        popupMenu.getMenu().add(0,2,0,"Reduce column count");
        // The order value 4 sorts Settings after the other items, which all use order 0.
        popupMenu.getMenu().add(0,3,4,"Settings");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case 0:
                        AlbumGroupDialogBinding dialog = AlbumGroupDialogBinding.inflate(activity.getLayoutInflater());
                        // groupType is reloaded from preferences each time, so the dialog shows
                        // the saved choice even if an earlier dialog was cancelled.
                        // AlbumGroupDialogListener then starts from this value.
                        activity.groupType = AppPreference.getInt(activity, "alb_group_media_type", AppConstants.defaultGroupType);
                        // Bits are tested from lowest to highest and only the first set one is
                        // checked. For example, 0x404 checks groupBy4 here, and the 0x400 test
                        // below then picks descending.
                        if((activity.groupType & 1) !=0)dialog.groupBy1.setChecked(true);
                        else if((activity.groupType & 2)!=0)dialog.groupBy2.setChecked(true);
                        else if((activity.groupType & 4)!=0)dialog.groupBy4.setChecked(true);
                        else if((activity.groupType & 8)!=0)dialog.groupBy8.setChecked(true);
                        else if((activity.groupType & 0x10)!=0)dialog.groupBy16.setChecked(true);
                        else if((activity.groupType & 0x20)!=0); // no option to check for 0x20
                        else if((activity.groupType & 0x40)!=0)dialog.groupBy64.setChecked(true);
                        else if((activity.groupType & 0x80)!=0)dialog.groupBy128.setChecked(true);
                        // 0x400 marks descending order
                        if((activity.groupType & 0x400)!=0) dialog.orderDescending.setChecked(true);
                        else dialog.orderAscending.setChecked(true);
                        DialogTitleBinding binding = DialogTitleBinding.inflate(activity.getLayoutInflater());
                        binding.title.setText(R.string.group_by);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.style_AlertDialog);
                        builder.setCustomTitle(binding.root);
                        builder.setView(dialog.root);
                        // The positive listener reads this binding's radio groups when OK is
                        // pressed, so it must get the same binding that is shown.
                        builder.setPositiveButton("Ok",new AlbumGroupDialogListener(activity,dialog));
                        builder.setNegativeButton("Cancel",new AlbumGroupCancelListener(activity));
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        activity.analytics.logEvent("G2_Act_AlbumMedia_GroupMedia_Dialog",null);
                        break;
                    case 1:
                        // The != test stops at spancount_max. This assumes spanCount never starts
                        // above it, or the count could keep growing.
                        if(activity.spanCount != activity.getResources().getInteger(R.integer.spancount_max)){
                            activity.spanCount++;
                            ((GridLayoutManager)activity.binding.recyclerView.getLayoutManager()).setSpanCount(activity.spanCount);
                            activity.adapter.notifyDataSetChanged();
                            // Portrait and landscape counts are stored under separate keys, so
                            // changing one leaves the other orientation's saved count as it was.
                            if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                                AppPreference.putInt(activity, "alb_column_count",activity.spanCount);
                            }
                            else {
                                AppPreference.putInt(activity,"alb_column_count_landscape",activity.spanCount);
                            }
                            activity.refreshView();
                        }
                        break;
                    case 2:
                        // Mirror of the increase case: spanCount stops at spancount_min, and each
                        // press changes it by one.
                        if(activity.spanCount != activity.getResources().getInteger(R.integer.spancount_min)){
                            activity.spanCount--;
                            ((GridLayoutManager)activity.binding.recyclerView.getLayoutManager()).setSpanCount(activity.spanCount);
                            activity.adapter.notifyDataSetChanged();
                            if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                                AppPreference.putInt(activity, "alb_column_count",activity.spanCount);
                            }
                            else {
                                AppPreference.putInt(activity,"alb_column_count_landscape",activity.spanCount);
                            }
                            activity.refreshView();
                        }
                        break;
                    case 3:
                        activity.startActivity(new Intent(activity, MediaSettingActivity.class));
                        break;
                }
                // Returning false reports the click as unhandled, even though the action has
                // already run.
                return false;
            }
        });
        popupMenu.show();
    }
}
