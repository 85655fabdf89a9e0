/*
 * Binds the thread parts of a chat message item: the action icon panel, the inline reply preview
 * list, the overlay shown for a thread whose state is top, and the reply-count header on the
 * details page. initViews must run first so the views are looked up from the item view. Each bind
 * then attaches click listeners for the view model's message and refreshes every part from the
 * message's thread state. The page type decides what appears: the ConvThreadAll and
 * ConvThreadFollowing pages show the reply list, while the details page hides the icon panel and
 * shows the reply count. The companion works out bubble widths from dimension resources and
 * decides whether a message can be forwarded.
 */
package com.alibaba.android.dingtalkim.thread

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMenuService
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.thread.fragment.ConvThreadDetailsFromType
import com.alibaba.android.dingtalkim.thread.view.ConvThreadReplyMsgAdapter
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

import kotlin.jvm.JvmStatic

import unnamed.BubbleDrawables
import unnamed.ConvThreadHelper
import unnamed.ConvThreadSubscription
import unnamed.ConvThreadUtils
import unnamed.DataCallback
import unnamed.DimenIds
import unnamed.DrawableFactory
import unnamed.ForwardHandler
import unnamed.ImFeatureSwitches
import unnamed.ColorRes4
import unnamed.IdRes5
import unnamed.Logger
import unnamed.MessageUtils2
import unnamed.MsgContext
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewPaddingHelper

/**
 * 对话列表消息项和详情消息项相关视图辅助类
 */
