/*
 * Fills a chat row's TextView with the notice for a recalled message and, when the current user
 * may still re-edit it, appends a tappable tip. showRecall picks a format string and fills in the
 * sender: the current-user string, a masked "***", or a name fetched asynchronously through
 * IMDisplayUserCache into UserNameCallback. It then calls showReeditTips. That method asks
 * canEditRecalled, which checks ownership and a 24-hour window before deferring to canReedit's
 * content rules. It then rebuilds the text with a clickable span that forwards taps to the
 * OnItemListener. The callback reaches back through the helper's getters to rewrite the same
 * TextView.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.chat.nick.IMDisplayUserCache
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener
import unnamed.ConversationUtils
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

/**
 * Each helper is bound to one activity, one TextView and an optional listener, and every
 * showRecall call overwrites that view's text.
 */
class RecallViewHelper(activity: Activity, tvContent: TextView, onItemListener: OnItemListener?) {

    private var ipChange: IpChange? = null

    private val activity: Activity = activity
    private val contentView: TextView = tvContent
    private val listener: OnItemListener? = onItemListener
    /**
     * Read once at construction, so a later flag change does not affect an existing helper.
     */
    private val editable: Boolean = FeatureFlags.isRecallEditEnabled()

    fun showRecall(message: Message?) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1118742310")) {
            ipChange!!.`ipc$dispatch`("1118742310", arrayOf(this, message))
            return
        }
        if (message == null) {
            return
        }
        // One-argument format string for the sender. A cancelled preview message replaces it
        // first; otherwise a message recalled for file format replaces it.
        var msgRecall = RecallStrings.msg_recall
        if (MessageUtils2.isPreviewMessage(message)
            && message.previewStatus() == Message.MessagePreviewStatus.CANCEL
        ) {
            msgRecall = RecallStrings.dt_message_preview_status_cancel
        } else if (MessageUtils2.isFileFormatRecalled(message)) {
            msgRecall = RecallStrings.dt_message_recall_message_file_format
        }
        val conversation = message.conversation()
        // With no conversation the view text is left as it was, but the re-edit tip is still
        // attempted below.
        if (conversation != null) {
            val currentUid: Long = AppContextHolder2.getInstance().getAccount().currentUid
            if (message.senderId() == currentUid) {
                contentView.setText(activity.getString(msgRecall, activity.getString(RecallStrings.msg_recall_me)))
            } else {
                if (ConversationUtils.isSenderNameHidden(conversation)){
                    contentView.setText(activity.getString(msgRecall,"***"))
                }else{
                    // Placeholder text shown until the asynchronous name lookup calls back. If the
                    // lookup fails, the placeholder stays.
                    contentView.setText(RecallStrings.msg_recall_default)
                    loadSenderName(conversation, message, msgRecall)
                }
            }
        }
        showReeditTips(message)
    }

    fun canReedit(message: Message?): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "458920297")) {
            return ipChange!!.`ipc$dispatch`(
                "458920297",
                arrayOf(this, message)
            ) as Boolean
        }
        if (message == null) {
            return false
        }
        // Checks run in order and the first match wins. An always-reeditable message passes. A
        // candidate passes unless it is blocked or its group is restricted. Only otherwise do the
        // rules below decide.
        if (MessageUtils2.isAlwaysReeditable(message)) {
            return true
        }
        if (MessageUtils2.isReeditCandidate(message) && (!MessageUtils2.isReeditBlocked(message) && !ConversationGroupChecker.isRestricted(
                message
            ))
        ) {
            return true
        }

        if (FeatureFlags.isVkaFeatureEnabled()) {
            return when {
                // Exclusion is checked before both allow rules, so an excluded message is refused
                // even when its content or type would allow it.
                ReeditContentChecker.isExcluded(message) -> {
                    false
                }
                ReeditContentChecker.isAllowedByContent(message) -> {
                    true
                }
                ReeditContentChecker.isAllowedByType(message) -> {
                    true
                }
                else -> {
                    false
                }
            }
        } else {
            return MessageUtils2.isReeditSupported(message)
        }
    }

    fun canEditRecalled( message: Message?): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1010977048")) {
            return ipChange!!.`ipc$dispatch`(
                "-1010977048",
                arrayOf(this, message)
            ) as Boolean
        }
        if (message == null || message.messageContent() == null) {
            return false
        }
        // Messages from other senders are refused here, whatever canReedit would return.
        if (message.senderId() != AppContextHolder2.getInstance().getAccount().currentUid) {
            // 只有自己发的消息才能重新编辑
            return false
        }
        var recallTime = 0L
        // A null extension gives 0. A missing recallMessageTime key (the !! throws) or a
        // non-numeric value is caught, logged and also gives 0.
        try {
            recallTime = if (message.extension() != null) {
                message.extension()["recallMessageTime"]!!.toLong()
            } else {
                0L
            }
        } catch (e: Exception) {
            Logger4.error(
                "im", null,
                StringUtils.concat("get recall time failed, error=", e.message)
            )
            recallTime = 0L
        }
        // A non-positive recall time falls back to the message's creation time.
        val realRecallTime = if (recallTime <= 0) message.createdAt() else recallTime
        // The window is 24*60*60*1000 = 86,400,000 ms and the test is strictly greater. A message
        // recalled at T still passes at T+86,400,000 and fails at T+86,400,001.
        if (ToastUtils.currentTimeMillis() - realRecallTime > 24 * 60 * 60 * 1000) {
            return false
        }

        return canReedit(message)
    }

    fun showReeditTips( message: Message?) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "206542743")) {
            ipChange!!.`ipc$dispatch`("206542743", arrayOf(this, message))
            return
        }
        if (!canEditRecalled(message)) {
            return
        }

        try {
            val content = SpannableStringBuilder()
            // The existing notice is kept, followed by two spaces. start marks where the tip
            // begins, so the color and click spans cover only the tip.
            if (!TextUtils.isEmpty(contentView.text)) {
                content.append(contentView.text)
                    .append("  ")
            }
            val start = content.length
            content.append(activity.getString(RecallStrings.dt_im_chat_recall_reedit_tips))
            // The branches differ only in the span flag. When editable, the span is end-exclusive,
            // so the edit tip appended below does not pick up the blue color.
            if (editable) {
                content.setSpan(
                    ForegroundColorSpan(
                        ResourceUtils.getColor(
                            activity,
                            RecallColors.ui_common_blue1_color
                        )
                    ), start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                content.setSpan(
                    ForegroundColorSpan(
                        ResourceUtils.getColor(
                            activity,
                            RecallColors.ui_common_blue1_color
                        )
                    ), start, content.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            content.setSpan(object : ClickableSpan() {
                private var ipChange: IpChange? = null

                override fun updateDrawState(paint: TextPaint) {
                    val ipChange = ipChange
                    if (AndroidInstantRuntime.support(
                            ipChange,
                            "-1168245082"
                        )
                    ) {
                        ipChange!!.`ipc$dispatch`(
                            "-1168245082",
                            arrayOf<Any>(this, paint)
                        )
                        return
                    }
                    // 改变span的颜色
                    paint.color = paint.linkColor
                    // ClickableSpan underlines by default; this turns the underline off.
                    paint.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val ipChange1 = ipChange
                    if (AndroidInstantRuntime.support(
                            ipChange1,
                            "1857802929"
                        )
                    ) {
                        ipChange1!!.`ipc$dispatch`(
                            "1857802929",
                            arrayOf<Any>(this, widget)
                        )
                        return
                    }
                    // Passes the captured message to the listener; with no listener the tap does
                    // nothing.
                    getListener()?.onReeditRecallMsg(message)
                }
            }, start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Appended after the click span is set, so this tip is plain text and not clickable.
            if (editable && ForwardChecker.isEditable(message)) {
                content.append("  ").append(activity.getString(RecallStrings.dt_im_chat_recall_editmsg_tips))
            }
            contentView.text = content
            // A TextView needs LinkMovementMethod for its ClickableSpan to receive taps.
            contentView.movementMethod = LinkMovementMethod.getInstance()

        } catch (e: Exception) {
            // Failures while building the text are only logged, and no exception reaches the
            // caller.
            Logger.error("RecallViewHelper", "reeditRecallMsg failed, error=", e.message)
        }
    }

    /**
     * Formats textRes with the first returned user's display name for the conversation. Progress
     * and success do the same work, so a later result overwrites an earlier one.
     */
    private class UserNameCallback( private val conversation: Conversation,  private val helper: RecallViewHelper,  @StringRes private val textRes: Int) : Callback<List<DisplayUser>> {
        private var ipChange: IpChange? = null

        override fun onProgress( data: List<DisplayUser>,  progress: Int) {
            val ipChange = ipChange
            if (AndroidInstantRuntime.support(ipChange, "-595574711")) {
                ipChange!!.`ipc$dispatch`(
                    "-595574711",
                    arrayOf(this, data, progress)
                )
                return
            }
            if (!CollectionUtils4.isEmpty(data)) {
                val imUser = data[0]
                val displayName = imUser.getDisplayName(conversation)
                helper.getContentView().setText(helper.getActivity().getString(textRes, displayName))
            }
        }

        override fun onSuccess( data: List<DisplayUser>) {
            val ipChange = ipChange
            if (AndroidInstantRuntime.support(ipChange, "-2025661822")) {
                ipChange!!.`ipc$dispatch`("-2025661822", arrayOf(this, data))
                return
            }
            if (!CollectionUtils4.isEmpty(data)) {
                val imUser = data[0]
                val displayName = imUser.getDisplayName(conversation)
                helper.getContentView().setText(helper.getActivity().getString(textRes, displayName))
            }
        }

        /**
         * Errors are ignored, leaving the placeholder text set by showRecall.
         */
        override fun onException( code: String,  reason: String) {
            val ipChange = ipChange
            if (AndroidInstantRuntime.support(ipChange, "1558584985")) {
                ipChange!!.`ipc$dispatch`(
                    "1558584985",
                    arrayOf(this, code, reason)
                )
                return
            }
        }
    }

    fun loadSenderName( conversation: Conversation, message: Message,  @StringRes textRes: Int) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "48673237")) {
            ipChange!!.`ipc$dispatch`(
                "48673237",
                arrayOf(this, conversation, message, textRes)
            )
            return
        }
        // Only the sender is looked up, so the list holds one id and the callback reads data[0].
        val senderIdList = ArrayList<Long>()
        senderIdList.add(message.senderId())
        IMDisplayUserCache.getInstance().getDisplayUsers(conversation, senderIdList,
            UserNameCallback(
                conversation,
                this,
                textRes
            )
        )
    }

    /**
     * Used by UserNameCallback to reach the helper's private fields.
     */
    fun getActivity(): Activity {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "515327487")) {
            return ipChange!!.`ipc$dispatch`(
                "515327487",
                arrayOf(this)
            ) as Activity
        }
        return activity
    }

    fun getListener(): OnItemListener? {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1650562249")) {
            return ipChange!!.`ipc$dispatch`(
                "1650562249",
                arrayOf(this)
            ) as OnItemListener?
        }
        return listener
    }

    fun getContentView(): TextView {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1559038449")) {
            return ipChange!!.`ipc$dispatch`(
                "-1559038449",
                arrayOf(this)
            ) as TextView
        }
        return contentView
    }

    companion object
}
