package app.gallery.menu;

import app.media.model.MediaItem;

import java.util.function.Predicate;

/**
 * Keeps items whose hidden flag is clear. Any element that is not a MediaItem throws
 * ClassCastException.
 */
public final class NotHiddenFilter implements Predicate {
    public static final NotHiddenFilter INSTANCE = new NotHiddenFilter();

    @Override
    public final boolean test(Object object) {
        MediaItem item = (MediaItem) object;
        return !item.isHeader;
    }
}
