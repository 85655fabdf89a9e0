/*
 * Builds and binds a chat-list row that shows an encrypted picture as a reply, and paints the
 * bubble behind the reply content. A row is made through the companion's create, which turns on
 * reply mode before inflating. bindViews attaches the bubble helper, and bindViewModel refreshes
 * it on every bind. When the image content is ready, the bubble background is applied again.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class EncryptPictureReplyToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : BaseEncryptPictureReplyRVViewHolder(initParam, itemView) {

    /**
     * 维护气泡背景的帮助类。
     */
    @JvmField
    var bubbleBinder: ChatBubbleHelper? = null

    override fun bindViews(view: View) {
        super.bindViews(view)
        bubbleBinder = ChatBubbleHelper.bind(view, null)
    }

    /**
     * The helper refresh runs only after the base class has finished binding the view model.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        bubbleBinder?.refresh(activity, message, isSpecialConversationFlag)
    }

    override fun updateBubbleBackground() {
        // If there is no reply container, nothing is drawn. Inside run, this is the container, so
        // the holder has to be named with this@ for the unsupported check.
        replyContentContainer?.run {
            val params = BubbleParams()
            params.unsupported = ChatBubbleUtils.isUnsupported(this@EncryptPictureReplyToRVViewHolder)
            params.messageSequence = messageSequence
            ViewCompat.setBackground(this, BubbleDrawables.createBackground(chatContext.context, true, true, params))
        }
    }

    /**
     * Builds the same background as updateBubbleBackground. The only difference is that false is
     * passed as the third createBackground argument instead of true.
     */
    override fun applyBubbleBackground() {
        replyContentContainer?.run {
            val params = BubbleParams()
            params.unsupported = ChatBubbleUtils.isUnsupported(this@EncryptPictureReplyToRVViewHolder)
            params.messageSequence = messageSequence
            ViewCompat.setBackground(this, BubbleDrawables.createBackground(chatContext.context, true, false, params))
        }
    }

    /**
     * All three arguments are ignored; a ready image only triggers a fresh bubble background.
     */
    override fun onImageContentReady(activity: Activity?, message: Message?, content: MessageContent.EncryptImageContent) {
        applyBubbleBackground()
    }

    companion object {

        fun create(initParam: ViewHolderInitParam): EncryptPictureReplyToRVViewHolder {
            // Reply mode is set before the layout is chosen and before the holder is built.
            initParam.setReplyMode(true)
            val parent = initParam.getParentView()
            val inflater = LayoutInflater.from(parent.context)
            val layout = getBubbleLayoutId(initParam.chatBubbleType)
            // The view is inflated with parent only for layout params (attachToRoot is false),
            // leaving attachment to the list.
            val view = inflater.inflate(layout, parent, false)

            return EncryptPictureReplyToRVViewHolder(initParam, view)
        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

    /**
     * Returns a fixed group name equal to this class's simple name.
     */
    override fun getThreadGroupName(): String = "EncryptPictureReplyToRVViewHolder"
}
