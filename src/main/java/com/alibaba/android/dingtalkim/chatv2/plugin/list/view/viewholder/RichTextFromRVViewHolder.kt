/*
 * Shows an incoming rich-text message card. getLayoutId always returns one fixed card layout.
 * create marks the init param as not outgoing and inflates the item view from the layout
 * ChatBubbleResolver.resolveBubbleLayout returns for the bubble type. The class is open, so
 * subclasses can override these members.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

open class RichTextFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : BaseRichTextRVViewHolder(initParam, itemView) {

    override fun getLayoutId(): Int {
        return LayoutRes3.im_chatting_item_from_rich_text_v4_card_ly
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): RichTextFromRVViewHolder {
            initParam.setOutgoing(false)
            val adapter = initParam.getParentView()
            val itemView = LayoutInflater.from(adapter.context)
                    .inflate(getLayoutResId(initParam.bubbleType) , adapter, false)
            return RichTextFromRVViewHolder(initParam, itemView)
        }

        fun getLayoutResId(fromType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(fromType)
        }

    }
}
