package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkbase.utils.ISupplyListener
import unnamed.IdRes5

/** Turns the row's feedback button off once its feedback is recorded, so it is given once. */
class FeedbackCallback(private val holder: RobotMarkdownRVViewHolder) : ISupplyListener<Void?> {
    override fun onGetResult(result: Void?) {
        holder.itemView.findViewById<View>(IdRes5.feedback)?.isEnabled = false
    }
}
