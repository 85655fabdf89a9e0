package unnamed;

/**
 * Reads what a conversation id names: a single chat's id holds both members' uids ("uid:uid"),
 * a group is searched for by its number.
 */
public final class ConversationIdUtils {

    private ConversationIdUtils() {
    }

    /** The other member of the single chat the id names; 0 when it names none. */
    public static long toUid(String conversationId) {
        return ConversationUtils.peerUid(conversationId);
    }

    /** The group number given as text; 0 when the text is not a number. */
    public static long parseGroupNumber(String groupId) {
        return NumberUtils2.toLong(groupId == null ? null : groupId.trim(), 0L);
    }
}
