/*
 * Sorts conversations by a higher top value first, then by a later last-modify time, then by a
 * later creation time of the latest message. Nulls at either level go to
 * CompareUtils.compareNulls.
 */
package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.Comparator;

public class ConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null || o2 == null) {
            return CompareUtils.compareNulls(o1, o2);
        }
        long value = 0;
        // The sign of the long difference is mapped to 1 or -1 instead of being cast to int; a
        // positive o2 minus o1 puts o1 after o2, so top 1 sorts ahead of top 0.
        value = o2.getTop() - o1.getTop();
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }
        value = o2.getLastModify() - o1.getLastModify();
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }

        Message msg1 = o1.latestMessage();
        Message msg2 = o2.latestMessage();
        if (msg1 == null || msg2 == null) {
            return CompareUtils.compareNulls(msg1, msg2);
        }
        value = msg2.createdAt() - msg1.createdAt();
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }

        return 0;
    }
}
