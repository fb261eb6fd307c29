package app.listener;

/**
 * Called when an interstitial is over (shown, closed or skipped), so the pending action can go on.
 */
public interface AdContinueListener {
    void onContinue();
}
