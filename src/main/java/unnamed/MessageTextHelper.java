package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.text.style.StyleSpan;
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

    /** The text a text message or a rich text post shows; empty for a message without text. */
    public static String getDisplayText(Context context, Message message) {
        if (message != null && message.messageContent() instanceof MessageContent.TextContent) {
            String text = ((MessageContent.TextContent) message.messageContent()).text();
            return text == null ? "" : text;
        }
        if (message != null && message.messageContent() instanceof MessageContent.RichTextMessageContent) {
            String desc = ((MessageContent.RichTextMessageContent) message.messageContent()).getDesc();
            return desc == null ? "" : desc;
        }
        return "";
    }

    /** The typed text as it is sent: without the blank lines and spaces around it. */
    public static String filterSendText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Shows a message's text in the text view at textSize (px), its emoji drawn; parseFlags are the
     * text parser's options (links, mentions...), which this build's text view handles itself.
     */
    public static void bindText(android.app.Activity activity, Message message, TextView textView, String text, float textSize, int parseFlags) {
        setText(activity, message, textView, text, textSize, true, 0);
    }

    public static void bindText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /** The text a message shows in its row. */
    public static String getMessageText(Context context, Message message) {
        return getDisplayText(context, message);
    }

    /** The text size (px) the text view was inflated with; defaultSize without a view. */
    public static float getTextSize(TextView textView, float defaultSize) {
        return textView == null ? defaultSize : textView.getTextSize();
    }

    /** A reply's text as shown: without the blank lines and spaces around it. */
    public static String formatReplyText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Shows a message's text in the text view at textSize (px), with its emoji drawn when
     * emotionEnabled; maxLines above 0 limits the lines.
     */
    public static void setText(android.app.Activity activity, Message message, TextView textView, CharSequence text,
                               float textSize, boolean emotionEnabled, int maxLines) {
        if (textView == null) {
            return;
        }
        TextLayoutBuilder builder = new TextLayoutBuilder(activity, message, text == null ? "" : text.toString());
        float density = textView.getResources().getDisplayMetrics().density;
        builder.setEmotionSize(density > 0 ? textSize / density : textSize);
        builder.setEmotionEnabled(emotionEnabled && isEmotionEnabled());
        textView.setText(buildSpannable(builder));
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
    }

    /** The typeface style of message text. */
    public static int getTextStyle() {
        return Typeface.NORMAL;
    }

    /**
     * The builder's text laid out on its own: its spans as {@link #buildSpannable}, cut with an
     * ellipsis where it runs past its lines of its width at its text size.
     */
    public static Spannable build(TextLayoutBuilder builder) {
        Spannable span = buildSpannable(builder);
        if (!builder.getEllipsize() || builder.getMaxLines() <= 0 || builder.getMaxWidth() <= 0) {
            return span;
        }
        TextPaint paint = new TextPaint();
        if (builder.getTextSize() > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.getTextSize(),
                    Resources.getSystem().getDisplayMetrics()));
        }
        CharSequence cut = TextUtils.ellipsize(span, paint, (float) builder.getMaxWidth() * builder.getMaxLines(),
                TextUtils.TruncateAt.END);
        return cut instanceof Spannable ? (Spannable) cut : new SpannableString(cut);
    }

    /** The builder's text with its emoji drawn (when they are on) and in its typeface style. */
    public static Spannable buildSpannable(TextLayoutBuilder builder) {
        String text = builder.getText() == null ? "" : builder.getText();
        SpannableString span = builder.getEmotionEnabled() && builder.getActivity() != null
                ? EmotionSpanHelper.getInstance().toSpannable(builder.getActivity(), text, (int) builder.getEmotionSize(), false)
                : new SpannableString(text);
        if (builder.getTextStyle() != Typeface.NORMAL) {
            span.setSpan(new StyleSpan(builder.getTextStyle()), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
