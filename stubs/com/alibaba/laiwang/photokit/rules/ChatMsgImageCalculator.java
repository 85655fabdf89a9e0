/*
 * Stand-in for the photo kit's chat picture sizing (ChatMsgImageCalculator): works out the size a
 * picture is shown at in a chat row from its own size and the row's limits, sizes the view to it and
 * hands the address to the image loader (ImageMagician). Its option classes keep what the rows set.
 */
package com.alibaba.laiwang.photokit.rules;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.doraemon.image.ImageMagician;

import java.util.HashMap;
import java.util.Map;

public final class ChatMsgImageCalculator {
    /** The default side of a picture whose size is unknown, and the default limit, in dp. */
    private static final int DEFAULT_SIZE_DP = 150;
    /** A picture at least this many times higher than wide (or wider than high) is a long picture. */
    private static final float LONG_RATIO = 3f;

    private ChatMsgImageCalculator() {
    }

    /** A width and height in pixels. */
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The largest and smallest size a picture is shown at. */
    public static class SizeLimit {
        public final Size max;
        public final Size min;

        public SizeLimit(Size max, Size min) {
            this.max = max;
            this.min = min;
        }
    }

    /** The picture's size scaled into the limit, keeping its proportions. */
    public static Size calculate(SizeLimit limit, Size size) {
        if (size == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return limit.max;
        }
        float scale = Math.min(limit.max.getWidth() / (float) size.getWidth(),
                limit.max.getHeight() / (float) size.getHeight());
        scale = Math.min(scale, 1f);
        return new Size(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
    }

    /** A long picture fills the limit along its short side and is cut along its long side. */
    public static Size calculateLongImage(SizeLimit limit, Size size) {
        if (size == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return limit.max;
        }
        if (size.getHeight() >= size.getWidth()) {
            int width = Math.min(size.getWidth(), Math.round(limit.max.getHeight() / LONG_RATIO));
            return new Size(Math.max(1, width), limit.max.getHeight());
        }
        int height = Math.min(size.getHeight(), Math.round(limit.max.getWidth() / LONG_RATIO));
        return new Size(limit.max.getWidth(), Math.max(1, height));
    }

    /** What a row sets before a picture is loaded: its size, turn, limits, shape and the loader's parameters. */
    public static class ImageProperty {
        public int mWidth;
        public int mHeight;
        public int mOrientation;
        public int maxWidth;
        public int maxHeight;
        public Map<String, String> mRequestParams;
        public Map<String, String> mExtraParams;
        public Map<String, String> thumbExtras;
        public Map<String, String> sourceExtras;
        public Map<String, String> thumbParams;
        public Map<String, String> originParams;
        private final Map<String, Object> flags = new HashMap<>();

        public static ImageProperty create() {
            return new ImageProperty();
        }

        public int getWidth() {
            return mWidth;
        }

        public void setWidth(int width) {
            mWidth = width;
        }

        public int getHeight() {
            return mHeight;
        }

        public void setHeight(int height) {
            mHeight = height;
        }

        public int getOrientation() {
            return mOrientation;
        }

        public void setOrientation(int orientation) {
            mOrientation = orientation;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public void setGifMaxWidth(int width) {
            flags.put("gif_max_width", width);
        }

        public void setGifMaxHeight(int height) {
            flags.put("gif_max_height", height);
        }

        public void setGifWidthLimit(int width) {
            setGifMaxWidth(width);
        }

        public void setGifHeightLimit(int height) {
            setGifMaxHeight(height);
        }

        public void setGif(boolean gif) {
            flags.put("gif", gif);
        }

        public void setShowGif(boolean showGif) {
            flags.put("gif", showGif);
        }

        public void setAnimated(boolean animated) {
            flags.put("gif", animated);
        }

        public void setAutoPlay(boolean autoPlay) {
            flags.put("auto_play", autoPlay);
        }

        public void setRoundCorner(boolean round) {
            flags.put("round", round);
        }

        public void setCornerRadius(int radius) {
            flags.put("corner_radius", radius);
        }

        public void setRoundRadius(int radius) {
            setCornerRadius(radius);
        }

        public void setShowBorder(boolean border) {
            flags.put("border", border);
        }

        public void setSizeMode(int mode) {
            flags.put("size_mode", mode);
        }

        public void setKeepRatio(boolean keep) {
            flags.put("keep_ratio", keep);
        }

        public void setCropEnabled(boolean crop) {
            flags.put("crop", crop);
        }

        public void setScaleEnabled(boolean scale) {
            flags.put("scale", scale);
        }

        public void setAutoScale(boolean scale) {
            flags.put("scale", scale);
        }

        public void setUseDefaultSize(boolean useDefault) {
            flags.put("default_size", useDefault);
        }

        public void setTransferMode(int mode) {
            flags.put("transfer_mode", mode);
        }

        public void setEmotionSize(int size) {
            flags.put("emotion_size", size);
        }

        public void setEncrypted(boolean encrypted) {
            flags.put("encrypted", encrypted);
        }

        public void setCompress(boolean compress) {
            flags.put("compress", compress);
        }

    }

    /** The options of a picture quoted in a reply or shown from the cloud space. */
    public static class Options extends ImageProperty {
        public static Options create() {
            return new Options();
        }
    }

    /** The options of an encrypted picture, taken from a pool. */
    public static class BleManager extends ImageProperty {
        public static BleManager obtain() {
            return new BleManager();
        }
    }

    /** The loading rules of a video cover: scale, crop and quality hints the image server reads. */
    public static class a_2 {
        public final Map<String, String> params = new HashMap<>();
        private int scale;
        private boolean crop;
        private int quality;
        private boolean keepRatio;

        public static a_2 a() {
            return new a_2();
        }

        public a_2 i(int scale) {
            this.scale = scale;
            return this;
        }

        public a_2 d(boolean crop) {
            this.crop = crop;
            return this;
        }

        public a_2 m(int quality) {
            this.quality = quality;
            return this;
        }

        public a_2 l(boolean keepRatio) {
            this.keepRatio = keepRatio;
            return this;
        }
    }

    /**
     * Sizes the view for the picture and loads it; returns the key the picture is cached under
     * (the given key).
     */
    public static String loadImage(Context context, ImageView view, String key, String url, ImageMagician magician,
                                   Object listener, ImageProperty property, boolean... flags) {
        if (view == null) {
            return key;
        }
        applySize(context, view, property);
        if (magician != null) {
            Map<String, String> params = property == null ? null : property.mRequestParams;
            Map<String, String> extras = property == null ? null : property.mExtraParams;
            magician.setImageDrawable(view, url, null, params, extras);
        }
        return key;
    }

    public static String loadImageWithLimit(Context context, ImageView view, String key, String url, ImageMagician magician,
                                            Object listener, ImageProperty property, boolean... flags) {
        return loadImage(context, view, key, url, magician, listener, property, flags);
    }

    public static String loadSpaceImage(Context context, ImageView view, String key, String url, ImageMagician magician,
                                        Object listener, ImageProperty property, boolean... flags) {
        return loadImage(context, view, key, url, magician, listener, property, flags);
    }

    public static String loadSpaceImageWithLimit(Context context, ImageView view, String key, String url,
                                                 ImageMagician magician, Object listener, ImageProperty property,
                                                 boolean... flags) {
        return loadImage(context, view, key, url, magician, listener, property, flags);
    }

    public static String displayImage(Context context, ImageView view, String key, String url, ImageMagician magician,
                                      Object listener, ImageProperty property, boolean... flags) {
        return loadImage(context, view, key, url, magician, listener, property, flags);
    }

    public static String displayImageOptimized(Context context, ImageView view, String key, String url,
                                               ImageMagician magician, Object listener, ImageProperty property,
                                               boolean... flags) {
        return loadImage(context, view, key, url, magician, listener, property, flags);
    }

    public static String displayDownloadedImage(Context context, ImageView view, String key, String url,
                                                ImageMagician magician, Object listener, ImageProperty property,
                                                boolean... flags) {
        return loadImage(context, view, key, url, magician, listener, property, flags);
    }

    /** Sizes the view for the picture and shows no picture yet. */
    public static void showPlaceholder(ImageView view, ImageMagician magician, ImageProperty property, boolean... flags) {
        if (view == null) {
            return;
        }
        applySize(view.getContext(), view, property);
        view.setImageDrawable(null);
    }

    public static void showPlaceholderOptimized(ImageView view, ImageMagician magician, ImageProperty property,
                                                boolean... flags) {
        showPlaceholder(view, magician, property, flags);
    }

    public static void loadPlaceholder(ImageView view, ImageMagician magician, ImageProperty property, boolean... flags) {
        showPlaceholder(view, magician, property, flags);
    }

    private static void applySize(Context context, ImageView view, ImageProperty property) {
        int defaultSize = Math.round(DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        int maxWidth = property != null && property.maxWidth > 0 ? property.maxWidth : defaultSize;
        int maxHeight = property != null && property.maxHeight > 0 ? property.maxHeight : defaultSize;
        Size size = property == null ? null : turned(property);
        SizeLimit limit = new SizeLimit(new Size(maxWidth, maxHeight), new Size(maxWidth, maxHeight));
        Size shown;
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0
                && Math.max(size.getWidth(), size.getHeight()) >= LONG_RATIO * Math.min(size.getWidth(), size.getHeight())) {
            shown = calculateLongImage(limit, size);
        } else {
            shown = calculate(limit, size);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(shown.getWidth(), shown.getHeight());
        } else {
            params.width = shown.getWidth();
            params.height = shown.getHeight();
        }
        view.setLayoutParams(params);
    }

    /** The picture's size as shown: width and height swap when it is turned a quarter. */
    private static Size turned(ImageProperty property) {
        int orientation = property.mOrientation;
        if (orientation == 90 || orientation == 270 || orientation == 6 || orientation == 8) {
            return new Size(property.mHeight, property.mWidth);
        }
        return new Size(property.mWidth, property.mHeight);
    }
}
