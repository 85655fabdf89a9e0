/*
 * Shows a shield message as one centered line of text in a system-style row. The factory inflates
 * either the thread-details layout or the plain system layout. bindViews then finds the text view
 * and styles it with the text color and background for the current context. bindContent fills in
 * the text only for a ShieldViewModel.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import unnamed.BubbleDrawables
import unnamed.MsgContext
import unnamed.ChatMsgViewModel
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.ShieldViewModel
import unnamed.ViewHolderInitParam

class ShieldRVViewHolder(initParam: ViewHolderInitParam, itemView: View)
    : AbsChatRVViewHolder(initParam, itemView) {

    /**
     * Stays null until bindViews runs, and the safe call in bindContent skips the text if it is
     * still null.
     */
    private var contentText: TextView? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        contentText =
            itemView.findViewById<TextView>(IdRes5.chatting_content_tv).also {
                // Color and background come from the activity and message context, so they follow
                // the current chat's styling.
                it.setTextColor(BubbleDrawables.textColor(activity))
                it.setBackgroundResource(BubbleDrawables.getBackgroundResource(msgContext))
                it.gravity = Gravity.CENTER
            }
    }

    override fun bindContent(viewModel: ChatMsgViewModel) {
        // Any other view model type is ignored, and the previous text stays on screen.
        if (viewModel !is ShieldViewModel) {
            return
        }
        contentText?.text = viewModel.text
    }


    /**
     * Returns 0 because the factory chooses and inflates the real layout itself.
     */
    override fun getLayoutId(): Int = 0

    companion object Factory {

        fun create(initParam: ViewHolderInitParam): ShieldRVViewHolder {
            val parent = initParam.parent
            val itemView = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.msgContext),
                parent,
                false
            )
            return ShieldRVViewHolder(initParam, itemView)
        }

        fun getLayoutRes(msgContext: MsgContext): Int {
            // Thread-details pages get their own system layout, and every other page uses the
            // standard one.
            return if (msgContext.pageInfo.isConvThreadDetails) {
                LayoutRes3.chatting_item_system_conv_thread_details
            } else {
                LayoutRes3.chatting_item_system
            }
        }

    }


}
