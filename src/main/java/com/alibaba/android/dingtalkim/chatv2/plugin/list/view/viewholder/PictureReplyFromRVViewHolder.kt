/*
 * Shows an incoming picture-reply message in the chat list and paints the bubble behind its reply
 * content. The companion create marks the init param as not outgoing, inflates the item view with
 * the layout ChatBubbleResolver picks for the bubble type, and builds the holder. Binding runs the
 * base class first and then applyBubbleBackground, while updateBubbleBackground paints the pressed
 * variant. Both paths prefer a resource from an IM extension plugin and otherwise draw the bubble
 * with BubbleDrawables.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalk.config.base.constant.Module
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkim.plugin.extension.IMsgExtensionPlugin
import com.alibaba.wukong.im.Message
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.ConversationBizCode
import unnamed.LayoutRes3
import unnamed.PluginManager
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class PictureReplyFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : BasePictureReplyRVViewHolder(initParam, itemView) {

    private var extensionPlugin: IMsgExtensionPlugin? = null

    override fun getLayoutId(): Int {
        return if (AbSwitches.isLegacyLayoutEnabled()) {
            LayoutRes3.chatting_item_from_picture_reply_msg
        } else {
            LayoutRes3.chatting_item_from_picture_reply_msg_v2
        }
    }

    override fun bindViewModel(msgViewModel: UserMsgViewModel) {
        super.bindViewModel(msgViewModel)
        applyBubbleBackground()
    }

    /**
     * Looks up the plugin only while nothing is cached, so a null lookup is retried on the next
     * call. A found plugin is kept for the holder's lifetime, even when the holder is rebound to
     * another message.
     */
    private fun getExtensionPlugin(message: Message?): IMsgExtensionPlugin? {
        if (extensionPlugin == null && message != null) {
            val conv = message.conversation()
            extensionPlugin = PluginManager.getInstance().getModulePlugins(Module.IM).getPlugin(ConversationBizCode.fromConversation(conv), IMsgExtensionPlugin::class.java)
        }
        return extensionPlugin
    }

    override fun updateBubbleBackground() {
        replyContentContainer?.apply {
            val nineBackground = hasBubbleTail()
            // 消息扩展气泡适配
            val pressedRemoteRes = getExtensionPlugin(message)?.getPressedBackground(message) ?: 0

            if (pressedRemoteRes > 0 && !nineBackground) {
                setBackgroundResource(pressedRemoteRes)
            } else {
                val param = BubbleParams()
                param.isNeedAdapterImgStand = ChatBubbleUtils.isUnsupported(this@PictureReplyFromRVViewHolder)
                param.messageSequence = messageSequence
                param.isNeedAddTail = nineBackground
                // The second argument is false here and true in the outgoing holder, matching each
                // create's setOutgoing value. The third argument is true here and false in
                // applyBubbleBackground.
                ViewCompat.setBackground(this, BubbleDrawables.getReplyBubble(msgContext.context, false, true, param))
            }
        }
    }

    override fun applyBubbleBackground() {
        replyContentContainer?.apply {
            val nineBackground = hasBubbleTail()
            // 消息扩展气泡适配
            val normalRemoteRes = getExtensionPlugin(message)?.getNormalBackground(message) ?: 0

            // Example: if the plugin returns a positive id and hasBubbleTail() is false, that
            // resource is set directly. If hasBubbleTail() is true, the same id is ignored and a
            // tailed bubble is drawn.
            if (normalRemoteRes > 0 && !nineBackground) {
                setBackgroundResource(normalRemoteRes)
            } else {
                val param = BubbleParams()
                param.isNeedAdapterImgStand = ChatBubbleUtils.isUnsupported(this@PictureReplyFromRVViewHolder)
                param.messageSequence = messageSequence
                param.isNeedAddTail = nineBackground
                ViewCompat.setBackground(this, BubbleDrawables.getReplyBubble(msgContext.context, false, false, param))
            }
        }
    }

    companion object {

        fun create(initParam: ViewHolderInitParam): PictureReplyFromRVViewHolder {
            // This is set before the holder is constructed, so the constructor already sees a
            // param marked incoming.
            initParam.setOutgoing(false)
            val adapter = initParam.getParentView()
            val itemView = LayoutInflater.from(adapter.context)
                    .inflate(getLayoutResId(initParam.bubbleType), adapter, false)
            return PictureReplyFromRVViewHolder(initParam, itemView)
        }

        fun getLayoutResId(fromType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(fromType)
        }
    }
}
