package unnamed;

import android.content.Context;

/**
 * Opens a page URL from a conference screen.
 */
public final class UrlNavigator {
    private UrlNavigator() {
    }

    public static boolean openUrl(Context context, String url, android.os.Bundle extras) {
        return UrlRouter.openUrl(context, url, extras);
    }
}
