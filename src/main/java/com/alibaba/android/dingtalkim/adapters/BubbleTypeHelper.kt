package com.alibaba.android.dingtalkim.adapters

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder

/** The kind of row a holder's bubble is drawn for (a plain chat, a topic, a thread). */
object BubbleTypeHelper {
    @JvmStatic
    fun getBubbleType(holder: AbsChatRVViewHolder): AbsChatViewHolder.ChatBubbleType = holder.bubbleType
}
