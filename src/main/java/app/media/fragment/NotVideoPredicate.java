package app.media.fragment;

import app.media.model.MediaItem;

import java.util.function.Predicate;

/**
 * Keeps only MediaItem entries whose isVideo is false. A non-MediaItem element makes the cast
 * throw.
 */
public final class NotVideoPredicate implements Predicate {
    public static final NotVideoPredicate INSTANCE;

    @Override
    public final boolean test(final Object o) {
        final MediaItem mediaItem = (MediaItem) o;
        return !mediaItem.isVideo;
    }

    static {
        INSTANCE = new NotVideoPredicate();
    }
}
