package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.wukong.im.Message;

/** Opening the pictures and files of chat messages. */
public final class FileOpenHelper {
    private FileOpenHelper() {
    }

    /** The user opened the message's picture: it counts as read. */
    public static void onOpenImage(Message message) {
        MessageReadHelper.record(message);
    }

    /**
     * Opens a picture of a rich text message (url, key its key in the text) in the photo viewer;
     * it counts as read.
     */
    public static void openRichTextImage(Activity activity, Message message, String url, String key, int messageType) {
        if (activity == null || url == null) {
            return;
        }
        com.alibaba.laiwang.photokit.browser.PhotoObject photo = new com.alibaba.laiwang.photokit.browser.PhotoObject();
        photo.url = url;
        if (message != null) {
            photo.id = message.messageId();
        }
        Bundle options = new Bundle();
        options.putString("key", key);
        options.putInt("message_type", messageType);
        if (message != null) {
            options.putString("cid", message.conversationId());
        }
        com.alibaba.android.dingtalk.photoui.PhotoUIInterface.getInstance().showPhotos(activity,
                new com.alibaba.laiwang.photokit.browser.PhotoObject[]{photo}, null, true, options);
        MessageReadHelper.record(message);
    }

    /**
     * Opens the message's cloud-space picture through the space module (which checks access and
     * fetches the entry); the extras go with it, the source names the page ("chat" when none).
     */
    public static void openSpacePhoto(Activity activity, View container, Message message, Bundle extras, String source) {
        SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(message);
        if (activity == null || spaceDo == null) {
            return;
        }
        Bundle args = extras == null ? new Bundle() : extras;
        args.putSerializable("message", message);
        String from = source == null ? "chat" : source;
        SpaceInterface.getInstance().openDentry(activity, spaceDo, () -> from, args);
        MessageReadHelper.record(message);
    }
}
