/*
 * Shows a placeholder for an encrypted message sent by the current user whose encryption version
 * this client cannot render. bindViewModel replaces the parent's binding without calling super. It
 * hides the progress bar and retry view and picks the text from the message's version type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.base.util.OpenEncryptCompatibleUtils
import unnamed.ChatBubbleResolver
import unnamed.EncryptMsgStrings
import unnamed.StringResources
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * @brief 企业加密不兼容消息
 */
class EncryptMsgToIncompatibleRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    EncryptMsgToRVViewHolder(initParam = initParam, itemView = itemView) {

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        val message = viewModel.getMessage()
        progressBar?.visibility = View.GONE
        retryView?.visibility = View.GONE

        val versionType = OpenEncryptCompatibleUtils.getVersionType(message)
        // UNSUPPORTED and INCOMPATIBLE each map to their own string, and any other version type
        // falls back to the generic encrypted-message text.
        val text: String = when(versionType) {
            OpenEncryptCompatibleUtils.VERSION_TYPE.UNSUPPORTED -> activity.resources.getString(EncryptMsgStrings.unsupportedText)
            OpenEncryptCompatibleUtils.VERSION_TYPE.INCOMPATIBLE -> activity.resources.getString(EncryptMsgStrings.incompatibleText)
            else -> activity.resources.getString(StringResources.dt_message_merge_encrypt_msg)
        }
        tvContent?.text = text
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): EncryptMsgToIncompatibleRVViewHolder {

            // Marks the holder as outgoing before the view is inflated and the holder is built
            // from this param.
            initParam.setSentByMe(true)
            val parent = initParam.getParent()
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(initParam.chatBubbleType), parent, false)
            return EncryptMsgToIncompatibleRVViewHolder(initParam, view)
        }

        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            // The resolved background resource is what create inflates as the item layout.
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

}
