package app.media.fragment;

import java.util.Comparator;

import app.media.model.AlbumItem;

/**
 * Orders albums by one key taken from sortFlags, where the first bit set wins: 1 name, 2 item
 * count, 4 date taken, 16 size. Bit 8 reverses the order.
 */
public class AlbumSortComparator implements Comparator {
        public final int sortFlags;
 public AlbumSortComparator(AlbumFragment albumFragment,int sortFlags)
        {
            this.sortFlags=sortFlags;
        }
    @Override
    public int compare(Object first, Object second) {
        AlbumItem a1 = (AlbumItem) first;
        AlbumItem a2 = (AlbumItem) second;
        int compared = 0;
        if ((sortFlags & 1) != 0) {
            // Case-insensitive, because both names are lowercased.
            compared = a1.name.toLowerCase().compareTo(a2.name.toLowerCase());
        } else if ((sortFlags & 2) != 0) {
            compared = Long.signum(a1.itemCount - a2.itemCount);
        } else if ((sortFlags & 4) != 0) {
            compared = Long.compare(a1.date, a2.date);
        } else if ((sortFlags & 16) != 0) {
            // Bit 16 is the size order: AlbumFragment stores the summed item sizes in size (this compared a date before).
            compared = Long.compare(a1.size, a2.size);
        }
        // With no key bit set, every pair compares equal, so a stable sort keeps the input order.
        return (sortFlags & 8) != 0 ? compared * -1 : compared;
    }
}
