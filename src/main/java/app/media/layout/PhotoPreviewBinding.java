/*
 * Plain holder for the photo preview page's views. It stores only the references it is given and
 * does no inflation or lookup.
 */
package app.media.layout;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.views.GestureImageView;

import pl.droidsonroids.gif.GifTextureView;

/**
 * Holds the views of fragment_photo_preview: the GIF view in its zoom frame, the zoomable image
 * and the next/previous tap areas.
 */
public final class PhotoPreviewBinding {
    public final RelativeLayout root;
    public final GifTextureView gifTextureView;
    /**
     * gifLayout wraps gifTextureView so the GIF can be zoomed, apart from imageView, which handles
     * its own gestures.
     */
    public final GestureFrameLayout gifLayout;
    public final GestureImageView imageView;
    public final LinearLayout nextItem;
    public final LinearLayout previousItem;

    /**
     * Each argument is stored as given, with no null check, so a missing view fails only when its
     * field is used.
     */
    public PhotoPreviewBinding(RelativeLayout root, GifTextureView gifTextureView, GestureFrameLayout gifLayout,
                               GestureImageView imageView, LinearLayout nextItem, LinearLayout previousItem) {
        this.root = root;
        this.gifTextureView = gifTextureView;
        this.gifLayout = gifLayout;
        this.imageView = imageView;
        this.nextItem = nextItem;
        this.previousItem = previousItem;
    }
}
