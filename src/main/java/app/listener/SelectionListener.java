/*
 * Receives the new number of selected items whenever the selection changes.
 */
package app.listener;

public interface SelectionListener {
    void onSelectionCountChanged(int count);
}
