package app.media.model;

import java.io.Serializable;

/**
 * One image or video of the device, or a header row of a grouped list (isHeader, with its label in
 * title). mediaType is 1 image, 2 video, 4 GIF or 16 SVG. Dates are epoch milliseconds and size is
 * in bytes.
 */
public class MediaItem implements Serializable {
    public String name;
    public String path;
    public boolean isHeader;
    public boolean isSelected;
    public boolean isVideo;
    public long date;
    public long dateModified;
    public long size;
    public String folderPath;
    public int mediaType;
    public long duration;
    public String title;
    public String keySuffix;

    public MediaItem(String name, String path, boolean isHeader, boolean isSelected, boolean isVideo, long date,
                     long dateModified, long size, String folderPath, int mediaType, long duration, String title,
                     String keySuffix) {
        this.name = name;
        this.path = path;
        this.isHeader = isHeader;
        this.isSelected = isSelected;
        this.isVideo = isVideo;
        this.date = date;
        this.dateModified = dateModified;
        this.size = size;
        this.folderPath = folderPath;
        this.mediaType = mediaType;
        this.duration = duration;
        this.title = title;
        this.keySuffix = keySuffix;
    }
}
