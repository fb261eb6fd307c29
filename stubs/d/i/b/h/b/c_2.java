package d.i.b.h.b;

/**
 * Stand-in for the GreedyGame SDK's app-open ad singleton, under the obfuscated names the app's
 * AppOpenCallback uses: a.a(unitId) requests the next app-open ad. No listener is registered with
 * it in the app, so the stand-in's request has nothing to report to and does nothing.
 */
public class c_2 {
    public static final c_2 a = new c_2();

    public void a(String unitId) {
    }
}
