/*
 * Serves MessageLoader requests for one conversation by forwarding each one to that conversation's
 * message-listing calls. loadMessages and loadNextAroundAnchor build a FetchMessageParam with
 * cache updates turned off. The other methods pass their arguments straight through, reordered to
 * match each conversation method. Results come back only through the supplied callbacks.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.FetchMessageParam
import com.alibaba.wukong.im.ListMessageCallback
import com.alibaba.wukong.im.Message

class ConversationMessageLoader(@JvmField val conversation: Conversation) : MessageLoader() {
    override fun loadMessages(params: LoadRequest, callback: ListMessageCallback?) {
        val fetchParam = FetchMessageParam()
        fetchParam.conversation = conversation
        fetchParam.count = params.count
        fetchParam.cursorMessage = params.cursorMessage
        // The direction flag is inverted: a backward request (backward = true) becomes isForward =
        // false.
        fetchParam.isForward = !params.backward
        fetchParam.updateCache = false
        fetchParam.withRpc = params.withRpc
        // Only loadMessages sets directCallback, and it uses listMessagesAdvanced rather than
        // listMessages.
        fetchParam.directCallback = true
        conversation.listMessagesAdvanced(fetchParam, callback)
    }

    override fun loadNextAroundAnchor(cursorMessage: Message?, count: Int, withRpc: Boolean, complementOnlyWithGap: Boolean, callback: Callback<kotlin.collections.List<Message>>?) {
        val fetchParam = FetchMessageParam()
        fetchParam.conversation = conversation
        fetchParam.count = count
        fetchParam.cursorMessage = cursorMessage
        fetchParam.withRpc = withRpc
        // This path always fetches forward from the cursor and passes complementOnlyWithGap
        // through unchanged.
        fetchParam.isForward = true
        fetchParam.updateCache = false
        fetchParam.complementOnlyWithGap = complementOnlyWithGap
        conversation.listMessages(fetchParam, callback)
    }

    override fun loadNext(message: Message?, count: Int, withRpc: Boolean, callback: Callback<kotlin.collections.List<Message>>?) {
        // The conversation call takes withRpc before count, which is the reverse of this method's
        // parameter order.
        conversation.listNextMessages(message, withRpc, count, callback)
    }

    override fun loadNextBySender(message: Message?, senderId: Long, count: Int, latestCount: Int, callback: Callback<kotlin.collections.List<Message>>?) {
        // The argument order here is count, latestCount, senderId, not the senderId-first order of
        // the signature, so keep it when editing.
        conversation.listNextLocalMessages(message, count, latestCount, senderId, callback)
    }

    override fun loadPre(message: Message?, count: Int, withRpc: Boolean, callback: Callback<kotlin.collections.List<Message>>?) {
        conversation.listPreviousMessages(message, withRpc, count, callback)
    }

    override fun loadPreAroundAnchor(cursorMessage: Message?, count: Int, withRpc: Boolean, callback: Callback<kotlin.collections.List<Message>>?) {
        conversation.listPreviousMessagesAroundAnchor(cursorMessage, withRpc, count, callback)
    }

    override fun loadPreBySender(message: Message?, senderId: Long, count: Int, latestCount: Int, callback: Callback<kotlin.collections.List<Message>>?) {
        conversation.listPreviousLocalMessages(message, count, latestCount, senderId, callback)
    }
}
