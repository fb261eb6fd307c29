package app.listener;

/**
 * Called when an interstitial is over (shown, closed or skipped), so the pending action can go on.
 */
public interface AdListener2 {
    void onContinue();
}
