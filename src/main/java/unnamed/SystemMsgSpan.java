package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/**
 * The span a system message's content is marked up with: it keeps the page, the conversation's tag
 * and the message it was made for.
 */
public abstract class SystemMsgSpan {
    protected final Activity activity;
    protected final int conversationTag;
    protected final Message message;

    protected SystemMsgSpan(Activity activity, int conversationTag, Message message) {
        this.activity = activity;
        this.conversationTag = conversationTag;
        this.message = message;
    }
}
