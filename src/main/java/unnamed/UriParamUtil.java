package unnamed;

import android.net.Uri;

/**
 * Reads parameters of a URL.
 */
public final class UriParamUtil {

    private UriParamUtil() {
    }

    /** The query parameter, or null when the URL is null, opaque or lacks it. */
    public static String getQueryParameter(Uri uri, String name) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(name);
    }

    public static String getParam(Uri uri, String name) {
        return getQueryParameter(uri, name);
    }
}
