package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

/** Reading and fetching the files of encrypted voice messages. */
public final class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** The downloader of message files. */
    public static MessageManager getDownloader() {
        return INSTANCE;
    }

    /** Fetches an encrypted recording from the cloud space; the listener gets its local path. */
    public void downloadVoice(Message message, boolean decrypt, SpaceDo spaceDo, ApiEventListener<String> listener) {
        downloadEncryptAudio(message, decrypt, spaceDo, listener);
    }

    public void downloadEncryptAudio(Message message, boolean decrypt, SpaceDo spaceDo, ApiEventListener<String> listener) {
        if (spaceDo == null) {
            if (listener != null) {
                listener.onException("no_file", "the message has no file");
            }
            return;
        }
        SpaceInterface.getInstance().downloadFile(spaceDo, listener);
    }

    /** Marks the message read by the signed-in user; silent marks no receipt toast. */
    public void markAsRead(boolean silent, Message message, Callback<Void> callback) {
        if (message != null && !message.iHaveRead()) {
            message.read();
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
