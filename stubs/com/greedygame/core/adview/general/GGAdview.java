package com.greedygame.core.adview.general;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.core.event.listener.AdEventListener;
import com.greedygame.core.models.general.AdErrors;

/**
 * Stand-in for the GreedyGame SDK's GGAdview banner: a grey box with the text "Ad", at most
 * setAdsMaxHeight dp high. loadAd(listener) posts onAdLoaded (or onAdLoadFailed when a test set
 * failNextLoad) on the main thread.
 */
public class GGAdview extends FrameLayout {
    /** Set only by tests: the next load fails. */
    public static boolean failNextLoad;

    public GGAdview(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUnitId(String unitId) {
    }

    public void setAdsMaxHeight(int maxHeight) {
        setMinimumHeight(Math.round(Math.min(50, maxHeight) * getResources().getDisplayMetrics().density));
    }

    public void loadAd(final AdEventListener listener) {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail)
                    listener.onAdLoadFailed(new AdErrors());
                else
                    listener.onAdLoaded();
            }
        });
    }
}
