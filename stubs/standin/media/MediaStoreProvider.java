/*
 * Each query, delete, insert and file lookup rescans the files below root, so new or removed files
 * show at once with no media scan, unlike the device provider, which answers from its database.
 */
package standin.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's media provider (the "media" authority behind MediaStore), which a JVM host
 * does not have. It answers MediaStore queries from the real files below {@link #root}: ids, paths,
 * names, dates, sizes, mime and media types and (for MP4/3GP/MOV) durations; it deletes rows and files on
 * request, and answers MediaStore.createDeleteRequest as the system does: the request waits for the
 * user's approval ({@link #approvePendingDelete()}), which deletes the items.
 * Register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {

    public static File root;
    public static ArrayList<Uri> pendingDelete = new ArrayList<>();

    private static final Map<String, Long> ids = new HashMap<>();
    private static final Pattern CLAUSE = Pattern.compile("(\\w+)\\s*(=|LIKE|like)\\s*\\?");

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The media files below root, each with a stable id, in path order. */
    private static synchronized TreeMap<Long, File> scan() {
        ArrayList<File> files = new ArrayList<>();
        collect(root, files);
        files.sort(Comparator.comparing(File::getPath));
        TreeMap<Long, File> map = new TreeMap<>();
        for (File f : files) {
            Long id = ids.get(f.getPath());
            if (id == null) {
                // Ids follow path order at the first scan that sees each path and then stay fixed,
                // unlike the device provider, which numbers items in insert order.
                id = (long) ids.size() + 1;
                ids.put(f.getPath(), id);
            }
            map.put(id, f);
        }
        return map;
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f, out);
            else if (mimeType(f) != null) out.add(f);
        }
    }

    static String mimeType(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        // Only these image and video extensions count as media; audio and all other files never
        // appear, unlike on the device.
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "svg": return "image/svg+xml";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mov": return "video/quicktime";
            case "webm": return "video/webm";
            case "mkv": return "video/x-matroska";
            default: return null;
        }
    }

    /** Duration in ms from the movie header box of an MP4/3GP/MOV file, 0 when there is none. */
    static long duration(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] data = new byte[(int) Math.min(in.length(), 4 << 20)];
            in.readFully(data);
            for (int i = 4; i + 28 < data.length; i++) {
                if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h' && data[i + 3] == 'd') {
                    boolean v1 = data[i + 4] == 1;
                    int at = i + 8 + (v1 ? 16 : 8);
                    long scale = readInt(data, at, 4);
                    long length = readInt(data, at + 4, v1 ? 8 : 4);
                    return scale == 0 ? 0 : length * 1000 / scale;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    private static long readInt(byte[] b, int at, int n) {
        long v = 0;
        for (int i = 0; i < n; i++) v = (v << 8) | (b[at + i] & 0xff);
        return v;
    }

    /** 1 images, 3 video, 0 both (MediaStore.Files media types). */
    private static int kind(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.contains("images")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (seg.contains("video")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return 0;
    }

    private static Long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }

    private static Object value(String column, long id, File f) {
        String mime = mimeType(f);
        long modified = f.lastModified();
        switch (column) {
            case "_id": return id;
            case "_data": return f.getPath();
            case "_display_name": return f.getName();
            case "title": return f.getName().replaceFirst("\\.[^.]*$", "");
            case "bucket_display_name": return f.getParentFile().getName();
            case "relative_path": return f.getParentFile().getPath() + "/";
            // Both dates are the file's modification time, not the time the item was added.
            case "date_added": case "date_modified": return modified / 1000;
            case "datetaken": return modified;
            case "_size": return f.length();
            case "mime_type": return mime;
            case "media_type": return mime.startsWith("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "duration": return mime.startsWith("video") ? duration(f) : null;
            default: return null;
        }
    }

    /** The rows of uri that satisfy the selection's "column = ?" / "column LIKE ?" clauses (joined by AND). */
    private static TreeMap<Long, File> rows(Uri uri, String selection, String[] args) {
        TreeMap<Long, File> all = scan();
        TreeMap<Long, File> out = new TreeMap<>();
        int kind = kind(uri);
        Long only = idOf(uri);
        for (Map.Entry<Long, File> e : all.entrySet()) {
            File f = e.getValue();
            if (only != null && !only.equals(e.getKey())) continue;
            if (kind != 0 && !value("media_type", e.getKey(), f).equals(kind)) continue;
            if (selection != null && !matches(selection, args, e.getKey(), f)) continue;
            out.put(e.getKey(), f);
        }
        return out;
    }

    private static boolean matches(String selection, String[] args, long id, File f) {
        Matcher m = CLAUSE.matcher(selection);
        int arg = 0;
        // Only "column = ?" and "column LIKE ?" clauses count, and all of them must hold; OR,
        // other operators and literal values in the selection are ignored, unlike the SQL the
        // device provider runs.
        while (m.find()) {
            Object v = value(m.group(1), id, f);
            String want = args[arg++];
            String have = String.valueOf(v);
            boolean ok = m.group(2).equals("=") ? have.equals(want)
                    : have.toLowerCase(Locale.ROOT).matches(want.toLowerCase(Locale.ROOT)
                    .replace(".", "\\.").replace("%", ".*").replace("_", "."));
            if (!ok) return false;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name",
                "date_added", "date_modified", "datetaken", "_size", "mime_type", "media_type", "duration"};
        ArrayList<Object[]> result = new ArrayList<>();
        for (Map.Entry<Long, File> e : rows(uri, selection, selectionArgs).entrySet()) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], e.getKey(), e.getValue());
            result.add(row);
        }
        // Only the first sort key is used, and only when that column is in the projection.
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] parts = sortOrder.trim().split("\\s+");
            int col = Arrays.asList(columns).indexOf(parts[0]);
            if (col >= 0) {
                Comparator<Object[]> c = Comparator.comparing(r -> (Comparable) r[col],
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                result.sort(parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? c.reversed() : c);
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : result) cursor.addRow(row);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return deleteRows(uri, selection, selectionArgs);
    }

    private static int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File f : rows(uri, selection, selectionArgs).values()) {
            if (f.delete()) count++;
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is added: the result is the uri of an already listed file with the same path, or
        // null.
        String path = values.getAsString("_data");
        for (Map.Entry<Long, File> e : scan().entrySet()) {
            if (e.getValue().getPath().equals(path)) return ContentUris.withAppendedId(uri, e.getKey());
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report 0 rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Map.Entry<Long, File> e = rows(uri, null, null).firstEntry();
        return e == null ? null : mimeType(e.getValue());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Map.Entry<Long, File> e = rows(uri, null, null).firstEntry();
        if (e == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(e.getValue(), ParcelFileDescriptor.parseMode(mode));
    }

    /** MediaStore.createDeleteRequest: the system keeps the request until the user approves it. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return null;
        ClipData clip = extras.getParcelable("clip_data");
        // A new request replaces any still pending one, and approval comes only through
        // approvePendingDelete, not from a system dialog.
        pendingDelete = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) pendingDelete.add(clip.getItemAt(i).getUri());
        Intent confirm = new Intent("standin.media.CONFIRM_DELETE").setPackage(getContext().getPackageName());
        Bundle response = new Bundle();
        response.putParcelable("result",
                PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    /** The user approves the pending delete request: its items are deleted. Returns how many. */
    public static int approvePendingDelete() {
        int count = 0;
        for (Uri uri : pendingDelete) count += deleteRows(uri, null, null);
        pendingDelete = new ArrayList<>();
        return count;
    }
}
