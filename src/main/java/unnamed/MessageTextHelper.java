package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/**
 * The text of text messages as the chat shows and sends it.
 */
public class MessageTextHelper {

    /** Emoji are drawn as the app's pictures. */
    public static boolean isEmotionEnabled() {
        return true;
    }

    /** The emoji size (dp) that matches the text view's text; defaultDp without a view. */
    public static float measureEmotionSize(TextView textView, float defaultDp) {
        if (textView == null) {
            return defaultDp;
        }
        float density = textView.getResources().getDisplayMetrics().density;
        return density > 0 ? textView.getTextSize() / density : defaultDp;
    }

    /** The text a text message shows; empty for a message without text. */
    public static String getDisplayText(Context context, Message message) {
        if (message != null && message.messageContent() instanceof MessageContent.TextContent) {
            String text = ((MessageContent.TextContent) message.messageContent()).text();
            return text == null ? "" : text;
        }
        return "";
    }

    /** The typed text as it is sent: without the blank lines and spaces around it. */
    public static String filterSendText(String text) {
        return text == null ? "" : text.trim();
    }

    public static void bindText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
