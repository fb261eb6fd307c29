/*
 * Shows a swipeable full-screen pager over the non-header items of one of MainHomeActivity's
 * shared lists, with top and bottom bars, delete, edit and a one-time video gesture intro.
 * onCreate fills mediaList and wires the listeners; loadMedia, which onCreate does not call,
 * builds the adapter from a filtered copy and positions it. The static fullScreen flag drives the
 * system bars, both bars and each page's control lock. A delete confirmed through request 228
 * records the path in deletingPaths and hands mediaList to PreviewRunnable on the UI thread.
 */
package com.coonexis_gallery.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.browser.MediaPagerAdapter;
import app.gallery.config.AppConstants;
import app.gallery.layout.DialogMessageBinding;
import app.gallery.layout.DialogTitleBinding;
import app.gallery.menu.DismissDialogListener;
import app.gallery.menu.IntroSkipClickListener;
import app.gallery.menu.ItemVisibilityFilter;
import app.gallery.menu.KeyBackListener;
import app.gallery.menu.PreviewDeleteConfirmListener;
import app.gallery.menu.NotHeaderFilter;
import app.gallery.menu.PreviewLayoutListener;
import app.gallery.menu.PreviewRunnable;
import app.gallery.menu.SystemUiListener;
import app.gallery.menu.TitleUpdater;
import app.gallery.menu.VideoIntroClickListener;
import app.media.model.MediaItem;
import app.scroll.VisibilityFragment;
import app.ui.layout.MediaPreviewBinding;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Full-screen pager over the list the preview was opened from: type 1 the Images tab, 2 the Videos
 * tab, 0 the open album. The extra "media" is the path of the item shown first.
 */
public class MediaPreviewActivity extends AppCompatActivity {
    // Shared by every page; the pages flip it and then call updateSystemUi() and
    // updateControlsVisibility().
    public static boolean fullScreen;

    public MediaPreviewBinding binding;
    /**
     * Replaced wholesale by loadMedia with the filtered list, so indexes always refer to what the
     * pager shows.
     */
    public ArrayList<MediaItem> mediaList = new ArrayList<>();
    /**
     * Index into mediaList, kept current by onPageSelected; it may fall out of range, which
     * getCurrentMedia guards against.
     */
    public int currentPosition;
    public TextView titleView;
    // Paths with a delete in flight; ItemVisibilityFilter leaves them out of the pager.
    public Set<String> deletingPaths = new HashSet<>();
    /**
     * Null until loadMedia runs, which updateControlsVisibility checks before touching pages.
     */
    public MediaPagerAdapter pagerAdapter;
    /**
     * A new dialog is built each time the intro is shown; the field is kept for the isShowing
     * checks and dismissal.
     */
    public Dialog introDialog;

