package d.i.b.h.b;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GreedyGame SDK's app-open ad singleton, under the obfuscated names the app's
 * AppOpenCallback uses: a.a(unitId) requests the next app-open ad. A request posts onAdLoaded to
 * the listener the app registered; the SDK shows the app-open ad of an app start by itself, so the
 * first ad loaded after the listener is registered then opens and closes. Later ads stay loaded
 * for the next start.
 */
public class c_2 {
    public static final c_2 a = new c_2();
    public b_2 listener;
    private boolean showOnLoad;

    /** Registers the app's listener at an app start. */
    public void setListener(b_2 listener) {
        this.listener = listener;
        showOnLoad = true;
    }

    public void a(String unitId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                listener.onAdLoaded();
                if (!showOnLoad)
                    return;
                showOnLoad = false;
                listener.onAdOpened();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClosed();
                    }
                });
            }
        });
    }
}
