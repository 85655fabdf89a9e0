/*
 * Holder for mini app share cards on the to side. On top of the shared markdown rendering, it
 * attaches a ChatBubbleHelper that is created when views are bound and bound to each message, and
 * it toggles the container between the pressed and normal card backgrounds.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View

import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message

import unnamed.LayoutRes3
import unnamed.DrawableIds3
import unnamed.ViewHolderInitParam

/**
 * 功能：To 轻应用分享消息, card 类型
 */
class MiniAppMarkdownToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : MiniAppMarkdownRVViewHolder(initParam, itemView) {

    /**
     * Created from initRenderer, which the base bindViews calls last; renderMessage uses it after
     * the markdown pass of each bind.
     */
    private var cardRenderer: ChatBubbleHelper? = null

    override fun initRenderer(itemView: View?) {
        cardRenderer = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun renderMessage(activity: Activity?, message: Message?, position: Int) {
        cardRenderer?.bind(activity, message, isSpecialConversationFlag)
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_mini_app_markdown_text_v2
    }

    override fun updateBubbleBackground() {
        if (container != null) {
            container!!.setBackgroundResource(DrawableIds3.chat_card_bg_press)
        }
    }

    override fun applyBubbleBackground() {
        if (container != null) {
            container!!.setBackgroundResource(DrawableIds3.chat_card_bg)
        }
    }
}
