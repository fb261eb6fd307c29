/*
 * Click handler for the home screen's overflow button, whose items depend on the current tab. Tab
 * 1 gets group and column items with ids 0 to 2. Tab 2 gets the same items with ids 10 to 12. Any
 * other tab gets a sort item and, below Android Q, a light or dark mode toggle. Settings is always
 * added last. The sort case builds the AlbumSortDialogBinding by hand from the inflated layout,
 * checks buttons from the saved "alb_sort_type" bits and wires HomeSortConfirmListener and
 * HomeSortCancelListener to the dialog.
 */
package app.gallery.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaSettingActivity;

import app.gallery.config.AppConstants;
import app.gallery.layout.AlbumSortDialogBinding;
import app.gallery.layout.DialogTitleBinding;

public class HomeMenuClickListener implements View.OnClickListener{
    public final MainHomeActivity activity;
    public HomeMenuClickListener(MainHomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The menu is rebuilt on every click, so it follows currentTab at the moment of the click.
        PopupMenu popupMenu = new PopupMenu(activity,activity.binding.menuButton);
        // Separate ids per tab let one switch send column changes to imagesFragment or
        // videosFragment.
        if(activity.currentTab == 1){
            popupMenu.getMenu().add(0,0,0,"Group by");
            popupMenu.getMenu().add(0,1,1,"Increase column count");
            popupMenu.getMenu().add(0,2,2,"Reduce column count");
        } else if(activity.currentTab == 2){
            popupMenu.getMenu().add(0,10,0,"Group by");
            popupMenu.getMenu().add(0,11,1,"Increase column count");
            popupMenu.getMenu().add(0,12,2,"Reduce column count");
        } else{
            // The sort item uses order 1 so the mode toggle, added with order 0, comes before it.
            popupMenu.getMenu().add(0,5,1,"Sort by");
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                // Offer the mode that is not active
                String mode = activity.getString(R.string.light_mode);
                // Masking uiMode with UI_MODE_NIGHT_MASK leaves only the night bits. Any value
                // other than UI_MODE_NIGHT_NO keeps the light-mode label.
                int currentMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (currentMode == Configuration.UI_MODE_NIGHT_NO) mode = activity.getString(R.string.dark_mode);
                popupMenu.getMenu().add(0,20,0, mode);
            }
        }
        // The order value 4 keeps Settings below every tab's items.
        popupMenu.getMenu().add(0,24,4,"Settings");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case 0:
                        // Cases 0 and 10 both open the same activity dialog for their tab.
                        activity.showGroupDialog();
                        break;
                    case 1:
                        // A null fragment makes this item do nothing.
                        if(activity.imagesFragment != null)activity.imagesFragment.increaseColumns();
                        break;
                    case 2:
                        if(activity.imagesFragment != null)activity.imagesFragment.decreaseColumns();
                        break;
                    case 5: {
                        DialogTitleBinding binding = DialogTitleBinding.inflate(activity.getLayoutInflater());
                        binding.title.setText(R.string.title_sort_dialog);
                        // The view lookups below fill each field of the binding by hand. Any
                        // missing view falls through to the exception after the nested blocks.
                        View view = activity.getLayoutInflater().inflate(R.layout.ly_album_sort, null, false);
                        // Before each lookup, missingId is set to that view's id. If a lookup
                        // returns null, missingId then names exactly the view that was missing.
                        int missingId = R.id.order_ascending;
                        RadioButton orderAscending = view.findViewById(R.id.order_ascending);
                        if (orderAscending != null) {
                            missingId = R.id.order_desending;
                            RadioButton orderDesending = view.findViewById(R.id.order_desending);
                            if (orderDesending != null) {
                                missingId = R.id.radio_group;
                                RadioGroup radioGroup = view.findViewById(R.id.radio_group);
                                if (radioGroup != null) {
                                    missingId = R.id.radio_order;
                                    RadioGroup radioOrder = view.findViewById(R.id.radio_order);
                                    if (radioOrder != null) {
                                        missingId = R.id.sort_count;
                                        RadioButton sortCount = view.findViewById(R.id.sort_count);
                                        if (sortCount != null) {
                                            missingId = R.id.sort_last_modified;
                                            RadioButton sortLastModified = view.findViewById(R.id.sort_last_modified);
                                            if (sortLastModified != null) {
                                                missingId = R.id.sort_name;
                                                RadioButton sortName = view.findViewById(R.id.sort_name);
                                                if (sortName != null) {
                                                    missingId = R.id.sort_size;
                                                    RadioButton sortSize = view.findViewById(R.id.sort_size);
                                                    if (sortSize != null) {
                                                        missingId = R.id.sorting_dialog_holder;
                                                        LinearLayout sortingDialogHolder = view.findViewById(R.id.sorting_dialog_holder);
                                                        if (sortingDialogHolder != null) {
                                                            // The cast requires the layout's root to be a
                                                            // NestedScrollView; any other root type throws
                                                            // ClassCastException.
                                                            NestedScrollView root = (NestedScrollView) view;
                                                            AlbumSortDialogBinding dialog = new AlbumSortDialogBinding(root,
                                                                    orderAscending, orderDesending, radioGroup, radioOrder,
                                                                    sortCount, sortLastModified, sortName, sortSize,
                                                                    sortingDialogHolder, root);
                                                            // Sort type bits are 1 name, 2 count, 4 last
                                                            // modified and 0x10 size, with 8 meaning descending.
                                                            // For example, 0x0C checks last modified and
                                                            // descending.
                                                            int type = AppPreference.getInt(activity, "alb_sort_type", AppConstants.defaultSortType);
                                                            // Only the first matching sort bit, taken in the
                                                            // order shown, gets its button checked.
                                                            if((type & 1)!=0)sortName.setChecked(true);
                                                            else if((type & 2)!=0)sortCount.setChecked(true);
                                                            else if((type & 4)!=0)sortLastModified.setChecked(true);
                                                            else if((type & 0x10)!=0)sortSize.setChecked(true);
                                                            if((type & 8)!=0) orderDesending.setChecked(true);
                                                            else orderAscending.setChecked(true);

                                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.style_AlertDialog);
                                                            // The confirm listener gets the binding that is
                                                            // shown, so it can read the chosen buttons when OK
                                                            // is pressed.
                                                            builder.setPositiveButton(R.string.ok,new HomeSortConfirmListener(activity,dialog));
                                                            builder.setNegativeButton(R.string.cancle,new HomeSortCancelListener(activity));
                                                            builder.setCustomTitle(binding.root);
                                                            builder.setView(root);
                                                            AlertDialog alertDialog = builder.create();
                                                            alertDialog.show();
                                                            activity.analytics.logEvent("G2_Act_Home_AlbumSorDialog",null);
                                                            // A direct return is needed here, because reaching
                                                            // the end of the block means a view was missing.
                                                            return false;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // getResourceName turns missingId into its resource name for the exception
                        // message.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    case 10:
                        // Case 10 is the tab 2 id for group by and does the same as case 0.
                        activity.showGroupDialog();
                        break;
                    case 11:
                        if(activity.videosFragment != null)activity.videosFragment.increaseColumns();
                        break;
                    case 12:
                        if(activity.videosFragment != null)activity.videosFragment.decreaseColumns();
                        break;
                    case 20:
                        // The toggle flips whatever night mode the configuration currently
                        // reports. The choice is also saved under "darkmode_type", so it can be
                        // read back later.
                        int uiMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            AppPreference.putInt(activity, "darkmode_type", AppCompatDelegate.MODE_NIGHT_NO);
                        }
                        else{
                            // Switching to dark also writes the value 15 under "lklk"; switching
                            // to light writes nothing there.
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                            AppPreference.putInt(activity, "darkmode_type", AppCompatDelegate.MODE_NIGHT_YES);
                            AppPreference.putInt(activity, "lklk",15);
                        }
                        break;
                    case 24:
                        activity.startActivity(new Intent(activity, MediaSettingActivity.class));
                        break;
                }
                // Returning false reports the click as unhandled, whichever case ran.
                return false;
            }
        });
        popupMenu.show();
    }
}
