package unnamed;

import android.util.Base64;

/**
 * Base64 of bytes, and the text checks that go with it.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
