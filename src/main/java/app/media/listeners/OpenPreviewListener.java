package app.media.listeners;

public interface OpenPreviewListener extends app.listener.AdContinueListener {
    void openPreview();

    // The video waiting for the interstitial is opened once the ad is over.
    @Override
    default void onContinue() {
        openPreview();
    }
}
