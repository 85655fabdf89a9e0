package com.alibaba.android.rimet.tab.widgetv2.tabview;

/**
 * A look given to a tab bar's buttons; a bar with none keeps the buttons' own colours.
 */
public interface IHomeAppTabTheme {
}
