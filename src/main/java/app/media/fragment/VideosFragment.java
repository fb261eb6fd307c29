/*
 * Shows the device's videos in a grid grouped under header rows, with a fast scroller and an
 * optional banner ad. loadVideos copies MediaRepository.allMedia, keeps only videos, groups them
 * and stores the result in the static MainHomeActivity.videoList. That list is read by the
 * adapter, the span lookup, the content-height pass and the delete, share and set-as actions. The
 * column count is kept per orientation in AppPreference: onCreate and onConfigurationChanged read
 * it, and increaseColumns and decreaseColumns write it. onCreate must run before onCreateView,
 * because the view setup uses adapter and columnCount. ActivityExtras.adType chooses the banner
 * network.
 */
package app.media.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coonexis_gallery.CustomView.FastScroller;
import com.coonexis_gallery.CustomView.ModifiedRecyclerView;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.coonexis_gallery.ui.MediaPreviewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.greedygame.core.adview.general.GGAdview;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Collectors;

import app.ads.InterstitialAdManager;
import app.ads.ActivityExtras;
import app.browser.MediaAdapter;
import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.listener.ActionHandler;
import app.media.listeners.OpenPreviewListener;
import app.listener.ItemClickListener;
import app.media.listeners.MediaActionListener;
import app.listener.SelectionListener;
import app.media.model.MediaItem;
import app.media.databinding.VideosBinding;
import core.media.util.MediaShareUtil;

