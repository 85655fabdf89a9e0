/*
 * Computes pixel display sizes for feed images from the source image's width and height and from
 * widths derived from the screen. Each sizing method builds an ImageSize, fixes one side from the
 * width helpers at the bottom, and scales the other side by the source aspect ratio. When
 * dimensions are null or zero, it falls back to a fixed shape. sizeForFeed delegates to
 * sizeForMode, whose adaptive branch delegates to sizeForAdaptive. The helpers chain fullWidth →
 * userPostWidth → thumbWidth → wideItemWidth, and each call reads the screen width again.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.circle.profession.viewholder.ProfessionCircleWaterfallViewHolder;
import com.alibaba.android.dingtalk.circle.profession.widget.ProfessionCircleFeedImageView;
import com.alibaba.android.dingtalk.feedscore.image.ImageDataInterface;

public class FeedImageSizer {

    /**
     * 按给定宽高创建尺寸，图片宽高比小于 0.33 时标记为超长图
     */
    @NonNull
    public static ImageSize sizeOf(ImageDataInterface.ImageData imageData, int width, int height) {
        ImageSize size = new ImageSize(width, height);
        // The zero checks guard the division, and the given width and height are used unchanged.
        // For example, a 300x1000 image has ratio 0.3, which is below 0.33, so it is flagged as a
        // long image.
        if (imageData != null && imageData.width != 0 && imageData.height != 0
                && Float.compare((float) imageData.width / imageData.height, 0.33f) < 0) {
            size.isLongImage = true;
        }
        return size;
    }

    @NonNull
    public static ImageSize sizeForSquare(ImageDataInterface.ImageData imageData) {
        ImageSize size = new ImageSize();
        if (imageData == null) {
            size.width = size.height = FeedDimens.squareImageSize;
        } else if (imageData.height == 0 || imageData.width == 0) {
            // 图片信息缺失，Fallback为正方形
            size.width = size.height = FeedDimens.squareImageSize;
        } else {
            if (imageData.width > imageData.height) {
                // 宽屏
                size.height = FeedDimens.squareImageSize;
                // Multiplying before dividing keeps the integer truncation to a single step. For
                // example, with a square size of 100 and a 400x200 image, the height is 100 and
                // the width is 100*400/200 = 200.
                size.width = size.height * imageData.width / imageData.height;
            } else {
                // 竖屏或者正方形
                size.width = FeedDimens.squareImageSize;
                size.height = size.width * imageData.height / imageData.width;
            }
        }
        return size;
    }

    @NonNull
    public static ImageSize sizeForAdaptive(ImageDataInterface.ImageData imageData) {
        ImageSize size = new ImageSize();
        if (imageData == null) {
            size.width = wideItemWidth();
            size.height = wideItemWidth();
        } else if (imageData.height == 0 || imageData.width == 0) {
            // 图片信息缺失也应该Fallback为正方形
            size.width = wideItemWidth();
            size.height = wideItemWidth();
        } else {
            // Float.compare(...) > 0 is strict, so a ratio exactly on a boundary falls to the next
            // branch down. A ratio of exactly 4 is treated as "比较宽", exactly 1.1 as near-square,
            // and exactly 0.9 as tall.
            float aspectRatio = (float) imageData.width / imageData.height;
            if (Float.compare(aspectRatio, 4f) > 0) {
                // 非常宽 (aspect ratio > 4:1)
                // 按宽度自适应，并保持最小高度
                size.width = userPostWidth();
                // The max keeps panoramas from getting too thin. For example, with a width of 900
                // and a 5000x1000 image, the scaled height is 180, and it is raised to
                // thumbWidth() if that is larger.
                size.height = Math.max(thumbWidth(), size.width * imageData.height / imageData.width);
            } else if (Float.compare(aspectRatio, 1.1f) > 0) {
                // 比较宽 (aspect ratio in [1.1:1, 4:1])
                // 按宽度自适应，并保持最小高度
                size.width = wideItemWidth();
                size.height = Math.max(thumbWidth(), size.width * imageData.height / imageData.width);
            } else if (Float.compare(aspectRatio, 0.9f) > 0) {
                // 接近正方形 (aspect ratio in [0.9:1, 1.1:1])
                size.width = wideItemWidth();
                size.height = wideItemWidth();
            } else if (Float.compare(aspectRatio, 0.33f) > 0) {
                // 比较高 (aspect ratio in [0.33:1, 0.9:1])
                size.height = wideItemWidth();
                // Here the height is fixed and the width is scaled down. For example, a wide item
                // of 600 and a 500x1000 image give a width of 600*500/1000 = 300.
                size.width = size.height * imageData.width / imageData.height;
            } else {
                // 非常高 (aspect ratio <= 0.33:1)
                // 按宽度适配，并且保持高宽比不超过16:9
                size.isLongImage = true;
                size.width = thumbWidth();
                // The height is clamped between thumbWidth and width*16/9. For example, a thumb of
                // 200 and a 100x1000 image give 2000 uncapped, limited to 200*16/9 = 355.
                size.height = Math.max(
                    thumbWidth(),
                    Math.min(size.width * 16 / 9, size.width * imageData.height/imageData.width));
            }
        }
        return size;
    }

    public static ImageSize sizeFor16x9(ImageDataInterface.ImageData imageData) {
        ImageSize size = new ImageSize();
        // 图片信息缺失Fallback为16:9
        if (imageData == null || imageData.height == 0 || imageData.width == 0) {
            size.width = fullWidth();
            // The fallback is a full-width box with 9/16 of that width as its height, in integer
            // arithmetic.
            size.height = (fullWidth() * 9/16);
        } else {
            size.width = fullWidth();
            size.height = imageData.height * size.width / imageData.width;
        }
        return size;
    }

    @NonNull
    public static ImageSize sizeForWaterfall(ImageDataInterface.ImageData imageData, int fallBackWidth, int fallBackHeight) {
        ImageSize size = new ImageSize();
        // imageData is dereferenced without a null check. The fallback dimensions are written into
        // the caller's object, so later readers of imageData see them.
        if (imageData.height == 0 || imageData.width == 0) {
            imageData.width = fallBackWidth;
            imageData.height = fallBackHeight;
        }
        // This is reached only when the fallback values are also zero, and it gives a square item.
        if (imageData.height == 0 || imageData.width == 0) {
            size.width = waterfallItemWidth();
            size.height = waterfallItemWidth();
        } else {
            size.width = waterfallItemWidth();
            size.height = size.width * imageData.height/imageData.width;
            // The height is capped at twice the column width, so a 1:5 image ends up 2:1 tall
            // instead of 5:1.
            size.height = Math.min(waterfallItemWidth() * 2, size.height);
        }
        return size;
    }

    /**
     * 根据业务需求来规定图片大小策略
     */
    @NonNull
    public static ImageSize sizeForFeed(ImageDataInterface.ImageData urls,
        boolean isSquare, boolean isTall) {
        // The feed always uses the non-grid modes.
        return sizeForMode(urls, isSquare, isTall, false);
    }

    /**
     * The flags are checked in priority order: isGrid, then isTall, then isSquare, then adaptive.
     * Any later flag is ignored once an earlier one is true.
     */
    @NonNull
    public static ImageSize sizeForMode(ImageDataInterface.ImageData imageData, boolean isSquare,
                                   boolean isTall, boolean isGrid) {
        ImageSize size = new ImageSize();
        if (isGrid) {
            // 按原图宽高比铺满宽度
            size.width = fullWidth();
            if (imageData == null || imageData.width == 0
                    || imageData.height == 0) {
                // Fallback尺寸
                size.height = fullWidth() * 9 / 16;
            } else {
                // This uses float scaling, then truncation to int, unlike the integer-only scaling
                // in the other methods.
                size.height = (int) (fullWidth() * ((float) imageData.height / imageData.width));
            }
        } else if (isTall) {
            // 高图
            size.width = fullWidth();
            if (imageData == null || imageData.width == 0
                    || imageData.height == 0) {
                // Fallback尺寸
                size.height = fullWidth() * 9 / 16;
            } else {
                float aspectRatio = (float) imageData.height / imageData.width;
                // The height-to-width ratio is clamped to [9/16, 1.5451895]. For example,
                // 1000x2000 gives 2, clamped to 1.5451895, and 1600x800 gives 0.5, raised to
                // 0.5625.
                if (imageData.height > imageData.width) {
                    // aspect ratio > 1
                     aspectRatio = Math.min(
                             aspectRatio, 1.5451895f);
                } else {
                    // aspect ratio <= 1
                     aspectRatio = Math.max(9f / 16, aspectRatio);
                }
                size.height = (int) (fullWidth() * aspectRatio);
            }
        } else if (isSquare) {
            size.width = fullWidth();
             // This ignores imageData entirely.
             size.height = fullWidth() * 9 / 16;
        } else {
            // 自适应图
            if (imageData == null || imageData.width == 0
                    || imageData.height == 0) {
                // Fallback尺寸
                size.width = userPostWidth();
                size.height = userPostWidth() * 9 / 16;
            } else {
                size = sizeForAdaptive(imageData);
            }
        }
        return size;
    }

    public static int fullWidth() {
        return ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(DimenIds.profession_circle_content_margin) * 2;
    }

    public static int userPostWidth() {
        return fullWidth() - ResourceUtils.getDimensionPixelSize(DimenIds.profession_circle_user_post_margin) * 2;
    }

    public static int wideItemWidth() {
        return thumbWidth() * 2 + ProfessionCircleFeedImageView.IMAGE_SPACING;
    }

    public static int thumbWidth() {
        // Three thumbnails with two gaps fill userPostWidth, and wideItemWidth spans two
        // thumbnails plus one gap. For example, a width of 960 and spacing of 6 give (960-12)/3 =
        // 316 and 2*316+6 = 638.
        return (userPostWidth() - ProfessionCircleFeedImageView.IMAGE_SPACING * 2) / 3;
    }

    public static int gridItemWidth() {
        return (fullWidth() - ProfessionCircleFeedImageView.IMAGE_SPACING * 2) / 3;
    }

    public static int waterfallItemWidth() {
        // Two waterfall columns with three ITEM_SPACING gaps take up the whole screen width, with
        // no content margin.
        return (ScreenUtils.getScreenWidth() - ProfessionCircleWaterfallViewHolder.ITEM_SPACING * 3)/2;
    }

}
