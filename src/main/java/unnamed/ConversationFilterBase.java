package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * A filter of the conversation list by type ids: each id it lists picks the conversations that
 * match it.
 */
public abstract class ConversationFilterBase {

    /** The type ids this filter knows. */
    public abstract long[] getTypeIds();

    /** Whether the conversation belongs to the list of the type id. */
    public abstract boolean matchesFilter(long typeId, Conversation c);
}
