/*
 * Work handed to `MediaShareUtil.runInBackground`, as `MediaDeleteTask` does for deletion.
 */
package app.media.callback;

public interface BackgroundTask {
    void run();
}
