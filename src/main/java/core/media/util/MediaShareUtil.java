/*
 * Scans MediaStore images and videos into MediaItem rows and publishes them as
 * MediaRepository.allMedia, then serves the screens that show and act on those rows. groupMedia
 * sorts a list and inserts header rows according to the stored group preference, and the thumbnail
 * loaders hand file paths to Glide. Delete, share and set-as turn each selected row's path back
 * into a MediaStore content Uri through getMediaUri before building a system request or an intent,
 * and they skip header rows. The tick listeners live in one static list, so a listener stays
 * registered until it is removed. The remaining helpers are stateless formatters, a connectivity
 * check and a one-thread-per-call runner.
 */
package core.media.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.coonexis_gallery.Utility.AppPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import app.gallery.config.AppConstants;
import app.media.callback.BackgroundTask;
import app.media.data.MediaRepository;
import app.media.listener.PictureRequestListener;
import app.media.model.MediaItem;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Media helpers shared by the screens: the MediaStore scan, thumbnails, grouping into header rows,
 * content Uris, delete, share and set-as, and a few formatters.
 */
public class MediaShareUtil {
    // The "normal" filter: the editor shows the image unchanged until a filter is picked.
    public static GPUImageFilter defaultFilter = new GPUImageFilter();

    /**
     * Static, so it outlives any single screen that registers with it.
     */
    private static ArrayList<ProgressTickListener> tickListeners = new ArrayList<>();

    public interface ProgressTickListener {
        void onTick();
    }

    // The video pages register here while their view exists; nothing in the app sends ticks yet.
    public static void addProgressTickListener(ProgressTickListener listener) {
        // There is no duplicate or null check, so the same listener added twice is held twice.
        tickListeners.add(listener);
    }

    public static void removeProgressTickListener(ProgressTickListener listener) {
        // ArrayList.remove drops only the first equal entry. Removing a listener that was never
        // added does nothing.
        tickListeners.remove(listener);
    }

