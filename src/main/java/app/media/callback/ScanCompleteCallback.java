package app.media.callback;

public interface ScanCompleteCallback {
    void onComplete();
}
