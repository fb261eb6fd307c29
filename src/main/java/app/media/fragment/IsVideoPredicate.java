package app.media.fragment;

import java.util.function.Predicate;

import app.media.model.MediaItem;

/**
 * Keeps items whose isVideo is set. Anything that is not a MediaItem throws
 * ClassCastException.
 */
public final class IsVideoPredicate implements Predicate {
    public static final IsVideoPredicate instance = new IsVideoPredicate();

    @Override
    public final boolean test(Object mediaItem) {
        MediaItem item = (MediaItem) mediaItem;
        return item.isVideo;
    }
}
