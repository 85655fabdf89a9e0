/*
 * Stand-in for the security SDK's watched ImageView calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.widget;

import android.graphics.drawable.Drawable;

public final class ImageView {
    private ImageView() {
    }

    public static void setImageDrawable(android.widget.ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
