package unnamed;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;

/** Whether a page is drawn dark: the app follows the system's night mode. */
public final class ForceDarkHelper {
    private ForceDarkHelper() {
    }

    public static boolean isForceDark(Object owner) {
        return ThemeHelper.isDarkMode();
    }
}
