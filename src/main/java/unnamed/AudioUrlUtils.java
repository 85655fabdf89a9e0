/*
 * Static helper that turns a voice message's audio content into the address it plays from.
 */
package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** The address a voice message plays from. */
public final class AudioUrlUtils {
    private AudioUrlUtils() {
    }

    public static String getPlayUrl(MessageContent.AudioContent content, Message message) {
        // Null content yields null, whatever message is passed.
        return content == null ? null : MediaIdUtils.toUrl(content.url());
    }
}
