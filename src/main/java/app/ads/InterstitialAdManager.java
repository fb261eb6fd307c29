/*
 * Coordinates interstitials from AdMob, Audience Network, IronSource and GreedyGame through static
 * state shared with the listener classes in this package. The constructor starts a load for each
 * network whose ActivityExtras flag is on and begins the first cooldown. Each network's close
 * listener reloads that network and restarts the cooldown. A numbered strategy picks the networks
 * and their order: showWithLoading checks whether the strategy could show anything, shows a
 * one-second loading dialog, then calls onContinue, and showByStrategy performs the show. The
 * ready flag, set only by the latest cooldown timer, gates both paths.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.coonexis_gallery.R;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import app.listener.AdContinueListener;

public class InterstitialAdManager {
    /**
     * Activity from the latest constructor call; InterstitialFullScreenCallback reuses it to
     * reload AdMob after a dismissal.
     */
    public static Activity activity;
    /**
     * InterstitialLoadCallback sets this on load and clears it on a failed load, and
     * InterstitialFullScreenCallback clears it as soon as the ad shows, so a non-null value means
     * a loaded ad not yet shown.
     */
    public static InterstitialAd admobInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static GGInterstitialAd greedyGameInterstitial;

    /**
     * True only until the first startCooldown, which therefore waits initialCooldown instead of
     * cooldown.
     */
    public static boolean firstLoad = true;
    /**
     * Global gate for showing; it is false during every cooldown.
     */
    public static boolean ready;
    /** Counts the cooldowns started; only the timer of the latest one sets ready. */
    public static int cooldownCount;
    /**
     * Holds 0 or 1; strategies 11 and 12 flip it on each showByStrategy call to alternate between
     * AdMob and Facebook.
     */
    public static int alternateIndex;
    /**
     * Listener from the latest showWithLoading call; the delayed runnable reads this field when it
     * fires, not the listener that was current when it was posted.
     */
    public static AdContinueListener adListener;

    /**
     * Unlike the other fields this one is per instance; loadFacebookAd attaches it to every
     * Facebook load.
     */
    public InterstitialAdListener facebookListener;
    /**
     * Dialog from the latest showWithLoading call; dismissLoadingDialog dismisses it and sets the
     * field to null.
     */
    public static Dialog loadingDialog;

    /**
     * Each enabled network loads on its own, and nothing is shown here; the constructor also
     * overwrites the static activity field.
     */
    public InterstitialAdManager(Activity activity) {
        InterstitialAdManager.activity = activity;

        if (ActivityExtras.admobEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load completes asynchronously in InterstitialLoadCallback, which stores the ad
            // in admobInterstitial.
            InterstitialAd.load(activity, ActivityExtras.admobUnitId, adRequest, new InterstitialLoadCallback(this));
        }

        // not init facebook if flag off
        if (ActivityExtras.facebookEnabled) {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, ActivityExtras.facebookUnitId);
            // The listener must exist before loadFacebookAd runs, because that method builds it
            // into the load config.
            facebookListener = new FacebookInterstitialListener(this);

            loadFacebookAd();
        }

        // load ironsource
        if (ActivityExtras.ironSourceEnabled) {
            IronSource.init(activity, ActivityExtras.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setInterstitialListener(new IronSourceInterstitialListener(this));
            IronSource.loadInterstitial();
        }

        if (ActivityExtras.greedyGameEnabled) {
            /* 2) Create Instance of Interstitial Ad */
            greedyGameInterstitial = new GGInterstitialAd(activity, ActivityExtras.greedyGameUnitId);

            /* 3) Attach Callback listener */
            InterstitialCallback listener = new InterstitialCallback(this);
            greedyGameInterstitial.setListener(listener);
            /* 4) Load the Ad */
            greedyGameInterstitial.loadAd();
        }

        // Ready starts false, so no interstitial can show before initialCooldown has elapsed, even
        // if an ad loads sooner.
        startCooldown();
    }

    /**
     * Each isXReady check requires both a loaded ad on that network and the global ready flag.
     */
    public static boolean isIronSourceReady() {
        return IronSource.isInterstitialReady() && ready;
    }

    public static boolean isAdMobReady() {
        return admobInterstitial != null && ready;
    }

    public static boolean isFacebookReady() {
        return facebookInterstitial != null && facebookInterstitial.isAdLoaded() && ready;
    }

    // apply greedyGame is ready
    public static boolean isGreedyGameReady() {
        return greedyGameInterstitial != null && greedyGameInterstitial.isAdLoaded() && ready;
    }

    /**
     * Works out, without showing anything, whether the strategy would show an ad. If it would, it
     * shows a loading dialog and defers onContinue by 1000 ms; otherwise it calls onContinue at
     * once. Strategy numbers match showByStrategy, and any number not handled, such as 4, counts
     * as not ready.
     */
    public static void showWithLoading(Activity activity, AdContinueListener listener, int strategy) {
        adListener = listener;

        // This local shadows the static field, so the field is read explicitly as
        // InterstitialAdManager.ready.
        boolean ready;
        if (InterstitialAdManager.ready) {

            if (strategy == 1) {
                ready = isAdMobReady();
            } else if (strategy == 2) {
                ready = isFacebookReady();

            } else if (strategy == 3) {
                ready = isIronSourceReady();

            } else if (strategy == 5) {
                // A fallback strategy is ready if any network in its chain is ready, so the order
                // of checks does not change the result. For example, strategy 5 with
                // admobInterstitial null and a loaded Facebook ad gives true.
                if (!isAdMobReady() && !isFacebookReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 6) {
                if (!isFacebookReady() && !isAdMobReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 7) {
                if (!isAdMobReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 8) {
                if (!isFacebookReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 9) {
                if (!isIronSourceReady() && !isFacebookReady())
                    ready = isAdMobReady();
                else ready = true;
            } else if (strategy == 10) {
                if (!isIronSourceReady() && !isAdMobReady())
                    ready = isFacebookReady();
                else ready = true;
            } else if (strategy == 11) {
                // The index is only read here; showByStrategy flips it, so this check matches the
                // network that the next show will try first.
                if (alternateIndex == 0) {
                    if (!isAdMobReady())
                        ready = isIronSourceReady();
                    else ready = true;
                } else {
                    if (!isFacebookReady())
                        ready = isIronSourceReady();
                    else ready = true;
                }
            } else if (strategy == 12) {
                if (alternateIndex == 0) {
                    if (!isFacebookReady())
                        ready = isIronSourceReady();
                    else ready = true;
                } else {
                    if (!isAdMobReady())
                        ready = isIronSourceReady();
                    else ready = true;
                }
            } else if (strategy == 13) {
                ready = isGreedyGameReady();
            } else if (strategy == 14) {
                if (!isGreedyGameReady() && !isFacebookReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 15) {
                if (!isFacebookReady() && !isGreedyGameReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 16) {
                if (!isGreedyGameReady() && !isAdMobReady() && !isFacebookReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else if (strategy == 17) {
                if (!isAdMobReady() && !isGreedyGameReady() && !isFacebookReady())
                    ready = isIronSourceReady();
                else ready = true;
            } else {
                // An unhandled strategy skips the dialog and continues immediately.
                ready = false;
            }
        } else {
            ready = false;
        }

        if (ready) {
            loadingDialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog_Alert);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dailog_showing_ads, null, false);
            final Handler handler = new Handler(Looper.getMainLooper());
            LottieAnimationView animationView = dialogView.findViewById(R.id.animationView);
            // A missing view throws here with the resource name, before the dialog is shown.
            if (animationView == null) {
                String resourceName = dialogView.getResources().getResourceName(R.id.animationView);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            loadingDialog.setContentView(dialogView);
            // The transparent window background leaves only the inflated layout visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();

            animationView.setAnimation("loading.json");
            animationView.playAnimation();

            // If the dialog is dismissed some other way before the delay ends, the dismiss
            // listener removes this runnable and onContinue is not called.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    InterstitialAdManager.dismissLoadingDialog();
                    if (InterstitialAdManager.adListener != null) {
                        InterstitialAdManager.adListener.onContinue();
                    }
                }
            };


            // Runs on every dismissal, including the one this runnable triggers; removing an
            // already-run callback has no effect.
            loadingDialog.setOnDismissListener(dialog -> {
                /*
                --------------------------------------
                 ! IMPORTANT
                 REMOVE CALLBACK ON DIALOG DISMISS
                --------------------------------------
                 */
                handler.removeCallbacks(runnable);

            });

            handler.postDelayed(runnable, 1000);

        } else {
            // Nothing can show, so the flow continues without a dialog.
            if (InterstitialAdManager.adListener != null) {
                InterstitialAdManager.adListener.onContinue();
            }
        }


    }


    /**
     * Shows at most one interstitial by trying the strategy's networks in order until a show
     * method returns true, and does nothing while ready is false. Strategies 1, 2, 3 and 13 try a
     * single network; for example, strategy 9 tries IronSource, then Facebook, then AdMob.
     */
    public static void showByStrategy(int strategy, Activity activity) {
        if (ready) {

            if (strategy == 1) {
                showAdMob(activity);
            } else if (strategy == 2) {
                showFacebook();
            } else if (strategy == 3) {
                showIronSource();
            } else if (strategy == 5) {
                if (!showAdMob(activity))
                    if (!showFacebook())
                        showIronSource();
            } else if (strategy == 6) {
                if (!showFacebook())
                    if (!showAdMob(activity))
                        showIronSource();
            } else if (strategy == 7) {
                if (!showAdMob(activity))
                    showIronSource();
            } else if (strategy == 8) {
                if (!showFacebook())
                    showIronSource();
            } else if (strategy == 9) {
                if (!showIronSource())
                    if (!showFacebook())
                        showAdMob(activity);
            } else if (strategy == 10) {
                if (!showIronSource())
                    if (!showAdMob(activity))
                        showFacebook();
            } else if (strategy == 11) {
                if (alternateIndex == 0) {
                    // Strategy 11 flips the index before showing and strategy 12 after; in both,
                    // the flip happens even if nothing shows. So strategy 11 alternates AdMob,
                    // Facebook, AdMob, and strategy 12 alternates Facebook, AdMob, Facebook, each
                    // falling back to IronSource.
                    alternateIndex = 1;
                    if (!showAdMob(activity))
                        showIronSource();
                } else {
                    alternateIndex = 0;
                    if (!showFacebook())
                        showIronSource();
                }
            } else if (strategy == 12) {
                if (alternateIndex == 0) {
                    if (!showFacebook())
                        showIronSource();
                    alternateIndex = 1;
                } else {
                    if (!showAdMob(activity))
                        showIronSource();
                    alternateIndex = 0;
                }
            } else if (strategy == 13) {
                showGreedyGame();
            } else if (strategy == 14) {
                if (!showGreedyGame())
                    if (!showFacebook())
                        showIronSource();
            } else if (strategy == 15) {
                if (!showFacebook())
                    if (!showGreedyGame())
                        showIronSource();
            } else if (strategy == 16) {
                if (!showGreedyGame())
                    if (!showAdMob(activity))
                        if (!showFacebook())
                            showIronSource();
            } else if (strategy == 17) {
                if (!showAdMob(activity))
                    if (!showGreedyGame())
                        if (!showFacebook())
                            showIronSource();
            }
        }
    }

    /**
     * Returns whether a show started; false lets the caller fall back to the next network. The
     * field stays set here and is cleared by InterstitialFullScreenCallback once the ad shows.
     */
    public static boolean showAdMob(Activity activity) {
        if (InterstitialAdManager.admobInterstitial == null || activity == null || !InterstitialAdManager.ready)
            return false;


        InterstitialAdManager.admobInterstitial.show(activity);

        return true;
    }

    public static boolean showFacebook() {
        if (facebookInterstitial == null || !facebookInterstitial.isAdLoaded() || !ready)
            return false;


        facebookInterstitial.show();
        return true;
    }

    public static boolean showIronSource() {
        if (IronSource.isInterstitialReady() && ready) {
            IronSource.showInterstitial();
            return true;
        }
        return false;
    }

    /**
     * Does not check ready itself; within showByStrategy the check at the top covers it.
     */
    public static boolean showGreedyGame() {
        if (greedyGameInterstitial != null) {
            if (greedyGameInterstitial.isAdLoaded()) {
                greedyGameInterstitial.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Example with a cooldown of 30000 ms and two calls 5 s apart: the calls take counts 1 and 2,
     * the first timer finds 2 and leaves ready false, and the second sets ready 30 s after the
     * later call.
     */
    public static void startCooldown() {
        long timeToWait = firstLoad ? ActivityExtras.initialCooldown : ActivityExtras.cooldown;
        firstLoad = false;
        ready = false;
        final int cooldown = ++cooldownCount;

        // Each call posts its own timer; an earlier one still pending finds a later cooldown
        // started and leaves ready false.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cooldown == cooldownCount) ready = true;
            }
        }, timeToWait);
    }


    /**
     * The field is cleared only when the dialog was showing, so a dialog already dismissed stays
     * referenced until the next showWithLoading call replaces it.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Requires facebookInterstitial and facebookListener to be set, which the constructor does
     * only when facebookEnabled; FacebookInterstitialListener also reloads through this method
     * after each dismissal.
     */
    public final void loadFacebookAd() {
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = facebookInterstitial.buildLoadAdConfig()
                .withAdListener(facebookListener)
                .build();
        facebookInterstitial.loadAd(config);
    }
}
