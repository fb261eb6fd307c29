/*
 * Inflates the home screen layout and collects its bar, tab and pager views in one holder.
 * inflate() creates the tree detached, looks up each child under that root and passes the children
 * to the constructor in field order.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.coonexis_gallery.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds activity_home: the top bar with its menu button, the selection bar with its clear and more
 * buttons, and the tabs over their pager.
 */
public final class MainHomeBinding {
    public final LinearLayout rootView;
    public final ImageView menuButton;
    public final LinearLayout selectionBar;
    public final ImageView clearSelection;
    public final ImageView moreOptions;
    /**
     * tabLayout and viewPager are separate fields, and this class does not link them to each
     * other.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public MainHomeBinding(LinearLayout rootView, ImageView menuButton, LinearLayout selectionBar,
                           ImageView clearSelection, ImageView moreOptions, TabLayout tabLayout,
                           ViewPager viewPager) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.selectionBar = selectionBar;
        this.clearSelection = clearSelection;
        this.moreOptions = moreOptions;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static MainHomeBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. The null parent means the root
        // comes back unattached.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_home, null, false);
        // Each lookup searches only this root, and a missing id leaves its field null instead of
        // failing here.
        return new MainHomeBinding(root,
                root.findViewById(R.id.home_menu_button),
                root.findViewById(R.id.home_selection_bar),
                root.findViewById(R.id.home_clear_selection),
                root.findViewById(R.id.home_more_options),
                root.findViewById(R.id.home_tab_layout),
                root.findViewById(R.id.home_view_pager));
    }
}
