package unnamed;

import android.util.Base64;

/**
 * Base64 text.
 */
public final class Base64Util {

    private Base64Util() {
    }

    /** The bytes the Base64 text holds. */
    public static byte[] decode(String text) {
        return Base64.decode(text == null ? "" : text, Base64.DEFAULT);
    }
}
