package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** The addresses of a video message: the video file and its cover picture. */
public final class VideoUrlResolver {
    private VideoUrlResolver() {
    }

    /** The video file: a local path while it is sent from this device, else its address. */
    public static String getLocalUrl(MessageContent.CommonVideoContent content, Message message) {
        return content == null ? null : content.url();
    }

    /** The cover picture's address. */
    public static String getRemoteUrl(MessageContent.CommonVideoContent content, Message message) {
        return content == null ? null : content.picUrl();
    }
}
