package com.alibaba.android.rimet.tab.widgetv2.custom.theme;

/**
 * The sizes (in pixels) of a tab app button's parts.
 */
public interface TabAppButtonTheme {
    int getIconSize();

    int getIconMarginTop();

    int getLargeIconSize();

    int getTextSize();

    int getTextMarginIconTop();

    int getRedDotTextSize();
}
