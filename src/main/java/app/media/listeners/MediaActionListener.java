/*
 * Callbacks for reloading videos, reporting data changes and refreshing the banner.
 */
package app.media.listeners;

public interface MediaActionListener {
    void loadVideos();

    void onDataChanged(int pos, int type);

    void onBannerRefresh();
}
