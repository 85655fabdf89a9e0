package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.model.FileDownloadParam;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** Opens the media of a video message: the media browser, the video page or the download page. */
public final class MessageNavigator {
    private MessageNavigator() {
    }

    /** A sent picture or video can be shown in the media browser. */
    public static boolean isBrowsable(Message message) {
        if (message == null || message.status() != Message.MessageStatus.SENT) {
            return false;
        }
        MessageContent content = message.messageContent();
        return content instanceof MessageContent.ImageContent
                || content instanceof MessageContent.VideoContent
                || content instanceof MessageContent.CommonVideoContent;
    }

    public static boolean canBrowse(Message message) {
        return isBrowsable(message);
    }

    public static void openBrowsePage(Activity activity, ViewGroup listContainer, Message message) {
        Bundle bundle = new Bundle();
        bundle.putLong("intent_key_message_id", message.messageId());
        MainModuleInterface.getInstance().openImagePreview(activity, null, message, false, bundle);
    }

    public static void navToBrowsePage(Activity activity, ViewGroup listContainer, Message message) {
        openBrowsePage(activity, listContainer, message);
    }

    /** Opens the video page of the message, with the given options. */
    public static void navToVideoPage(Activity activity, String cid, Message message, Bundle transition,
                                      Object fetcher, Object callback, Bundle options) {
        Bundle bundle = options == null ? new Bundle() : options;
        if (transition != null) {
            bundle.putAll(transition);
        }
        if (cid != null) {
            bundle.putString("conversation_id", cid);
        }
        MainModuleInterface.getInstance().openImagePreview(activity, fetcher, message, true, bundle);
    }

    /**
     * Opens the download page of the message's video file and tells the listener whether the file
     * is already on this device.
     */
    public static void openDownloadPage(Activity activity, String cid, Message message, Object fetcher,
                                        ApiEventListener<Boolean> listener, Object callback, Bundle bundle) {
        MessageContent content = message.messageContent();
        String url = null;
        FileDownloadParam param = new FileDownloadParam();
        param.msgId = message.messageId();
        if (content instanceof MessageContent.CommonVideoContent) {
            MessageContent.CommonVideoContent video = (MessageContent.CommonVideoContent) content;
            url = video.url();
            param.fileName = video.fileName();
            param.fileUrl = url;
            param.fileSize = FileSizeFormatter3.format(video.size());
        }
        MainModuleInterface.getInstance().openFileDownload(activity, param);
        if (listener != null) {
            FileUrlUtils.checkDownloadable(url, param.fileName, listener);
        }
    }
}
