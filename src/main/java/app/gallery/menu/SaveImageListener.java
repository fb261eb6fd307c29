/*
 * Writes the edited bitmap as a new JPEG in the folder from AppPreference.getFolderPath. The file
 * name comes from the file_name preference, which also locates the source file whose modification
 * time the copy inherits. All file work runs on the click's thread while a non-cancelable progress
 * dialog is up. A delayed runnable on the main looper later dismisses that dialog, shows a toast,
 * may show an interstitial and finishes the editor, on both success and failure.
 */
package app.gallery.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.ActivityExtras;
import app.ads.InterstitialAdManager;
import com.coonexis_gallery.Utility.AppPreference;
import com.coonexis_gallery.ui.ImageEditActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles save-image click in ImageEditActivity: shows progress dialog, saves the bitmap next to the
 * original under a "~N" name, triggers media scan, shows toast and finishes the activity.
 */
public class SaveImageListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public SaveImageListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        // The dialog is stored on the activity so that activity.dismissProgressDialog can close it
        // from the delayed runnable.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Processing...");
        activity.progressDialog.setProgressStyle(4);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        final Context appContext = activity.getApplicationContext();
        AppPreference pref = new AppPreference();
        final Bitmap bitmap = activity.currentBitmap;

        // Falls back to temp.jpg when no name is stored.
        String curFileName = AppPreference.preferences.getString("file_name", "temp.jpg").toString();
        // extension keeps its dot, e.g. photo.jpg gives .jpg and baseName photo. When the only dot
        // is at index 0, as in .hidden, baseName stays the whole name.
        String extension = curFileName.substring(curFileName.lastIndexOf("."));
        String baseName =
                curFileName.indexOf(".") > 0
                        ? curFileName.substring(0, curFileName.lastIndexOf("."))
                        : curFileName;
        // The first candidate is "photo~1.jpg". If it exists, the loop below counts on from 1,
        // giving "~2", "~3" and so on until no file has that name.
        String tmpFileName = baseName + "~1";
        File curFile = new File(pref.getFolderPath() + "/" + tmpFileName + extension);
        File f = new File(pref.getFolderPath() + "/" + baseName + extension);

        // The original's time goes through this pattern, which prints no seconds or milliseconds,
        // so the parsed time copied to the new file has both at zero.
        SimpleDateFormat dateformat = new SimpleDateFormat("MMMM dd, yyyy, HH:mm a");
        String date = dateformat.format(f.lastModified());
        Date dateObj = null;
        try {
            dateObj = dateformat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (curFile.exists()) {
            int count = 1;
            while (curFile.exists()) {
                count++;
                curFile = new File(pref.getFolderPath() + "/" + baseName + "~" + count + extension);
            }
        }

        // success decides which delayed runnable is posted. It becomes true only after the write,
        // the close, setting the time and the scan request all complete without an IOException.
        boolean success = false;
        try {
            FileOutputStream outStream = new FileOutputStream(curFile);
            // The bitmap is always encoded as JPEG at quality 100, whatever extension the name
            // carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            // The original's time is given to the copy once it is written.
            curFile.setLastModified(dateObj.getTime());
            String[] paths = {curFile.getAbsolutePath()};
            // Asks the media scanner to index the new file, with no MIME types and no completion
            // callback.
            MediaScannerConnection.scanFile(appContext, paths, null, null);
            success = true;
        } catch (FileNotFoundException e) {
            Log.e("SI", "showLog: " + "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("SI", "showLog: " + "Error accessing file: " + e.getMessage());
        }

        // Both branches end the same way: a toast, closing the progress dialog, a strategy-based
        // interstitial, then finish. Success waits 1000 ms and failure waits 700 ms.
        if (success) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Image saved.", Toast.LENGTH_LONG).show();
                                    activity.dismissProgressDialog();
                                    // The interstitial is requested before finish, using the
                                    // strategy chosen by ActivityExtras.interstitialType.
                                    InterstitialAdManager.showByStrategy(ActivityExtras.interstitialType, activity);
                                    activity.finish();
                                }
                            },
                            1000L);
        } else {
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                                    activity,
                                                    "Something went wrong. Please try again!",
                                                    Toast.LENGTH_LONG)
                                            .show();
                                    activity.dismissProgressDialog();
                                    InterstitialAdManager.showByStrategy(ActivityExtras.interstitialType, activity);
                                    activity.finish();
                                }
                            },
                            700L);
        }
    }
}
