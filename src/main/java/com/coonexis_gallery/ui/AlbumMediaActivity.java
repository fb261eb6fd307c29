package com.coonexis_gallery.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.greedygame.core.adview.general.GGAdview;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.ActivityExtras;
import app.browser.MediaAdapter;
import app.gallery.config.AppConstants;
import app.gallery.menu.AlbumAdViewListener;
import app.gallery.menu.AlbumBackClickListener;
import app.gallery.menu.AlbumGreedyGameBannerListener;
import app.gallery.menu.AlbumClearSelectionClickListener;
import app.gallery.menu.AlbumFacebookAdListener;
import app.gallery.menu.AlbumIronSourceBannerListener;
import app.gallery.menu.AlbumMenuClickListener;
import app.gallery.menu.AlbumPopupMenuClickListener;
import app.gallery.menu.FastScrollerListener;
import app.gallery.menu.GridHeightLayoutListener;
import app.listener.ItemClickListener;
import app.listener.SelectionListener;
import app.media.data.MediaRepository;
import app.media.model.MediaItem;
import app.ui.layout.AlbumMediaBinding;
import core.media.util.MediaShareUtil;

/**
 * The media grid of one album (extras album_name and album_path), grouped with header rows into
 * MainHomeActivity.albumMedia, with its selection bar, menu and banner.
 */
public class AlbumMediaActivity extends AppCompatActivity implements SelectionListener, ItemClickListener {

    public AlbumMediaBinding binding;
    public MediaAdapter adapter;
    /**
     * Grouping bits of "alb_group_media_type"; 0x400 marks descending order.
     */
    public int groupType;
    /**
     * Column count, kept per orientation in "alb_column_count" and "alb_column_count_landscape".
     */
    public int spanCount;
    public FirebaseAnalytics analytics;
    // Folder of the album shown.
    private String albumPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlbumMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        analytics = FirebaseAnalytics.getInstance(this);

        binding.albumTitle.setText(getIntent().getStringExtra("album_name"));
        albumPath = getIntent().getStringExtra("album_path");
        groupType = AppPreference.getInt(this, "alb_group_media_type", AppConstants.defaultGroupType);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            spanCount = AppPreference.getInt(this, "alb_column_count", getResources().getInteger(R.integer.spancount_default));
        else
            spanCount = AppPreference.getInt(this, "alb_column_count_landscape", getResources().getInteger(R.integer.spancount_default));

