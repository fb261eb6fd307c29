package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's banner AdView: a grey box with the text "Ad" of the
 * chosen height. loadAd posts onAdLoaded (or onError when a test set failNextLoad) to the
 * config's listener, on the main thread.
 */
public class AdView extends RelativeLayout implements Ad {
    /** Set only by tests: the next loadAd fails. */
    public static boolean failNextLoad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        // A match_parent child would make this RelativeLayout fill a wrap_content slot.
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(final AdViewLoadConfig config) {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.adListener == null)
                    return;
                if (fail)
                    config.adListener.onError(AdView.this, new AdError());
                else
                    config.adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public static class AdViewLoadConfig {
        final AdListener adListener;

        AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener adListener;

        AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }
}
