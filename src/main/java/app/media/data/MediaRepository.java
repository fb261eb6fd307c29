package app.media.data;

import java.util.ArrayList;

import app.media.model.MediaItem;

/**
 * Every image and video found on the device, without header rows. Filled by
 * MediaShareUtil.loadAllMedia when the app starts.
 */
public class MediaRepository {
    public static ArrayList<MediaItem> allMedia = new ArrayList<>();
}
