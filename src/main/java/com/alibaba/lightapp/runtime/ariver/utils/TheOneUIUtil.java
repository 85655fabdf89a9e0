package com.alibaba.lightapp.runtime.ariver.utils;

import android.graphics.Color;

/** Colour helpers of the mini-app pages. */
public final class TheOneUIUtil {
    private TheOneUIUtil() {
    }

    /** Whether the colour is light (its luminance at least one half), so dark text reads on it. */
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance >= 0.5;
    }
}
