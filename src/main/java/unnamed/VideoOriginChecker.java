package unnamed;

import com.alibaba.wukong.im.Message;

/** Tells a video sent in its original quality (content type 254) from a compressed one. */
public final class VideoOriginChecker {
    private static final int TYPE_ORIGIN_VIDEO = 254;
    private static final VideoOriginChecker INSTANCE = new VideoOriginChecker();

    private VideoOriginChecker() {
    }

    public static VideoOriginChecker getInstance() {
        return INSTANCE;
    }

    public boolean isOriginal(Message message) {
        return message != null && message.messageContent() != null
                && message.messageContent().type() == TYPE_ORIGIN_VIDEO
                && ImFeatureSwitches.isOssOriginVideoEnabled();
    }
}
