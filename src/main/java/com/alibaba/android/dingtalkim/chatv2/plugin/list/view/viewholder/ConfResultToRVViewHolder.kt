/*
 * Fills the isTo conference bubble: it picks an icon for each ConfStateDo type, shows the state
 * text and applies bubble styling through a ChatBubbleHelper. The helper and the background are
 * set up once in initViews, and each bind goes through bindContent.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.dingtalk.telebase.models.ConfStateDo
import com.alibaba.wukong.im.Message
import unnamed.BubbleDrawables
import unnamed.LayoutRes3
import unnamed.MessageContentUtils
import unnamed.StringRes6
import unnamed.ViewHolderInitParam

class ConfResultToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : ConfResultRVViewHolder(initParam, itemView) {
    /**
     * Stays null until initViews runs, and bindContent skips bubble binding while it is null.
     */
    private var helper : ChatBubbleHelper? = null
    override fun bindContent(activity: Activity, message: Message?, position: Int) {
        val `object` = MessageContentUtils.getContent(message)
        if (`object` is ConfStateDo) {
            var stateText = ConfResultRVViewHolder.getStateText(message)
            // Types 0 to 2 keep getStateText's text and only set the icon. Type 3 replaces the
            // text with a fixed string. Other types leave the icon unchanged, so it may still show
            // the one from an earlier bind.
            when (`object`.type) {
                0 ->
                    if (iconView != null) {
                        iconView!!.setText(StringRes6.icon_voipphone)
                    }

                1 ->
                    if (iconView != null) {
                        iconView!!.setText(StringRes6.icon_video)
                    }

                2 ->
                    if (iconView != null) {
                        iconView!!.setText(StringRes6.icon_bizcall)
                    }

                3 -> {
                    stateText = activity.getString(StringRes6.dt_conference_single_normalcall)
                    if (iconView != null) {
                        iconView!!.setText(StringRes6.icon_mobilephone)
                    }
                }
            }
            if (contentTextView != null) {
                contentTextView!!.text = stateText
            }
        }
        // Runs even when the content is not a ConfStateDo.
        helper?.bindBubble(activity, message, isSpecialConversationFlag)
    }

    override fun initViews(rootView: View) {
        helper = ChatBubbleHelper.create(rootView, itemListener)
        if (contentView != null) {
            ViewCompat.setBackground(contentView!!, BubbleDrawables.getBubbleDrawable(activity, true))
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_conf_result
    }
}
