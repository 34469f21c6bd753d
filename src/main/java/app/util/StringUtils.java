/*
 * A string counts as non-empty only when it is non-null and has at least one character, and
 * whitespace counts as content.
 */
package app.util;

public class StringUtils {

    public static boolean isNotEmpty(final String str) {
        return str != null && str.length() != 0;
    }

}
