package unnamed

import android.content.Context
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback

/**
 * A row that shows a group of messages together: the group its message heads (none when the
 * message stands alone), prepared when the row is bound.
 */
open class BaseMsgContent(param: MsgParam) : BaseMsgViewModel(param) {

    val messageWrapper: ChatMessageWrapper?
        get() = ChatMessageHelper.combinedModelOf(message)

    fun getMsgData(): ChatMessageWrapper? = messageWrapper

    /** The senders of the grouped messages, each once, in the order they first sent. */
    fun getSenderData(): List<Long> = messageWrapper?.allItems.orEmpty().map { it.senderId() }.distinct()

    fun getContext(): Context = chatContext().context

    /** The widest the row's content may be, in pixels. */
    fun getMaxWidth(): Int = ResourceUtils.getDimensionPixelSize(getContext(), DimenIds.chat_item_max_width)

    override fun bind(callback: MsgCallback<BaseMsgViewModel>) {
        super.bind(callback)
        prepareContent(callback)
    }

    /** Works out what the row shows from the group; the kinds of group rows add to it. */
    open fun prepareContent(callback: MsgCallback<BaseMsgViewModel>) {
    }
}
