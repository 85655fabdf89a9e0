/*
 * Stand-in for the photo kit's image helpers (outside code): a picture file's size read from its
 * header, the long-picture rule, and the plain style of a picture in a chat bubble.
 */
package com.alibaba.laiwang.photokit.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator;

public final class ImageUtils {
    /** A picture is long when its longer side is at least this many times its shorter one. */
    public static final int LONG_IMAGE_RATIO = 3;

    private ImageUtils() {
    }

    /** The width and height of the picture file at the path; null when it is not a readable picture. */
    public static ChatMsgImageCalculator.Size getImageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new ChatMsgImageCalculator.Size(options.outWidth, options.outHeight);
    }

    public static boolean isLongImage(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        return Math.max(width, height) >= LONG_IMAGE_RATIO * Math.min(width, height);
    }

    /** The light ground a still picture shows on while it loads. */
    public static void applyDefaultBackground(Context context, ImageView imageView) {
        if (imageView != null) {
            imageView.setBackgroundColor(0xFFE5E5E5);
        }
    }

    /** A chat picture fills its frame, cropped to it. */
    public static void applyImageStyle(Context context, ImageView imageView) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
