package unnamed;

import android.net.Uri;

/**
 * Encodes text for use in a URL.
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    public static String encode(String text) {
        return text == null ? "" : Uri.encode(text);
    }
}
