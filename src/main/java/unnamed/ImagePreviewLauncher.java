package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.wukong.im.Message;

/** Opens the picture page for a picture message shown in the chat list. */
public final class ImagePreviewLauncher {
    private ImagePreviewLauncher() {
    }

    /** The picture page of a message seen in satellite mode: the browse page, one message. */
    public static void launchSatellitePreview(Activity activity, ViewGroup listContainer, Message message) {
        if (activity == null || message == null) {
            return;
        }
        MessageNavigator.openBrowsePage(activity, listContainer, message);
    }

    /**
     * The picture page of a message, swiping through the list's pictures; options, fetcher and
     * callback may be null.
     */
    public static void launchPreview(Activity activity, ViewGroup listContainer, Message message,
                                     Bundle options, Object fetcher, Object callback) {
        if (activity == null || message == null) {
            return;
        }
        Bundle bundle = options == null ? new Bundle() : options;
        bundle.putLong("intent_key_message_id", message.messageId());
        bundle.putParcelableArrayList("intent_key_swipe_objects",
                SwipeObjectsHelper.collectSwipeObjects(listContainer, IdRes5.chatting_content_image));
        MainModuleInterface.getInstance().openImagePreview(activity, fetcher, message, false, bundle);
    }
}
