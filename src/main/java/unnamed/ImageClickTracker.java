package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/** Tracks a tap on a picture message. */
public final class ImageClickTracker {
    private ImageClickTracker() {
    }

    public static void track(Activity activity, Message message) {
        ChatParamsUtil.recordAction(message, "chat_image_click");
    }
}
