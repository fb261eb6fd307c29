package d.i.b.h.b;

/**
 * Stand-in for the GreedyGame SDK's app-open ad event listener, under the obfuscated names the
 * app's AppOpenCallback uses: a(error) is the load failure, e() the show failure.
 */
public interface b_2 {
    void onAdLoaded();

    void a(d.i.b.l.a.a_2 error);

    void onAdOpened();

    void e();

    void onAdClosed();
}
