package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.wukong.im.Conversation

/**
 * What a rich editor's draft is kept from: the conversation, the input and its mentions.
 */
class RichInputDraftContext(
    @JvmField val activity: DingtalkBaseActivity,
    @JvmField val conversation: Conversation,
    @JvmField val panel: BaseRichInputPanel,
    @JvmField val atTextWatcher: RichInputAtTextWatcher
)
