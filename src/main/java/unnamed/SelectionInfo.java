package unnamed;

import android.graphics.Rect;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.imtools.reply.PartialReplyObject;
import com.alibaba.wukong.im.Message;

/**
 * A selection in a message's content: the message, the selected range of its text, where the
 * selection sits in its view (null: the whole view), the text to copy for a view that is not a
 * text view, and whether the selection may be quoted.
 */
public class SelectionInfo {
    public Message message;
    public int start;
    public int end;
    public Rect rect;
    public String copyText;
    public boolean quoteDisabled;

    public SelectionInfo(Message message, int start, int end) {
        this.message = message;
        this.start = start;
        this.end = end;
    }

    /** A reply that quotes just the selected part of the view's text; null when nothing is selected. */
    public PartialReplyObject createPartialReply(TextView textView) {
        CharSequence text = textView == null ? null : textView.getText();
        if (text == null || start < 0 || start >= end || end > text.length()) {
            return null;
        }
        return new PartialReplyObject(text.subSequence(start, end).toString());
    }
}
