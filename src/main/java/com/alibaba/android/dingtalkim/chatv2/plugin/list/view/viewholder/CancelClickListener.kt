/*
 * Handles taps on the cancel button of a video bubble. For a message that is still SENDING or
 * OFFLINE, it acts on the upload controller, but only when the video resolves to a local URL and a
 * controller exists. If either condition is missing, it reports to Logger4 under the im tag with
 * the message id instead. Every other status takes the download path.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View

import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

import unnamed.FileUrlUtils
import unnamed.Logger4
import unnamed.VideoDownloadManager
import unnamed.VideoUrlResolver

internal class CancelClickListener(
    private val message: Message,
    private val content: MessageContent.CommonVideoContent,
    private val holder: UserCommonVideoRVViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (message.status() == Message.MessageStatus.OFFLINE
            || message.status() == Message.MessageStatus.SENDING) {
            // Only a URL that FileUrlUtils treats as local reaches the upload controller; anything
            // else ends in the report below.
            val localUrl = VideoUrlResolver.getLocalUrl(content, message)
            if (FileUrlUtils.isLocalUrl(localUrl)) {
                if (message.getUploadController() != null) {
                    message.getUploadController().a()
                } else {
                    Logger4.report("im", null, StringUtils.concat(
                        "[ChatMsgActivity] commonVideo canceled where uploadController is null, msgId:",
                        message.messageId().toString()
                    ))
                }
            } else {
                Logger4.report("im", null, StringUtils.concat(
                    "[ChatMsgActivity] commonVideo canceled where content is not localUrl, msgId:",
                    message.messageId().toString()
                ))
            }
        } else {
            // In any other status the tap cancels the download of the local URL and shows play.
            val localUrl = VideoUrlResolver.getLocalUrl(content, message)
            VideoDownloadManager.getInstance().cancelDownload(localUrl)
            // If bindViews never found the play view, this line does nothing.
            holder.playView?.visibility = View.VISIBLE
        }
    }
}
