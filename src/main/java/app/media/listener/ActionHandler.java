package app.media.listener;

public interface ActionHandler {
    void selectAll(int pos);

    void deleteSelected();

    void onShare();

    void copySelected();

    void increaseColumns();

    void decreaseColumns();

    void onRefresh();
}
