/*
 * Decodes the image named by the "media" extra into a working bitmap, shows it, and hands each
 * toolbar button to a listener that takes this activity. setupFilters fills the filter dialog's
 * binding with tabs that preview the working bitmap through a GPUImage filter. Because the bitmap
 * is read when a tab is chosen, the preview reflects the edits made so far. The progress dialog is
 * held here so that any tool can close it through dismissProgressDialog.
 */
package com.coonexis_gallery.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.menu.CropOpenListener;
import app.gallery.menu.FilterOpenListener;
import app.gallery.menu.FlipHorizontalListener;
import app.gallery.menu.FlipVerticalListener;
import app.gallery.menu.RotateLeftListener;
import app.gallery.menu.RotateRightListener;
import app.gallery.menu.SaveImageListener;
import app.ui.layout.FilterDialogBinding;
import app.ui.layout.ImageEditBinding;
import core.media.util.MediaShareUtil;
import com.coonexis_gallery.R;
import com.google.android.material.tabs.TabLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Editor for the image whose path is the extra "media". Every tool replaces currentBitmap; the save
 * button writes it beside the original (SaveImageListener).
 */
public class ImageEditActivity extends AppCompatActivity {
    public Bitmap currentBitmap;
    public ImageEditBinding binding;
    /**
     * Null until something creates it; dismissProgressDialog allows for that.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageEditBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        String path = getIntent().getStringExtra("media");
        // BitmapFactory.decodeFile returns null for a file it cannot read or decode, so
        // currentBitmap can be null here, just as when the extra is missing; the preview then
        // shows nothing.
        if (path != null) {
            currentBitmap = BitmapFactory.decodeFile(path);
        }
        binding.imagePreview.setImageBitmap(currentBitmap);

        binding.cropButton.setOnClickListener(new CropOpenListener(this));
        binding.filterButton.setOnClickListener(new FilterOpenListener(this));
        binding.rotateLeftButton.setOnClickListener(new RotateLeftListener(this));
        binding.rotateRightButton.setOnClickListener(new RotateRightListener(this));
        binding.flipHorizontalButton.setOnClickListener(new FlipHorizontalListener(this));
        binding.flipVerticalButton.setOnClickListener(new FlipVerticalListener(this));
        binding.saveButton.setOnClickListener(new SaveImageListener(this));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 gives 44.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void applyFilter(GPUImageView view, Bitmap bitmap, GPUImageFilter filter) {
        view.setImage(bitmap);
        view.setFilter(filter);
    }

    /**
     * One tab per filter, in the order of R.array.edit_filter_names; selecting a tab shows the
     * working bitmap with that filter.
     */
    public void setupFilters(final FilterDialogBinding filterBinding) {
        // Created once per setupFilters call. Index i must match the i-th entry of
        // R.array.edit_filter_names, and that array may hold at most these eight names, or a tab's
        // position runs past this array.
        final GPUImageFilter[] filters = {
                MediaShareUtil.defaultFilter,
                new GPUImageGrayscaleFilter(),
                new GPUImageSepiaToneFilter(),
                new GPUImageSketchFilter(),
                new GPUImageColorInvertFilter(),
                new GPUImageToonFilter(),
                new GPUImagePosterizeFilter(),
                new GPUImageVignetteFilter()};
        String[] names = getResources().getStringArray(R.array.edit_filter_names);
        filterBinding.filterTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String name : names) {
            filterBinding.filterTabs.addTab(filterBinding.filterTabs.newTab().setText(name));
        }
        // Attached after the tabs exist, so the automatic selection of the first tab calls no
        // listener; applyFilter runs only when the user picks a tab.
        filterBinding.filterTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentBitmap is read at selection time, so the preview uses the bitmap as the
                // latest tool left it.
                applyFilter(filterBinding.filterImageView, currentBitmap, filters[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the selected tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
