package app.media.listener;

import app.listener.AdListener2;
import app.listener.ItemClickListener;

public interface MediaActions extends ItemClickListener, AdListener2 {
    void loadData();

    void openItem();

    // The item waiting for the interstitial is opened once the ad is over.
    @Override
    default void onContinue() {
        openItem();
    }
}
