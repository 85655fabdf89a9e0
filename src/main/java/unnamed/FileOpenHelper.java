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
