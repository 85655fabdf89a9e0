package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Kinds of group conversations read from the group itself.
 */
public final class GroupConversationUtils {

    private GroupConversationUtils() {
    }

    /** A group with at least as many members as the configured large-group size. */
    public static boolean isLargeGroup(Conversation conversation) {
        return conversation != null && conversation.isGroupChat()
                && conversation.totalMembers() >= ImFeatureSwitches.getConvThreadLargeGroupThreshold();
    }
}
