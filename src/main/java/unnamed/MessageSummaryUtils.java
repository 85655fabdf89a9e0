/*
 * Prefers the text ReplyTextUtils gives, then names the content type with a localized tip; other
 * content yields an empty string.
 */
package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** A message in one line: its text, or a word for what it carries (picture, voice, file, place). */
public final class MessageSummaryUtils {
    private MessageSummaryUtils() {
    }

    public static String getSummary(Message message) {
        String text = ReplyTextUtils.getSourceText(message);
        // Any non-null text wins, even an empty one, so the content type is then not consulted.
        if (text != null) {
            return text;
        }
        // A null message leaves content null, which no instanceof check matches, so it ends at the
        // empty string.
        MessageContent content = message == null ? null : message.messageContent();
        if (content instanceof MessageContent.ImageContent || content instanceof MessageContent.EncryptImageContent) {
            return ResourceUtils.getString(StringRes6.lst_msg_tip_pic);
        }
        // Plain and encrypted voices share one tip, as plain and encrypted pictures do above.
        if (content instanceof MessageContent.AudioContent || content instanceof MessageContent.EncryptAudioContent) {
            return ResourceUtils.getString(StringRes.lst_msg_tip_voice);
        }
        if (content instanceof MessageContent.FileContent) {
            return ResourceUtils.getString(StringRes6.lst_msg_tip_file);
        }
        if (content instanceof MessageContent.GeoContent) {
            return ResourceUtils.getString(StringRes6.lst_msg_tip_gis);
        }
        return "";
    }
}
