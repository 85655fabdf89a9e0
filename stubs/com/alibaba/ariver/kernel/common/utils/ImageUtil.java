/*
 * Stand-in for the mini-app engine's image helpers: base64 data addresses.
 */
package com.alibaba.ariver.kernel.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static boolean isBase64Url(String url) {
        return url != null && url.startsWith("data:") && url.contains(";base64,");
    }

    /** The image of a base64 data address (or bare base64 text); null when it holds none. */
    public static Bitmap base64ToBitmap(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        int comma = data.indexOf(";base64,");
        String encoded = comma >= 0 ? data.substring(comma + ";base64,".length()) : data;
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
