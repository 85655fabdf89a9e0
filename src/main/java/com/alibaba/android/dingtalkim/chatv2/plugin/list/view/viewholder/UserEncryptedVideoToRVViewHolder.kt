/*
 * Encrypted-video bubble for messages the user sent, built on the outgoing encrypted-file holder.
 * Tip and sender texts use the video labels together with the name and description views.
 * bindContent adds the file flag after the parent has bound the helper and the encrypted-file
 * binder. The factory marks the param as outgoing before construction and inflates the item view
 * from the id that getBubbleLayoutId returns for the bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message
import unnamed.ChatBubbleResolver
import unnamed.FileCardRenderer
import unnamed.LayoutRes3
import unnamed.StringRes6
import unnamed.ViewHolderInitParam

/**
 * 加密视频(自己)
 */
class UserEncryptedVideoToRVViewHolder : UserEncryptedFileToRVViewHolder {

    /**
     * 自己发送消息
     */
    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)
    /**
     * 气泡文本
     */
    override fun getTipsDescription(): String {
        val tipsText = StringUtils.getAppendString(
                this.getStringRes(StringRes6.dt_im_chat_app_title_common_video),
                this.getTextViewString(getFileNameText()),
                " ",
                this.getTextViewString(getFileDescText()))
        return tipsText
    }

    /**
     * 播报文本
     */
    override fun getSenderDescription(): String {
        // The sender name comes first, then the send-video accessibility label, the file name, a
        // space and the description.
        return StringUtils.getAppendString(
                getMessageText(),
                this.getStringRes(StringRes6.dt_accessibility_conversation_send_video),
                this.getTextViewString(getFileNameText()),
                " ",
                this.getTextViewString(getFileDescText()))
    }

    override fun bindContent(activity: Activity, message: Message, textColor: Int) {
        super.bindContent(activity, message, textColor)
        // Uses the message argument passed down from bindViewModel, and runs after super so the
        // parent's binding is already in place.
        FileCardRenderer.bindFileFlag(message, getFileFlagIcon(), getFileNameText(), getFileDescText())
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_encrypted_file_v2
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserEncryptedVideoToRVViewHolder {
            val parent = initParam.parent
            initParam.setOutgoing(true)
            val inflater = LayoutInflater.from(parent.context)
            // Inflated against the parent without attaching; the id comes from
            // ChatBubbleResolver.resolveBubbleBackground.
            val itemView = inflater.inflate(getBubbleLayoutId(initParam.bubbleType), parent, false)
            return UserEncryptedVideoToRVViewHolder(initParam, itemView)
        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
