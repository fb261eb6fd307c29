package app.gallery.menu;

import app.media.model.MediaItem;

import java.util.function.Predicate;

/**
 * Keeps items whose isHeader flag is clear. Any element that is not a MediaItem throws
 * ClassCastException.
 */
public final class NotHeaderFilter implements Predicate {
    public static final NotHeaderFilter INSTANCE = new NotHeaderFilter();

    @Override
    public final boolean test(Object object) {
        MediaItem item = (MediaItem) object;
        return !item.isHeader;
    }
}
