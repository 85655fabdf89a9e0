/*
 * Shows a single system notice as centred text. create inflates the layout that RecallRVViewHolder
 * gives for the page's context. bindViews finds and styles the text view once per holder, and
 * bindContent replaces only its text on every bind.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.wukong.im.MessageContent
import unnamed.BaseMsgViewModel
import unnamed.BubbleDrawables
import unnamed.ChatMsgItemViewFactory
import unnamed.IdRes5
import unnamed.ViewHolderInitParam

/**
 * A system notice in the chat (a member joined, the group was renamed, ...): its text, centred on
 * the system background.
 */
class SystemMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsChatRVViewHolder(initParam, itemView) {

    private var contentText: TextView? = null

    /** The row is inflated whole in create; there is no content stub. */
    override fun getLayoutId(): Int = 0

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        contentText = itemView.findViewById(IdRes5.chatting_content_tv)
        contentText?.also {
            it.setTextColor(BubbleDrawables.getSystemTextColor(activity))
            it.setBackgroundResource(BubbleDrawables.getBackgroundResource(msgContext))
            it.gravity = Gravity.CENTER
            // The link movement method makes link spans in the notice respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun bindContent(message: BaseMsgViewModel) {
        // A message that is not text sets the text to null, which clears what a reused holder
        // showed before.
        contentText?.text = (message.message.messageContent() as? MessageContent.TextContent)?.text()
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): SystemMsgRVViewHolder {
            val parent = initParam.getParentView()
            val itemView = ChatMsgItemViewFactory.inflateView(parent.context, RecallRVViewHolder.getLayoutResId(initParam.getMsgContext()), parent)
            return SystemMsgRVViewHolder(initParam, itemView)
        }
    }
}
