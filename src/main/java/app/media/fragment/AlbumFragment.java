/*
 * Builds one album entry per media folder from the shared repository list and shows them in a
 * grid, with a banner ad under it. onCreate creates the adapter, onCreateView wires the views,
 * resets the static banner flag and requests a banner, and loadData (run again from onResume when
 * AppConstants.albumsChanged is set) groups, summarizes and sorts the albums. The sorted list is
 * put both in the adapter and in MainHomeActivity.albumList, and openItem indexes that shared list
 * with the static selectedPosition stored by onItemClick. Orientation changes switch between one
 * and two columns and hide the banner in landscape.
 */
package app.media.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.browser.AlbumAdapter;
import app.ads.ActivityExtras;
import app.ads.InterstitialAdManager;
import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.databinding.AlbumLayout;
import app.media.listener.AlbumActions;
import app.media.listener.MediaActions;
import app.media.listener.OnBannerRetry;
import app.media.listener.OnRangeChange;
import app.media.model.AlbumItem;
import app.media.model.MediaItem;

import core.media.util.MediaShareUtil;

import com.coonexis_gallery.CustomView.ModifiedRecyclerView;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.greedygame.core.adview.general.GGAdview;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class AlbumFragment extends Fragment implements
    MediaActions,
        AlbumActions,
        OnRangeChange,
        OnBannerRetry
{


    /**
     * Built by hand in onCreateView; null until then, so loadData, onConfigurationChanged and
     * loadBannerAd need the view to exist.
     */
    public AlbumLayout binding;
    /**
     * Its albums field holds the same list object as MainHomeActivity.albumList after loadData, so
     * adapter positions are valid indexes into that list.
     */
    public AlbumAdapter adapter;

    /**
     * Static index into MainHomeActivity.albumList: set by onItemClick, reset to 0 for each new
     * view and read by openItem, which skips opening when it is -1.
     */
    public static int selectedPosition;

    /**
     * Static, so it is shared by every instance. onCreateView resets it so that each new view can request
     * its own banner.
     */
    public static boolean isBannerLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created here so that onCreateView can attach it to the recycler view.
        adapter = new AlbumAdapter(getActivity(), this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.album_fragment, container, false);
        // missingId tracks which lookup is under way, so the exception below names the first view
        // that was not found; with the banner container present but the recycler absent, it names
        // recycler_view_album.
        int missingId = R.id.banner_ad_container;
        LinearLayout bannerAdContainer = v.findViewById(R.id.banner_ad_container);
        if (bannerAdContainer != null) {
            missingId = R.id.recycler_view_album;
            ModifiedRecyclerView recyclerViewAlbum = v.findViewById(R.id.recycler_view_album);
            if (recyclerViewAlbum != null) {
                // The inflated root is cast to LinearLayoutCompat, so the layout's root must be
                // that type.
                binding = new AlbumLayout((LinearLayoutCompat) v, bannerAdContainer, recyclerViewAlbum);

                selectedPosition = 0;

                binding.recyclerViewAlbum.setAdapter(adapter);

                // Cleared before loadBannerAd runs; otherwise a true value left by an earlier view
                // would make loadBannerAd return without a request. The cast below throws if the
                // host is not MainHomeActivity.
                isBannerLoaded = false;
                ((MainHomeActivity) getActivity()).albumFragment = this;

                loadBannerAd();

                return binding.rootView;
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void loadData() {

        // Shallow copy of the list, so the grouping below does not change MediaRepository.allMedia
        // itself, though the MediaItem objects are shared.
        ArrayList<MediaItem> allMediaData = (ArrayList) MediaRepository.allMedia.clone();
        ArrayList<AlbumItem> albumsData = new ArrayList<>();

        MainHomeActivity.allMediaList = allMediaData;

        // LinkedHashMap keeps folders in the order their first item appears; that order is
        // replaced by the sort at the end of the method.
        LinkedHashMap<String, ArrayList<MediaItem>> map = new LinkedHashMap<>();
        String albumName = null;
        int groupType = 0;

        // Groups items by folderPath, so each key holds at least one item; three items in /a, /b,
        // /a give /a with two and /b with one.
        for (MediaItem mediaEntry : allMediaData) {
            String key = mediaEntry.folderPath;
            if (!map.containsKey(key))
                map.put(key, new ArrayList<>());
            map.get(key).add(mediaEntry);
        }

        groupType = AppPreference.getInt(
                getContext(),
                "alb_group_media_type",
                AppConstants.defaultGroupType
        );

        for (Map.Entry<String, ArrayList<MediaItem>> listOfMediaEntry : map.entrySet()) {
            String key = listOfMediaEntry.getKey();
            ArrayList<MediaItem> listOfMedia = listOfMediaEntry.getValue();
            // Each folder's items are sorted with the stored grouping preference before the first
            // and last items are taken as startItem and endItem.
            Collections.sort(listOfMedia, new MediaTimeComparator(this, groupType));
            albumName = MediaShareUtil.getAlbumName(
                    key
            );

            int itemCount = listOfMedia.size();
            String coverPath = "";
            int fileMediaType = 0;

            // Placeholder with a zero date; it is replaced below whenever the folder has items,
            // which the grouping loop guarantees.
            MediaItem startItem =
                    new MediaItem(
                            "",
                            "",
                            false,
                            false,
                            false,
                            0,
                            0,
                            0,
                            "",
                            0,
                            0,
                            "",
                            ""
                    );

            MediaItem endItem = startItem;
            ArrayList<MediaItem> allMediaData_WO_Folders = new ArrayList<>();
            // Both branches keep the non-header items in order, so the cover is the first real
            // media item after sorting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                allMediaData_WO_Folders =
                        (ArrayList<MediaItem>) listOfMedia
                                .stream()
                                .filter(
                                        media -> !media.isHeader
                                )
                                .collect(Collectors.toList()
                                );
            }
            else {
                for (int i = 0; i < listOfMedia.size(); i++) {
                    if (!listOfMedia.get(i).isHeader)
                        allMediaData_WO_Folders.add(listOfMedia.get(i));
                }
            }

            // If every item in the folder is a header, the cover path stays empty and the media
            // type stays 0.
            if (allMediaData_WO_Folders.size() != 0) {

                coverPath = allMediaData_WO_Folders.get(0).path;
                fileMediaType = allMediaData_WO_Folders.get(0).mediaType;
            }

            if (listOfMedia.size() != 0) {
                startItem =
                        listOfMedia.get(0);
                endItem =
                        listOfMedia.get(listOfMedia.size()-1);
            }

            int sortOrder = AppPreference.getInt(
                    getContext(),
                    "alb_sort_type",
                    AppConstants.defaultSortType);
            // When the bit with value 8 is clear in the stored sort preference, the earlier of the
            // first and last dates is used, otherwise the later; dates 100 and 300 give 100 or
            // 300.
            boolean isSortByDate = (sortOrder & 8) == 0;

            long firstDate = 0;
            long totalSize = 0;

            if (isSortByDate) {
                firstDate = Math.min(startItem.date, endItem.date);
            }
            else {
                firstDate = Math.max(startItem.date, endItem.date);
            }

            // totalSize is the sum of every item's size and is stored as data.size. Sizes 100, 250
            // and 50 give 400.
            totalSize = 0;
            for (MediaItem s : listOfMedia)
                totalSize += s.size;

            AlbumItem data = new AlbumItem();
            data.name = albumName;
            data.itemCount = itemCount;
            data.coverPath = coverPath;
            data.path = key;
            data.date = firstDate;
            data.size = totalSize;
            data.mediaType = fileMediaType;

            albumsData.add(data);
        }

        // The list is sorted in place next, so the shared field, the adapter and the click
        // positions all see the same order.
        MainHomeActivity.albumList = albumsData;

        int sortOrder = AppPreference.getInt(
                getActivity(),
                "alb_sort_type",
                AppConstants.defaultSortType);

        Collections.sort(albumsData, new AlbumSortComparator(this, sortOrder));

        MainHomeActivity.albumList = albumsData;

        adapter.albums = albumsData;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row with the "show_folder_length" payload instead of reloading data, then
        // clears both flags so this runs once per change.
        if (AppConstants.folderLengthChanged) {
            if (adapter != null && adapter.albums != null && adapter.albums.size() > 0) {
                adapter.notifyItemRangeChanged(0, adapter.albums.size(), "show_folder_length");
            }

            AppConstants.folderLengthChanged = false;
            AppConstants.folderLengthPending = false;
        }

        // A full rebuild runs only when the flag is set; the flag is cleared afterwards so later
        // resumes skip it.
        if (AppConstants.albumsChanged) {
            loadData();

            AppConstants.albumsChanged = false;
        }

    }

    @Override
    public void onItemClick(int position, MediaItem listItem) {

        // Stored statically because openItem takes no arguments and reads the position from here.
        AlbumFragment.selectedPosition = position;

        // With interstitials on, this fragment is handed to the manager instead of calling
        // openItem directly.
        if (ActivityExtras.interstitialEnabled) {
            InterstitialAdManager.showWithLoading(
                    getActivity(),
                    this,
                    ActivityExtras.interstitialType
            );
        }
        else {
            openItem();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows one album per row and any other orientation shows two;
        // notifyDataSetChanged redraws rows for the new span.
        int spanCount = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        ((GridLayoutManager) binding.recyclerViewAlbum.getLayoutManager()).setSpanCount(spanCount);
        adapter.notifyDataSetChanged();


        // Only visibility changes here; no new banner is requested on rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.bannerAdContainer.setVisibility(View.GONE);
        else
            binding.bannerAdContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void openItem() {
        // Name and path come from the shared list, so selectedPosition must be below its size; the
        // interstitial strategy runs after the album screen is started.
        if (MainHomeActivity.albumList != null && MainHomeActivity.albumList.size() > 0 && AlbumFragment.selectedPosition != -1) {
            getActivity().startActivity(
                    new Intent(getActivity(), AlbumMediaActivity.class)
                            .putExtra("album_name", MainHomeActivity.albumList.get(AlbumFragment.selectedPosition).name)
                            .putExtra("album_path", MainHomeActivity.albumList.get(AlbumFragment.selectedPosition).path)
            );
            InterstitialAdManager.showByStrategy(
                    ActivityExtras.interstitialType,
                    getActivity()
            );
        }
    }

    public void loadBannerAd() {

        // When this check on isNetworkConnected() fails, the container is hidden and no ad is requested.
        if (!MediaShareUtil.isNetworkConnected(getContext())) {
            binding.bannerAdContainer.setVisibility(View.GONE);
            return;
        }

        binding.bannerAdContainer.setVisibility(View.VISIBLE);

        // 0: none, 1: AdMob, 2: Facebook, 3: ironSource, 13: GreedyGame
        long bannerOption = ActivityExtras.albumBannerType;

        // Returns early when ads are turned off with -1 or this view already made a request, so
        // only the first call per view requests a banner.
        if (bannerOption == -1 || isBannerLoaded) {
            return;
        }

        // Set before the request starts, so a second call while the first is loading does not
        // start another.
        isBannerLoaded = true;

        if (bannerOption == 0) {
            binding.bannerAdContainer.setVisibility(View.GONE);
        }
        else if (bannerOption == 1) {
            if (getActivity() != null) {
                // Tablets get LEADERBOARD, other devices BANNER. The AdView is not added to the
                // container here; it goes to the listener together with this fragment.
                AdView adView = new AdView(getActivity());
                boolean isTab = getResources().getBoolean(R.bool.isTablet);
                adView.setAdSize(isTab ? AdSize.LEADERBOARD : AdSize.BANNER);
                adView.setAdUnitId(ActivityExtras.admobBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AlbumsAdMobBannerListener(this, adView));
            }
        }
        else if (bannerOption == 2) {
            if (getActivity() != null) {
                com.facebook.ads.AdSize adsize_default, adsize;
                adsize_default = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                boolean isTab = getResources().getBoolean(R.bool.isTablet);
                // Tablets get the 90 height, other devices the 50 height; the view is given to the
                // listener rather than added here.
                adsize = isTab ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : adsize_default;

                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), ActivityExtras.facebookBannerId, adsize);

                AlbumsFacebookBannerListener adListener = new AlbumsFacebookBannerListener(this, adView);

                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();

                adView.loadAd(loadAdConfig);

            }
        }
        else if (bannerOption == 3) {
            if (getActivity() != null) {
                // The SMART banner layout is loaded and then handed to its listener with this
                // fragment; it is not added to the container here.
                IronSourceBannerLayout bannerView = IronSource.createBanner(getActivity(),
                        ISBannerSize.SMART);
                IronSource.loadBanner(bannerView);
                bannerView.setBannerListener(new AlbumsIronSourceBannerListener(this, bannerView));
            }
        }
        else if (bannerOption == 13) {
            if (getActivity() != null) {
                // Unlike the other branches, this view is placed in the container straight away,
                // after removing any earlier views, with its height capped at 150.
                GGAdview ggAdview = new GGAdview(getActivity());
                ggAdview.setUnitId(ActivityExtras.greedyGameUnitId);
                ggAdview.setAdsMaxHeight(150);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                binding.bannerAdContainer.setVisibility(View.VISIBLE);
                binding.bannerAdContainer.removeAllViews();
                binding.bannerAdContainer.addView(ggAdview, layoutParams);
                ggAdview.loadAd(new AlbumsGreedyGameBannerListener(this));
            }
        }

    }

}
