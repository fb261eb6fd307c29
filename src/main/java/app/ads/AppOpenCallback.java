package app.ads;

import com.coonexis_gallery.AdsData.AppOpenManager;
import com.coonexis_gallery.ui.AppStartActivity;

/**
 * Only open and close have effects here; load, error and the other events are ignored.
 */
public class AppOpenCallback implements d.i.b.h.b.b_2 {

    public AppOpenCallback(AppOpenManager manager) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void a(d.i.b.l.a.a_2 error) {
    }

    @Override
    public void onAdOpened() {
        // Set here and never cleared anywhere in this class.
        AppStartActivity.adShowing = true;
    }

    @Override
    public void e() {
    }

    @Override
    public void onAdClosed() {
        String unitId = ActivityExtras.appOpenUnitId;
        d.i.b.h.b.c_2.a.a(unitId);
    }
}
