/*
 * Outgoing, right-side holder for GIS messages. It switches layout and card styling on the V8
 * bubble gray flag, as the incoming holder does. It also creates a ChatBubbleHelper in
 * initContentView and binds it at the start of each bindContent, so initContentView must run first
 * for bubbles to appear.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.GrayConfigUtil
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

/**
 * GIS 右边气泡
 */
class GISRVToViewHolder(initParam: ViewHolderInitParam, itemView: View) : GISRVViewHolder(initParam, itemView) {

    companion object {

        val ipChange: IpChange? = null

    }

    /**
     * V8 bubbles use the v2 layout; otherwise the original outgoing GIS layout is used.
     */
    override fun getLayoutId(): Int {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "861639147")) {
            return ipChange!!.`ipc$dispatch`("861639147", arrayOf<Any>(this)) as Int
        }
        return if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            LayoutIds.chatting_item_to_gis_v2
        } else {
            LayoutIds.chatting_item_to_gis
        }
    }

    /**
     * Null until initContentView runs; bindContent skips bubble binding while it is null.
     */
    var chatBubbleHelper: ChatBubbleHelper? = null

    override fun initContentView(view: View?) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-106551152")) {
            ipChange!!.`ipc$dispatch`("-106551152", arrayOf<Any?>(this, view))
            return
        }
        // The view argument may be null and is passed to ChatBubbleHelper.create unchanged, along
        // with itemListener.
        chatBubbleHelper = ChatBubbleHelper.create(view, itemListener)
    }

    override fun bindContent(activity: Activity?, message: Message?, position: Int) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(
                ipChange,
                "1733824981"
            )
        ) {
            ipChange!!.`ipc$dispatch`(
                "1733824981", arrayOf<Any?>(
                    this,
                    activity,
                    message,
                    position
                )
            )
            return
        }
        // The bubble is bound before card styling. Activity and message are passed through even
        // when null, together with the special-conversation flag.
        chatBubbleHelper?.bind(activity, message, isSpecialConversationFlag)
        // Same styling as the incoming holder: a rounded background plus the older foreground
        // without V8, only the v8 foreground with it.
        if (!GrayConfigUtil.isUiV8BubbleEnabled()) {
            ViewStyleUtils.setRoundedBackground(
                contentImage,
                ResourceUtils.getDrawable(activity, DrawableIds.chat_item_gis_image_bg),
                cardView,
                ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_card_bg_radius)
            )

            ViewStyleUtils.setForegroundRes(cardView, DrawableIds.fg_im_chat_card_view)
        } else {
            ViewStyleUtils.setForegroundRes(cardView, DrawableIds.fg_im_chat_card_view_v8)
        }
    }
}
