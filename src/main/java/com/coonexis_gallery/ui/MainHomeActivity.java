package com.coonexis_gallery.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.greedygame.core.adview.general.GGAdview;

import java.util.ArrayList;

import app.ads.ActivityExtras;
import app.browser.MediaAdapter;
import app.browser.TabPagerAdapter;
import app.gallery.config.AppConstants;
import app.gallery.layout.AlbumGroupDialogBinding;
import app.gallery.layout.DialogTitleBinding;
import app.gallery.menu.HomeDialogCancelListener;
import app.gallery.menu.ExitDialogClickListener;
import app.gallery.menu.HomeMenuClickListener;
import app.gallery.menu.HomeMenuPopupListener;
import app.gallery.menu.MainHomeAdListener;
import app.gallery.menu.MainHomeDismissClickListener;
import app.gallery.menu.MainHomeFacebookNativeAdListener;
import app.gallery.menu.MainHomeGreedyGameNativeAdListener;
import app.gallery.menu.MainHomeNativeAdListener;
import app.gallery.menu.MainHomeClearSelectionClickListener;
import app.listener.SelectionListener;
import app.media.fragment.AlbumFragment;
import app.media.fragment.ImagesFragment;
import app.media.fragment.VideosFragment;
import app.media.model.AlbumItem;
import app.media.model.MediaItem;
import app.ui.layout.MainHomeBinding;
import core.media.util.MediaShareUtil;

/**
 * Home screen: the tabs Albums (0), Images (1) and Videos (2), the selection bar of the media tabs,
 * the overflow menu and, on back, the exit dialog with its native ad slot.
 */
public class MainHomeActivity extends AppCompatActivity implements SelectionListener {

    public static ArrayList<AlbumItem> albumList = new ArrayList<>();
    public static ArrayList<MediaItem> allMediaList = new ArrayList<>();
    public static ArrayList<MediaItem> imageList = new ArrayList<>();
    public static ArrayList<MediaItem> videoList = new ArrayList<>();
    /**
     * Media of the album open in AlbumMediaActivity, grouped with header rows.
     */
    public static ArrayList<MediaItem> albumMedia = new ArrayList<>();

    public MainHomeBinding binding;
    /**
     * Pager index of the tab shown: 0 Albums, 1 Images, 2 Videos.
     */
    public int currentTab;
    // Each tab fragment stores itself here when its view is created.
    public AlbumFragment albumFragment;
    public ImagesFragment imagesFragment;
    public VideosFragment videosFragment;
    public Dialog exitDialog;
    public NativeAd nativeAd;
    public GGAdview customNativeAd;
    public FirebaseAnalytics analytics;
    // The native ad slot inside exitDialog.
    private FrameLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        analytics = FirebaseAnalytics.getInstance(this);

