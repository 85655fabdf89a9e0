package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The theme colours the remote config gives the home screen.
 */
public final class ThemeColorConfig {
    private ThemeColorConfig() {
    }

    /** The colour (e.g. "#FF1677FF") of highlighted tab icons, or empty for the app's own. */
    public static String getHighlightColor() {
        return GaeaConfigInterface.getInstance().getStringConfig("home", "tab_highlight_icon_color", "");
    }
}
