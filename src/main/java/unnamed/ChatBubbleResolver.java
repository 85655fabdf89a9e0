/*
 * Picks Android resource ids for chat message items from the bubble type and the kind of
 * conversation. Bubble-type lookups use a switch, and any type not listed falls to the shared
 * defaults in ChatItemLayouts. The title and hint lookups check the thread-details and thread
 * conversation flags before they look at the sender side or the message type. The topic variants
 * switch to v8 resources when the gray config flag for the v8 bubble is on.
 */
package unnamed;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.wukong.im.Message;

public final class ChatBubbleResolver {

    /**
     * A null type throws NullPointerException at the switch; any type not named here gets the
     * default layout.
     */
    public static int resolveBubbleLayout(AbsChatViewHolder.ChatBubbleType chatBubbleType) {
        switch (chatBubbleType) {
            case THREAD_ROOT:
                return getThreadRootLayout();
            case THREAD_REPLY:
                return getThreadReplyLayout();
            case TOPIC_TOPIC:
                return getTopicLayout();
            case THREAD_TOPIC:
                return getThreadTopicLayout();
            default:
                return getDefaultLayout();
        }
    }

    /**
     * The three thread cases reuse the layout getters, so those types get the same id from both
     * resolvers; only the topic and default cases have separate background getters.
     */
    public static int resolveBubbleBackground(AbsChatViewHolder.ChatBubbleType chatBubbleType) {
        switch (chatBubbleType) {
            case THREAD_ROOT:
                return getThreadRootLayout();
            case THREAD_REPLY:
                return getThreadReplyLayout();
            case TOPIC_TOPIC:
                return getTopicBackground();
            case THREAD_TOPIC:
                return getThreadTopicLayout();
            default:
                return getDefaultBackground();
        }
    }

    /**
     * The thread-details check runs first, so a conversation reporting both flags gets the details
     * layout. Outside threads, isReceiver true picks the to layout and false picks the from
     * layout.
     */
    public static int resolveSenderTitle(MsgContext msgContext, boolean isReceiver) {
        if (msgContext.conversation.isThreadDetailsConversation()) {
            return LayoutRes3.chatting_item_unknown_conv_thread_details;
        }
        if (msgContext.conversation.isThreadConversation()) {
            return LayoutRes3.chatting_item_unknown_conv_thread;
        }
        return isReceiver ? LayoutRes3.chatting_item_to : LayoutRes3.chatting_item_from;
    }

    /**
     * Returns 0, meaning no layout id, for either kind of thread conversation, so callers get 0
     * rather than a layout there.
     */
    public static int resolveUnknownTitle(MsgContext msgContext, boolean isReceiver) {
        if (msgContext.conversation.isThreadConversation() || msgContext.conversation.isThreadDetailsConversation()) {
            return 0;
        }
        return isReceiver ? LayoutRes3.chatting_item_to_unknown : LayoutRes3.chatting_item_from_unknown;
    }

    /**
     * Outside threads, an ENCRYPT message gets im_encrypt_error and every other type gets
     * message_low; inside either kind of thread every message gets the same unsupported string.
     */
    public static int resolveMessageHint(MsgContext msgContext, Message message) {
        if (!msgContext.conversation.isThreadConversation() && !msgContext.conversation.isThreadDetailsConversation()) {
            return message.messageType() == Message.MessageType.ENCRYPT ? StringRes6.im_encrypt_error : StringRes6.message_low;
        }
        return StringRes6.dt_im_conv_thread_msg_unsupport;
    }

    public static int getDefaultLayout() {
        return ChatItemLayouts.getDefaultLayout();
    }

    public static int getTopicLayout() {
        if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            return LayoutRes3.topic_reply_item_topic_v8;
        }
        return LayoutRes3.topic_reply_item_topic;
    }

    public static int getThreadRootLayout() {
        return LayoutRes3.chatting_item_conv_thread_root;
    }

    public static int getThreadReplyLayout() {
        return LayoutRes3.chatting_item_conv_thread_reply;
    }

    public static int getThreadTopicLayout() {
        return LayoutRes3.thread_item_topic;
    }

    public static int getDefaultBackground() {
        return ChatItemLayouts.getDefaultBackground();
    }

    public static int getTopicBackground() {
        if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            return LayoutRes3.topic_reply_item_topic_v8;
        }
        return LayoutRes3.topic_reply_item_topic;
    }

    /**
     * True only for the five from-side variants listed; any other id returns false.
     */
    public static boolean isFromLayout(int bubbleLayout) {
        return bubbleLayout == LayoutRes3.chatting_item_from || bubbleLayout == LayoutRes3.chatting_item_from_v2 || bubbleLayout == LayoutRes3.chatting_item_from_v5 || bubbleLayout == LayoutRes3.chatting_item_from_v6 || bubbleLayout == LayoutRes3.chatting_item_from_v7;
    }
}
