/*
 * Holder for mini app share cards on the from side. The base class does the markdown rendering and
 * the click and touch handling, this class adds no extra renderer, and it swaps the container
 * background between the pressed and normal card drawables.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View

import com.alibaba.wukong.im.Message

import unnamed.DrawableIds3
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * 功能：FROM 轻应用分享消息, card 类型
 */
class MiniAppMarkdownFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : MiniAppMarkdownRVViewHolder(initParam, itemView), View.OnClickListener {

    override fun initRenderer(itemView: View?) {
    }

    override fun renderMessage(activity: Activity?, message: Message?, position: Int) {
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_mini_app_markdown_text
    }

    override fun onClick(v: View?) {
    }

    override fun updateBubbleBackground() {
        if (container != null) {
            container!!.setBackgroundResource(DrawableIds3.chat_card_bg_press)
        }
    }

    /**
     * Replaces the base behavior of restoring the saved content background, because the press
     * feedback here lives on the container and not on contentView.
     */
    override fun applyBubbleBackground() {
        if (container != null) {
            container!!.setBackgroundResource(DrawableIds3.chat_card_bg)
        }
    }
}
