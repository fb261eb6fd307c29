package app.media.fragment;

import java.util.Comparator;

import app.media.model.MediaItem;

/**
 * Orders media by date, oldest first. Bit 1024 in sortFlags reverses the order, and the
 * fragment argument is not stored.
 */
public class MediaTimeComparator implements Comparator {
    public final int sortFlags;

    public MediaTimeComparator(AlbumFragment albumFragment,int sortFlags)
    {

        this.sortFlags=sortFlags;
    }
    @Override
    public int compare(Object first, Object second) {
        MediaItem t1 = (MediaItem) first;
        MediaItem t2 = (MediaItem) second;
        // Long.compare avoids the overflow a subtraction could cause.
        int result = Long.compare(t1.date, t2.date);
        return (sortFlags & 1024) != 0 ? result * -1 : result;
    }
}
