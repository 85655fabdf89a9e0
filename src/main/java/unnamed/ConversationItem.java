package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * A conversation as an item of the work feed: its unread count and the traits that rank it
 * (mentions, importance, focus), with the score it was last ranked by.
 */
public class ConversationItem {
    public final Conversation conversation;
    private double mScore;
    private double mNormalizedScore;

    public ConversationItem(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getCid() {
        return conversation.conversationId();
    }

    public String getConversationId() {
        return conversation.conversationId();
    }

    public String conversationId() {
        return conversation.conversationId();
    }

    public int getUnreadCount() {
        return conversation.unreadMessageCount();
    }

    /** The unread messages that rank the conversation. */
    public Integer getMessageCount() {
        return conversation.unreadMessageCount();
    }

    public Long getLastActiveTime() {
        return conversation.getLastModify();
    }

    public boolean isImportant() {
        return ConversationFeedHelper.isImportant(conversation);
    }

    public boolean isMentioned() {
        return ConversationFeedHelper.isAtMe(conversation);
    }

    public boolean isPrioritized() {
        return ConversationFeedHelper.isFocused(conversation);
    }

    public double getScore() {
        return mScore;
    }

    public void setScore(double score) {
        mScore = score;
    }

    public void setNormalizedScore(double normalizedScore) {
        mNormalizedScore = normalizedScore;
    }
}
