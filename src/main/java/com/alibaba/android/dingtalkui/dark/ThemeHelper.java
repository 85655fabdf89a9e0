package com.alibaba.android.dingtalkui.dark;

import android.content.Context;
import android.content.res.Configuration;

import unnamed.AppContextHolder2;

/**
 * Whether the app shows its dark theme: it follows the night mode of the current configuration.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /** Whether the configuration's ui mode is the night mode. */
    public static boolean isDarkMode(int uiMode) {
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode() {
        Context context = AppContextHolder2.getInstance().getContext();
        return context != null && isDarkMode(context.getResources().getConfiguration().uiMode);
    }

    public static boolean isDark() {
        return isDarkMode();
    }

    public static boolean isDarkTheme() {
        return isDarkMode();
    }

    public static boolean k() {
        return isDarkMode();
    }

    /** "dark" or "light". */
    public static String getThemeMode() {
        return isDarkMode() ? "dark" : "light";
    }
}
