/*
 * Shows a run of system notices as one centred row. create inflates the layout that
 * RecallRVViewHolder gives for the page's context. bindViews finds and styles the text view once
 * per holder, and each bindCombinedViewModel rewrites the text from the run's messages.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.wukong.im.MessageContent
import unnamed.BaseMsgContent
import unnamed.BubbleDrawables
import unnamed.ChatMsgItemViewFactory
import unnamed.IdRes5
import unnamed.ViewHolderInitParam

/**
 * A run of system notices shown as one row: their texts, one a line, centred on the system
 * background.
 */
class CombinedTextSystemMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    BaseCombinedMsgRVViewHolder(initParam, itemView) {

    private var contentText: TextView? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        contentText = itemView.findViewById(IdRes5.chatting_content_tv)
        contentText?.also {
            it.setTextColor(BubbleDrawables.getSystemTextColor(activity))
            it.setBackgroundResource(BubbleDrawables.getBackgroundResource(msgContext))
            it.gravity = Gravity.CENTER
        }
    }

    override fun bindCombinedViewModel(viewModel: BaseMsgContent) {
        super.bindCombinedViewModel(viewModel)
        // When the base holder has no combinedMessages, the row shows only its own message.
        val messages = combinedMessages ?: listOf(viewModel.message)
        // Contents that are not text are skipped: text, other, text gives two lines joined by a
        // newline.
        contentText?.text = messages.mapNotNull { (it.messageContent() as? MessageContent.TextContent)?.text() }
            .joinToString("\n")
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): CombinedTextSystemMsgRVViewHolder {
            val parent = initParam.getParentView()
            val itemView = ChatMsgItemViewFactory.inflateView(parent.context, RecallRVViewHolder.getLayoutResId(initParam.getMsgContext()), parent)
            return CombinedTextSystemMsgRVViewHolder(initParam, itemView)
        }
    }
}