class ConvThreadViewHelper constructor(msgContext: MsgContext, conversation: Conversation,
                                       pageType: ChatMsgPageType) {
    /**
     * Fixed for the helper's lifetime; the page type here drives initViews, updateReplyList and
     * openThreadDetails.
     */
    private val msgContext: MsgContext = msgContext
    private val conversation = conversation
    private val pageType = pageType

    /**
     * Null until initViews runs; the emoji menu uses it as the item anchor.
     */
    private var itemView: View? = null
    private var repliesRecyclerView: RecyclerView? = null
    /**
     * Created lazily by the first updateReplyList that has visible messages, then reused on every
     * later bind.
     */
    private var replyMsgAdapter: ConvThreadReplyMsgAdapter? = null

    /**
     * 消息快捷回复表情图标
     */
    private var emojiIcon: IconFontTextView? = null

    /**
     * 回复图标
     */
    private var replyIcon: IconFontTextView? = null

    /**
     * 转发图标
     */
    private var forwardIcon: IconFontTextView? = null

    /**
     * 订阅图标
     */
    private var subscribeIcon: IconFontTextView? = null

    /**
     * 更多操作图标
     */
    private var moreIcon: IconFontTextView? = null

    /**
     * 消息列表和图标面板之间的分割线
     */
    private var divider: View? = null

    /**
     * 收起状态浮层
     */
    private var closedView: View? = null

    /**
     * Set on each bind; openThreadDetails returns false while it is still null.
     */
    private var viewModel: UserMsgViewModel? = null
    /**
     * Keyed by the conversation id; bind points it at the current message's thread before its
     * state is read.
     */
    private val subscription = ConvThreadSubscription(conversation.conversationId())

    /**
     * 话题详情回复数分割线
     */
    private var replyCountDivider:View? = null
    /**
     * 话题详情回复数信息
     */
    private var replyCountText:TextView? = null
    /**
     * Shown only on the details page when the reply count is shown and the thread state is
     * selected.
     */
    private var noReplyHintText:TextView? = null

    private val context = msgContext.context

    /**
     * Requires initViews first, otherwise every icon is null and no listener is attached. The
     * pageType argument shadows the field: the divider and reply-count updates use the argument,
     * while the reply list uses the field.
     */
    fun bind(viewModel: UserMsgViewModel, pageType: ChatMsgPageType,
             topicChatViewHelper: ViewPaddingHelper) {
        this.viewModel = viewModel
        val message = viewModel.getMessage()
        // Reads the message from the view model at click time, unlike the other listeners, which
        // capture the message of this bind.
        replyIcon?.setOnClickListener {
            ConvThreadHelper.toConvThreadDetailsActivity(viewModel.getActivity(),
                    this@ConvThreadViewHelper.conversation, viewModel.getMessage(),
                    ConvThreadDetailsFromType.ConvThreadListReplyIcon.getType())
        }
        updateReplyList(viewModel)

        // A compact layout drops the divider's top margin; otherwise the margin comes from the
        // dimension resource.
        if (topicChatViewHelper.isCompact()){
            DrawableFactory.setMargins(divider,0,0,0,0)
        }else{
            DrawableFactory.setMargins(divider,0,ResourceUtils.getDimensionPixelSize(context,DimenIds.im_conv_thread_root_msg_divider_margin),0,0)
        }

        // Throttled to 500 ms. A conversation with private chat forbidden only gets a toast, and
        // no menu opens.
        emojiIcon?.setOnClickListener {
            DrawableFactory.throttleClick(emojiIcon, 500)
            if (ConversationUtils.isPrivateChatForbidden(conversation)) {
                ToastUtils.showToast(StringRes6.dt_group_forbid_private_chat)
                return@setOnClickListener
            }

            val chatMsgMenuService = msgContext.getService(ChatMsgMenuService::class.java)
            chatMsgMenuService?.showMenu(message, itemView, emojiIcon, false, 52)
        }

        forwardIcon?.setOnClickListener {
            // A message that fails canForward gets a toast and is never handed to ForwardHandler.
            if (!canForward(message)) {
                log("msg cannot forward")
                ToastUtils.showToast(StringRes6.dt_im_conv_thread_forward_not_supported)
                return@setOnClickListener
            }

            ForwardHandler().handle(msgContext.activity, conversation, message, msgContext.chatPage.forwardSource(), null, null)
        }

        subscribeIcon?.setOnClickListener {
            DrawableFactory.throttleClick(subscribeIcon, 500)
            // The request is asynchronous. On success the icon is redrawn from the reported state,
            // and a failure is only logged.
            subscription.updateSubscription(object : DataCallback<Boolean> {
                override fun onSuccess(subscribed: Boolean) {
                    log("toggleSubscribedState success, subscribed: $subscribed")
                    updateSubscribeIcon(subscribed)
                }

                override fun onException(errorCode: String?, errorMessage: String?) {
                    log("toggleSubscribedState failed, code: $errorCode, message: $errorMessage")
                }
            })
            // Redraws from the subscription's current state right after the request starts, before
            // the callback arrives.
            updateSubscribeIcon(subscription.isSubscribed)
        }

        moreIcon?.setOnClickListener {
            val service = msgContext.getService(ChatMsgConvThreadService::class.java)
            service?.convThreadMenuManager?.showMenuMore(msgContext, it, message)
        }

        // This must run before isSubscribed is read below, so the icon reflects this message's
        // thread and not the one from a previous bind.
        subscription.setConvThread(message.convThread)
        updateForwardIconColor(message)
        updateSubscribeIcon(subscription.isSubscribed)
        updateClosedState(viewModel)
        updateReplyDivider(pageType,viewModel)
        updateReplyCount(pageType,viewModel)
    }

    /**
     * Must be called once per item view before bind; it caches every view the update methods
     * touch.
     */
    fun initViews(itemView: View, bubbleParent: View?) {
        this.itemView = itemView
        repliesRecyclerView = itemView.findViewById(IdRes5.chatting_thread_replies)

        // The details page gives the whole item a solid background. Other pages put the bubble
        // background on bubbleParent, but only when one is passed.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            itemView.setBackgroundColor(ResourceUtils.getColor(itemView.context,
                    ColorRes4.ui_common_fg_z1_color))
        } else if (bubbleParent != null) {
            bubbleParent.setBackground(BubbleDrawables.bubbleBackground(context))
        }

        emojiIcon = itemView.findViewById(IdRes5.chatting_thread_icon_emoji)
        replyIcon = itemView.findViewById(IdRes5.chatting_thread_icon_reply)

        // When the switch is off, forwardIcon stays null, so neither the forward listener nor the
        // color update has any effect.
        if (ImFeatureSwitches.isConvThreadForwardEnabled()) {
            forwardIcon = itemView.findViewById(IdRes5.chatting_thread_icon_forward)
        }

        subscribeIcon = itemView.findViewById(IdRes5.chatting_thread_icon_subscribe)
        moreIcon = itemView.findViewById(IdRes5.chatting_item_more)
        divider = itemView.findViewById(IdRes5.chatting_thread_divider)
        closedView = itemView.findViewById(IdRes5.chatting_thread_closed)

        // An empty listener makes the panel consume clicks, so taps between icons do not reach the
        // message item.
        val iconContainer: View = itemView.findViewById(IdRes5.chatting_thread_icon_container)
        // 拦截图标面板上的点击，不传递给消息项
        iconContainer.setOnClickListener { }
        // On the details page the more icon and the whole action panel are hidden.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            moreIcon?.visibility = View.GONE
            iconContainer.visibility = View.GONE
        }

        replyCountDivider = itemView.findViewById(IdRes5.thread_reply_count_divider)
        replyCountText = itemView.findViewById(IdRes5.tv_thread_reply_count)
        noReplyHintText = itemView.findViewById(IdRes5.tv_no_reply_hint)
    }

    /**
     * The overlay is visible only when a thread state exists and its isTop is true, and its
     * rounded background is rebuilt on each call. A layout without the overlay view returns at
     * once.
     */
    fun updateClosedState(viewModel: UserMsgViewModel) {
        val closedView = closedView ?: return

        val convThread = viewModel.getThreadState()
        if (convThread != null && convThread.isTop) {
            closedView.visibility = View.VISIBLE
            closedView.background = DrawableFactory.roundRectDrawable(
                ResourceUtils.getColor(context, ColorRes4.ui_common_overlay_area_color),
                ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_closed_bg_radius))
        } else {
            closedView.visibility = View.GONE
        }
    }

    /**
     * Uses the level2 color when canForward allows the message and the dimmer level4 color
     * otherwise; the click handler runs the same check.
     */
    private fun updateForwardIconColor(m: Message) {
        val forwardIcon = forwardIcon ?: return
        val color = if (canForward(m)) ResourceUtils
            .getColor(context, ColorRes4.ui_common_level2_base_color) else ResourceUtils
            .getColor(context, ColorRes4.ui_common_level4_base_color)
        forwardIcon.setTextColor(color)
    }

    /**
     * On any page but the details page, both the count and the hint are hidden. On the details
     * page the count shows when the view model asks for it, and the hint follows the thread's
     * selected flag.
     */
    fun updateReplyCount(type: ChatMsgPageType,viewModel: UserMsgViewModel){
        val convThread = viewModel.getThreadState()
        // This is computed before the page check but is only used in the reply-count branch.
        val show =  if (convThread == null || !convThread.selected) View.GONE else
            View.VISIBLE
        if (type != ChatMsgPageType.ConvThreadDetails){
            replyCountText?.visibility = View.GONE
            noReplyHintText?.visibility = View.GONE
            return
        }

        if (viewModel.shouldShowReplyCount()){
            replyCountText?.visibility = View.VISIBLE
            // A missing thread or a zero count becomes an empty string in the template. For
            // example, msgCount 5 fills in "5", while 0 fills in "".
            val msgCount = viewModel.getMessage().convThread?.msgCount ?: 0L
            val msgCountStr = if (msgCount > 0) msgCount.toString() else ""
            noReplyHintText?.visibility = show
            replyCountText?.text = String.format(msgContext.context.getString(
                StringRes6.dt_im_thread_reply_count_template),msgCountStr)
        }else{
            // The hint's visibility is left as it was on this path.
            replyCountText?.visibility = View.GONE
        }
    }

    /**
     * The divider is visible only on the details page when the view model says the reply count
     * should show.
     */
    fun updateReplyDivider(type: ChatMsgPageType,viewModel: UserMsgViewModel){
        if (type != ChatMsgPageType.ConvThreadDetails) {
            replyCountDivider?.visibility = View.GONE
            return
        }
        if (viewModel.shouldShowReplyCount()){
            replyCountDivider?.visibility = View.VISIBLE
        }else{
            replyCountDivider?.visibility = View.GONE
        }
    }

    /**
     * Subscribed shows the filled glyph in the theme primary color; unsubscribed shows the
     * outlined glyph in the level2 color.
     */
    private fun updateSubscribeIcon(subscribed: Boolean) {
        val subscribeIcon = subscribeIcon ?: return

        if (subscribed) {
            subscribeIcon.text = ResourceUtils.getString(context, StringRes6.ding_icons_SubscriptionFunction_L_filled)
            subscribeIcon.setTextColor(ResourceUtils.getColor(context, ColorRes4.ui_theme_primary1_color))
        } else {
            subscribeIcon.text = ResourceUtils.getString(context, StringRes6.ding_icons_SubscriptionFunction_L_outlined)
            subscribeIcon.setTextColor(ResourceUtils.getColor(context, ColorRes4.ui_common_level2_base_color))
        }
    }

    private fun updateReplyList(viewModel: UserMsgViewModel) {
        val recyclerView = repliesRecyclerView
        // The page check comes before the null check, so other pages hide the list whenever the
        // view exists.
        if (pageType != ChatMsgPageType.ConvThreadAll && pageType != ChatMsgPageType.ConvThreadFollowing) {
            recyclerView?.visibility = View.GONE
            return
        }

        if (recyclerView == null) {
            return
        }

        // recyclerView 可见性更新
        val convThread = viewModel.getThreadState()
        val visibleMessages = convThread?.visibleMessages
        // A null thread state, a null list and an empty list all hide the preview.
        if (visibleMessages.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            return
        }
        recyclerView.visibility = View.VISIBLE

        // adapter 数据更新
        if (replyMsgAdapter == null) {
            replyMsgAdapter = ConvThreadReplyMsgAdapter(conversation, viewModel.getActivity())
            recyclerView.adapter = replyMsgAdapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.background = DrawableFactory
                .roundRectDrawable(ResourceUtils.getColor(context, ColorRes4.im_chat_stick_bg_color),
                    UiDimens.cornerRadius)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                            state: RecyclerView.State) {
                    // Every reply except the last gets a 4 dp bottom gap. With 3 items, positions
                    // 0 and 1 get the gap and position 2 does not.
                    if (parent.getChildAdapterPosition(view) != state.itemCount - 1) {
                        outRect.bottom = ToastUtils.dp2px(context, 4f)
                    }
                }
            })
        }
        // Runs on every bind so the reused adapter shows the current view model's replies.
        replyMsgAdapter?.updateViewModel(viewModel)
    }

    /**
     * Returns false on the details page itself or before any bind. Otherwise it opens the thread
     * at its oldest messages and returns true.
     */
    fun openThreadDetails(): Boolean {
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            return false
        }

        val activity = msgContext.activity
        val m = viewModel?.getMessage()
        if (m == null) {
            return false
        }

        ConvThreadHelper.openConvThread(activity, conversation, m, FirstScreenMode.SHOW_OLDEST)
        return true
    }

    companion object {
        /**
         * The width is maxWidth minus the bubble padding and the item margin, each taken on both
         * sides; the margin is 0 on the details page. For example, with maxWidth 1000, padding 20
         * and margin 16, the result is 1000 − (40 + 32) = 928.
         */
        @JvmStatic
        fun getBubbleMaxWidth(context: Context, pageType: ChatMsgPageType, maxWidth: Int,
                              isThreadMsg: Boolean): Int {
            val resources = context.resources

            val itemHorizontalMargin = if (pageType == ChatMsgPageType.ConvThreadDetails) 0 else
                ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_root_msg_bubble_horizontal_margin)

            // 两边都有同样的间距, 需要 * 2
            val bubbleMaxWidth = maxWidth - (resources.getDimensionPixelSize(
                DimenIds.im_conv_thread_root_msg_bubble_padding) * 2 + itemHorizontalMargin * 2)

            // A thread message on the details page also gives up the avatar decor plus the avatar
            // margin. With 40 and 8, the example above falls from 928 to 880.
            if (pageType == ChatMsgPageType.ConvThreadDetails && isThreadMsg) {
                return bubbleMaxWidth - (resources.getDimensionPixelSize(
                    DimenIds.im_conv_thread_details_avatar_decor_size) +
                        resources.getDimensionPixelSize(
                            DimenIds.im_conv_thread_details_avatar_margin))
            }

            return bubbleMaxWidth
        }

        /**
         * The width a message's content may take on a thread page whose list is listWidth wide: a
         * group's (root) message has no reply avatar beside it on the details page, a reply has.
         */
        @JvmStatic
        fun getThreadContentWidth(context: Context, pageType: ChatMsgPageType, listWidth: Int, isGroup: Boolean): Int =
            getBubbleMaxWidth(context, pageType, listWidth, !isGroup)

        /** The same width for a message of the conversation: a thread's own conversation holds replies. */
        @JvmStatic
        fun calcBubbleWidth(context: Context, pageType: ChatMsgPageType, listWidth: Int, conversation: Conversation?): Int =
            getBubbleMaxWidth(context, pageType, listWidth, ConvThreadUtils.isThreadDetailConv(conversation))

        /**
         * True only for the three thread bubble types; null and every other type give false.
         */
        @JvmStatic
        fun isThreadBubble(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Boolean {
            return chatBubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT ||
                    chatBubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_REPLY ||
                    chatBubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_TOPIC
        }

        /**
         * Every message from this helper is written at error level under a fixed tag.
         */
        private fun log(log: String) {
            Logger.e("ConvThreadViewHelper", log)
        }

        /**
         * A message counts as forwardable either if it is forwardable as is, or if it supports
         * unsent forwarding while its status is OFFLINE or SENDING.
         */
        fun canForward(message: Message): Boolean {
            if (MessageUtils2.isForwardable(message)) {
                return true
            }

            return MessageUtils2.supportsUnsentForward(message) &&
                    (Message.MessageStatus.OFFLINE == message.status() || Message.MessageStatus.SENDING == message.status())
        }
    }
}
