/*
 * Lists every distinct folder that holds a loaded media item and, when one is tapped, copies or
 * moves the selected items of the chosen source list into it. onCreate picks the source list from
 * the "type" extra and fills folders and the shown names in step, so a row's position is also its
 * folder's index. copyTo walks the selected non-header items, finds a free name, copies the bytes
 * through copyFile and, for a move, deletes the source. It then scans the written and removed
 * paths, reloads the media, raises the flags MainHomeActivity.onResume checks, and finishes.
 */
package com.coonexis_gallery.ui;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.config.AppConstants;
import app.media.data.MediaRepository;
import app.media.model.MediaItem;
import core.media.util.MediaShareUtil;
import com.coonexis_gallery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies (action 0) or moves (action 1) the selected items of the list named by the extra "type"
 * (0 the open album, 1 the Images tab, 2 the Videos tab) into a folder that holds media.
 */
public class MediaCopyActivity extends AppCompatActivity {
    /**
     * One of MainHomeActivity's static lists, not a copy, so the isSelected marks set on the home
     * screen are read here directly.
     */
    public ArrayList<MediaItem> sourceList;
    public int action;
    /**
     * Parallel to the adapter's names: entry i is the path behind row i.
     */
    public ArrayList<String> folders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);

        // A missing extra gives 0, the open album's list; a missing "action" likewise gives 0, a
        // copy.
        int type = getIntent().getIntExtra("type", 0);
        action = getIntent().getIntExtra("action", 0);
        if (type == 1) {
            sourceList = MainHomeActivity.imageList;
        } else if (type == 2) {
            sourceList = MainHomeActivity.videoList;
        } else {
            sourceList = MainHomeActivity.albumMedia;
        }
        ((TextView) findViewById(R.id.copy_title)).setText(action == 1 ? R.string.copy_move_title : R.string.copy_copy_title);

        ArrayList<String> names = new ArrayList<>();
        // Keeps folder paths in first-seen order and skips items with no folder path; contains is
        // a linear scan, so cost grows with items times folders.
        for (MediaItem item : MediaRepository.allMedia) {
            if (item.folderPath != null && !folders.contains(item.folderPath)) {
                folders.add(item.folderPath);
                names.add(MediaShareUtil.getAlbumName(item.folderPath));
            }
        }
        ListView folderList = findViewById(R.id.copy_folder_list);
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because names and folders were appended together in one loop.
                copyTo(folders.get(position));
            }
        });
    }

    /**
     * A name already taken in the folder gets "~N" before its extension, as the editor's saves do.
     * Items already in the folder are left alone.
     */
    public void copyTo(String folder) {
        ArrayList<String> scanPaths = new ArrayList<>();
        if (sourceList != null) {
            // Iterating a snapshot keeps the loop steady even if the shared list changes while
            // items are copied or deleted.
            for (MediaItem item : new ArrayList<>(sourceList)) {
                if (item.isHeader || !item.isSelected) {
                    continue;
                }
                File source = new File(item.path);
                if (folder.equals(source.getParent())) {
                    continue;
                }
                String name = source.getName();
                // dot > 0 treats a name with no dot, or only a leading one, as having no
                // extension: "IMG_1.jpg" splits into "IMG_1" and ".jpg", while ".hidden" stays
                // whole with "".
                int dot = name.lastIndexOf(".");
                String baseName = dot > 0 ? name.substring(0, dot) : name;
                String extension = dot > 0 ? name.substring(dot) : "";
                File target = new File(folder, name);
                // If IMG_1.jpg and IMG_1~1.jpg both exist, the loop tries IMG_1~1.jpg, then
                // settles on IMG_1~2.jpg.
                int count = 1;
                while (target.exists()) {
                    target = new File(folder, baseName + "~" + count + extension);
                    count++;
                }
                // When the copy fails nothing is scanned for this item and, for a move, the source
                // is not deleted.
                if (copyFile(source, target)) {
                    scanPaths.add(target.getAbsolutePath());
                    if (action == 1) {
                        // A moved file keeps its modification time, so it stays under its own date.
                        target.setLastModified(source.lastModified());
                        // The old path is scanned only when the delete reports success, so the
                        // scanner can drop its entry.
                        if (MediaShareUtil.deleteMedia(item, this)) {
                            scanPaths.add(source.getAbsolutePath());
                        }
                    }
                }
            }
        }
        // scanFile runs asynchronously with no MIME types or callback, and loadAllMedia does not
        // wait for it.
        if (!scanPaths.isEmpty()) {
            MediaScannerConnection.scanFile(getApplicationContext(), scanPaths.toArray(new String[0]), null, null);
            MediaShareUtil.loadAllMedia(this);
        }
        // Raised even when nothing was copied, so the home screen reloads on its next resume
        // regardless.
        AppConstants.mediaChanged = true;
        AppConstants.albumsChanged = true;
        finish();
    }

    /**
     * Streams the file in 8 KiB chunks until read returns -1 at end of file; any IOException,
     * including one on opening either file, yields false.
     */
    public boolean copyFile(File source, File target) {
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
