package com.alibaba.android.dingtalkim.chat.unread

import android.widget.TextView
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.onebox.IBackView
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.ListConvParams
import unnamed.ChatScene

/**
 * The count of unread messages in the user's other conversations, shown beside the back button
 * of a chat page. A secret chat shows none.
 */
class ChatUnreadUseCase {

    fun bind(activity: IMBaseActivity, backView: IBackView, chatInfo: Conversation?, scene: ChatScene) {
        if (scene == ChatScene.Secret) {
            return
        }
        val service = IMEngine.getIMService(ConversationService::class.java) ?: return
        service.listConversations(ListConvParams.Builder().build(), object : Callback<List<Conversation>> {
            override fun onSuccess(result: List<Conversation>?) {
                val count = unreadOfOthers(result, chatInfo?.conversationId())
                if (activity.isFinishing) {
                    return
                }
                backView.removeAllBackSuffixView()
                if (count > 0) {
                    backView.addBackSuffixView(TextView(activity).apply { text = if (count > 99) "99+" else count.toString() })
                }
            }

            override fun onException(code: String?, reason: String?) {
            }
        })
    }

    companion object {
        @JvmStatic
        fun unreadOfOthers(conversations: List<Conversation>?, currentCid: String?): Int =
            conversations.orEmpty().filter { it.conversationId() != currentCid }.sumOf { it.unreadMessageCount() }
    }
}
