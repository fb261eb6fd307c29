/*
 * Callback for a tap on a media item, given its position and item.
 */
package app.listener;

import app.media.model.MediaItem;

public interface ItemClickListener {
    void onItemClick(int position, MediaItem item);
}