        adapter = new MediaAdapter(this, this, this);
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(spanCount);
        // A header row spans the whole width. spanCount is read on every lookup, so column changes
        // apply without a new lookup.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 0)
                    return spanCount;
                return 1;
            }
        });
        binding.fastScroller.offset = 0;
        binding.recyclerView.setAdapter(adapter);

        binding.backButton.setOnClickListener(new AlbumBackClickListener(this));
        binding.menuButton.setOnClickListener(new AlbumMenuClickListener(this));
        binding.clearSelection.setOnClickListener(new AlbumClearSelectionClickListener(this));
        binding.moreOptions.setOnClickListener(new AlbumPopupMenuClickListener(this));

        loadAlbum();
        loadBannerAd();
    }

    /**
     * Builds albumMedia from the album's items of the repository and shows it.
     */
    private void loadAlbum() {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (MediaItem item : MediaRepository.allMedia) {
            if (!Objects.equals(albumPath, item.folderPath)) continue;
            // The items are shared with the home tabs: the album starts with nothing selected.
            item.isSelected = false;
            list.add(item);
        }
        MainHomeActivity.albumMedia = MediaShareUtil.groupMedia(list, this);
        adapter.setItems(MainHomeActivity.albumMedia);
        refreshView();
    }

    /**
     * Measures the grid for the fast scroller after the next layout and attaches the scroller.
     */
    public void refreshView() {
        if (MainHomeActivity.albumMedia.size() > 0) {
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GridHeightLayoutListener(this, MainHomeActivity.albumMedia));
            binding.fastScroller.setRecyclerView(binding.recyclerView, new FastScrollerListener(this));
        }
    }

    /**
     * The selected items of list, without header rows.
     */
    public ArrayList<MediaItem> getSelectedMedia(ArrayList<MediaItem> list) {
        ArrayList<MediaItem> selected = new ArrayList<>();
        for (MediaItem item : list) {
            if (!item.isHeader && item.isSelected) selected.add(item);
        }
        return selected;
    }

    /**
     * Re-reads the media and the album after a delete, move or regroup. The flags are left set
     * for the home screen. Called directly after a delete before API 30.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The home tabs clear the crop flag, so it stays set here.
        if (AppConstants.cropUpdated) adapter.notifyCropUpdated();
        if (AppConstants.mediaChanged || AppConstants.albumsChanged) {
            MediaShareUtil.loadAllMedia(this);
            // The reloaded items are all unselected.
            MediaAdapter.selectedCount = 0;
            binding.selectionBar.setVisibility(View.GONE);
            loadAlbum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 228 is the delete request (API 30 and later). onResume follows and reloads.
        if (requestCode == 228 && resultCode == RESULT_OK) {
            AppConstants.mediaChanged = true;
            AppConstants.albumsChanged = true;
            binding.selectionBar.setVisibility(View.GONE);
        } else if (requestCode == 228) {
            // Declined: the items stay selected, so the bar hidden before the request comes back.
            onSelectionCountChanged(MediaAdapter.selectedCount);
        }
    }

    /**
     * Back clears a selection first and leaves only when nothing is selected.
     */
    @Override
    public void onBackPressed() {
        if (MediaAdapter.selectedCount > 0) {
            binding.selectionBar.setVisibility(View.GONE);
            adapter.selectAll(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSelectionCountChanged(int count) {
        binding.selectionBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position, MediaItem item) {
        // type 0 makes the preview page through MainHomeActivity.albumMedia.
        startActivity(new Intent(this, MediaPreviewActivity.class)
                .putExtra("type", 0)
                .putExtra("media", item.path));
    }

    /**
     * Shows the banner chosen by ActivityExtras.albumBannerType: 0 none, 1 AdMob, 2 Facebook,
     * 3 ironSource, 13 GreedyGame; -1 requests nothing.
     */
    private void loadBannerAd() {
        if (!MediaShareUtil.isNetworkConnected(this)) {
            binding.adContainer.setVisibility(View.GONE);
            return;
        }
        long bannerOption = ActivityExtras.albumBannerType;
        if (bannerOption == -1) {
            return;
        }
        if (bannerOption == 0) {
            binding.adContainer.setVisibility(View.GONE);
        } else if (bannerOption == 1) {
            AdView adView = new AdView(this);
            // Tablets get the 728x90 leaderboard; other devices get the 320x50 banner.
            boolean isTab = getResources().getBoolean(R.bool.isTablet);
            adView.setAdSize(isTab ? AdSize.LEADERBOARD : AdSize.BANNER);
            adView.setAdUnitId(ActivityExtras.admobBannerId);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AlbumAdViewListener(this, adView));
        } else if (bannerOption == 2) {
            boolean isTab = getResources().getBoolean(R.bool.isTablet);
            com.facebook.ads.AdSize adsize = isTab ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50;
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, ActivityExtras.facebookBannerId, adsize);
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(new AlbumFacebookAdListener(this, adView))
                    .build();
            adView.loadAd(loadAdConfig);
        } else if (bannerOption == 3) {
            IronSourceBannerLayout bannerView = IronSource.createBanner(this, ISBannerSize.SMART);
            IronSource.loadBanner(bannerView);
            bannerView.setBannerListener(new AlbumIronSourceBannerListener(this, bannerView));
        } else if (bannerOption == 13) {
            GGAdview ggAdview = new GGAdview(this);
            ggAdview.setUnitId(ActivityExtras.greedyGameUnitId);
            ggAdview.setAdsMaxHeight(150);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            binding.adContainer.setVisibility(View.VISIBLE);
            // AlbumGreedyGameBannerListener adds no view, so the ad view goes into the container first.
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(ggAdview, layoutParams);
            ggAdview.loadAd(new AlbumGreedyGameBannerListener(this));
        }
    }
}
