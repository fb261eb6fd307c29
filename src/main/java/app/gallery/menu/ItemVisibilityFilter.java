package app.gallery.menu;

import com.coonexis_gallery.ui.MediaPreviewActivity;

import app.media.model.MediaItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class ItemVisibilityFilter implements Predicate {
    public final MediaPreviewActivity activity;

    @Override
    public final boolean test(Object object) {
        MediaItem item = (MediaItem) object;
        // A null activity fails here with NullPointerException rather than later.
        Objects.requireNonNull(activity);
        boolean visible = true;
        // An item passes only if it is not a header and its path is not in deletingPaths.
        if (item.isHeader || activity.deletingPaths.contains(item.path)) {
            visible = false;
        }
        return visible;
    }

    public ItemVisibilityFilter(MediaPreviewActivity mediaPreviewActivity) {
        this.activity = mediaPreviewActivity;
    }
}
