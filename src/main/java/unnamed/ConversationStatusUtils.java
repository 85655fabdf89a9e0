/*
 * Tests a group's state bits, parsed as an integer from its "groupState" extension; a null
 * conversation, missing value or unparsable value counts as no state.
 */
package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * A group's states (bits of its "groupState" extension, e.g. frozen).
 */
public final class ConversationStatusUtils {
    private ConversationStatusUtils() {
    }

    public static boolean hasState(Conversation conversation, int state) {
        if (conversation == null) {
            return false;
        }
        try {
            String value = conversation.extension("groupState");
            // True when any bit of state is set: value "5" with state 4 gives 5 & 4 = 4, so true;
            // with state 2 it gives 0, so false.
            return value != null && (Integer.parseInt(value) & state) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
