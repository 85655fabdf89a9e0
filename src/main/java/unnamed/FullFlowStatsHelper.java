package unnamed;

import com.alibaba.wukong.im.Message;

/** The extra text of a picture load's statistics: the picture and its message. */
public final class FullFlowStatsHelper {
    private FullFlowStatsHelper() {
    }

    public static String buildExtra(String imageId, Message message) {
        return "imageId=" + imageId + ",msgId=" + (message != null ? message.messageId() : 0);
    }
}
