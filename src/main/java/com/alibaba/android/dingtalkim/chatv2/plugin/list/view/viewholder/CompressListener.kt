/*
 * Forwards compression progress for one message to its video view holder. It drops null updates,
 * updates tagged with a different message id, and percentages of zero or less, and it ignores
 * errors and raw progress calls.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.wukong.im.Message

import unnamed.CompressTaskManager

internal class CompressListener(
    private val message: Message,
    private val holder: UserCommonVideoRVViewHolder
) : ApiEventListener<CompressTaskManager.CompressProgress> {

    override fun onDataReceived(progress: CompressTaskManager.CompressProgress?) {
        if (progress == null) return
        if (progress.messageId == message.messageId()) {
            val percent = progress.progress
            if (percent > 0) {
                holder.updateProgress(percent)
            }
        }
    }

    override fun onException(errorCode: String?, errorMessage: String?) {}

    override fun onProgress(data: Any?, progress: Int) {}
}
