package app.ads;

public class InterstitialCallback implements d.i.b.j.a.a_2 {

    public InterstitialCallback(InterstitialAdManager manager) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // reload the GreedyGame interstitial, then restart the cooldown
        InterstitialAdManager.greedyGameInterstitial.c.k();
        // Starting the cooldown clears ready, so no interstitial can show until it elapses.
        InterstitialAdManager.startCooldown();
    }

    @Override
    public void a(d.i.b.l.a.a_2 ggError) {
    }

    @Override
    public void e() {
    }
}
