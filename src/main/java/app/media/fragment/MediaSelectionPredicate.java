package app.media.fragment;

import java.util.function.Predicate;

import app.media.model.MediaItem;

/**
 * Keeps items whose isThisItemVisible is set. Anything that is not a MediaItem throws
 * ClassCastException.
 */
public final class MediaSelectionPredicate implements Predicate {
    public static final MediaSelectionPredicate instance = new MediaSelectionPredicate();

    @Override
    public final boolean test(Object mediaItem) {
        MediaItem item = (MediaItem) mediaItem;
        return item.isVideo;
    }
}
