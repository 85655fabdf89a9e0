/*
 * Renders the title and content panels of a chat message that forwards a conversation thread, and
 * opens the source thread when its nav button is tapped. updateView is the entry point: it clears
 * the cached views and hides both panels when the message is not a thread forward. Otherwise it
 * inflates the title and content stubs on demand, styles the title, binds the reply count, publish
 * line and nav button, then fills them from the message's forwarded thread object. The cached view
 * fields are state shared between these steps, so bindContentViews must run before
 * bindForwardInfo, which stops when the count or publish views are unset. A tap fetches the parent
 * conversation, then either opens the thread or goes to join the group.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message

class ConvThreadForwardViewHelper {

    /**
     * Cached title panel, found or inflated from its ViewStub on first use and cleared by reset.
     */
    @JvmField
    var titleView: View? = null
    @JvmField
    var contentView: View? = null
    @JvmField
    var replyCountView: TextView? = null
    @JvmField
    var publishInfoView: TextView? = null
    @JvmField
    var navButtonView: TextView? = null

    /**
     * Set true only after bindForwardInfo finds a forwarded thread object on the message; read
     * through isForwardInfoPresent.
     */
    @JvmField
    var forwardInfoPresent: Boolean = false

    /**
     * Drops every cached view so each updateView call looks views up again in the item view it is
     * given, rather than reusing views bound to an earlier item view.
     */
    fun reset() {
        forwardInfoPresent = false
        titleView = null
        contentView = null
        replyCountView = null
        publishInfoView = null
        navButtonView = null
    }

    fun updateView(itemView: View?, message: Message?, isFlod: Boolean) {
        if (itemView == null || message == null) {
            Logger.e("ConvThreadForwardViewHelper", "updateView itemView=$itemView message=$message")
            return
        }
        // Reset runs before the type check, so a message that is not a thread forward also leaves
        // the helper with no cached views and forwardInfoPresent false.
        reset()
        if (!isConvThreadForward(message)) {
            hideLayouts(itemView)
            return
        }
        applyTitleBackground(itemView, message, isFlod)
        bindContentViews(itemView, message)
        bindForwardInfo(itemView.context, message)
    }

    fun isConvThreadForward(message: Message): Boolean {
        return ConversationGroupChecker.isConvThreadForward(message)
    }

    fun isForwardInfoPresent(): Boolean {
        return forwardInfoPresent
    }

    /**
     * Returns the cached view when set. Otherwise it looks up the title id and inflates the view
     * only while it is a ViewStub that still has a parent, since ViewStub.inflate throws once the
     * stub is detached; any other view found is taken as already inflated. The field stays null
     * for messages that are not thread forwards.
     */
    fun getOrInflateTitleView(itemView: View, message: Message): View? {
        if (titleView != null) {
            return titleView
        }
        if (isConvThreadForward(message)) {
            val v = itemView.findViewById<View>(IdRes5.vs_layout_thread_title)
            titleView = if (v is ViewStub && v.parent != null) v.inflate() else v
        }
        return titleView
    }

    /**
     * Same lookup and inflate rule as getOrInflateTitleView, applied to the content stub.
     */
    fun getOrInflateContentView(itemView: View, message: Message): View? {
        if (contentView != null) {
            return contentView
        }
        if (isConvThreadForward(message)) {
            val v = itemView.findViewById<View>(IdRes5.vs_layout_thread_content)
            contentView = if (v is ViewStub && v.parent != null) v.inflate() else v
        }
        return contentView
    }

    /**
     * Looks views up directly because reset has just cleared the cached fields; stubs that were
     * never inflated are left alone since a ViewStub draws nothing.
     */
    fun hideLayouts(itemView: View) {
        val title = itemView.findViewById<View>(IdRes5.vs_layout_thread_title)
        val content = itemView.findViewById<View>(IdRes5.vs_layout_thread_content)
        if (title != null && title !is ViewStub) title.visibility = View.GONE
        if (content != null && content !is ViewStub) content.visibility = View.GONE
    }

    // -- title --

    fun applyTitleBackground(itemView: View, message: Message, isFlod: Boolean) {
        val tv = getOrInflateTitleView(itemView, message) ?: run {
            Logger.e("ConvThreadForwardViewHelper", "titleView is null")
            return
        }
        val context = itemView.context
        val color = ResourceUtils.getColor(context, ColorRes4.ui_theme_primary3_color)
        // The same radius r is passed for one pair of corners and 0 for the other pair, so only
        // two corners of the title background are rounded.
        val r = BubbleDrawables.getCornerRadius()
        tv.setBackground(DrawableFactory.createRoundedDrawable(color, r, r, 0f, 0f))
        tv.visibility = View.VISIBLE
    }

    // -- content --

    fun bindContentViews(itemView: View, message: Message) {
        val cv = getOrInflateContentView(itemView, message) ?: run {
            Logger.e("ConvThreadForwardViewHelper", "contentView is null")
            return
        }

        // These lookups fill the fields that bindForwardInfo reads; any id missing from the layout
        // leaves its field null.
        replyCountView = cv.findViewById(IdRes5.conv_thread_forward_content_reply_count)
        publishInfoView = cv.findViewById(IdRes5.conv_thread_forward_content_publish)
        navButtonView = cv.findViewById(IdRes5.conv_thread_forward_content_nav_button)
        // The listener captures this message, so binding the view to another message replaces it
        // with one for the new message.
        navButtonView?.setOnClickListener { onNavButtonClick(message, it) }

        cv.visibility = View.VISIBLE
    }

    /**
     * Makes the nav button wrapper fill its parent. It does nothing if the content panel is not
     * yet bound or the wrapper is absent, and updateView does not call it, so callers invoke it
     * after binding.
     */
    fun fixNavButtonWidth() {
        val wrapper = contentView?.findViewById<View>(
            IdRes5.conv_thread_forward_content_nav_button_wrapper
        ) ?: return
        wrapper.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wrapper.requestLayout()
    }

    fun bindForwardInfo(context: Context, message: Message) {
        val rc = replyCountView
        val pi = publishInfoView
        if (rc == null || pi == null) {
            Logger.e("ConvThreadForwardViewHelper", "replyCountView=$rc publishInfoView=$pi")
            return
        }

        // When there is no forwarded thread object, the title, reply count and publish line are
        // hidden, but the content panel made visible by bindContentViews stays shown.
        val info = message.forwardSrcConvThreadObject
        if (info == null) {
            forwardInfoPresent = false
            titleView?.visibility = View.GONE
            rc.visibility = View.GONE
            pi.visibility = View.GONE
            Logger.e("ConvThreadForwardViewHelper", "forward info is null")
            return
        }
        forwardInfoPresent = true

        // reply count
        val replyCount = info.convThreadObject?.msgCount ?: 0L
        if (replyCount == 0L) {
            rc.visibility = View.GONE
        } else {
            rc.visibility = View.VISIBLE
            rc.text = context.getString(
                StringRes6.dt_im_conv_thread_forward_reply_count, replyCount.toString()
            )
        }

        // publish info
        val creatorNick = info.srcCreatorNick ?: ""
        val parentTitle = info.srcParentTitle
        if (parentTitle.isNullOrEmpty()) {
            pi.visibility = View.GONE
        } else {
            pi.visibility = View.VISIBLE
            setPublishSpannable(pi, creatorNick, parentTitle)
        }
    }

    /**
     * Colors the whole formatted string with the level 3 color, then adds the level 2 color and
     * bold over the first place the title text occurs in that string.
     */
    fun setPublishSpannable(textView: TextView, nick: String, title: String) {
        val context = textView.context
        val fullText = context.getString(
            StringRes6.dt_im_conv_thread_forward_publish_content, nick, title
        )
        val spannable = SpannableString(fullText)

        val titleStart = fullText.indexOf(title)
        val titleEnd = titleStart + title.length

        val textColor = ResourceUtils.getColor(context, ColorRes4.ui_common_level3_base_color)
        spannable.setSpan(
            ForegroundColorSpan(textColor), 0, fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val titleColor = ResourceUtils.getColor(context, ColorRes4.ui_common_level2_base_color)
        spannable.setSpan(
            ForegroundColorSpan(titleColor), titleStart, titleEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD), titleStart, titleEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    }

    // -- nav button click --

    private fun onNavButtonClick(message: Message, v: View) {
        // Taps from a view whose context is not a DingtalkBaseActivity are ignored, because
        // opening the conversation needs the activity.
        if (v.context is DingtalkBaseActivity) {
            openParentConversation(v.context as DingtalkBaseActivity, message)
        }
    }

    fun openParentConversation(activity: DingtalkBaseActivity, message: Message) {
        // Returns silently if the forwarded thread object, its parent cid or its thread id is
        // null.
        val threadInfo = message.getForwardSrcConvThreadObject() ?: return
        val parentCid = threadInfo.convThreadObject?.getParentCid() ?: return
        val threadId = threadInfo.convThreadObject?.getConvThreadId() ?: return

        // Callback is bound to the activity before being handed to the IM service
        @Suppress("UNCHECKED_CAST")
        val callback = CallbackProxy.bind(
            ParentConversationCallback(activity, parentCid, threadId, message),
            Callback::class.java,
            activity
        ) as Callback<Conversation>
        // Looks up the parent conversation by cid; the result reaches ParentConversationCallback
        // through the bound proxy.
        IMEngine.getIMService(ConversationService::class.java).getConversation(callback, parentCid)
    }

    class ParentConversationCallback(
        private val activity: DingtalkBaseActivity,
        private val parentCid: String,
        private val convThreadId: String,
        private val message: Message
    ) : Callback<Conversation> {

        override fun onSuccess(conv: Conversation?) {
            // A null or invalid conversation routes to the join-group page, passing the executor
            // id from the message or, when that is null, the sender id. A valid conversation opens
            // the thread directly.
            if (conv == null || !conv.isValid) {
                Logger.e("ConvThreadForwardViewHelper", "parentConv is null or invalid")
                val executorId = MessageUtils.getExecutorId(message) ?: message.senderId()
                ConvThreadHelper.navigateToJoinGroup(activity, parentCid, convThreadId, executorId)
            } else {
                ConvThreadHelper.openConvThread(activity, parentCid, convThreadId, null)
            }
        }

        override fun onProgress(conv: Conversation?, pro: Int) {}

        /**
         * Failures are only logged, so a failed lookup leads to no navigation.
         */
        override fun onException(code: String?, reason: String?) {
            Logger.e("ConvThreadForwardViewHelper", "onException code=$code reason=$reason")
        }
    }

    companion object
}
