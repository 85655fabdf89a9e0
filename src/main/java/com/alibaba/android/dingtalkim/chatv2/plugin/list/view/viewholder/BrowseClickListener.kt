/*
 * Handles taps on a video bubble. After the chat navigator is prepared, a browsable video opens
 * the browse page, anchored on the holder's list container. Any other video opens the download
 * page with a DownloadCheckListener. That listener either posts code 2 or 3 to the holder's
 * mainHandler or reads the message directly, so most of the resulting UI changes run in the
 * holder's main-looper handler.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.os.Bundle
import android.view.View

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

import unnamed.ChatNavigator2
import unnamed.Logger
import unnamed.MessageNavigator

internal class BrowseClickListener(
    private val activity: DingtalkBaseActivity,
    private val message: Message,
    private val holder: UserCommonVideoRVViewHolder
) : View.OnClickListener {

    /**
     * ChatNavigator2.prepare runs on every tap, before the content check, so it also runs for
     * contents that are not a CommonVideoContent; those get no further action.
     */
    override fun onClick(v: View?) {
        ChatNavigator2.prepare(activity, message)
        if (message.messageContent() is MessageContent.CommonVideoContent) {
            if (MessageNavigator.isBrowsable(message)) {
                MessageNavigator.openBrowsePage(activity, holder.listContainer, message)
                Logger.info("UserCommonVideoViewHolder", "navToBrowsePage mid=", message.messageId())
            } else {
                // The message id goes in the bundle under intent_key_message_id as well as being
                // passed as the message argument.
                val openBundle = Bundle().apply {
                    putLong("intent_key_message_id", message.messageId())
                }
                MessageNavigator.openDownloadPage(
                    activity,
                    message.conversation()?.conversationId(),
                    message,
                    null,
                    DownloadCheckListener(holder, message),
                    null,
                    openBundle
                )
            }
        }
    }

    private class DownloadCheckListener(
        private val holder: UserCommonVideoRVViewHolder,
        private val message: Message
    ) : ApiEventListener<Boolean> {

        /**
         * True posts code 2, which shows the play button, reads the message and hides the upload
         * layer. False or null skips the handler and reads the message right away.
         */
        override fun onDataReceived(hasDownloaded: Boolean?) {
            if (hasDownloaded == true) {
                holder.mainHandler
                    .sendMessage(holder.mainHandler.obtainMessage(2, message))
            } else {
                holder.readMessage(message)
            }
        }

        /**
         * Failure posts code 3, which hides the round progress and cancel button and shows play.
         */
        override fun onException(errorCode: String?, errorMessage: String?) {
            holder.mainHandler
                .sendMessage(holder.mainHandler.obtainMessage(3, message))
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }
}
