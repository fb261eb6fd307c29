package app.media.listener;

import app.listener.AdContinueListener;
import app.listener.ItemClickListener;

public interface MediaActions extends ItemClickListener, AdContinueListener {
    void loadData();

    void openItem();

    // The item waiting for the interstitial is opened once the ad is over.
    @Override
    default void onContinue() {
        openItem();
    }
}
