package app.ui.layout;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.coonexis_gallery.CustomView.CustomImageView;

/**
 * Holds the views of singleview_media, one grid cell: the selection mark, the thumbnail and the
 * video badge.
 */
public final class MediaItemBinding {
    public final RelativeLayout rootView;
    public final ImageView imgChecked;
    public final CustomImageView imgMediaThumbnail;
    public final ImageView imgVideo;

    public MediaItemBinding(RelativeLayout rootView, ImageView imgChecked, CustomImageView imgMediaThumbnail,
                            ImageView imgVideo) {
        this.rootView = rootView;
        this.imgChecked = imgChecked;
        this.imgMediaThumbnail = imgMediaThumbnail;
        this.imgVideo = imgVideo;
    }
}
