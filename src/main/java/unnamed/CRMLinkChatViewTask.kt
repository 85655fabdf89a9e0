package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.dingtalk.startup.LaunchContext
import com.alibaba.dingtalk.startup.process.Process
import com.alibaba.wukong.im.Message

/**
 * At start, puts the CRM link rows into the chat list's row factory: a text that carries a
 * customer-record link (its "crm_link" extension) shows in the CRM link row of its side.
 */
class CRMLinkChatViewTask : LaunchTask() {
    override fun getName(): String = "CRMLinkChatViewTask"

    override fun getProcesses(): List<Process> = listOf(Process.MAIN)

    override fun execute(context: LaunchContext?) {
        ChatViewFactoryProvider.install(Factory())
    }

    private class Factory : ChatViewFactoryProvider {
        override fun getFactory(msg: Message): ChatViewFactoryProvider.MsgViewModelFactory? {
            if (msg.extension("crm_link").isNullOrEmpty()) {
                return null
            }
            val type = if (ChatTypeUtils.isOutgoing(msg)) MsgDisplayType.ToCRMLink else MsgDisplayType.FromCRMLink
            return ChatViewFactoryProvider.MsgViewModelFactory { param ->
                CRMLinkViewModel(MsgParam(param.getMsgContext(), param.getMessage(), type, param.pageType))
            }
        }

        /** The row factory's own table holds the CRM link rows. */
        override fun createRVViewHolder(initParam: ViewHolderInitParam, viewType: Int): AbsChatRVViewHolder? = null
    }
}
