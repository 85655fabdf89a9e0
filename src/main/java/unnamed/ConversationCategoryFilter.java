/*
 * Decides whether a conversation belongs to a numbered category. getTypeIds lists the ids this
 * filter serves, and matchesFilter checks one conversation against one id, mostly through
 * ConversationStatus or GroupConversationUtils. A null conversation or an unlisted id gives false.
 */
package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * 按类型 id 过滤会话
 */
public class ConversationCategoryFilter extends ConversationFilterBase {

    /**
     * Each id here has its own branch in matchesFilter. An id added here without a branch there
     * always falls through to false.
     */
    public final long[] typeIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 18};

    @Override
    public long[] getTypeIds() {
        return typeIds;
    }

    @Override
    public boolean matchesFilter(long typeId, Conversation c) {
        // This check comes before the id dispatch, so a null conversation is rejected even for id
        // 0, which otherwise accepts everything.
        if (c == null) return false;

        if (typeId == 0) {
            return true;
        } else if (typeId == 1) {
            return c.getTop() > 0;
        } else if (typeId == 2) {
            return ConversationStatus.isUnread(c);
        } else if (typeId == 3) {
            return ConversationStatus.isMuted(c);
        } else if (typeId == 4) {
            return ConversationStatus.isGroup(c);
        } else if (typeId == 5) {
            return ConversationStatus.isSingle(c);
        } else if (typeId == 6) {
            return ConversationStatus.isStranger(c);
        } else if (typeId == 7) {
            return GroupConversationUtils.isLargeGroup(c);
        } else if (typeId == 8) {
            // Id 8 accepts any conversation that ids 4 or 5 would accept.
            return ConversationStatus.isGroup(c) || ConversationStatus.isSingle(c);
        } else if (typeId == 18) {
            // While the experiment switch is off, id 18 rejects every conversation without
            // checking its type.
            if (!ChatExperimentConfig.isSessionCategoryTopicEnabled()) {
                return false;
            }
            return ConversationStatus.isSpecialType(c);
        } else {
            return false;
        }
    }
}
