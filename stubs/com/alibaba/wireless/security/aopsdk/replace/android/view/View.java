/*
 * Stand-in for the security SDK's watched View calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.view;

import android.graphics.drawable.Drawable;

public final class View {
    private View() {
    }

    public static void setBackground(android.view.View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setBackgroundDrawable(android.view.View view, Drawable background) {
        view.setBackground(background);
    }
}
