package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens a web page: a URL, or the "url" extra of a bundle, with the other extras.
 */
public final class WebNavigator {
    private WebNavigator() {
    }

    public static boolean openUrl(Context context, Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        String url = bundle.getString("url");
        Bundle extras = new Bundle(bundle);
        extras.remove("url");
        return UrlRouter.openUrl(context, url, extras);
    }

    public static boolean openUrl(Context context, String url, Bundle extras) {
        return UrlRouter.openUrl(context, url, extras);
    }
}
