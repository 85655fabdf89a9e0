/*
 * Message content that, after base preparation, takes reply info from the first message of the
 * message data and lays its text out as a spannable of at most four ellipsized lines at size 16
 * within the max width.
 */
package unnamed

import android.text.Spannable

import com.alibaba.android.dingtalkim.adapters.BaseReplyMsgViewHolder
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback
import com.alibaba.wukong.im.Message

class ReplyMsgContent(param: MsgParam) : BaseMsgContent(param) {
    var replyInfo: BaseReplyMsgViewHolder.ReplyInfo? = null
        private set

    var replySpannable: Spannable? = null
        private set
    override fun prepareContent(callback: MsgCallback<BaseMsgViewModel>) {
        super.prepareContent(callback)
        val msgData = getMsgData()
        val list: List<Message>? = msgData?.getMessages()
        val message = if (msgData == null || list == null) null else list[0]

        replyInfo = BaseReplyMsgViewHolder.parseReplyInfo(message)
        val replyText: CharSequence? = replyInfo?.text
        // Without reply text, replySpannable keeps its earlier value, which is null if it was
        // never set.
        if (replyText.isNullOrEmpty()) return

        replySpannable = MessageTextHelper.build(
            TextLayoutBuilder(getContext(), getMaxWidth(),  replyText).apply {
                setEllipsize(true)
                setTextSize(16f)
                setMaxLines(4)
            }
        )
    }

}
