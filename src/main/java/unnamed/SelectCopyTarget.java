package unnamed;

import android.widget.TextView;

import com.alibaba.wukong.im.Message;

/** The text a select-and-copy menu works on: a text view of a message's row. */
public class SelectCopyTarget {
    public final TextView textView;
    public final Message message;

    public SelectCopyTarget(TextView textView, Message message) {
        this.textView = textView;
        this.message = message;
    }
}
