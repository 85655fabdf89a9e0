package unnamed;

import com.alibaba.wukong.im.Message;

/** Whether a picture message's picture is encrypted: its extension names an "e_id". */
public final class ImageViewerHelper {
    private static final ImageViewerHelper INSTANCE = new ImageViewerHelper();

    public static ImageViewerHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEncrypted(Message message) {
        java.util.Map<String, String> extension = MessageTypeUtils.getMediaModel(message).extension;
        return extension != null && extension.get("e_id") != null;
    }
}
