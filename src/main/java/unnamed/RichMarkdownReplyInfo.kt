package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo
import com.alibaba.wukong.im.Message

/**
 * A reply started in the rich input: the quote shows above the input while the reply is open.
 */
class RichMarkdownReplyInfo(
    activity: Activity?,
    message: Message,
    @JvmField val quoteText: CharSequence,
    @JvmField val senderNick: String?,
    panel: BaseRichInputPanel
) : MarkdownReplyInfo(message) {
    init {
        panel.setQuoteText(quoteText)
    }
}
