package app.ads;

/**
 * The ad settings every ad path reads. The real values came from outside the app; these defaults
 * switch each path on against the ad stand-ins. All values may be reassigned at run time.
 */
public class ActivityExtras {
    /** Unit of the app-open ad of either network. */
    public static String appOpenUnitId = "app-open-unit";
    // Network of the app-open ad (1 AdMob, 13 GreedyGame) and of the exit dialog's native ad
    // (1 AdMob, 2 Facebook, 13 GreedyGame).
    public static int appOpenAdType = 1;
    public static int nativeAdType = 1;
    public static String facebookNativeId = "facebook-native-placement";

    // Interstitials (InterstitialAdManager)
    public static boolean admobEnabled = true;
    public static String admobUnitId = "admob-interstitial-unit";
    public static boolean facebookEnabled = true;
    public static String facebookUnitId = "facebook-interstitial-placement";
    public static boolean ironSourceEnabled = true;
    public static String ironSourceAppKey = "ironsource-app-key";
    public static boolean greedyGameEnabled = true;
    /** Unit of the GreedyGame interstitial, banners and native ad. */
    public static String greedyGameUnitId = "greedygame-unit";

    /** Milliseconds before the first interstitial may show, and between later ones. */
    public static long initialCooldown = 5000;
    public static long cooldown = 30000;

    public static boolean interstitialEnabled = true;
    /** Strategy code of InterstitialAdManager (1-17 except 4); 17 tries AdMob, GreedyGame, Facebook, ironSource. */
    public static int interstitialType = 17;

    // Banners: -1 nothing (slot stays visible), 0 hide, 1 AdMob, 2 Facebook, 3 ironSource, 13 GreedyGame
    public static int albumBannerType = 1;
    public static int adType = 1;
    public static String admobBannerId = "admob-banner-unit";
    public static String facebookBannerId = "facebook-banner-placement";
}
