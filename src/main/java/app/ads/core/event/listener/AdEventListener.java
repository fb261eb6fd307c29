/*
 * Receives the lifecycle events of one ad: load failure with its error, load, open, close and
 * click.
 */
package app.ads.core.event.listener;

import com.greedygame.core.models.general.AdErrors;

public interface AdEventListener {
    void onAdLoadFailed(AdErrors error);

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