    /**
     * (Re)builds the pager from list. false: first layout, the page of the "media" extra is shown.
     * true: after a delete, the current position is kept, clamped to the new size.
     */
    public static void loadMedia(MediaPreviewActivity act, ArrayList<MediaItem> list, boolean afterDelete) {
        // Items that fail the filter never reach the pager, so positions are counted in the
        // filtered list.
        ItemVisibilityFilter filter = new ItemVisibilityFilter(act);
        ArrayList<MediaItem> filtered = new ArrayList<>();
        for (MediaItem item : list) {
            if (filter.test(item)) {
                filtered.add(item);
            }
        }
        // With nothing left, for example after deleting the only item, the activity closes and the
        // pager is left untouched.
        if (filtered.isEmpty()) {
            act.finish();
            return;
        }
        act.mediaList = filtered;
        act.pagerAdapter = new MediaPagerAdapter(act.getSupportFragmentManager(), filtered);
        act.binding.mediaPager.setAdapter(act.pagerAdapter);
        if (!afterDelete) {
            // If the extra is absent or matches no item, position stays 0 and the first item is
            // shown; a match at the third item gives 2.
            String path = act.getIntent().getStringExtra("media");
            int position = 0;
            for (int i = 0; i < filtered.size(); i++) {
                if (filtered.get(i).path.equals(path)) {
                    position = i;
                    break;
                }
            }
            act.currentPosition = position;
        } else if (act.currentPosition >= filtered.size()) {
            act.currentPosition = filtered.size() - 1;
        }
        // false jumps straight to the page without a scroll animation.
        act.binding.mediaPager.setCurrentItem(act.currentPosition, false);
        // Posted so the title is set on a later pass of the UI thread, after the pager has taken
        // the new item.
        act.binding.mediaPager.post(new TitleUpdater(act));
        act.updateTopBar();
        act.updateBottomBar();
        // After a delete the intro is not offered again by this method; paging to a video still
        // calls showVideoIntro.
        if (!afterDelete) {
            act.showVideoIntro();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MediaPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        titleView = binding.titleView;
        // Reset because the static flag would otherwise carry over from a previous preview.
        fullScreen = false;

        // A missing extra gives 0, the open album's list.
        int type = getIntent().getIntExtra("type", 0);
        ArrayList<MediaItem> source;
        if (type == 1) {
            source = MainHomeActivity.imageList;
        } else if (type == 2) {
            source = MainHomeActivity.videoList;
        } else {
            source = MainHomeActivity.albumMedia;
        }
        mediaList = new ArrayList<>();
        if (source != null) {
            // Header rows are left out.
            for (MediaItem item : source) {
                if (NotHeaderFilter.INSTANCE.test(item)) {
                    mediaList.add(item);
                }
            }
        }

        binding.mediaPager.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
        binding.mediaPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change keeps the position, the title, the edit button and the intro
                // in step with the page shown.
                currentPosition = position;
                binding.mediaPager.post(new TitleUpdater(MediaPreviewActivity.this));
                updateBottomBar();
                showVideoIntro();
            }
        });
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
    }

    /**
     * Returns null when the position is out of range, as when mediaList is empty; each caller here
     * checks for null.
     */
    public MediaItem getCurrentMedia() {
        if (currentPosition < 0 || currentPosition >= mediaList.size()) {
            return null;
        }
        return mediaList.get(currentPosition);
    }

    /**
     * Does nothing on the last item; the animated move triggers onPageSelected, which updates
     * currentPosition.
     */
    public void showNextItem() {
        if (currentPosition + 1 < mediaList.size()) {
            binding.mediaPager.setCurrentItem(currentPosition + 1);
        }
    }

    public void showPreviousItem() {
        if (currentPosition > 0) {
            binding.mediaPager.setCurrentItem(currentPosition - 1);
        }
    }

    /**
     * SystemUiListener reads full screen back as bits 0x1 (low profile) and 0x4 (fullscreen) both
     * set, so both are set here.
     */
    public void updateSystemUi() {
        if (fullScreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // 0 clears every flag set above, bringing the status and navigation bars back.
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public void updateTopBar() {
        binding.topBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    public void updateBottomBar() {
        // Hidden in full screen together with the top bar.
        binding.bottomBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        // The editor works on still images only.
        MediaItem item = getCurrentMedia();
        binding.editButton.setVisibility(item != null && item.mediaType == 1 ? View.VISIBLE : View.GONE);
    }

    public void updateControlsVisibility() {
        updateTopBar();
        updateBottomBar();
        if (pagerAdapter != null) {
            // Assumes every registered fragment is a VisibilityFragment; any other type would
            // throw ClassCastException on the cast.
            for (Object fragment : pagerAdapter.registeredFragments.values()) {
                ((VisibilityFragment) fragment).setControlsLocked(fullScreen);
            }
        }
    }

    public void hideVideoIntro() {
        if (introDialog != null && introDialog.isShowing()) {
            introDialog.dismiss();
        }
    }

    /**
     * Shows the gesture intro over a video page until it is skipped once.
     */
    public void showVideoIntro() {
        MediaItem item = getCurrentMedia();
        // Only video items get the intro, and no dialog is opened for an activity that is
        // finishing.
        if (item == null || item.mediaType != 2 || isFinishing()) {
            return;
        }
        // The default true means the intro shows until the key has been stored as false.
        if (!AppPreference.getBoolean(getApplicationContext(), "key_video_screen_intro", true)) {
            return;
        }
        // Prevents stacking a second intro when loadMedia and onPageSelected both call this for
        // the same page.
        if (introDialog != null && introDialog.isShowing()) {
            return;
        }
        // The full app theme with a transparent window background lets the intro overlay the page.
        introDialog = new Dialog(this, R.style.AppTheme);
        View root = getLayoutInflater().inflate(R.layout.activity_video_intro, null, false);
        introDialog.setContentView(root);
        introDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        root.findViewById(R.id.video_intro_skip).setOnClickListener(new IntroSkipClickListener(this));
        root.setOnClickListener(new VideoIntroClickListener(this));
        // Back-key presses while the intro is up are routed to KeyBackListener.
        introDialog.setOnKeyListener(new KeyBackListener(this));
        introDialog.show();
    }

    public void showDeleteDialog() {
        if (getCurrentMedia() == null) {
            return;
        }
        // Quantity 1 selects the singular form of the plural message, as only the current item is
        // deleted.
        String message = getResources().getQuantityString(R.plurals.note_deletedialog, 1);
        DialogTitleBinding titleBinding = DialogTitleBinding.inflate(getLayoutInflater());
        titleBinding.title.setText(R.string.dialog_dlt_title);
        DialogMessageBinding messageBinding = DialogMessageBinding.inflate(getLayoutInflater());
        messageBinding.message.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.style_AlertDialog);
        builder.setCustomTitle(titleBinding.root);
        // The delete itself is carried out by PreviewDeleteConfirmListener.
        builder.setPositiveButton(R.string.delete, new PreviewDeleteConfirmListener(this));
        builder.setNegativeButton(R.string.cancle, new DismissDialogListener(this));
        builder.setView(messageBinding.root);
        builder.create().show();
    }

    /**
     * SaveImageListener writes the edited copy beside the original, named from "file_name" in the
     * folder of "folder_path", so both are stored before the editor opens.
     */
    public void openEditor() {
        MediaItem item = getCurrentMedia();
        if (item == null) {
            return;
        }
        File file = new File(item.path);
        AppPreference.putString(getApplicationContext(), "file_name", file.getName());
        AppPreference.putString(getApplicationContext(), "folder_path", file.getParent());
        // The editor also receives the path as its "media" extra.
        startActivity(new Intent(this, ImageEditActivity.class).putExtra("media", item.path));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 228 is the delete request of MediaShareUtil.requestDeleteUris (API 30 and later).
        if (requestCode == 228 && resultCode == RESULT_OK) {
            AppConstants.mediaChanged = true;
            AppConstants.albumsChanged = true;
            MediaItem item = getCurrentMedia();
            if (item != null) {
                // Recorded before the rebuild, so the filter leaves the item out even if the
                // shared list still holds it.
                deletingPaths.add(item.path);
            }
            // Called from onActivityResult, which runs on the UI thread, so runOnUiThread executes
            // the runnable at once.
            runOnUiThread(new PreviewRunnable(this, mediaList));
        }
    }
}
