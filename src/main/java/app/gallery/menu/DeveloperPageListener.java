/*
 * Opens the developer listing page on the Play Store for the account name held in
 * R.string.accountName, using an ACTION_VIEW intent.
 */
package app.gallery.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.coonexis_gallery.R;
import com.coonexis_gallery.ui.MediaSettingActivity;

/**
 * Opens the developer page on the Play Store.
 */
public class DeveloperPageListener implements View.OnClickListener {
    public final MediaSettingActivity activity;

    public DeveloperPageListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The account name is appended unencoded as the id query parameter of a fixed HTTPS URL.
        Uri uri =
                Uri.parse(
                        "https://play.google.com/store/apps/developer?id="
                                + activity.getResources().getString(R.string.accountName));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no activity can handle the view intent, the same URL is tried once more with a fresh
        // intent. A second ActivityNotFoundException is not caught and leaves onClick.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/developer?id="
                                            + activity.getResources().getString(R.string.accountName))));
        }
    }
}
