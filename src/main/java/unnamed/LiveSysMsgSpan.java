package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/**
 * The span of a live stream's system message (message tag 600).
 */
public class LiveSysMsgSpan extends SystemMsgSpan {
    public LiveSysMsgSpan(Activity activity, int conversationTag, Message message) {
        super(activity, conversationTag, message);
    }
}
