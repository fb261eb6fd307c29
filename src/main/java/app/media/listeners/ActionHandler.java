package app.media.listeners;

public interface ActionHandler {
    void onSelectAll(int count);

    void onDeleteSelected();

    void onShareSelected();

    void onExportSelected();

    void increaseColumns();

    void decreaseColumns();

    void onRefresh();
}
