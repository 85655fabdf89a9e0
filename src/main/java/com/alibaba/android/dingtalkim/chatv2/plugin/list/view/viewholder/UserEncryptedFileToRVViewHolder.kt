/*
 * Encrypted-file bubble for messages the user sent. initContentView builds a ChatBubbleHelper from
 * the item view and, only when that succeeds, an EncryptedFileBinder over the helper's status and
 * progress views. bindContent then binds the helper, binds the binder with the current SpaceDo,
 * and refreshes it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message
import unnamed.EncryptedFileBinder
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * 加密文件(自己)
 */
open class UserEncryptedFileToRVViewHolder : UserEncryptedFileRVViewHolder {

    @JvmField var fileAdapter: ChatBubbleHelper? = null
    @JvmField var fileBinder: EncryptedFileBinder? = null

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun initContentView(view: View) {
        val fileAdapter = ChatBubbleHelper.create(view, this.itemListener)
        this.fileAdapter = fileAdapter
        if (fileAdapter != null) {
            // Built with the message held at init time; bindContent later rebinds it with the
            // current message.
            this.fileBinder = EncryptedFileBinder(this.activity, this.message, fileAdapter.statusView, fileAdapter.progressView)
        }
    }

    override fun bindContent(activity: Activity, message: Message, textColor: Int) {
        this.fileAdapter?.bind(activity, this.message, this.isSpecialConversationFlag)
        // Relies on bindSpaceDo having run earlier in bindViewModel, so the binder gets this
        // message's SpaceDo before refresh.
        this.fileBinder?.bind(activity, this.message, getFileSpaceDo())
        this.fileBinder?.refresh()
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_encrypted_file_v2
    }

    companion object
}
