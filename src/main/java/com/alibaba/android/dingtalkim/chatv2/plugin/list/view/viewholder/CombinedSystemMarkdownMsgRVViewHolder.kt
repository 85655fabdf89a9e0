/*
 * Renders a combined (merged) system message as Markdown, showing it only when the group's last
 * item is a RobotMarkdownIconContent. bindMarkdown returns early if the markdown service, the
 * combined model or that content type is missing. One MarkdownRenderHelper is built lazily per
 * holder around a parser taken from the service's cacher, and both are reused on later binds.
 * Before rendering, the message's display text is compared with a copy cached in the message's
 * memory. When the text changed, the parser is updated for that message id.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.ChatMessageHelper
import unnamed.LayoutRes3
import unnamed.MarkdownParser
import unnamed.MarkdownRenderHelper
import unnamed.MarkdownTextConfig
import unnamed.MessageDisplayHelper
import unnamed.RobotMarkdownBase
import unnamed.ViewHolderInitParam

/**
 * 聚合消息的系统 Markdown 类型
 * @see SystemMarkdownMsgRVViewHolder
 */
class CombinedSystemMarkdownMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    SystemMarkdownMsgRVViewHolder(initParam, itemView) {

    private var markdownParser: MarkdownParser? = null

    override fun bindMarkdown(viewModel: RobotMarkdownBase) {
        val message = viewModel.message()
        val service = msgContext.getService(ChatMsgMarkdownService::class.java) ?: return
        val combinedModel = ChatMessageHelper.combinedModelOf(message) ?: return
        // The cast throws if the combined model's last item is not a Message.
        val lastMessage = combinedModel.lastItem as Message
        // 只处理最后一条为 RobotMarkdownIconContent 的聚合消息
        if (lastMessage.messageContent() !is MessageContent.RobotMarkdownIconContent) {
            return
        }
        if (renderer == null) {
            if (markdownParser == null) {
                // The parser is taken from the cacher only once per holder, so rebinding to other
                // messages shares it.
                markdownParser = service.parseCacher.obtain()
            }
            renderer = MarkdownRenderHelper(
                markdownLayout,
                service.instantExecutor,
                markdownParser,
                service.layoutRender,
                service.parser
            )
        }
        colorConfig.updateSystemMsgColor(systemMsgColor)

        // The text here comes from the combined message itself, while the at-ids and media
        // parameters passed to render come from the last item.
        val layoutResult = MarkdownTextConfig.create(MessageDisplayHelper.displayText(message), colorConfig)

        // In thread-detail pages the text style, when present, is forced to left gravity.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            layoutResult?.textStyle()?.let {
                it.setGravity(Gravity.LEFT)
            }
        }

        // The "displayText" memory-cache entry records the last text seen. On first bind it is
        // null, so any non-null text counts as changed, is stored, and triggers the parser update.
        val oldDisplayText = message.getMemoryCache("displayText") as String?
        val newDisplayText = MessageDisplayHelper.displayText(message)
        if (!TextUtils.equals(oldDisplayText, newDisplayText)) {
            message.putMemoryCache("displayText", newDisplayText)
            markdownParser?.update(message.messageId(), null)
        }

        renderer?.run {
            render(
                message.messageId(), message, newDisplayText, false, lastMessage.atOpenIds(),
                (lastMessage.messageContent() as MessageContent.RobotMarkdownIconContent).authMediaParamMap(),
                layoutResult
            )
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    companion object {
        fun layoutRes(): Int {
            return LayoutRes3.chatting_item_system_markdown
        }

        fun create(initParam: ViewHolderInitParam): CombinedSystemMarkdownMsgRVViewHolder {
            val view = LayoutInflater.from(initParam.parentView().context)
                .inflate(layoutRes(), initParam.parentView(), false)
            return CombinedSystemMarkdownMsgRVViewHolder(initParam, view)
        }
    }
}
