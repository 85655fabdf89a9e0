package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.Locale;

/** The address a picture message shows and whether its picture is a GIF. */
public final class ImageMessageHelper {
    private ImageMessageHelper() {
    }

    /** The picture's address (original true: the full-size file, which here is the same). */
    public static String getImageUrl(MessageContent.ImageContent content, Message message, boolean original) {
        return content == null ? null : MediaIdUtils.toUrl(content.url());
    }

    public static boolean isGifMessage(Message message) {
        if (message == null || !(message.messageContent() instanceof MessageContent.ImageContent)) {
            return false;
        }
        String url = ((MessageContent.ImageContent) message.messageContent()).url();
        return url != null && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
