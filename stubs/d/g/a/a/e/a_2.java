// Stand-in for the animated-WebP library's file loader (obfuscated d.g.a.a.e.a, a FileLoader
// built from a path), which is not served.
package d.g.a.a.e;

public class a_2 {
    public final String path;

    public a_2(String path) {
        this.path = path;
    }
}
