/*
 * Actions a media list screen implements: selection, delete, share, set-as, column count and
 * refresh.
 */
package app.media.listener;

public interface ActionHandler {
    void selectAll(int pos);

    void deleteSelected();

    void shareSelected();

    void setAsSelected();

    void increaseColumns();

    void decreaseColumns();

    void onRefresh();
}
