/*
 * Shows one image, animated GIF or WebP, or picture-type item as a page of the media preview.
 * onCreateView binds the five required views. When the arguments ask for it, it reads the item,
 * wires tap listeners, measures the screen, sizes the side tap areas and starts loading. loadMedia
 * chooses a loader by media type: loadGif falls back to loadImage when it fails, and loadImage
 * falls back to Glide for WebP files that do not decode as animated. The screen-size fields are
 * shared with resizeControls and are refreshed on configuration changes.
 */
package app.media.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.coonexis_gallery.R;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.MediaPreviewActivity;

import java.io.File;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.github.penfeizhou.animation.loader.FileLoader;
import com.github.penfeizhou.animation.webp.WebPDrawable;

import app.media.layout.PhotoPreviewBinding;
import app.media.listener.PictureRequestListener;
import app.media.model.MediaItem;
import app.scroll.VisibilityFragment;

import pl.droidsonroids.gif.GifTextureView;
import pl.droidsonroids.gif.InputSource;

import core.media.util.MediaShareUtil;

public class MediaPreviewFragment extends VisibilityFragment {
    /**
     * Degrees passed to Glide's Rotate in loadWithGlide; any non-zero value also turns off the
     * disk cache for that load.
     */
    public int rotationDegrees = 0;
    /**
     * Real display size in pixels. It stays 0 until updateScreenSize runs, and onCreateView and
     * loadMedia measure whenever either dimension is 0.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Read from the "media" argument only during initialization. If that is skipped, it stays null
     * and onConfigurationChanged does nothing.
     */
    public MediaItem mediaItem;
    public PhotoPreviewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_preview, container, false);
        // Holds the ID being checked; each view found moves it on, so the exception names the
        // first missing view.
        int missingId = R.id.gif_texture_view;
        GifTextureView gifTextureView = rootView.findViewById(R.id.gif_texture_view);
        if (gifTextureView != null) {
            missingId = R.id.media_gif_layout;
            GestureFrameLayout gestureFrameLayout = rootView.findViewById(R.id.media_gif_layout);
            if (gestureFrameLayout != null) {
                missingId = R.id.media_image_thumb;
                GestureImageView imageView = rootView.findViewById(R.id.media_image_thumb);
                if (imageView != null) {
                    missingId = R.id.next_media_item;
                    LinearLayout nextLayout = rootView.findViewById(R.id.next_media_item);
                    if (nextLayout != null) {
                        missingId = R.id.previous_media_item;
                        LinearLayout prevLayout = rootView.findViewById(R.id.previous_media_item);
                        if (prevLayout != null) {
                            binding = new PhotoPreviewBinding((RelativeLayout) rootView,
                                                              gifTextureView, gestureFrameLayout, imageView, nextLayout, prevLayout);
                            // An absent initialize_fragment flag counts as true. A false value
                            // leaves the views bound but loads no item and attaches no listeners.
                            if (getArguments() != null && getArguments().getBoolean("initialize_fragment",
                                                            true)) {
                                mediaItem = (MediaItem) getArguments().getSerializable("media");
                                binding.nextItem.setOnClickListener(new NextItemClickListener(this));
                                binding.previousItem.setOnClickListener(new PrevItemClickListener(this));
                                binding.gifTextureView.setOnClickListener(new FragmentToggleClickListener(this));
                                binding.imageView.setOnClickListener(new ImageToggleClickListener(this));
                                // Fields outlive a recreated view on the same instance, so
                                // measuring happens only when a dimension is still 0.
                                if (screenWidth == 0 || screenHeight == 0) {
                                    updateScreenSize();
                                }
                                // resizeControls divides the screen size, so it must run after
                                // measuring or the tap areas get 0 size.
                                resizeControls();
                                loadMedia();
                            }
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached when any of the five views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(missingId));
    }

    /**
     * getRealMetrics reports the full display size, including areas used by system bars. It needs
     * an attached activity.
     */
    public final void updateScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void loadMedia() {
        if (screenWidth == 0 || screenHeight == 0) {
            updateScreenSize();
        }
        // Type 4 is played as a GIF, type 16 is drawn as a picture, anything else as an image
        if (mediaItem.mediaType == 4) {
            loadGif();
        } else if (mediaItem.mediaType == 16) {
            // No request is started once getActivity().isDestroyed() is true.
            if (!getActivity().isDestroyed()) {
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.with(activity)
                    .as(PictureDrawable.class)
                    .listener(new PictureRequestListener())
                    .load(mediaItem.path)
                    .into(binding.imageView);
            }
        } else {
            loadImage();
        }
    }

    public void loadGif() {
        try {
            String path = this.mediaItem.path;
            InputSource inputSource = !path.startsWith("content://") && !path.startsWith("file://")
                    ? new InputSource.FileSource(path)
                    : new InputSource.UriSource(getContext().getContentResolver(), Uri.parse(path));
            // The GIF layout becomes visible now, but the source is set later on the background
            // task through ImageSourceApplier.
            binding.imageView.setVisibility(View.GONE);
            binding.gifLayout.setVisibility(View.VISIBLE);
            MediaShareUtil.runInBackground(new ImageSourceApplier(this, inputSource));
        } catch (Exception | OutOfMemoryError e) {
            loadImage();
        }
    }

    public void loadWithGlide(String path) {
        RequestOptions options = new RequestOptions();
        String tag;
        // The cache signature is path, tag and keySuffix joined by dashes. The tag is dateModified
        // when it is above 1 and otherwise the file's lastModified, which is 0 for a missing file.
        // For example, "/a.jpg" with dateModified 42 gives "/a.jpg-42-" followed by keySuffix, so
        // a changed time misses old cache entries.
        if (mediaItem.dateModified > 1L) {
            tag = String.valueOf(mediaItem.dateModified);
        } else {
            tag = String.valueOf(new File(mediaItem.path).lastModified());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(mediaItem.path).append("-").append(tag).append("-");
        sb.append(mediaItem.keySuffix);
        // dontTransform clears earlier transformations, so it must come before the Rotate added
        // below, or the rotation would be dropped.
        RequestOptions requestOptions = options.signature(new ObjectKey(sb.toString()))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontTransform();
        // A rotationDegrees of 0 adds no transformation.
        if (rotationDegrees != 0) {
            // The return values are ignored; this relies on RequestOptions changing itself in
            // place.
            requestOptions.transform(new Rotate(rotationDegrees));
            // Rotated results are kept out of the disk cache instead of being stored under the
            // same signature.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(getContext())
            .load(path)
            .apply(requestOptions)
            .into(binding.imageView);
    }

    public void loadImage() {
        // Returns quietly when the fragment is detached, since both load paths need a context.
        if (getContext() == null) {
            return;
        }
        String path = this.mediaItem.path;
        // The extension check ignores case, so ".WEBP" is handled too. A drawable reporting
        // intrinsic width 0 is treated as unreadable and handed to Glide.
        if (path.toLowerCase().endsWith(".webp")) {
            WebPDrawable aniWebp = new WebPDrawable(new FileLoader(path));
            if (aniWebp.getIntrinsicWidth() == 0) {
                loadWithGlide(path);
            } else {
                aniWebp.setLoopLimit(0);
                this.binding.imageView.setImageDrawable(aniWebp);
            }
        } else {
            loadWithGlide(path);
        }
    }

    @Override
    public void onDestroyView() {
        // The Glide request on the image view is cleared only while the activity is alive; any
        // error is printed and teardown continues.
        if (!getActivity().isDestroyed()) {
            try {
                if (getContext() != null) {
                    Glide.with(getContext())
                        .clear(this.binding.imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mediaItem != null) {
            // GIF items are reloaded after a 50 ms post on the main thread, once the gesture
            // layout's state has been reset. Other types reload at once. Both paths then
            // re-measure and resize the side tap areas.
            if (mediaItem.mediaType == 4) {
                if (getActivity() != null) {
                    updateScreenSize();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.gifLayout.getController().resetState();
                            loadGif();
                        }
                    }, 50L);
                }
            } else {
                loadMedia();
            }
            updateScreenSize();
            resizeControls();
        }
    }

    /**
     * The side tap areas are a seventh of the width and a third of the height; for example, 1080 x
     * 2400 gives 154 x 800.
     */
    public final void resizeControls() {
        binding.nextItem.getLayoutParams().width = screenWidth / 7;
        binding.nextItem.getLayoutParams().height = screenHeight / 3;
        binding.previousItem.getLayoutParams().width = screenWidth / 7;
        binding.previousItem.getLayoutParams().height = screenHeight / 3;
    }

    /**
     * This page has no controls to lock, so the call has no effect.
     */
    @Override
    public void setControlsLocked(boolean locked) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tap_to_change preference is read on each resume, so a change shows when the page
        // comes back; it defaults to hidden.
        if (AppPreference.getBoolean(getContext(), "tap_to_change",
                            false)) {
            binding.previousItem.setVisibility(View.VISIBLE);
            binding.nextItem.setVisibility(View.VISIBLE);
        } else {
            binding.previousItem.setVisibility(View.GONE);
            binding.nextItem.setVisibility(View.GONE);
        }
    }

    /**
     * fullScreen is a static flag on MediaPreviewActivity shared by every preview page. The host
     * from getActivity() must be a MediaPreviewActivity.
     */
    public final void toggleUi() {
        if (getActivity() != null) {
            MediaPreviewActivity activity = (MediaPreviewActivity) getActivity();
            Objects.requireNonNull(activity);
            // The static flag is flipped before both activity updates so that each of them reads
            // the new value.
            MediaPreviewActivity.fullScreen = !MediaPreviewActivity.fullScreen;
            activity.updateSystemUi();
            activity.updateControlsVisibility();
        }
    }
}
