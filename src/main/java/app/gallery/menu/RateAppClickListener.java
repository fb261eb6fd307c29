/*
 * Opens this app's store listing. It first tries a market URI, which needs an installed app that
 * handles it, and falls back to the web listing when none does.
 */
package app.gallery.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.coonexis_gallery.ui.MediaSettingActivity;

import app.text.format.util.StringUtil;

public class RateAppClickListener implements View.OnClickListener {
    public final MediaSettingActivity activity;

    public RateAppClickListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web page
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtil.newBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        }
    }
}
