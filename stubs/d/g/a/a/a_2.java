// Stand-in for the animated-WebP library's frame-animation drawable base class (obfuscated
// d.g.a.a.a), which is not served. It holds only what MediaPreviewFragment uses: the field c
// (the frame decoder) whose field i is the loop limit (0 = loop forever).
package d.g.a.a;

import android.graphics.drawable.Drawable;

public abstract class a_2 extends Drawable {
    public final Decoder c = new Decoder();

    public static class Decoder {
        public int i;
    }
}
