package com.alibaba.lightapp.runtime.miniapp;

import com.alibaba.doraemon.Doraemon;

/** The font size the user chose for the app, as a scale of the normal size. */
public final class FontSizeHelper {
    private FontSizeHelper() {
    }

    public static float getFontScale() {
        return Doraemon.getContext().getResources().getConfiguration().fontScale;
    }
}
