/*
 * Robolectric tests that drive the real screens to check interstitial strategies, cooldowns, the
 * loading dialog, banners, native ads and app-open ads. The static state of InterstitialAdManager
 * and AppStartActivity is cleared before each test, and the ActivityExtras settings and failure
 * flags are restored after it, because all of them are static and outlive a test. The shown helper
 * builds a fresh manager with only the chosen networks loaded, runs showWithLoading and
 * showByStrategy, and reports which networks' ads were used up. Time is advanced through the main
 * looper, so cooldown boundaries and the one-second dialog are checked at chosen instants.
 */
package com.coonexis_gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coonexis_gallery.ui.AlbumMediaActivity;
import com.coonexis_gallery.ui.AppStartActivity;
import com.coonexis_gallery.ui.MainHomeActivity;
import com.greedygame.core.adview.general.GGAdview;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.ActivityExtras;
import app.ads.AppOpenCallback;
import app.ads.InterstitialAdManager;

/** The rules the ads rest on: strategies and fallbacks, cooldowns, the loading dialog, banners. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Shared by shown and tapAlbum. shown starts the home screen itself when a test has not done
     * so.
     */
    private MainHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Clears the static ads and dialog, since ads loaded in one test would otherwise change
        // which network the next test sees.
        InterstitialAdManager.firstLoad = true;
        InterstitialAdManager.alternateIndex = 0;
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.facebookInterstitial = null;
        InterstitialAdManager.greedyGameInterstitial = null;
        InterstitialAdManager.loadingDialog = null;
        AppStartActivity.adShowing = false;
        TestGallery.setUpMedia();
    }

    @After
    public void tearDown() {
        // Puts back the values AlbumTest.reset also assumes: every network enabled, a 5 s first
        // and 30 s later cooldown, strategy 17, and type 1 for each ad slot.
        ActivityExtras.admobEnabled = ActivityExtras.facebookEnabled = ActivityExtras.greedyGameEnabled = true;
        ActivityExtras.ironSourceEnabled = ActivityExtras.interstitialEnabled = true;
        ActivityExtras.initialCooldown = 5000;
        ActivityExtras.cooldown = 30000;
        ActivityExtras.interstitialType = 17;
        ActivityExtras.albumBannerType = ActivityExtras.adType = 1;
        ActivityExtras.nativeAdType = ActivityExtras.appOpenAdType = 1;
        // An unused failure flag would otherwise carry over into the next test.
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad = false;
        com.google.android.gms.ads.AdView.failNextLoad = com.facebook.ads.AdView.failNextLoad = false;
        IronSource.failNextBannerLoad = GGAdview.failNextLoad = false;
        // Releases Glide's singleton, so requests from this test's activities do not reach the
        // next test.
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void tapWaitsForCooldownsAndShowsTheLoadingDialogBeforeOpening() {
        // The fake clock also moves while dialogs and animations run, so times are taken from events
        // and checked with wide margins.
        long started = SystemClock.uptimeMillis();
        // Starting home also shows the app-open ad, and by then an AdMob interstitial is loaded.
        home = TestGallery.startHome();
        assertTrue(AppStartActivity.adShowing);
        Object admob = InterstitialAdManager.admobInterstitial;
        assertNotNull(admob);
        // During the first cooldown a tap opens the album at once and shows no ad.
        tapAlbum();
        assertNull(InterstitialAdManager.loadingDialog);
        assertOpened(true);
        TestGallery.idle(0);
        // The same object means the tap during the first cooldown did not use up the AdMob ad.
        assertSame(admob, InterstitialAdManager.admobInterstitial);
        // With initialCooldown 5000, ready must flip between 4.5 s and 5.5 s after start. The
        // half-second margins absorb the time startup itself moved the clock.
        advanceTo(started + 4500);
        assertFalse(InterstitialAdManager.ready);
        advanceTo(started + 5500);
        assertTrue(InterstitialAdManager.ready);
        // A dialog dismissed before its second is up drops the pending open.
        long tapped = tapAlbum();
        // Dismissed before the one-second timer fires.
        InterstitialAdManager.loadingDialog.dismiss();
        advanceTo(tapped + 1500);
        assertOpened(false);
        // Otherwise the dialog stays one second, then the album opens and strategy 17 shows AdMob.
        tapped = tapAlbum();
        assertTrue(InterstitialAdManager.loadingDialog.isShowing());
        assertOpened(false);
        advanceTo(tapped + 1500);
        assertOpened(true);
        assertNull(InterstitialAdManager.loadingDialog);
        // A new AdMob object means the shown ad was used up and a fresh one requested.
        assertNotSame(admob, InterstitialAdManager.admobInterstitial);
        // The later cooldown is the long one.
        assertFalse(InterstitialAdManager.ready);
        // The 30 s cooldown counts from when the ad showed, about one second after the tap, hence
        // the 1000 offset: not ready at 29 s, ready at 31 s.
        advanceTo(tapped + 1000 + 29_000);
        assertFalse(InterstitialAdManager.ready);
        advanceTo(tapped + 1000 + 31_000);
        assertTrue(InterstitialAdManager.ready);
    }

    @Test
    public void eachStrategyShowsTheFirstReadyNetworkInItsOrder() {
        // With both cooldowns at 0, each shown call may display an ad at once.
        noCooldown();
        // Code: networks in the order the strategy tries them (A AdMob, F Facebook, G GreedyGame, I ironSource).
        String[] strategies = {"1:A", "2:F", "3:I", "4:", "5:AFI", "6:FAI", "7:AI", "8:FI", "9:IFA", "10:IAF",
                "13:G", "14:GFI", "15:FGI", "16:GAFI", "17:AGFI"};
        for (String s : strategies) {
            int strategy = Integer.parseInt(s.substring(0, s.indexOf(':')));
            String ready = "AFGI";
            // Each network shows while the ones before it are not ready; then nothing is left to show.
            for (char network : s.substring(s.indexOf(':') + 1).toCharArray()) {
                assertEquals(strategy + " with " + ready, String.valueOf(network), shown(strategy, ready));
                // Removing the network that just showed makes it unavailable for the next round.
                ready = ready.replace(String.valueOf(network), "");
            }
            assertEquals(strategy + " with " + ready, "", shown(strategy, ready));
        }
    }

    @Test
    public void strategies11And12AlternateEvenWhenNothingShows() {
        // Odd calls try AdMob first and even calls try Facebook first, both falling back to
        // ironSource. The fourth call, with only A and G ready, shows nothing, yet the turn still
        // moves, which is why the fifth shows A again rather than F.
        noCooldown();
        assertEquals("A", shown(11, "AFGI"));
        assertEquals("F", shown(11, "AFGI"));
        assertEquals("I", shown(11, "FGI"));
        assertEquals("", shown(11, "AG"));
        assertEquals("A", shown(11, "AFGI"));
        // 12 starts from the Facebook pair at index 0; here the index is 1.
        assertEquals("A", shown(12, "AFGI"));
        assertEquals("F", shown(12, "AFGI"));
        assertEquals("I", shown(12, "FGI"));
        assertEquals("F", shown(12, "AFGI"));
    }

    @Test
    public void bannerOfEachNetworkReachesItsSlotAndAFailedLoadHidesIt() {
        // Types 1, 2, 3 and 13 pair by index with the AdMob, Facebook, ironSource and GreedyGame
        // banner view classes.
        int[] types = {1, 2, 3, 13};
        Class<?>[] views = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class,
                IronSourceBannerLayout.class, GGAdview.class};
        for (int i = 0; i < types.length; i++) {
            ActivityExtras.adType = ActivityExtras.albumBannerType = types[i];
            // The albums tab asks first: its load fails.
            if (i == 0) com.google.android.gms.ads.AdView.failNextLoad = true;
            if (i == 1) com.facebook.ads.AdView.failNextLoad = true;
            if (i == 2) IronSource.failNextBannerLoad = true;
            if (i == 3) GGAdview.failNextLoad = true;
            // Each iteration starts the launcher, then the home screen from the intent the
            // launcher started.
            ActivityController<AppStartActivity> start = Robolectric.buildActivity(AppStartActivity.class).setup();
            ActivityController<MainHomeActivity> main = Robolectric.buildActivity(MainHomeActivity.class,
                    shadowOf(start.get()).getNextStartedActivity()).setup();
            home = main.get();
            TestGallery.idle(250);
            // The albums tab's failed load leaves its container hidden, while the images and
            // videos tabs each hold exactly one banner of the same network.
            assertEquals(types[i] + "", View.GONE, home.albumFragment.binding.bannerAdContainer.getVisibility());
            assertBanner(home.imagesFragment.binding.bannerAdContainer, views[i]);
            assertBanner(home.videosFragment.binding.bannerContainer, views[i]);
            tapAlbum();
            ActivityController<AlbumMediaActivity> album = Robolectric.buildActivity(AlbumMediaActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            TestGallery.idle(50);
            assertBanner(album.get().binding.adContainer, views[i]);
            // One screen of each kind at a time, as on a phone.
            album.pause().stop().destroy();
            main.pause().stop().destroy();
            start.destroy();
        }
    }

    @Test
    public void aRefreshedBannerStaysTheOnlyViewInItsSlot() {
        // Only types 1 and 3 are used because refresh can reload only an AdMob AdView or an
        // ironSource layout. After each reload the slot must still hold a single banner.
        for (int type : new int[]{1, 3}) {
            ActivityExtras.adType = ActivityExtras.albumBannerType = type;
            home = TestGallery.startHome();
            refresh(home.albumFragment.binding.bannerAdContainer);
            tapAlbum();
            refresh(TestGallery.follow(home, AlbumMediaActivity.class).binding.adContainer);
        }
    }

    @Test
    public void nativeAdOfEachNetworkFillsTheExitDialogAndEachAppOpenAdOpens() {
        // GreedyGame first: no AdMob app-open ad of an earlier start is left to show.
        for (int type : new int[]{13, 2, 1}) {
            ActivityExtras.nativeAdType = type;
            // The app-open type follows 13 for GreedyGame and is 1 otherwise.
            ActivityExtras.appOpenAdType = type == 13 ? 13 : 1;
            AppStartActivity.adShowing = false;
            home = TestGallery.startHome();
            // Opened on the home screen, as the launcher has finished.
            assertTrue(type + "", AppStartActivity.adShowing);
            if (type == 13) assertTrue(com.greedygame.core.app_open_ads.general.GGAppOpenAds.listener instanceof AppOpenCallback);
            // Back on the home screen opens the exit dialog that holds the native ad slot.
            home.onBackPressed();
            ViewGroup slot = home.exitDialog.findViewById(R.id.exit_native_ad);
            assertEquals(type + "", View.VISIBLE, slot.getVisibility());
            // A GreedyGame native ad is the activity's own customNativeAd view, while types 2 and
            // 1 fill the slot with a TextView.
            assertTrue(type + "", type == 13 ? slot.getChildAt(0) == home.customNativeAd : slot.getChildAt(0) instanceof TextView);
            home.exitDialog.dismiss();
        }
        // A failed GreedyGame load drops the ad and leaves the slot hidden.
        ActivityExtras.nativeAdType = 13;
        GGAdview.failNextLoad = true;
        home = TestGallery.startHome();
        assertNull(home.customNativeAd);
        assertEquals(View.GONE, home.exitDialog.findViewById(R.id.exit_native_ad).getVisibility());
    }

    /** Which networks showed when strategy ran with only the networks in ready loaded. */
    private String shown(int strategy, String ready) {
        // One home screen is reused across calls. Each call nulls the three stored interstitials,
        // so the new manager loads only the networks in ready.
        if (home == null) home = TestGallery.startHome();
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.facebookInterstitial = null;
        InterstitialAdManager.greedyGameInterstitial = null;
        // AdMob is made unavailable by failing its load, and Facebook and GreedyGame by disabling
        // them. ironSource is handled further down.
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad = !ready.contains("A");
        ActivityExtras.facebookEnabled = ready.contains("F");
        ActivityExtras.greedyGameEnabled = ready.contains("G");
        // Constructing the manager starts the loads, and idling lets them finish.
        new InterstitialAdManager(home);
        TestGallery.idle(0);
        if (!ready.contains("I")) IronSource.showInterstitial(); // spends the one ironSource ad
        int[] continued = {0};
        // continued counts runs of the continuation. With a dialog up it has not run yet and
        // dismissLoadingDialog drops it, so the count stays 0. With no dialog it runs at once,
        // exactly once.
        InterstitialAdManager.showWithLoading(home, () -> continued[0]++, strategy);
        boolean dialog = InterstitialAdManager.loadingDialog != null;
        InterstitialAdManager.dismissLoadingDialog();
        assertEquals(dialog ? 0 : 1, continued[0]);
        // State is snapshotted before showing. AdMob counts as shown when its stored object is
        // replaced after idling, Facebook and GreedyGame when their ad is no longer loaded, and
        // ironSource when it stops being ready.
        Object admob = InterstitialAdManager.admobInterstitial;
        boolean ironSource = IronSource.isInterstitialReady();
        InterstitialAdManager.showByStrategy(strategy, home);
        String shown = "";
        if (InterstitialAdManager.facebookInterstitial != null && !InterstitialAdManager.facebookInterstitial.isAdLoaded()) shown += "F";
        if (InterstitialAdManager.greedyGameInterstitial != null && !InterstitialAdManager.greedyGameInterstitial.isAdLoaded()) shown += "G";
        if (ironSource && !IronSource.isInterstitialReady()) shown += "I";
        TestGallery.idle(0);
        // The letters are gathered as F, G, I, A, and the assertions expect at most one of them
        // per call.
        if (admob != null && InterstitialAdManager.admobInterstitial != admob) shown += "A";
        // The loading dialog shows exactly when some network will.
        assertEquals(strategy + " dialog with " + ready, !shown.isEmpty(), dialog);
        return shown;
    }

    private static void noCooldown() {
        ActivityExtras.initialCooldown = 0;
        ActivityExtras.cooldown = 0;
    }

    private long tapAlbum() {
        // Idling first lets the album list lay out. The time is read before the click so callers
        // measure from the tap.
        TestGallery.idle(0);
        long now = SystemClock.uptimeMillis();
        home.albumFragment.binding.recyclerViewAlbum.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ly_album_item).performClick();
        return now;
    }

    private void assertOpened(boolean opened) {
        // getNextStartedActivity consumes the intent, so each check sees only starts since the
        // previous one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(opened, intent != null && intent.getComponent().getClassName().equals(AlbumMediaActivity.class.getName()));
    }

    private static void assertBanner(ViewGroup slot, Class<?> type) {
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
        assertTrue(type.getSimpleName(), type.isInstance(slot.getChildAt(0)));
        // A strip below the content, not a view that takes the screen.
        assertTrue(type.getSimpleName(), slot.getHeight() > 0 && slot.getHeight() < slot.getRootView().getHeight() / 4);
    }

    /** Loads the slot's banner again, as the networks do when they refresh it. */
    private static void refresh(ViewGroup slot) {
        // Reloads whichever banner sits in the slot, then checks it is still the only child,
        // visible and of the same class.
        View banner = slot.getChildAt(0);
        if (banner instanceof IronSourceBannerLayout) IronSource.loadBanner((IronSourceBannerLayout) banner);
        else ((com.google.android.gms.ads.AdView) banner).loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        TestGallery.idle(0);
        assertBanner(slot, banner.getClass());
    }

    private static void advanceTo(long uptime) {
        // Asserting the target is still ahead makes a check the clock has already passed fail,
        // instead of idling for zero time.
        assertTrue(SystemClock.uptimeMillis() < uptime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }
}
