/*
 * Stand-in for the media SDK's string helper (owt.base.utils.StringUtils): whether a text is empty.
 */
package owt.base.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
