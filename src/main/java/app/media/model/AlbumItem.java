package app.media.model;

import java.io.Serializable;

/**
 * One folder of the Albums tab: its name and path, the cover thumbnail, the number of items, the
 * album date (epoch ms), the summed size in bytes and the media type of the cover.
 */
public class AlbumItem implements Serializable {
    public String name;
    public String path;
    public String coverPath;
    public int itemCount;
    public int mediaType;
    public long date;
    public long size;

    public AlbumItem() {
    }
}
