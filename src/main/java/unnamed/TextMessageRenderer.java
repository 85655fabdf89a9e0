package unnamed;

import android.app.Activity;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.wukong.im.Message;

/**
 * Draws the text of a text message into its bubble: emoji as the app's pictures, web links
 * tappable, no wider than the bubble may grow.
 */
public class TextMessageRenderer {

    private final Activity activity;
    private final TextView textView;

    /** The row, its text view, whether it always has a bubble, and the bubble's container. */
    public TextMessageRenderer(Activity activity, View itemView, TextView textView, boolean forceBubbleStyle, View container) {
        this.activity = activity;
        this.textView = textView;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        if (textView != null) {
            textView.setOnTouchListener(listener);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (textView != null) {
            textView.setOnClickListener(listener);
        }
    }

    /**
     * Shows text, the message's text as it is to be displayed. emotionSizeDp sizes the emoji;
     * linkify makes web links tappable; emotionEnabled draws emoji as pictures.
     */
    public void bind(Message message, String text, int maxWidth, float emotionSizeDp, boolean linkify,
                     boolean emotionEnabled, boolean topicBubble) {
        if (textView == null) {
            return;
        }
        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
        int emotionSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, emotionSizeDp,
                activity.getResources().getDisplayMetrics());
        SpannableString shown = EmojiUtils.getInstance().parseEmoji(activity, text == null ? "" : text,
                emotionSizePx, emotionEnabled);
        textView.setText(shown);
        if (linkify) {
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        }
    }
}
