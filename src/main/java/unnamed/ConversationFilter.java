package unnamed;

import com.alibaba.android.dingtalkim.forward.datacenter.FilterConversationParam;
import com.alibaba.wukong.im.Conversation;

/**
 * Which conversations a forward target list leaves out.
 */
public final class ConversationFilter {
    private ConversationFilter() {
    }

    /** A conversation that can take no message: dismissed, or the user was removed from it. */
    public static boolean isClosed(Conversation conversation) {
        return conversation.status() != null && conversation.status() != Conversation.ConversationStatus.NORMAL;
    }

    /** A thread list or thread conversation that the filter leaves out; none without a filter. */
    public static boolean isExcludedThread(Conversation conversation, FilterConversationParam param) {
        if (param == null) {
            return false;
        }
        return (param.filterConvThreadTopicConv && conversation.isThreadConversation())
                || (param.filterConvThreadDetailConv && conversation.isThreadDetailsConversation());
    }
}
