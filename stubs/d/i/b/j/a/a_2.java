package d.i.b.j.a;

/**
 * Stand-in for the GreedyGame SDK's interstitial event listener, under the obfuscated names the
 * app's InterstitialCallback uses: a(error) is the load failure, e() the show failure.
 */
public interface a_2 {
    void onAdOpened();

    void onAdLoaded();

    void onAdClosed();

    void a(d.i.b.l.a.a_2 error);

    void e();
}
