package unnamed

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.wukong.im.Message

/**
 * Reads which kind of message list a chat page shows: a thread's details or the plain chat.
 */
object ConvThreadHelper {

    @JvmStatic
    val instance: ConvThreadHelper
        get() = this

    /** One of the pages of a topic group's threads (their lists and a thread's details). */
    fun isThreadPage(pageType: ChatMsgPageType): Boolean =
        pageType == ChatMsgPageType.ConvThreadAll || pageType == ChatMsgPageType.ConvThreadFollowing ||
            pageType == ChatMsgPageType.ConvThreadDetails

    @JvmStatic
    fun getChatMsgPageType(msgContext: MsgContext): ChatMsgPageType {
        return if (msgContext.config.isConvThreadDetails) ChatMsgPageType.ConvThreadDetails else ChatMsgPageType.Default
    }

    /**
     * A reply of a thread is read in the thread, so the plain chat's list leaves it out
     */
    @JvmStatic
    fun isThreadViewable(viewModel: BaseMsgViewModel): Boolean {
        return viewModel.isThreadReply
    }

    /**
     * Whether a new message goes into a list of this kind: the thread lists show threads, not
     * messages
     */
    fun shouldAddMessage(pageType: ChatMsgPageType, enableAddMsgCheck: Boolean, message: Message): Boolean {
        if (!enableAddMsgCheck) {
            return true
        }
        return pageType != ChatMsgPageType.ConvThreadAll && pageType != ChatMsgPageType.ConvThreadFollowing
    }
}
