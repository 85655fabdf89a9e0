package unnamed;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.wukong.im.Message;

import java.io.File;

/** Sizes and shapes the picture views of chat rows. */
public final class ImageBinder {
    private static final String KEY_LOCAL_IMAGE = "local_image_path";

    private ImageBinder() {
    }

    /**
     * Gives the view the picture's proportions within a square of maxSize (less the bubble's padding
     * on both sides when a bubble is drawn), e.g. 800x400 in 200 gives 200x100.
     */
    public static void bind(ImageView view, int width, int height, int maxSize, boolean hasBubble) {
        resize(view, width, height, maxSize, hasBubble);
    }

    public static void resize(ImageView view, int width, int height, int maxSize, boolean bubbleMode) {
        if (view == null) {
            return;
        }
        int bound = bubbleMode ? maxSize - UiDimens.bubblePadding * 2 : maxSize;
        setSize(view, width, height, bound, bound);
    }

    /** Scales the view down so that it fits within its own maximum width and height. */
    public static void fitSize(ImageView view, int width, int height) {
        if (view == null) {
            return;
        }
        setSize(view, width, height, view.getMaxWidth(), view.getMaxHeight());
    }

    private static void setSize(View view, int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) width, maxHeight / (float) height));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = Math.max(1, Math.round(width * scale));
        params.height = Math.max(1, Math.round(height * scale));
        view.setLayoutParams(params);
    }

    /** Rounds the corners of a picture in a bubble. */
    public static void decorate(View view) {
        applyCorner(view);
    }

    /** Shows a picture view once its picture is set. */
    public static void attach(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void applyCorner(View view) {
        if (view == null) {
            return;
        }
        final float radius = UiDimens.defaultRoundRadius;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void applySpaceCorner(View view) {
        applyCorner(view);
    }

    /** A picture sent over a satellite link (marked by the sender): it is shown small until asked for. */
    public static boolean isSatelliteMessage(Message message) {
        return message != null && "1".equals(message.extension("satellite"));
    }

    public static boolean isSatellitePreviewEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_satellite_image_preview_android", false, true);
    }

    /** Marks the message so that its preview loads the small picture first. */
    public static void prepareSatellitePreview(Message message) {
        if (message != null) {
            message.putMemoryCache("satellite_preview", Boolean.TRUE);
        }
    }

    /** Shows or hides the satellite hint over a picture. */
    public static void updateSatelliteView(View cardView, View satelliteView, boolean show) {
        if (satelliteView != null) {
            satelliteView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether the picture of a message sent from this device is still in its local file. */
    public static boolean hasLocalImage(Message message) {
        return getLocalImagePath(message) != null;
    }

    public static String getLocalImagePath(Message message) {
        if (message == null || message.localExtras() == null) {
            return null;
        }
        String path = message.localExtras().get(KEY_LOCAL_IMAGE);
        return !TextUtils.isEmpty(path) && new File(path).isFile() ? path : null;
    }
}
