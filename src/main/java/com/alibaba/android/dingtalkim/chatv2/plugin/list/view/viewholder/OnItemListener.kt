package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message

/**
 * What the chat page does when a message row asks it: comment, reply, like, re-edit a recalled message. isBanned is true while
 * the signed-in user may not act on members (muted), which the rows check before acting.
 */
interface OnItemListener {
    val isBanned: Boolean

    fun onComment(message: Message?)

    fun onReply(message: Message?)

    fun onGoodLike(message: Message?, listener: AbsChatViewHolder.OnProcessingListener?)

    fun onGoodLikeCancel(message: Message?, listener: AbsChatViewHolder.OnProcessingListener?)

    /** Puts a recalled message of the user's back into the input to edit and send again. */
    fun onReeditRecallMsg(message: Message?)
}
