/*
 * Decides whether a message's display text is made only of emoji that have an app picture, with
 * whitespace allowed between them; empty text does not count.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.rimet.emoj.EmojIcons;
import com.alibaba.wukong.im.Message;

/**
 * Text messages made of emoji alone, which the chat shows larger.
 */
public class EmotionMessageUtils {

    public static boolean isEmotionOnly(Context context, Message message) {
        String text = MessageTextHelper.getDisplayText(context, message).trim();
        if (text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!Character.isWhitespace(codePoint) && EmojIcons.getEmojiResource(codePoint) == EmojIcons.noResource) {
                return false;
            }
            // Advancing by the char count (2 for a surrogate pair) looks up emoji outside the BMP
            // whole.
            i += Character.charCount(codePoint);
        }
        return true;
    }
}