        // The fragments do not load their data themselves: each tab is filled once its view
        // exists, that is after it has stored itself in its field.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == albumFragment) {
                    albumFragment.loadData();
                } else if (f == imagesFragment) {
                    imagesFragment.loadData();
                } else if (f == videosFragment) {
                    videosFragment.loadVideos();
                }
            }
        }, false);

        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A selection belongs to the tab it was made on: leaving the tab clears it.
                if (MediaAdapter.selectedCount > 0)
                    new MainHomeClearSelectionClickListener(MainHomeActivity.this).onClick(binding.clearSelection);
                currentTab = position;
            }
        });

        binding.menuButton.setOnClickListener(new HomeMenuClickListener(this));
        binding.clearSelection.setOnClickListener(new MainHomeClearSelectionClickListener(this));
        binding.moreOptions.setOnClickListener(new HomeMenuPopupListener(this));

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View exitView = getLayoutInflater().inflate(R.layout.activity_home_exit_dialog, null, false);
        nativeAdContainer = exitView.findViewById(R.id.exit_native_ad);
        exitView.findViewById(R.id.exit_confirm).setOnClickListener(new ExitDialogClickListener(this));
        exitView.findViewById(R.id.exit_cancel).setOnClickListener(new MainHomeDismissClickListener(this));
        exitDialog.setContentView(exitView);

        if (MediaShareUtil.isNetworkConnected(this)) loadNativeAd();
    }

    /**
     * Loads the exit dialog's native ad of the network ActivityExtras.nativeAdType names; the
     * network's listener calls showNativeAd once it has loaded.
     */
    private void loadNativeAd() {
        if (ActivityExtras.nativeAdType == 2) {
            com.facebook.ads.NativeAd facebookNativeAd = new com.facebook.ads.NativeAd(this, ActivityExtras.facebookNativeId);
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig()
                    .withAdListener(new MainHomeFacebookNativeAdListener(this)).build());
        } else if (ActivityExtras.nativeAdType == 13) {
            customNativeAd = new GGAdview(this);
            customNativeAd.setUnitId(ActivityExtras.greedyGameUnitId);
            customNativeAd.loadAd(new MainHomeGreedyGameNativeAdListener(this));
        } else {
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(new MainHomeNativeAdListener(this))
                    .withAdListener(new MainHomeAdListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Reloads the media and every tab when a delete, move or regroup has raised a flag. The
     * fragments call this directly after a delete before API 30.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConstants.mediaChanged || AppConstants.albumsChanged || AppConstants.reloadRequested) {
            AppConstants.mediaChanged = false;
            AppConstants.albumsChanged = false;
            AppConstants.reloadRequested = false;
            MediaShareUtil.loadAllMedia(this);
            // The reloaded items are all unselected.
            MediaAdapter.selectedCount = 0;
            binding.selectionBar.setVisibility(View.GONE);
            if (albumFragment != null) albumFragment.loadData();
            if (imagesFragment != null) imagesFragment.loadData();
            if (videosFragment != null) videosFragment.loadVideos();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 228 is the delete request of the media tabs (API 30 and later). onResume follows and
        // reloads.
        if (requestCode == 228 && resultCode == RESULT_OK) {
            AppConstants.mediaChanged = true;
            AppConstants.albumsChanged = true;
            binding.selectionBar.setVisibility(View.GONE);
        } else if (requestCode == 228) {
            // Declined: the items stay selected, so the bar hidden before the request comes back.
            onSelectionCountChanged(MediaAdapter.selectedCount);
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        binding.selectionBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    /**
     * The selected items of list, without header rows.
     */
    public ArrayList<MediaItem> getSelectedItems(ArrayList<MediaItem> list) {
        ArrayList<MediaItem> selected = new ArrayList<>();
        for (MediaItem item : list) {
            if (!item.isHeader && item.isSelected) selected.add(item);
        }
        return selected;
    }

    /**
     * Puts the native ad that has loaded into the exit dialog's slot: the GreedyGame ad view
     * itself, or a label for the AdMob and Facebook ads, whose stand-ins carry no content.
     */
    public void showNativeAd() {
        nativeAdContainer.removeAllViews();
        if (customNativeAd != null) {
            nativeAdContainer.addView(customNativeAd);
        } else {
            TextView adView = new TextView(this);
            adView.setText(R.string.native_ad_label);
            nativeAdContainer.addView(adView);
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The Group by dialog of the Images and Videos tabs. Ok stores the choice and regroups both
     * tabs; Cancel only dismisses.
     */
    public void showGroupDialog() {
        final AlbumGroupDialogBinding dialog = AlbumGroupDialogBinding.inflate(getLayoutInflater());
        final int groupType = AppPreference.getInt(this, "alb_group_media_type", AppConstants.defaultGroupType);
        // Only the lowest set grouping bit is checked; 0x400 marks descending order.
        if ((groupType & 1) != 0) dialog.groupBy1.setChecked(true);
        else if ((groupType & 2) != 0) dialog.groupBy2.setChecked(true);
        else if ((groupType & 4) != 0) dialog.groupBy4.setChecked(true);
        else if ((groupType & 8) != 0) dialog.groupBy8.setChecked(true);
        else if ((groupType & 0x10) != 0) dialog.groupBy16.setChecked(true);
        else if ((groupType & 0x40) != 0) dialog.groupBy64.setChecked(true);
        else if ((groupType & 0x80) != 0) dialog.groupBy128.setChecked(true);
        if ((groupType & 0x400) != 0) dialog.orderDescending.setChecked(true);
        else dialog.orderAscending.setChecked(true);
        DialogTitleBinding binding = DialogTitleBinding.inflate(getLayoutInflater());
        binding.title.setText(R.string.group_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.style_AlertDialog);
        builder.setCustomTitle(binding.root);
        builder.setView(dialog.root);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                int checkedId = dialog.groupByRadioGroup.getCheckedRadioButtonId();
                // With no grouping button checked the stored grouping bits are kept.
                int type = groupType & ~0x400;
                if (checkedId == dialog.groupBy1.getId()) type = 1;
                else if (checkedId == dialog.groupBy2.getId()) type = 2;
                else if (checkedId == dialog.groupBy4.getId()) type = 4;
                else if (checkedId == dialog.groupBy8.getId()) type = 8;
                else if (checkedId == dialog.groupBy16.getId()) type = 16;
                else if (checkedId == dialog.groupBy64.getId()) type = 64;
                else if (checkedId == dialog.groupBy128.getId()) type = 128;
                if (dialog.orderRadioGroup.getCheckedRadioButtonId() == dialog.orderDescending.getId()) {
                    type |= 0x400;
                }
                AppPreference.putInt(MainHomeActivity.this, "alb_group_media_type", type);
                if (imagesFragment != null) imagesFragment.onRefresh();
                if (videosFragment != null) videosFragment.onRefresh();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new HomeDialogCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
