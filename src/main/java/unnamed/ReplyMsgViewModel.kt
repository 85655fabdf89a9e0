package unnamed

import com.alibaba.android.dingtalkim.adapters.BaseReplyMsgViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.BaseReplyMsgRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback

/**
 * A reply's row: the sender, the text and the quote of the message it answers (null when the
 * message is no reply or its source is missing).
 */
open class ReplyMsgViewModel(param: MsgParam) : UserMsgViewModel(param) {

    var quoteInfo: BaseReplyMsgViewHolder.QuoteInfo? = null
        private set

    override fun bind(callback: MsgCallback<BaseMsgViewModel>) {
        quoteInfo = BaseReplyMsgRVViewHolder.buildReplyQuoteInfo(message())
        super.bind(callback)
    }
}
