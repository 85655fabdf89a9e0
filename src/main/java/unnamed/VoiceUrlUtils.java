package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** The address a voice message is played from. */
public final class VoiceUrlUtils {
    private VoiceUrlUtils() {
    }

    /** The cached copy when there is one, else the recording's address (a media id made into an address). */
    public static String getPlayUrl(MessageContent.AudioContent content, Message message) {
        if (content == null) {
            return null;
        }
        String url = ImageUrlBuilder.normalize(content.url());
        return ImageCacheManager.getInstance().resolveUrl(url);
    }
}
