/*
 * Shows a received encrypted message that cannot be displayed normally, as a placeholder text
 * chosen by the message's version type. The factory always sets the direction to incoming before
 * inflating the bubble layout. bindViewModel replaces the base binding completely. It hides the
 * progress and retry views and writes one string into tvContent.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.base.util.OpenEncryptCompatibleUtils
import unnamed.ChatBubbleResolver
import unnamed.EncryptMsgStrings
import unnamed.StringRes
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class EncryptMsgFromIncompatibleRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : EncryptMsgFromRVViewHolder(initParam, itemView) {

    companion object EncryptMsgFromIncompatibleFactory {
        fun create(initParam: ViewHolderInitParam): EncryptMsgFromIncompatibleRVViewHolder {
            // Always false, so this holder only appears on the received side.
            initParam.setTo(false)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            val bubbleLayoutRes = getBubbleLayoutRes(initParam.bubbleType)
            return EncryptMsgFromIncompatibleRVViewHolder(
                initParam,
                inflater.inflate(bubbleLayoutRes, parent, false))
        }

        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

    /**
     * super.bindViewModel is not called, so only the views set here are updated from the model.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        val message = viewModel.message
        progressBar?.visibility = View.GONE
        retryView?.visibility = View.GONE

        // Example: UNSUPPORTED shows unsupportedText and INCOMPATIBLE shows incompatibleText. Any
        // other version type falls back to the generic dt_message_merge_encrypt_msg string.
        val text = when (OpenEncryptCompatibleUtils.getVersionType(message)) {
            OpenEncryptCompatibleUtils.VERSION_TYPE.UNSUPPORTED -> activity.resources.getString(EncryptMsgStrings.unsupportedText)
            OpenEncryptCompatibleUtils.VERSION_TYPE.INCOMPATIBLE -> activity.resources.getString(EncryptMsgStrings.incompatibleText)
            else -> activity.resources.getString(StringRes.dt_message_merge_encrypt_msg)
        }
        // If tvContent is null, the chosen text is discarded.
        tvContent?.text = text
    }
}
