package unnamed;

import java.util.Comparator;

/** Orders a conversation's members by their user id, lowest first; null members go last. */
public class MemberComparator implements Comparator<ChatMember> {
    @Override
    public int compare(ChatMember a, ChatMember b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? 1 : -1);
        }
        return Long.compare(a.getUid(), b.getUid());
    }
}