    /**
     * Reads every image and video of the external volume from MediaStore into
     * MediaRepository.allMedia. Dates are kept in milliseconds; a missing date taken falls back to
     * the modification date.
     */
    public static void loadAllMedia(Context context) {
        // The rows are built in a fresh list and assigned only at the end, so this method
        // publishes the list only once it is complete.
        ArrayList<MediaItem> allMedia = new ArrayList<>();
        // These are raw MediaStore column names. The video query adds duration, which addMedia
        // reads only when isVideo is true.
        String[] imageColumns = {"_id", "_data", "_display_name", "date_added", "date_modified", "datetaken",
                "_size", "mime_type"};
        String[] videoColumns = {"_id", "_data", "_display_name", "date_added", "date_modified", "datetaken",
                "_size", "mime_type", "duration"};
        // Images come first, then videos, each in whatever order the provider returns. No sort
        // order is requested, so groupMedia sorts the rows later.
        addMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, false, allMedia);
        addMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, true, allMedia);
        MediaRepository.allMedia = allMedia;
    }

    private static void addMedia(Context context, Uri collection, String[] columns, boolean isVideo,
                                 ArrayList<MediaItem> allMedia) {
        // With no selection and no sort order, every row of the collection is read. A null cursor
        // leaves the list as it is.
        Cursor cursor = context.getContentResolver().query(collection, columns, null, null, null);
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                // Rows without a file path are skipped, because getMediaUri and deleteMedia both
                // work from the path.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                if (path == null) continue;
                String name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                if (name == null) name = new File(path).getName();
                // date_modified and date_added are stored in seconds and datetaken in
                // milliseconds, so only the first two are scaled. For example, 1700000000 s
                // becomes 1700000000000 ms.
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")) * 1000L;
                long date = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
                // The fallback runs datetaken, then modification time, then date added. If all
                // three are 0 or less, the last value read stays, and such an item sorts first in
                // ascending order.
                if (date <= 0) date = dateModified;
                if (date <= 0) date = cursor.getLong(cursor.getColumnIndexOrThrow("date_added")) * 1000L;
                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                long duration = isVideo ? cursor.getLong(cursor.getColumnIndexOrThrow("duration")) : 0;
                // These codes are read back by getGroupTitle: 1 still, 2 video, 4 GIF, 16 SVG. The
                // video flag wins over the mime type, and a .svg extension counts even when the
                // mime type says otherwise.
                int mediaType = 1;
                if (isVideo) {
                    mediaType = 2;
                } else if ("image/gif".equals(mimeType)) {
                    mediaType = 4;
                } else if ("image/svg+xml".equals(mimeType) || path.toLowerCase().endsWith(".svg")) {
                    mediaType = 16;
                }
                // The parent directory becomes folderPath. A path with no parent gives null, which
                // getAlbumName turns into an empty name.
                File parent = new File(path).getParentFile();
                String folderPath = parent != null ? parent.getAbsolutePath() : null;
                allMedia.add(new MediaItem(name, path, false, false, isVideo, date, dateModified, size,
                        folderPath, mediaType, duration, "", ""));
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws. The
            // exception still reaches loadAllMedia's caller, and allMedia is then left unchanged.
            cursor.close();
        }
    }

    /**
     * asGif keeps the animation. centerCrop fills the view and trims the overflow, while fitCenter
     * shows the whole frame inside the view.
     */
    public static void loadGifThumbnail(Activity activity, String path, ImageView imageView, boolean centerCrop) {
        if (centerCrop) {
            Glide.with(activity).asGif().load(path).centerCrop().into(imageView);
        } else {
            Glide.with(activity).asGif().load(path).fitCenter().into(imageView);
        }
    }

    // Glide has no transformation for decoded SVGs, so only the optional ones are asked for and
    // the view's scale type crops or fits the picture.
    public static void loadSvgThumbnail(Activity activity, String path, ImageView imageView, boolean centerCrop) {
        imageView.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        if (centerCrop) {
            Glide.with(activity).as(PictureDrawable.class).listener(new PictureRequestListener()).load(path)
                    .optionalCenterCrop().into(imageView);
        } else {
            Glide.with(activity).as(PictureDrawable.class).listener(new PictureRequestListener()).load(path)
                    .optionalFitCenter().into(imageView);
        }
    }

    /**
     * Loads whatever Glide decodes from the path by default, with the same crop-or-fit choice as
     * the two loaders above.
     */
    public static void loadThumbnail(Activity activity, String path, ImageView imageView, boolean centerCrop) {
        if (centerCrop) {
            Glide.with(activity).load(path).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(path).fitCenter().into(imageView);
        }
    }

    /**
     * Uses binary units with one decimal: 1536 gives "1.5 KB" and 5242880 gives "5.0 MB".
     * String.format uses the default locale, so the decimal separator may be a comma. A negative
     * size passes the first test and prints as bytes.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024L) return bytes + " B";
        if (bytes < 1024L * 1024L) return String.format("%.1f KB", bytes / 1024.0);
        if (bytes < 1024L * 1024L * 1024L) return String.format("%.1f MB", bytes / (1024.0 * 1024.0));
        return String.format("%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0));
    }

    // The album name is the folder's own name, e.g. "/storage/emulated/0/DCIM/Camera" gives "Camera".
    public static String getAlbumName(String folderPath) {
        // A root path such as "/" has an empty getName, so the full path is returned in that case.
        if (folderPath == null) return "";
        String name = new File(folderPath).getName();
        return name.isEmpty() ? folderPath : name;
    }

    /**
     * Uses the older NetworkInfo API. The result is true only when an active network exists and
     * reports itself connected, which says nothing about whether a given server is reachable.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sorts the items and puts a header row before each group, per "alb_group_media_type": bit 1
     * no headers, 2 day and 0x40 month of the last modified date, 4 day and 0x80 month of the date
     * taken, 8 file type, 0x10 extension. 0x400 sorts newest first. Old header rows are dropped.
     */
    public static ArrayList<MediaItem> groupMedia(ArrayList<MediaItem> items, Activity activity) {
        // AppConstants.defaultGroupType applies when no value was ever saved. For example, 0x404
        // has lowest grouping bit 4, so rows get a header per day taken, and its 0x400 bit
        // reverses the sort.
        final int groupType = AppPreference.getInt(activity, "alb_group_media_type", AppConstants.defaultGroupType);
        // The lowest grouping bit wins, as in the group dialog.
        int groupBit = 0;
        // Only bits 1 to 0x80 are scanned, so the 0x400 order flag never becomes the grouping bit.
        // A value with none of these bits leaves groupBit at 0.
        for (int bit = 1; bit <= 0x80; bit <<= 1) {
            if ((groupType & bit) != 0) {
                groupBit = bit;
                break;
            }
        }
        // Only the two modified-date groupings sort by dateModified. Every other grouping,
        // including type and extension, sorts by date taken.
        final boolean byModified = groupBit == 2 || groupBit == 0x40;
        ArrayList<MediaItem> media = new ArrayList<>();
        for (MediaItem item : items) {
            // Non-header rows are copied into a new list, so the caller's list is not reordered
            // and an already grouped list can be passed in again without doubling its headers.
            if (!item.isHeader) media.add(item);
        }
        // Collections.sort is stable, so rows with equal dates keep their incoming order. Because
        // grouping happens after sorting, rows inside each group are in date order too.
        Collections.sort(media, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem m1, MediaItem m2) {
                int result = byModified ? Long.compare(m1.dateModified, m2.dateModified) : Long.compare(m1.date, m2.date);
                // Negating is safe here because Long.compare returns only -1, 0 or 1.
                return (groupType & 0x400) != 0 ? -result : result;
            }
        });
        // Bit 0x20 has no title case in getGroupTitle, so like 1 and 0 it gets a flat sorted list.
        if (groupBit == 0 || groupBit == 1 || groupBit == 0x20) {
            return media;
        }
        // A LinkedHashMap keeps groups in the order their first item appears in the sorted list,
        // and a key seen again later pulls that item back into its earlier group. For example,
        // grouping by type puts a.jpg, c.png and b.jpg under Images before clip.mp4 under Videos,
        // even when the clip's date falls between them.
        LinkedHashMap<String, ArrayList<MediaItem>> groups = new LinkedHashMap<>();
        for (MediaItem item : media) {
            String key = getGroupTitle(item, groupBit);
            if (!groups.containsKey(key)) groups.put(key, new ArrayList<MediaItem>());
            groups.get(key).add(item);
        }
        ArrayList<MediaItem> grouped = new ArrayList<>();
        for (Map.Entry<String, ArrayList<MediaItem>> group : groups.entrySet()) {
            // A group is created together with its first item, so get(0) always exists. The header
            // copies that item's dates and folderPath, carries the group key, and has size,
            // mediaType and duration 0.
            MediaItem first = group.getValue().get(0);
            grouped.add(new MediaItem("", "", true, false, false, first.date, first.dateModified, 0,
                    first.folderPath, 0, 0, group.getKey(), ""));
            grouped.addAll(group.getValue());
        }
        return grouped;
    }

    /**
     * The title also serves as the grouping key, so two items share a group exactly when their
     * titles match. Dates are formatted in the default time zone and locale, and AlbumTest sets
     * UTC to keep its expected titles stable.
     */
    private static String getGroupTitle(MediaItem item, int groupBit) {
        switch (groupBit) {
            case 2:
                return DateFormat.format("dd MMMM yyyy", new Date(item.dateModified)).toString();
            case 4:
                return DateFormat.format("dd MMMM yyyy", new Date(item.date)).toString();
            case 8:
                if (item.mediaType == 2) return "Videos";
                if (item.mediaType == 4) return "GIFs";
                if (item.mediaType == 16) return "SVGs";
                return "Images";
            case 0x10:
                // The extension is taken after the last dot of the whole path and upper-cased, so
                // /x/b.jpg gives "JPG". A path with no dot gives an empty title, so all such files
                // share one header.
                int dot = item.path.lastIndexOf('.');
                return dot >= 0 ? item.path.substring(dot + 1).toUpperCase() : "";
            case 0x40:
                return DateFormat.format("MMMM yyyy", new Date(item.dateModified)).toString();
            default:
                // Covers 0x80, month of the date taken, and any other bit value passed in.
                return DateFormat.format("MMMM yyyy", new Date(item.date)).toString();
        }
    }

    // The MediaStore content Uri of the item's file, or null when MediaStore does not know it.
    public static Uri getMediaUri(MediaItem item, Context context) {
        // The collection is chosen by isVideo alone, so GIFs and SVGs are looked up among images.
        Uri collection = item.isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches the exact _data path string. If several rows match, the first one returned is
        // used.
        Cursor cursor = context.getContentResolver().query(collection, new String[]{"_id"}, "_data=?",
                new String[]{item.path}, null);
        if (cursor == null) return null;
        try {
            if (cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    // API 30+: the system asks the user to confirm; the result reaches the activity as request 228.
    public static void requestDeleteUris(Activity activity, ArrayList<Uri> uris) {
        // On older versions nothing is sent and no result arrives for 228.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            try {
                // A failed send is only logged, and the activity then never receives request 228.
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 228, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    // Before API 30: deletes the selected items of the list (header rows are skipped).
    public static void deleteItems(ArrayList<MediaItem> items, Activity activity) {
        // Iterates over a copy, so changes made to items during the loop do not disturb it. The
        // delete results are ignored.
        for (MediaItem item : new ArrayList<>(items)) {
            if (!item.isHeader && item.isSelected) {
                deleteMedia(item, activity);
            }
        }
    }

    // Removes the item's MediaStore row and its file. True when the file is gone afterwards.
    public static boolean deleteMedia(MediaItem item, Context context) {
        Uri uri = getMediaUri(item, context);
        int rows = 0;
        if (uri != null) {
            // The provider row is removed before the file. Removing the row may already remove the
            // file, in which case the exists check below skips the direct delete.
            rows = context.getContentResolver().delete(uri, null, null);
        }
        File file = new File(item.path);
        if (file.exists()) {
            file.delete();
        }
        // A file MediaStore never indexed gives rows 0 but still counts as deleted once
        // File.delete succeeds. A removed row counts as success even if the file remains.
        return rows > 0 || !file.exists();
    }

    public static void share(ArrayList<MediaItem> items, Activity activity) {
        ArrayList<Uri> uris = new ArrayList<>();
        boolean hasImage = false;
        boolean hasVideo = false;
        // Selected items without a MediaStore Uri are left out silently and do not affect the mime
        // type.
        for (MediaItem item : items) {
            if (!item.isHeader && item.isSelected) {
                Uri uri = getMediaUri(item, activity);
                if (uri != null) {
                    uris.add(uri);
                    if (item.isVideo) hasVideo = true;
                    else hasImage = true;
                }
            }
        }
        if (uris.isEmpty()) return;
        String type = hasImage && hasVideo ? "*/*" : hasVideo ? "video/*" : "image/*";
        Intent intent;
        // A single Uri goes out as ACTION_SEND with one stream extra. Several go out as
        // ACTION_SEND_MULTIPLE with a Uri list, the form each action expects.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(type);
        // This flag lets the receiving app read the content Uris it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    // "Set as" (wallpaper, contact photo, ...) for the first selected item.
    public static void setAs(ArrayList<MediaItem> items, Activity activity) {
        // Stops at the first selected row. If that row has no Uri, the method returns without
        // trying later selected rows.
        for (MediaItem item : items) {
            if (!item.isHeader && item.isSelected) {
                Uri uri = getMediaUri(item, activity);
                if (uri == null) return;
                String type = item.isVideo ? "video/*" : "image/*";
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, type);
                intent.putExtra("mimeType", type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "Set as"));
                return;
            }
        }
    }

    public static void runInBackground(final BackgroundTask task) {
        // Each call creates a new unnamed thread, with no pool and no hand-back to the main
        // thread. An exception from task.run ends only that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        }).start();
    }

    // 75 gives "01:15" and 3725 gives "1:02:05".
    public static String formatTime(int seconds) {
        // Hours appear only when greater than zero, and minutes always have two digits, so 3600
        // gives "1:00:00".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) return String.format("%d:%02d:%02d", hours, minutes, secs);
        return String.format("%02d:%02d", minutes, secs);
    }
}
