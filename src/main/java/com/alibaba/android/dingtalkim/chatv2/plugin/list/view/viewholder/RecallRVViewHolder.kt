/*
 * Shows a recalled message as a centered line of system-style text. create picks the thread-detail
 * system layout when the chat config is in thread-detail mode and the plain system layout
 * otherwise. bindViews styles the content TextView and wraps it in a RecallViewHelper, and
 * bindContent hands each message to that helper.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import unnamed.BaseMsgViewModel
import unnamed.BubbleDrawables
import unnamed.ChatMsgItemViewFactory
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.MsgContext
import unnamed.RecallViewHelper
import unnamed.ViewHolderInitParam

class RecallRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsChatRVViewHolder(initParam, itemView) {
    /**
     * This returns 0 because create inflates the view from getLayoutResId instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    private var contentText: TextView? = null
    private var contentBinder: RecallViewHelper? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        contentText = itemView.findViewById(IdRes5.chatting_content_tv)
        // If the content view is not found, no styling happens and contentBinder stays null, so
        // bindContent does nothing.
        contentText?.also {
            it.setTextColor(BubbleDrawables.getSystemTextColor(activity))
            it.setBackgroundResource(BubbleDrawables.getBackgroundResource(msgContext))
            it.gravity = Gravity.CENTER
            // LinkMovementMethod lets clickable spans in the text respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            contentBinder = RecallViewHelper(activity, it, itemListener)
        }
    }

    override fun bindContent(viewModel: BaseMsgViewModel) {
        contentBinder?.showRecall(viewModel.message)
    }

    companion object {

        fun create(initParam: ViewHolderInitParam): RecallRVViewHolder {
            val adapter = initParam.getParentView()
            val itemView = ChatMsgItemViewFactory.inflateView(adapter.context, getLayoutResId(initParam.getMsgContext()), adapter)
            return RecallRVViewHolder(initParam, itemView)
        }

        fun getLayoutResId(ctx: MsgContext): Int {
            return if (ctx.chatConfig.isThreadDetailMode) {
                LayoutRes3.chatting_item_system_conv_thread_details
            } else {
                LayoutRes3.chatting_item_system
            }
        }

    }
}
