/*
 * Singleton predicate that keeps only MediaItem objects that are not headers; any other element
 * type throws ClassCastException.
 */
package app.media.fragment;

import app.media.model.MediaItem;

import java.util.function.Predicate;

public final class NotSectionPredicate implements Predicate {
    public static final NotSectionPredicate INSTANCE;

    @Override
    public final boolean test(final Object o) {
        final MediaItem mediaItem = (MediaItem) o;
        return !mediaItem.isHeader;
    }

    static {
        INSTANCE = new NotSectionPredicate();
    }
}
