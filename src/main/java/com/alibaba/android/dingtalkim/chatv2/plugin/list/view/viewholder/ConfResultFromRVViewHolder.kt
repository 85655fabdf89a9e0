package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.rimet.R
import com.alibaba.dingtalk.telebase.models.ConfStateDo
import com.alibaba.wukong.im.Message
import unnamed.BubbleDrawables
import unnamed.MessageContentUtils
import unnamed.StringRes6

/**
 * A call or meeting result someone else posted: the call's icon and its state, on a received
 * bubble. A tap starts a new call of the same kind (the base holder).
 */
class ConfResultFromRVViewHolder(initParam: unnamed.ViewHolderInitParam, itemView: View) : ConfResultRVViewHolder(initParam, itemView) {

    override fun bindContent(activity: Activity, message: Message?, position: Int) {
        val content = MessageContentUtils.getContent(message) as? ConfStateDo ?: return
        var stateText = getStateText(message)
        when (content.type) {
            0 -> iconView?.setText(StringRes6.icon_voipphone)
            1 -> iconView?.setText(StringRes6.icon_video)
            2 -> iconView?.setText(StringRes6.icon_bizcall)
            3 -> {
                stateText = activity.getString(StringRes6.dt_conference_single_normalcall)
                iconView?.setText(StringRes6.icon_mobilephone)
            }
        }
        contentTextView?.text = stateText
    }

    override fun initViews(rootView: View) {
        contentView?.let { ViewCompat.setBackground(it, BubbleDrawables.getBubbleDrawable(activity, false)) }
    }

    override fun getLayoutId(): Int = R.layout.chatting_item_from_conf_result
}
