package unnamed;

/**
 * The chat row containers for a message outside threads and topics: the received side's bubble
 * layout and the sent side's.
 */
public final class ChatItemLayouts {
    private ChatItemLayouts() {
    }

    /** The container of a received message. */
    public static int getDefaultLayout() {
        return LayoutRes3.chatting_item_from;
    }

    /** The container of a sent message. */
    public static int getDefaultBackground() {
        return LayoutRes3.chatting_item_to;
    }
}
