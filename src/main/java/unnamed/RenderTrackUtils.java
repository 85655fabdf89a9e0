package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/**
 * Logs how a rich text row rendered: a status code when it failed (1 not a rich text message,
 * 2 payload unreadable, 3 measured empty) or how long it took.
 */
public final class RenderTrackUtils {
    private static final String TAG = "RichTextRender";

    private RenderTrackUtils() {
    }

    public static void reportRenderStatus(Activity activity, Message message, int status) {
        Logger.e(TAG, "render failed, status=" + status + ", msgId=" + (message != null ? message.messageId() : 0));
    }

    public static void reportRenderDuration(Activity activity, Message message, long startTime) {
        Logger.info(TAG, "rendered msgId=" + (message != null ? message.messageId() : 0) + " in "
                + (System.currentTimeMillis() - startTime) + "ms");
    }
}
