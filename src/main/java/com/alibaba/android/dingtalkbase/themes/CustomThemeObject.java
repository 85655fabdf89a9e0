package com.alibaba.android.dingtalkbase.themes;

import android.graphics.Bitmap;

/**
 * An organisation's own theme of the home screen: for now, the look of its navigation bar.
 */
public class CustomThemeObject {
    public NavigationBar navigationBar;

    /** The navigation bar's background (a picture, else a colour) and its title and text colours; 0 is "not set". */
    public static class NavigationBar {
        public Bitmap bgImageValue;
        public int bgColorValue;
        public int titleColorValue;
        public int textColorValue;
    }
}
