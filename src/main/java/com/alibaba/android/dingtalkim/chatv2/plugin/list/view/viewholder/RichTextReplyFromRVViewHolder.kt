/*
 * Renders a received rich-text reply message in the chat list. When the message mentions the
 * current user and quick reply is allowed for its conversation, it also shows a quick-reply bar
 * with an emotion button, a text-reply button, or both. bindViews finds and colours the bar's
 * views. bindViewModel decides for each message which parts of the bar to show, then sets the
 * bubble background. onClick turns taps into a comment or reply callback, or sends an emotion
 * reply. The normal background is chosen in this order: a custom drawable, a resource from the
 * extension plugin, then a generated received bubble. The plugin is looked up once and cached in
 * msgExtensionPlugin.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalk.config.base.constant.Module
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper
import com.alibaba.android.dingtalkim.plugin.extension.IMsgExtensionPlugin
import com.alibaba.wukong.im.Message
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.ChatParamsUtil
import unnamed.ChatTypeUtils
import unnamed.ClickFeedbackUtils
import unnamed.ColorRes4
import unnamed.ConversationBizCode
import unnamed.DimenIds
import unnamed.GrayConfigUtil
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.MessageUtils2
import unnamed.PluginManager
import unnamed.QuickReplyConfig
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.TopicHelper
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class RichTextReplyFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    BaseRichTextReplyRVViewHolder(initParam, itemView), View.OnClickListener {
    /**
     * Looked up inside replyLayout, so it stays null when replyLayout is null; it is made
     * INVISIBLE whenever the quick-reply bar is shown.
     */
    @JvmField
    var iconTipsView: IconFontTextView? = null
    @JvmField
    var emotionIconView: TextView? = null
    /**
     * updateReplyTextColors only acts when both this and emotionIconView were found in the
     * inflated layout.
     */
    @JvmField
    var emotionTextView: TextView? = null
    /**
     * Cache filled by getMsgExtensionPlugin; once it is non-null, later calls return it without
     * looking at the message they are given.
     */
    @JvmField
    var msgExtensionPlugin: IMsgExtensionPlugin? = null

    /**
     * The v2 layout is used unless the legacy-layout switch is on.
     */
    override fun getLayoutId():Int
        =if (!AbSwitches.useLegacyReplyLayout()){
            LayoutRes3.chatting_item_from_rich_text_reply_msg_v2
        } else {
            LayoutRes3.chatting_item_from_rich_text_reply_msg
        }

    override fun bindViews(convertView:View){
        super.bindViews(convertView)
        // Both reply buttons use this holder as their listener, so onClick tells them apart by
        // view id.
        replyEmotionLayout?.setOnClickListener(this)
        replyTextLayout?.setOnClickListener(this)
        iconTipsView = replyLayout?.findViewById<IconFontTextView>(IdRes5.tv_reply_icon_tips)
        emotionIconView = convertView.findViewById<TextView>(IdRes5.tv_reply_icon_emotion)
        emotionTextView = convertView.findViewById<TextView>(IdRes5.tv_reply_emotion)
        // The colours are set here once the views exist, and set again on every bindViewModel.
        updateReplyTextColors()
    }

    // Lazily resolves the IM extension plugin for the message's conversation.
    fun getMsgExtensionPlugin(message: Message?): IMsgExtensionPlugin? {
        // With no cached plugin and a null message, this returns null, and the background methods
        // fall back to a resource id of 0.
        if (msgExtensionPlugin == null && message != null) {
            // The plugin is chosen from the IM module by the biz code derived from the message's
            // conversation.
            msgExtensionPlugin =
                PluginManager.getInstance().getModule(Module.IM).getPlugin(ConversationBizCode.fromConversation(message.conversation()),
                    IMsgExtensionPlugin::class.java)
        }
        return msgExtensionPlugin
    }

    override fun bindViewModel(msgViewModel: UserMsgViewModel) {
        super.bindViewModel(msgViewModel)
        val context:DingtalkBaseActivity = activity
        // Without a bound message, the reply bar and the bubble background are left exactly as
        // they were.
        val message:Message = this.message
            ?: return
        var layoutParams:ViewGroup.LayoutParams? = null
        // The quick-reply bar is shown only for messages that mention the current user and only in
        // conversations where quick reply is enabled.
        if (isAtMe() && QuickReplyConfig.isQuickReplyEnabled(context, message.conversation())) {
            replyLayout?.visibility = View.VISIBLE
            // The emotion button needs both the config switch and a conversation that is not
            // marked as unsupported for emotion replies.
            if (QuickReplyConfig.isEmotionReplyEnabled(context, message.conversation()) && !ConversationUtils.isEmotionReplyUnsupported(message.conversation())) {
                layoutParams = replyLayout?.layoutParams
                if (layoutParams != null) {
                    // The bar takes the fixed content width from resources; the float dimension is
                    // truncated to whole pixels.
                    layoutParams.width = context.resources.getDimension(DimenIds.im_md_content_width).toInt()
                }
                replyEmotionLayout?.visibility = View.VISIBLE
                dividerLine?.visibility = View.VISIBLE
                // When only the emotion button remains, the divider is hidden as well, because
                // there is nothing to separate it from.
                if (!QuickReplyConfig.isTextReplyEnabled(context, message.conversation())) {
                    replyTextLayout?.visibility = View.GONE
                    dividerLine?.visibility = View.GONE
                } else {
                    replyTextLayout?.visibility = View.VISIBLE
                    dividerLine?.visibility = View.VISIBLE
                }
            } else {
                layoutParams = replyLayout?.layoutParams
                if (layoutParams != null) {
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the bar spans the full width.
                    layoutParams.width = -1
                }
                replyLayout?.layoutParams = layoutParams
                replyEmotionLayout?.visibility = View.GONE
                dividerLine?.visibility = View.GONE
            }
            // INVISIBLE rather than GONE, so the tips icon keeps its space in the layout.
            iconTipsView?.visibility = View.INVISIBLE
        } else {
            // A message that is not @me, or has quick reply disabled, hides the whole bar and its
            // emotion part.
            layoutParams = replyLayout?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = -1
            }
            replyLayout?.visibility = View.GONE
            replyEmotionLayout?.visibility = View.GONE
            dividerLine?.visibility = View.GONE
        }
        // The background is set again on every bind because the bubble depends on this message's
        // sequence and tail.
        applyBubbleBackground()
        updateReplyTextColors()
    }

    fun updateReplyTextColors() {
        // This guard skips layouts that lack the emotion views.
        if (emotionIconView != null && emotionTextView != null) {
            val blueTextColor:Int = ResourceUtils.getColor(activity, ColorRes4.ui_common_blue1_color)
            (itemView.findViewById<View>(IdRes5.tv_reply_tips) as TextView).setTextColor(blueTextColor)
            emotionIconView?.setTextColor(blueTextColor)
            emotionTextView?.setTextColor(blueTextColor)
            var iconText:String
            // This is the text form of the OK emotion; with multi-skin enabled it goes through the
            // same helper before being parsed into a displayable emotion at size 18.
            iconText = "[OK]"
            if (GrayConfigUtil.isEmotionMultiSkinEnabled()) {
                iconText = DefaultEmotionHelper.getInstance().convertEmotionText(iconText, true)
            }
            emotionIconView?.setText(EmotionUtils.parseEmotionText(activity, iconText, 18.0f, false, false))
            emotionTextView?.setText(StringRes6.dt_im_rev_at_all_reply_ok)
        }
    }

    override fun onClick(v:View) {
        val message = this.message
        // Taps are ignored while no message is bound.
        if (message == null) { return }
        val viewId:Int = v.id
        if (viewId == IdRes5.rl_reply_text) {
            // Without an item listener, a text-reply tap does nothing.
            if (itemListener != null) {
                // Conversation types that support comments open a comment; the rest open a reply,
                // and only the reply path records a click event.
                if (ChatTypeUtils.supportsComment(message)) {
                    itemListener?.onComment(message)
                } else {
                    ChatParamsUtil.trackClick(message.conversation(), "message_reply_click")
                    itemListener?.onReply(message)
                }
            }
        } else if (viewId == IdRes5.ll_reply_emotion){
            ClickFeedbackUtils.perform(v)
            var iconKey:String
            // The emotion key sent follows the same multi-skin conversion that
            // updateReplyTextColors uses for the displayed icon.
            if (GrayConfigUtil.isEmotionMultiSkinEnabled()) {
                iconKey = DefaultEmotionHelper.getInstance().convertEmotionKey("OK")
                TopicHelper.sendEmotionReply(message, iconKey, false)
            } else {
                iconKey = "OK"
                TopicHelper.sendEmotionReply(message, iconKey, false)
            }
            // The tracked event name tells an @all mention apart from a direct @me.
            ChatParamsUtil.trackClick(message.conversation(), if (message.isAtAll()) "At_All_Quick_Reply_Received" else "At_Me_Quick_Reply_Received")
        }
    }

    override fun applyBubbleBackground() {
        if (translationContainer != null) {
            val hasBubbleTail:Boolean = hasBubbleTail()
            val backgroundDrawable: GradientDrawable? = this.backgroundDrawable
            // A custom drawable is used only for bubbles without a tail; tailed bubbles always get
            // the generated drawable.
            if (backgroundDrawable != null && !hasBubbleTail) {
                ViewCompat.setBackground(translationContainer!!, backgroundDrawable)
            } else {
                val exPlugin = getMsgExtensionPlugin(message)
                // 0 means there is no plugin or the plugin supplies no background; only a positive
                // id is used.
                val extendBackgroundResId = (if (exPlugin != null)  exPlugin.getNormalBackground(message) else 0)
                if (extendBackgroundResId > 0 && !hasBubbleTail) {
                    translationContainer!!.setBackgroundResource(extendBackgroundResId)
                } else {
                    val bubbleParams = BubbleParams()
                    bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this)
                    bubbleParams.sequence = messageSequence
                    bubbleParams.hasTail = hasBubbleTail
                    // received bubble, normal state
                    ViewCompat.setBackground(translationContainer!!, BubbleDrawables.getBubbleDrawable(activity, false, false, bubbleParams))
                }
            }
        }
    }

    /**
     * The pressed state checks only the plugin's pressed resource and the generated bubble; the
     * custom backgroundDrawable does not take part here.
     */
    override fun updateBubbleBackground() {
        if (translationContainer != null) {
            val hasBubbleTail:Boolean = hasBubbleTail()
            val exPlugin:IMsgExtensionPlugin? = getMsgExtensionPlugin(message)
            val extendPressedBackgroundResId = (if (exPlugin != null)  exPlugin.getPressedBackground(message) else 0)
            if (extendPressedBackgroundResId > 0 && !hasBubbleTail) {
                translationContainer!!.setBackgroundResource(extendPressedBackgroundResId)
            } else {
                val bubbleParams = BubbleParams()
                bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this)
                bubbleParams.sequence = messageSequence
                bubbleParams.hasTail = hasBubbleTail
                // received bubble, pressed state
                ViewCompat.setBackground(translationContainer!!, BubbleDrawables.getBubbleDrawable(activity, false, true, bubbleParams))
            }
        }
    }

    companion object {

        fun getBubbleLayoutRes(chatBubbleType:AbsChatViewHolder.ChatBubbleType):Int{
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }

        /**
         * The bubble layout for initParam.bubbleType is inflated without attaching it to parent.
         * Unlike the sent-side holders, this does not call setSendByMe.
         */
        fun create(initParam: ViewHolderInitParam):RichTextReplyFromRVViewHolder{
            val parent: ViewGroup = initParam.getParent()

            val bubbleLayoutId: Int = getBubbleLayoutRes(initParam.bubbleType)
            val rootView = LayoutInflater.from(parent.context).inflate(bubbleLayoutId, parent, false)
            val holder = RichTextReplyFromRVViewHolder(initParam, rootView)
            return holder
        }
    }
}
