package unnamed

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgViewModelChecker
import com.alibaba.wukong.im.Message

/**
 * What the row factory makes view models from: the page, the messages of one load, the list they go
 * into and the direction of that load (hasMore: older messages are left in that direction).
 */
class CreateChatMsgItemParam(
    @JvmField val msgContext: MsgContext,
    @JvmField val messages: List<Message>,
    @JvmField val pageType: ChatMsgPageType,
    @JvmField val msgChecker: ChatMsgViewModelChecker?,
    @JvmField val direction: LoadDirection,
    @JvmField val hasMore: Boolean?,
    @JvmField val isDisableAsyncLoad: Boolean
)
