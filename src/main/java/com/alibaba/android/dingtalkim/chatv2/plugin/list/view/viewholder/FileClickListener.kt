/*
 * Opens the file-download screen when a file message bubble is tapped. onClick does nothing unless
 * the message has content type 4 and SENT status. Otherwise it reads the file content, builds auth
 * info and a FileDownloadParam, and hands them to MainModuleInterface. It then marks the message
 * read. The holder is kept only so the size text comes from the same holder method the row uses
 * for its own size label.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import unnamed.ConversationUtils
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.launcherbase.model.FileDownloadParam
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.FileAuthUtils
import unnamed.FileIconUtils
import unnamed.MessageReadHelper

class FileClickListener(message: Message, holder: UserFileRVViewHolder, activity: Activity) : View.OnClickListener {
    @JvmField
    val message: Message
    @JvmField
    val holder: UserFileRVViewHolder
    @JvmField
    val activity: Activity
    override fun onClick(view: View?) {
        // type 4 is a file message; only sent ones can be downloaded
        if (message.messageContent().type() != 4) {
            return
        }
        // Any status other than SENT, compared by identity, ends the click with nothing done.
        if (message.status() !== Message.MessageStatus.SENT) {
            return
        }
        val orgId = ConversationUtils.getOrgId(message.conversation())

        val fileContent = message.messageContent() as MessageContent.FileContent
        val authInfo: Map<String, String> = FileAuthUtils.buildAuthInfo(message, fileContent.authCode, message.extension())

        val fileDownloadParam = FileDownloadParam()
        fileDownloadParam.msgId = message.messageId()
        // This is the same FileIconUtils call the row binding makes, so the download screen's icon
        // matches the one shown in the list.
        fileDownloadParam.fileIcon = FileIconUtils.getIconResId(null, fileContent.fileType(), null)
        fileDownloadParam.fileName = fileContent.fileName()
        // The size text goes through the holder's formatFileSize, so it matches the row's size
        // label.
        fileDownloadParam.fileSize = UserFileRVViewHolder.fileSizeOf(holder, fileContent)
        fileDownloadParam.fileUrl = fileContent.url()
        fileDownloadParam.fileType = fileContent.fileType()
        fileDownloadParam.orgId = orgId
        fileDownloadParam.authInfo = authInfo
        MainModuleInterface.getInstance().openFileDownload(activity, fileDownloadParam)
        // The message is marked read only after the download screen is requested, and only for
        // messages that passed both checks above.
        MessageReadHelper.markRead(message)
    }

    init {
        this.message = message
        this.holder = holder
        this.activity = activity
    }
}
