package unnamed;

import android.content.Context;

/**
 * Opens the ad widget of the home header's ad menu. No ad service is reachable here, so there is
 * no widget to open.
 */
public final class AdWidgetLauncher {
    private AdWidgetLauncher() {
    }

    public static boolean launch(Context context, Object widget, Object extras) {
        Logger.info("ads", "AdWidgetLauncher", "no ad widget to open");
        return false;
    }
}
