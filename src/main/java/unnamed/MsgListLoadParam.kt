/*
 * Bundles the inputs for building chat message items from a loaded list: context, messages, page
 * type, an optional checker, the load direction and a more-available flag.
 */
package unnamed

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgViewModelChecker
import com.alibaba.wukong.im.Message

data class MsgListLoadParam(val msgContext: MsgContext, val msgs: List<Message>, val disableAsyncLoad: Boolean, val pageType: ChatMsgPageType, val msgChecker: ChatMsgViewModelChecker?, val direction: LoadDirection?, val hasMore: Boolean?) {
    /**
     * The printed label is CreateChatMsgItemParam, so logs show that name rather than
     * MsgListLoadParam.
     */
    override fun toString(): String =
        "CreateChatMsgItemParam(msgContext=$msgContext, msgs=$msgs, disableAsyncLoad=$disableAsyncLoad, pageType=$pageType, msgChecker=$msgChecker, direction=$direction, hasMore=$hasMore)"
}
