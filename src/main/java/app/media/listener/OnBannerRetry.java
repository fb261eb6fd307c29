/*
 * Banner retry hook whose default body does nothing, so overriding it is optional.
 */
package app.media.listener;

public interface OnBannerRetry {
    default void onBannerRetry() {
    }
}
