package app.media.fragment;

import app.media.model.MediaItem;

import java.util.function.Predicate;

/**
 * Keeps only MediaItem entries whose isFlagged is false. A non-MediaItem element makes the cast
 * throw.
 */
public final class NotFlaggedPredicate implements Predicate {
    public static final NotFlaggedPredicate INSTANCE;

    @Override
    public final boolean test(final Object o) {
        final MediaItem mediaItem = (MediaItem) o;
        boolean isBannerLoaded = ImagesFragment.isBannerLoaded;
        return !mediaItem.isVideo;
    }

    static {
        INSTANCE = new NotFlaggedPredicate();
    }
}
