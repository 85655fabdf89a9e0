package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * How a chat page behaves, as its rows and components read it: made from the page configuration.
 */
class ChatConfig(private val config: ChatPageConfig) {
    /**
     * 页面总体只读
     */
    val isReadOnly: Boolean
        get() = config.chatPageReadOnly

    /**
     * 话题列表页
     */
    val isThreadMode: Boolean
        get() = config.isConvThread

    /**
     * 话题详情页
     */
    val isThreadDetailMode: Boolean
        get() = config.isConvThreadDetails

    val isConvThreadEnabled: Boolean
        get() = config.isConvThreadEnabled

    /**
     * The conversation a thread's root message belongs to: the group the thread was started in
     */
    val threadConversation: Conversation?
        get() = config.parentConversation

    /**
     * The page's parameters handed to the message menu's actions
     */
    val pageParam: Any
        get() = config

    /**
     * A long press counts only inside the message's bubble
     */
    val isStubLongClickEnabled: Boolean
        get() = ChatFeatureFlags.isStubLongClickEnabled()

    /**
     * A topic group's chat: each message starts a topic
     */
    val isTopicMode: Boolean
        get() = ConversationGroupChecker.isTopicGroup(config.conversation)

    /**
     * Screenshots are blocked while reading a chat whose messages burn after reading
     */
    val isScreenshotForbidden: Boolean
        get() = config.isBurnChat

    /**
     * A chat bridged in from another messenger; the IM stand-in keeps none
     */
    fun isOneImChat(): Boolean = false

    /**
     * The chat reports to the sender who has read a message: every chat does when read reports are on
     */
    fun isReadReportEnabled(): Boolean = AbSwitches.isReadReportEnabled()
}
