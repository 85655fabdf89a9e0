package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * What a message's row in the chat page's list shows: made from the message, the page and how the
 * message is shown. bind() prepares the content; the callbacks added with addInitedCallback run once
 * it has been prepared (the first one added starts it).
 */
open class BaseMsgViewModel(@JvmField protected val param: MsgParam) {

    val message: Message
        @JvmName("messageOf") get() = param.getMessage()

    /** The same message, for the rows that ask for it by call. */
    fun getMessage(): Message = param.getMessage()

    /** The conversation the message is in. */
    val conversation: Conversation
        @JvmName("conversationOf") get() = param.getMessage().conversation()

    /** How the row shows the message (the unknown type when it cannot be shown). */
    fun getType(): MsgDisplayType = param.displayType

    /** How the message itself asks to be shown, before any fallback. */
    fun getOriginType(): MsgDisplayType = MessageContentUtils.getDisplayType(param.getMessage())

    /**
     * The row's view type: the display type's value (sent or received, and the kind)
     */
    val viewType: Int
        get() = param.displayType.typeValue()

    // Where the message stands in a thread or topic; the list that shows it sets these. A thread's
    // root (the message that starts it) is known from the message.
    var isThreadRoot = ConvThreadUtils.isThreadRootMsg(param.getMessage())
    var isThreadReply = false
    var isTopic = false
    var isTopicRoot = false

    /**
     * The row's thread state (its reply previews, closed and picked marks); null for a message
     * that is no thread, thread reply or compact thread
     */
    var convThread: ConvThreadViewModel? = ConvThreadViewModel.create(param)

    fun getThreadState(): ConvThreadViewModel? = convThread

    private var newMessageStart = false
    private var binding = false
    private var inited = false
    private val initedCallbacks = mutableListOf<() -> Unit>()

    fun message(): Message = param.getMessage()

    fun chatContext(): MsgContext = param.getMsgContext()

    fun hostActivity(): DingtalkBaseActivity = param.getMsgContext().activity

    fun timestamp(): Long = message().createdAt()

    /**
     * The row starts the messages not read yet
     */
    fun hasNewMessage(): Boolean = newMessageStart

    fun hideNewMessageStart() {
        newMessageStart = false
    }

    /**
     * Text of the time header over the row; null shows the message's own time
     */
    open fun timeHeaderText(): String? = null

    open fun isVisible(): Boolean = true

    /**
     * The row shows a header over its bubble (or a footer under it); the kinds of rows that have one
     * say so
     */
    open fun isHeaderVisible(): Boolean = false

    open fun isFooterVisible(): Boolean = false

    /**
     * Colour of the sender's texts around the row; null takes the page's own
     */
    open fun senderColor(): Int? = null

    /**
     * A view model that must be prepared before its list is shown
     */
    open fun isForceSyncLoad(): Boolean = false

    /**
     * Prepares what the row shows; the callback hands on later changes of the view model
     */
    open fun bind(callback: MsgCallback<BaseMsgViewModel>) {
    }

    /**
     * Asks the page's list for the messages before this one
     */
    fun loadPreviousMessages() {
        chatContext().getService(ChatMsgListService::class.java)?.loadHistoryMsg(message, param.pageType)
    }

    fun addInitedCallback(callback: () -> Unit) {
        if (inited) {
            callback()
            return
        }
        initedCallbacks.add(callback)
        if (binding) {
            return
        }
        binding = true
        bind(MsgCallback { })
        inited = true
        val callbacks = initedCallbacks.toList()
        initedCallbacks.clear()
        callbacks.forEach { it() }
    }
}
