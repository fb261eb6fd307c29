package d.i.b.l.a;

/**
 * Stand-in for the GreedyGame SDK's ad error type, under the obfuscated name the app's callbacks
 * use: a failed load or show reports one.
 */
public class a_2 {
}
