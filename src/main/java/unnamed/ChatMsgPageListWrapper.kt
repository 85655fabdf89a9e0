/*
 * Bundles a chat message page's list view, model, root view group, page type and first screen mode
 * into one immutable value holder.
 */
package unnamed

import android.view.ViewGroup

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListView

data class ChatMsgPageListWrapper(
    val pageType: ChatMsgPageType,
    val view: ChatMsgListView,
    val model: ChatMsgListModel,
    val rootView: ViewGroup,
    val firstScreenMode: FirstScreenMode
)
