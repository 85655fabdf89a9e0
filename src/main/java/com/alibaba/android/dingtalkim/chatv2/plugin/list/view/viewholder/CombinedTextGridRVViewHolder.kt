/*
 * Renders a group of duplicate text messages merged into one card, with a "+1" button that
 * re-sends the text. renderTextMessages shows the button only when the message carries a "true"
 * plus-one tag and the group is not entirely from one sender whose contact says to hide it.
 * updateCardContent and setSendListener both use findDisplayMessage to pick a valid text message.
 * The card prefers one not sent by the current user, while "+1" takes the first one regardless of
 * sender. createClickAnimator supplies the animation for repeated clicks.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.widgets.animator.BaseConsecutiveClickAnimator
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.android.dingtalkim.plusonescene.animator.ConsecutivePlusOneAnimator
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.message.MessageBuilderParam
import unnamed.ChatTypeUtils
import unnamed.CollectionUtils2
import unnamed.DrawableIds3
import unnamed.DupTextMsgCombiner
import unnamed.Logger
import unnamed.MessageTextHelper
import unnamed.MessageUtils2
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.UiDimens
import unnamed.ViewHolderInitParam

/**
 * 聚合消息（重复消息合并）的文本类型
 * @see BaseCombinedGridRVViewHolder
 */
class CombinedTextGridRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    BaseCombinedGridRVViewHolder(initParam, itemView) {

    override fun setSendListener(listener: ChatMessageSender.ChatSenderListener?) {
        // Despite its name, this method sends immediately: it uploads a click event, logs, then
        // sends a copy of the chosen text with the given listener.
        if (message != null && !CollectionUtils2.isEmpty(combinedMessages)) {
            val map = HashMap<String, String>()
            map["contentType"] = "1"
            SpmTracker.getInstance().uploadClickPropsWithSpmD(
                "im_chat_samemessage_merge_plusone_click",
                map
            )
            Logger.i("click add one view, mid=", message?.messageId().toString())

            // If no valid text message exists, it returns here, after the click event was already
            // uploaded.
            val newMessage = findDisplayMessage(false) ?: return
            val textContent = newMessage.messageContent() as MessageContent.TextContent

            // A fresh sender is made per click, so the listener only receives callbacks for this
            // one send.
            val imChatSender = ChatMessageSender(conversation)
            imChatSender.setSenderListener(listener)

            // This local shadows the message property; from here on "message" is the outgoing
            // builder.
            val message = MessageBuilderParam()
            message.text = textContent.text()
            message.atOpenIds = newMessage.atOpenIds()
            message.atCustomRoleIds = newMessage.atCustomRoleIds()

            val extensions = HashMap<String, String>()
            // The copy keeps the original text, @-mentions and custom-role mentions, and is marked
            // with fromPlusOne=true in its extensions.
            extensions["fromPlusOne"] = true.toString()
            imChatSender.sendText(message, extensions)
        }
    }

    override fun renderTextMessages(msgList: List<Message>?) {
        if (message == null) {
            plusOneView?.visibility = View.GONE
            return
        }

        val isIrradiatedCard =
            message?.getMemoryCache("key_plus_one_message_tag") as String?
        if (TextUtils.equals(isIrradiatedCard, true.toString())) {
            // Example: senders [A, A] hide the button only if shouldHidePlusOne(A) is true, while
            // [A, B] always shows it.
            if (isSameSender(msgList)) {
                plusOneView?.visibility = View.GONE
                return
            }
            plusOneView?.visibility = View.VISIBLE

            val icon = ResourceUtils.getDrawable(DrawableIds3.icon_duplicate_message_btn)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a
            // square of UiDimens.iconSize first.
            icon.setBounds(0, 0, UiDimens.iconSize, UiDimens.iconSize)
            plusOneButton?.setCompoundDrawables(icon, null, null, null)
        } else {
            plusOneView?.visibility = View.GONE
        }
    }

    override fun updateCardContent(msgList: List<Message>?) {
        if (combinedModel is DupTextMsgCombiner.RealTimeCombineTextModel) {
            val model = combinedModel as DupTextMsgCombiner.RealTimeCombineTextModel
            // The card prefers someone else's copy of the text and falls back to the current
            // user's own.
            var textMsg: Message? = findDisplayMessage(true) ?: findDisplayMessage(false)
            if (textMsg == null) {
                dupTextView?.text = ""
                return
            }

            val text = MessageUtils2.getTextContent(textMsg)
            val isEmojiOnly = EmotionUtils.isEmojiOnly(text)
            // Emoji-only text is drawn at 48 instead of 24, and its parse flags differ too.
            val textSize = if (isEmojiOnly) {
                48f
            } else {
                24f
            }

            val parseFlags = if (isEmojiOnly) {
                4
            } else {
                151
            }

            MessageTextHelper.bindText(activity, textMsg, dupTextView, text, textSize, parseFlags)
        } else {
            dupTextView?.text = ""
        }
    }

    /**
     * Null entries are skipped. The first non-null sender becomes the reference, and any different
     * sender returns false at once.
     */
    private fun isSameSender(msgList: List<Message?>?): Boolean {
        if (msgList == null || msgList.isEmpty()) {
            return false
        }
        var lastSender: Long = 0
        for (msg in msgList) {
            if (msg == null) {
                continue
            }
            if (lastSender == 0L) {
                lastSender = msg.senderId()
            } else if (lastSender != msg.senderId()) {
                return false
            }
        }
        val user = ContactInterface.getInstance().getUser(lastSender)
        return ChatTypeUtils.shouldHidePlusOne(user)
    }

    /**
     * Scans in list order and returns the first text message that is not invalid. With
     * filterSelfSend it also skips messages whose sender is the current uid. It returns null when
     * the list is null or nothing matches.
     */
    private fun findDisplayMessage(filterSelfSend: Boolean): Message? {
        var ret: Message? = null
        val list = combinedMessages
        if (list == null) {
            return ret
        }
        for (msg in list!!) {
            if (msg != null && MessageUtils2.isTextMessage(msg)) {
                if (MessageUtils2.isInvalidMessage(msg)) {
                    continue
                }
                if (filterSelfSend && msg!!.senderId() == UserEngineInterface.getInstance().getCurrentUid()) {
                    continue
                }
                ret = msg
                break
            }
        }
        return ret
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): CombinedTextGridRVViewHolder {
            val view = LayoutInflater.from(initParam.parentView().context)
                .inflate(BaseCombinedGridRVViewHolder.getLayoutId(), initParam.parentView(), false)
            return CombinedTextGridRVViewHolder(
                initParam,
                view
            )
        }
    }

    override fun createClickAnimator(): BaseConsecutiveClickAnimator? {
        // The animator is created for this row's itemView on each call.
        val animator: BaseConsecutiveClickAnimator = ConsecutivePlusOneAnimator(activity)
        animator.j(itemView, 0)
        return animator
    }
}
