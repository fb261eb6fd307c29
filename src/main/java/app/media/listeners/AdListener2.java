package app.media.listeners;

public interface AdListener2 extends app.listener.AdListener2 {
    void openPreview();

    // The video waiting for the interstitial is opened once the ad is over.
    @Override
    default void onContinue() {
        openPreview();
    }
}
