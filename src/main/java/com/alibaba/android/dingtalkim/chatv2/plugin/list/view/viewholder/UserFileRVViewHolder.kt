/*
 * Abstract base for chat rows that show a user's file message. bindViews looks up the name, size
 * and icon views once. bindViewModel then attaches a FileClickListener to the content view, fills
 * those views from the message's FileContent and marks the message read. The companion picks the
 * outgoing or other subclass from the to flag, and fileSizeOf lets the listener reuse this row's
 * size formatting.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.FileIconUtils
import unnamed.IdRes5
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class UserFileRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {
    @JvmField
    var fileNameView: TextView? = null
    @JvmField
    var fileSizeView: TextView? = null
    @JvmField
    var fileIconView: ImageView? = null

    /**
     * Each lookup can return null if the inflated layout lacks that id, so the three fields stay
     * nullable and are used with ?. in bindViewModel.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        fileNameView = itemView.findViewById(IdRes5.tv_file_name)
        fileSizeView = itemView.findViewById(IdRes5.tv_file_desc)
        fileIconView = itemView.findViewById(IdRes5.iv_file_icon)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val message = viewModel.message
        if (message == null) {
            return
        }
        // The listener is attached before the content-type check, so rows with non-file content
        // still get one. The listener itself ignores anything that is not type 4 and sent.
        this.contentView?.setOnClickListener(createClickListener(this.activity, message))
        val content = message.messageContent()
        // Non-file content leaves the name, size and icon views as they were and is not marked
        // read here.
        if (!(content is MessageContent.FileContent)) {
            return
        }
        this.fileNameView?.setText(content.fileName())
        this.fileSizeView?.setText(this.formatFileSize(content))
        val iconRes = FileIconUtils.getIconResId(null, content.fileType(), null)
        this.fileIconView?.setImageResource(iconRes)
        markMessageRead(message)
    }

    fun createClickListener(activity: Activity, message: Message): View.OnClickListener {
        return FileClickListener(message, this, activity)
    }

    /**
     * The text is whatever ToastUtils.getFileSizeV1 returns for the content's size() value.
     */
    fun formatFileSize(fileContent: MessageContent.FileContent): String {
        return ToastUtils.getFileSizeV1(fileContent.size())
    }

    companion object {
        @JvmStatic
        fun fileSizeOf(holder: UserFileRVViewHolder, fileContent: MessageContent.FileContent): String {
            return holder.formatFileSize(fileContent)
        }

        /**
         * Stores isTo on initParam, then reads it back. True goes to
         * UserFileToRVViewHolder.create, and false goes to UserFileFromRVViewHolder.create.
         */
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): UserFileRVViewHolder {
            initParam.setTo(isTo)
            return if (initParam.isTo()) UserFileToRVViewHolder.create(initParam) else UserFileFromRVViewHolder.create(initParam)
        }
    }
}
