/*
 * Wraps a string in a new StringBuilder. A null argument throws NullPointerException.
 */
package app.text.format.util;

public class StringUtil {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