public class VideosFragment extends Fragment implements ActionHandler, MediaActionListener, ItemClickListener,OpenPreviewListener {
    /**
     * Built in onCreateView and null before it. Every method that touches binding, including the
     * banner listeners, needs the view to exist.
     */
    public VideosBinding binding;
    /**
     * Span count of the grid for the current orientation. It is kept between spancount_min and
     * spancount_max only by the checks in increaseColumns and decreaseColumns.
     */
    public int columnCount;
    /**
     * Static, so it is shared by all instances. onItemClick sets it, and openPreview reads it
     * later, possibly after an interstitial.
     */
    public static String selectedPath = "";
    /**
     * Created in onCreate. If the constructor throws there, the exception is only printed and
     * adapter stays null.
     */
    public MediaAdapter adapter;
    /**
     * Filled in onPause with the grid layout manager's saved state under the key
     * "recycler_state_videos".
     */
    public Bundle savedRecyclerState;
    /**
     * Static guard so that at most one banner request is made until onCreateView clears it. All instances
     * share it.
     */
    public static boolean adRequested=false;
    public VideosFragment() {

    }
    private void updateContentHeight() {
        // Recalculates the fast scroller's content height once the grid
        // is laid out, based on the number of columns

        if(MainHomeActivity.videoList.size()>0)
        {
            // The same list object that the adapter holds is measured, so the height matches what
            // the grid shows.
            ArrayList<MediaItem> list=MainHomeActivity.videoList;
            // Measured after the next layout pass rather than now, because column width and span
            // count are only settled then. With an empty list nothing is registered and the
            // scroller keeps its previous height.
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ContentHeightLayoutListener(this, list));


            // The text listener labels the scroll bubble from adapter.items, and header rows show
            // the date of the item after them.
            binding.fastScroller.setRecyclerView(binding.recyclerView, new FastScrollerTextListener(this));
        }

    }



    @Override
    public void loadVideos() {

        // ArrayList.clone is a shallow copy, so replacing or filtering videoList never changes
        // allMedia itself, though both share the same MediaItem objects.
        MainHomeActivity.videoList = (ArrayList<MediaItem>)MediaRepository.allMedia.clone();
        // Streams need API 24. The older branch keeps the same items in the same order by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MainHomeActivity.videoList = (ArrayList<MediaItem>) MainHomeActivity.videoList
                    .stream()
                    .filter(IsVideoPredicate.instance)
                    .collect(Collectors.toList());
        }
        else
        {
            ArrayList<MediaItem> arrayList=new ArrayList<>();
            for(int i=0;i<MainHomeActivity.videoList.size();i++)
            {
                if(MainHomeActivity.videoList.get(i).isVideo)
                {
                    arrayList.add(MainHomeActivity.videoList.get(i));
                }
            }
            MainHomeActivity.videoList=arrayList;
        }
        // The grouped list, with its isHeader rows, is what getSpanSize, the height pass and
        // deleteSelected check.
        MainHomeActivity.videoList = MediaShareUtil.groupMedia(MainHomeActivity.videoList, getActivity());
         adapter.setItems(MainHomeActivity.videoList);
        // Called after setItems so the height is measured for the new list.
        updateContentHeight();
    }
    /**
     * Requests at most one banner per created view, from the network that ActivityExtras.adType
     * names. Without a connection the container is hidden. With adType -1 or any unlisted value,
     * the container stays visible but nothing is loaded.
     */
    public void loadBannerAd() {
        if (MediaShareUtil.isNetworkConnected(getContext())) {
            binding.bannerContainer.setVisibility(View.VISIBLE);
            if (ActivityExtras.adType != -1 && !adRequested) {
                // Set before the branches, so types 0 and 13, and a missing activity, also count
                // as requested until onCreateView clears the flag.
                adRequested = true;
                if (ActivityExtras.adType == 0) {
                    binding.bannerContainer.setVisibility(View.GONE);
                } else if (ActivityExtras.adType == 1) {
                    if (getActivity() != null) {
                        AdView adView = new AdView(getActivity());
                        AdSize adSize = AdSize.BANNER;
                        // Tablets get the wider leaderboard size and phones get the standard
                        // banner.
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            adSize = AdSize.LEADERBOARD;
                        }
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(ActivityExtras.admobBannerId);
                        adView.loadAd(new AdRequest.Builder().build());
                        adView.setAdListener(new VideosAdMobBannerListener(VideosFragment.this, adView));
                    }

                } else if (ActivityExtras.adType == 2) {
                    if (getActivity() != null) {

                        com.facebook.ads.AdSize adSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            adSize = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
                        }

                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(
                                getActivity(),
                                ActivityExtras.facebookBannerId,
                                adSize
                        );
                        VideosFacebookBannerListener facebookBannerListener = new VideosFacebookBannerListener(VideosFragment.this, adView);
                        adView.loadAd(adView.buildLoadAdConfig().withAdListener(facebookBannerListener).build());
                    }
                } else if (ActivityExtras.adType == 3) {
                    if (getActivity() != null) {
                        // IronSource chooses the SMART banner size itself.
                        IronSourceBannerLayout banner = IronSource.createBanner(getActivity(), ISBannerSize.SMART);
                        IronSource.loadBanner(banner);
                        banner.setBannerListener(new VideosIronSourceBannerListener(VideosFragment.this, banner));
                    }
                } else  if (ActivityExtras.adType == 13) {
                    if (getActivity() != null) {
                        GGAdview tvBanner = new GGAdview(getActivity());
                        tvBanner.setUnitId(ActivityExtras.greedyGameUnitId);
                        tvBanner.setAdsMaxHeight(150);
                        RelativeLayout.LayoutParams adsLayout = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        // Unlike the other networks, this banner view is placed in the container
                        // right away, before any load result.
                        binding.bannerContainer.setVisibility(View.VISIBLE);
                        binding.bannerContainer.removeAllViews();
                        binding.bannerContainer.addView(tvBanner, adsLayout);
                        tvBanner.loadAd(new GreedyGameBannerListener(VideosFragment.this));
                    }
                }
            }
        } else {
            binding.bannerContainer.setVisibility(View.GONE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videos_fragment, container, false);
        int id = R.id.banner_ad_container;
        LinearLayout bannerContainer = view.findViewById(R.id.banner_ad_container);
        if (bannerContainer != null) {
            id = R.id.fast_scroller_video;
            FastScroller fastScroller = view.findViewById(R.id.fast_scroller_video);
            if (fastScroller != null) {
                id = R.id.recycler_view_video;
                ModifiedRecyclerView recyclerView = view.findViewById(R.id.recycler_view_video);
                if (recyclerView != null) {
                    binding = new VideosBinding((LinearLayoutCompat) view, bannerContainer, fastScroller, recyclerView);

                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // columnCount comes from onCreate, which reads the preference for the
                    // orientation at creation time.
                    layoutManager.setSpanCount(columnCount);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            if (MainHomeActivity.videoList!=null && MainHomeActivity.videoList.size() > i) {
                                return MainHomeActivity.videoList.get(i).isHeader ? columnCount : 1;
                            }else
                            {
                                return 0;
                            }

                        }
                    });


                    // The scroller's offset starts at zero for this grid.
                    binding.fastScroller.offset = 0;
                    binding.recyclerView.setAdapter(adapter);
                    // Each new view may make one new banner request, since this flag is static and
                    // survives the old view.
                    adRequested = false;
                    // The cast throws unless getActivity() is a MainHomeActivity.
                    ((MainHomeActivity) getActivity()).videosFragment = this;

                    loadBannerAd();
                    return binding.root;
                }
            }
        }
        // Reached only when a lookup above returns null. The message carries that view's resource
        // name.
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(view.getResources().getResourceName(id)).toString());
    }





    @Override
    public void selectAll(int count) {
        adapter.selectAll(count);
    }

    @Override
    public void deleteSelected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            ArrayList<MediaItem> list = MainHomeActivity.videoList;
            ArrayList<Uri> uriList = new ArrayList<>();
            ArrayList<MediaItem> selectedItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isHeader) {
                    if (list.get(i).isSelected) {

                        selectedItems.add(list.get(i));
                    }
                }
            }
            for (MediaItem item : selectedItems) {
                Uri uri = MediaShareUtil.getMediaUri(item, getActivity());
                if (uri != null) {
                    uriList.add(uri);
                }
            }


            MediaShareUtil.requestDeleteUris(getActivity(), uriList);
        } else {
            MediaShareUtil.deleteItems(MainHomeActivity.videoList, getActivity());
            AppConstants.mediaChanged = true;

            ((MainHomeActivity) getActivity()).onResume();
        }
    }

    @Override
    public void shareSelected() {
        // The whole grouped list, headers included, is passed to MediaShareUtil.
        MediaShareUtil.share(MainHomeActivity.videoList, getActivity());
    }

    @Override
    public void setAsSelected() {
        // As with sharing, the full list is passed and not just the selected items.
        MediaShareUtil.setAs(MainHomeActivity.videoList, getActivity());
    }




    @Override
    public void onRefresh() {
        loadVideos();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (AppConstants.cropUpdated && adapter != null) {
            adapter.notifyCropUpdated();
        }
        AppConstants.cropUpdated = false;

        // A requested reload runs at most once, because the flag is cleared after loadVideos.
        if (AppConstants.reloadRequested) {
            loadVideos();
            AppConstants.reloadRequested = false;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onPause() {
        super.onPause();
        try {
            if (binding.recyclerView != null) {

                savedRecyclerState = new Bundle();
                RecyclerView.LayoutManager mainManager = binding.recyclerView.getLayoutManager();
                Objects.requireNonNull(mainManager);
                Parcelable recyclerViewState = mainManager.onSaveInstanceState();
                savedRecyclerState.putParcelable("recycler_state_videos", recyclerViewState);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // In portrait the banner container is shown even if no ad has loaded; in landscape it is
        // hidden. The column count is reread from the key for the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.bannerContainer.setVisibility(View.VISIBLE);
            columnCount = AppPreference.getInt(getActivity(), "vid_column_count", getResources().getInteger(R.integer.spancount_default));
        }

        // Config: Portrait mode, landscape mode

        else {
            binding.bannerContainer.setVisibility(View.GONE);
            columnCount = AppPreference.getInt(getActivity(), "vid_column_count_landscape", getResources().getInteger(R.integer.spancount_default));

        }


        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(columnCount);
        // A full rebind is needed because every row's span size depends on the new column count.
        adapter.notifyDataSetChanged();


       // Cell width changes with the column count, so the fast scroller height is measured again.
       updateContentHeight();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // The default is spancount_default until the user changes the column count in that
            // orientation.
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
            {
                columnCount=AppPreference.getInt(requireActivity(), "vid_column_count", getResources().getInteger(R.integer.spancount_default));

            }
            else
            {
                columnCount=AppPreference.getInt(requireActivity(), "vid_column_count_landscape", getResources().getInteger(R.integer.spancount_default));
            }

            // The cast requires getActivity() to implement SelectionListener.
            adapter = new MediaAdapter(getActivity(),(SelectionListener)getActivity(),this);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    public void onDataChanged(int pos, int type) {
        // Every data change reloads the whole list; pos and type are not used.
        loadVideos();
    }

    @Override
    public void onItemClick(int position, MediaItem item) {
        selectedPath=item.path;
        if (ActivityExtras.interstitialEnabled) {
            InterstitialAdManager.showWithLoading(
                    getActivity(),
                    this,
                    ActivityExtras.interstitialType
            );
        } else {

            openPreview();
        }

    }

    @Override
    public void openPreview() {
        // The preview gets type 2 and the clicked path from the static selectedPath.
        Intent intent = new Intent(getActivity(), MediaPreviewActivity.class);

        getActivity().startActivity(
                intent.putExtra("type", 2)
                        .putExtra("media", selectedPath)

        );

        InterstitialAdManager.showByStrategy(
                ActivityExtras.interstitialType,
                getActivity()
        );
    }

    @Override
    public void onBannerRefresh() {
        // This does nothing new while adRequested is still set from this view's first request,
        // apart from updating visibility for the network state.
        loadBannerAd();
    }

    @Override
    public void increaseColumns() {
        if (columnCount == getResources().getInteger(R.integer.spancount_max))
            return;

        ++columnCount;
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(columnCount);
        adapter.notifyDataSetChanged();


        // Saved under the key for the current orientation, which onCreate and onConfigurationChanged
        // read back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppPreference.putInt(getActivity(), "vid_column_count", columnCount);
        } else {
            AppPreference.putInt(getActivity(), "vid_column_count_landscape", columnCount);

        }


        updateContentHeight();
    }

    @Override
    public void decreaseColumns() {
        if (columnCount == getResources().getInteger(R.integer.spancount_min))
            return;

        --columnCount;
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(columnCount);
        adapter.notifyDataSetChanged();


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppPreference.putInt(getActivity(), "vid_column_count", columnCount);
        } else {
            AppPreference.putInt(getActivity(), "vid_column_count_landscape", columnCount);

        }


        // Fewer columns give wider cells and more rows, so the height is measured again.
        updateContentHeight();
    }
}
