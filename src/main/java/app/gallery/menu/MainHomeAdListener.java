package app.gallery.menu;

import com.coonexis_gallery.ui.MainHomeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A Google ad listener for the home screen. Its load-failure override only calls the base method,
 * so failures change no state here.
 */
public class MainHomeAdListener extends AdListener {
    public MainHomeAdListener(MainHomeActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
