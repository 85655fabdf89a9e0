/*
 * Stand-in for the security SDK's watched BitmapFactory calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.graphics;

import android.graphics.Bitmap;

import java.io.InputStream;

public final class BitmapFactory {
    private BitmapFactory() {
    }

    public static Bitmap decodeStream(InputStream stream) {
        return android.graphics.BitmapFactory.decodeStream(stream);
    }
}
