/*
 * Shows every non-video media item from the shared repository as a grid of grouped items with
 * header rows, plus a fast scroller and a banner ad. onCreate reads the column count for the
 * current orientation, onCreateView wires the grid and scroller and requests a banner, and
 * loadData filters, groups and hands the list to the adapter and to MainHomeActivity.imageList.
 * Selection actions (share, delete, set as) and openItem all work from that shared list or from
 * the static selectedMediaPath. Column changes are saved per orientation and re-read on rotation,
 * and each layout change re-binds the fast scroller through updateScroller.
 */
package app.media.fragment;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.browser.MediaAdapter;
import app.ads.ActivityExtras;
import app.ads.InterstitialAdManager;
import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.databinding.ImagesLayout;
import app.media.listener.ActionHandler;
import app.media.listener.MediaActions;
import app.media.listener.OnBannerRetry;
import app.media.listener.OnRangeChange;
import app.listener.SelectionListener;
import app.media.model.MediaItem;

import core.media.util.MediaShareUtil;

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
import java.util.stream.Collectors;

public class ImagesFragment extends Fragment implements
        MediaActions,
        ActionHandler,
        OnRangeChange,
        OnBannerRetry
{

    public ImagesLayout binding;
    public MediaAdapter adapter;

    /**
     * Current span count; portrait and landscape have their own stored values, so a change made in
     * one orientation does not alter the other.
     */
    public int columnCount;

    /**
     * Static path of the last tapped item; openItem sends it to the preview screen, so it must be
     * set before openItem runs.
     */
    public static String selectedMediaPath = "";

    /**
     * Separate from AlbumFragment.isBannerLoaded; onCreateView clears it so each new view can
     * request one banner.
     */
    public static boolean isBannerLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the saved column count for the orientation the fragment starts in, falling back to
        // spancount_default.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            columnCount = AppPreference.getInt(getActivity(), "img_column_count", getResources().getInteger(R.integer.spancount_default));
        else
            columnCount = AppPreference.getInt(getActivity(), "img_column_count_landscape", getResources().getInteger(R.integer.spancount_default));

        // The host must implement SelectionListener; otherwise this cast throws.
        adapter = new MediaAdapter(getActivity(), (SelectionListener) getActivity(), this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.images_fragment, container, false);
        int missingId = R.id.banner_ad_container;
        LinearLayout bannerAdContainer = v.findViewById(R.id.banner_ad_container);
        if (bannerAdContainer != null) {
            // missingId names the view being looked up, so the exception reports the first absent
            // one of container, scroller and recycler.
            missingId = R.id.media_scroller;
            FastScroller mediaScroller = v.findViewById(R.id.media_scroller);
            if (mediaScroller != null) {
                missingId = R.id.recycler_view_media;
                ModifiedRecyclerView recyclerViewMedia = v.findViewById(R.id.recycler_view_media);
                if (recyclerViewMedia != null) {
                    binding = new ImagesLayout((LinearLayoutCompat) v, bannerAdContainer, mediaScroller, recyclerViewMedia);

                    // The recycler must already have a GridLayoutManager from the layout, or this
                    // cast fails.
                    GridLayoutManager layoutManager =
                            (GridLayoutManager) binding.recyclerViewMedia.getLayoutManager();
                    layoutManager.setSpanCount(columnCount);
                    // With columnCount 3, a header row spans all 3 cells and each media item takes
                    // 1, so items after a header start on a new row.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // view type 0 takes the whole row
                            if (adapter.getItemViewType(position) == 0)
                                return columnCount;
                            return 1;
                        }
                    });
                    binding.mediaScroller.offset = 0;

                    binding.recyclerViewMedia.setAdapter(adapter);

                    // Cleared before loadBannerAd so that a value left by an earlier view does not
                    // block this view's request. The cast below throws if the host is not
                    // MainHomeActivity.
                    isBannerLoaded = false;
                    ((MainHomeActivity) getActivity()).imagesFragment = this;

                    loadBannerAd();

                    return binding.rootView;
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void loadData() {
        // The list is rebuilt from scratch, so the selection count is zeroed and the adapter told
        // before the new items arrive.
        MediaAdapter.selectedCount = 0;
        adapter.notifySelectionChanged();

        // Shallow copy of the repository list; the filter below then drops every video.
        MainHomeActivity.imageList = (ArrayList<MediaItem>) MediaRepository.allMedia.clone();

        ArrayList<MediaItem> visibleMedia = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            visibleMedia =
                    (ArrayList<MediaItem>) MainHomeActivity.imageList
                            .stream()
                            .filter(
                                    media -> !media.isVideo
                            )
                            .collect(Collectors.toList()
                    );
        }
        else {
            for (int i = 0; i < MainHomeActivity.imageList.size(); i++) {
                if (!MainHomeActivity.imageList.get(i).isVideo)
                    visibleMedia.add(MainHomeActivity.imageList.get(i));
            }
        }

        // Only the filtered result is passed to MediaShareUtil.groupMedia. What it returns is what both the adapter
        // and the shared field hold.
        MainHomeActivity.imageList = visibleMedia;

        MainHomeActivity.imageList = MediaShareUtil.groupMedia(
                MainHomeActivity.imageList,
                getActivity()
        );

        // The adapter and MainHomeActivity.imageList hold the same grouped list, so selection
        // flags set through the adapter are visible to share, delete and set-as.
        adapter.setItems(MainHomeActivity.imageList);

        updateScroller();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Crop or display settings only need the adapter redrawn, not a reload; the flag is
        // cleared so this runs once per change.
        if (AppConstants.mediaSettingsChanged) {

            if (adapter != null)
                adapter.notifyCropUpdated();

            AppConstants.mediaSettingsChanged = false;
        }

        // A reload also clears any selection through loadData.
        if (AppConstants.mediaChanged) {
            loadData();

            AppConstants.mediaChanged = false;
        }

    }

    @Override
    public void onItemClick(int position, MediaItem listItem) {

        // The path is kept rather than the position, since grouping inserts header rows and
        // positions would not match the unfiltered list.
        ImagesFragment.selectedMediaPath = listItem.path;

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
    public void decreaseColumns() {
        // Checked with equality, so columnCount must already lie within the range; with 4 columns
        // and a minimum of 2, two calls give 3 and 2 and a third returns at once.
        int minColumns = getResources().getInteger(R.integer.spancount_min);
        if (columnCount == minColumns) return;
        columnCount--;
        ((GridLayoutManager) binding.recyclerViewMedia.getLayoutManager()).setSpanCount(columnCount);
        adapter.notifyDataSetChanged();
        // Saved under the key for the current orientation, the same key onCreate and
        // onConfigurationChanged read.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            AppPreference.putInt(getActivity(), "img_column_count", columnCount);
        else
            AppPreference.putInt(getActivity(), "img_column_count_landscape", columnCount);

        updateScroller();
    }

    @Override
    public void increaseColumns() {
        // Mirror of decreaseColumns against spancount_max; each accepted change redraws, saves and
        // re-binds the scroller.
        int maxColumns = getResources().getInteger(R.integer.spancount_max);
        if (columnCount == maxColumns) return;
        columnCount++;
        ((GridLayoutManager) binding.recyclerViewMedia.getLayoutManager()).setSpanCount(columnCount);
        adapter.notifyDataSetChanged();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            AppPreference.putInt(getActivity(), "img_column_count", columnCount);
        else
            AppPreference.putInt(getActivity(), "img_column_count_landscape", columnCount);

        updateScroller();
    }

    @Override
    public void onRangeChanged(int start, int end) {
        // The start and end values are ignored; any range change rebuilds the whole list.
        loadData();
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
    public void shareSelected() {
        // The whole grouped list is passed, including header rows and unselected items.
        MediaShareUtil.share(MainHomeActivity.imageList, getActivity());
    }


    @Override
    public void onRefresh() {
        // A refresh is a full reload, which also clears the selection.
        loadData();
    }

    @Override
    public void deleteSelected() {
        // On API 30 and above, MediaStore.createDeleteRequest asks the user to confirm. The result
        // goes to the activity, not this fragment, under request code 228. Older versions pass the
        // list to MediaShareUtil.deleteItems, set mediaChanged and re-run the host's onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Works on the shared list, so it sees the isSelected flags the adapter has set.
            ArrayList<MediaItem> contentList
                    = MainHomeActivity.imageList;
            ArrayList<Uri> uriList = new ArrayList<>();
            ArrayList<MediaItem> checked = new ArrayList<>();

            // Only selected non-folder items are included. Items for which MediaShareUtil.getMediaUri returns null are
            // dropped, so the request can cover fewer items than were selected.
            for (int i = 0; i < contentList.size(); i++)
                if (!contentList.get(i).isHeader && contentList.get(i).isSelected)
                    checked.add(contentList.get(i));

            for (MediaItem listItem : checked) {
                Uri uri = MediaShareUtil.getMediaUri(
                        listItem,
                        getActivity()
                );
                if (uri != null)
                    uriList.add(uri);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent pendingIntent =
                        MediaStore.createDeleteRequest(getActivity().getContentResolver(), uriList);
                try {
                    getActivity().startIntentSenderForResult(
                            pendingIntent.getIntentSender(),
                            228,
                            null,
                            0,
                            0,
                            0
                    );
                }
                catch (IntentSender.SendIntentException e) {
                    // A failed launch is only printed; nothing is deleted and the selection stays
                    // as it was.
                    e.printStackTrace();
                }
            }
        }
        else {
            // The whole list is passed to deleteItems as with share.
            MediaShareUtil.deleteItems(MainHomeActivity.imageList, getActivity());
            // Setting mediaChanged means this fragment's onResume reloads the list through
            // loadData the next time it runs.
            AppConstants.mediaChanged = true;
            ((MainHomeActivity) getActivity()).onResume();
        }
    }

    @Override
    public void setAsSelected() {
        // The whole grouped list is passed, as with share and delete.
        MediaShareUtil.setAs(
                MainHomeActivity.imageList,
                getActivity());
    }

    @Override
    public void selectAll(int pos) {
        adapter.selectAll(pos);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The banner shows only in portrait, and the column count is re-read from the key for the
        // new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.bannerAdContainer.setVisibility(View.VISIBLE);
            columnCount = AppPreference.getInt(getActivity(), "img_column_count", getResources().getInteger(R.integer.spancount_default));
        }
        else {
            binding.bannerAdContainer.setVisibility(View.GONE);
            columnCount = AppPreference.getInt(getActivity(), "img_column_count_landscape", getResources().getInteger(R.integer.spancount_default));
        }

        ((GridLayoutManager) binding.recyclerViewMedia.getLayoutManager()).setSpanCount(columnCount);
        adapter.notifyDataSetChanged();

        updateScroller();
    }

    @Override
    public void openItem() {
        // Type 1 and the stored path are the extras the preview screen receives; the interstitial
        // strategy runs after it is started.
        getActivity().startActivity(
                new Intent(getActivity(), MediaPreviewActivity.class)
                        .putExtra("type", 1)
                        .putExtra("media", ImagesFragment.selectedMediaPath)
        );
        InterstitialAdManager.showByStrategy(
                ActivityExtras.interstitialType,
                getActivity()
        );
    }

    public void updateScroller() {
        // Nothing happens for an empty list, so the scroller keeps its earlier binding. Each call
        // adds a new global layout listener built with the current list.
        if (MainHomeActivity.imageList.size() > 0) {

            binding.recyclerViewMedia.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GridHeightMeasurer(this, MainHomeActivity.imageList)
            );

            // The scroller is re-bound to the recycler with a text updater tied to this fragment.
            binding.mediaScroller.setRecyclerView(
                    binding.recyclerViewMedia,
                    new FastScrollerTextUpdater(this));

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
        long bannerOption = ActivityExtras.adType;

        // Returns when ads are off with -1 or this view already made a request.
        if (bannerOption == -1 || isBannerLoaded) {
            return;
        }

        // Set before the request, so a repeated call cannot start a second load.
        isBannerLoaded = true;

        if (bannerOption == 0) {
            binding.bannerAdContainer.setVisibility(View.GONE);
        }
        else if (bannerOption == 1) {
            if (getActivity() != null) {
                // Tablets get LEADERBOARD, other devices BANNER; the AdView goes to the listener
                // with this fragment rather than into the container here.
                AdView adView = new AdView(getActivity());
                boolean isTab = getResources().getBoolean(R.bool.isTablet);
                adView.setAdSize(isTab ? AdSize.LEADERBOARD : AdSize.BANNER);
                adView.setAdUnitId(ActivityExtras.admobBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new ImagesAdMobBannerListener(this, adView));
            }
        }
        else if (bannerOption == 2) {
            if (getActivity() != null) {
                com.facebook.ads.AdSize adsize_default, adsize;
                adsize_default = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                boolean isTab = getResources().getBoolean(R.bool.isTablet);
                // Tablets get the 90 height, others the 50 height; the view goes to the listener
                // rather than into the container.
                adsize = isTab ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : adsize_default;

                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), ActivityExtras.facebookBannerId, adsize);

                ImagesFacebookBannerListener adListener = new ImagesFacebookBannerListener(this, adView);

                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();

                adView.loadAd(loadAdConfig);

            }
        }
        else if (bannerOption == 3) {
            if (getActivity() != null) {
                // The SMART layout is loaded and handed to its listener; it is not added to the
                // container here.
                IronSourceBannerLayout bannerView = IronSource.createBanner(getActivity(),
                        ISBannerSize.SMART);
                IronSource.loadBanner(bannerView);
                bannerView.setBannerListener(new ImagesIronSourceBannerListener(this, bannerView));
            }
        }
        else if (bannerOption == 13) {
            if (getActivity() != null) {
                // This view goes straight into the cleared container, with its height capped at
                // 150.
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
                ggAdview.loadAd(new GreedyGameBannerListener(this));
            }
        }

    }

    @Override
    public void onBannerRetry() {
        // Runs the network check again first, so being offline hides the container; while
        // isBannerLoaded is still true the call returns without a new request.
        loadBannerAd();
    }

}
