/*
 * Base view holder for the rows of a RecyclerView chat message list. Creation inflates the row's
 * content layout into a stub with inflateContentView, which then looks up the shared views in
 * bindViews and wires long click. Each bind clears the previous highlight and content background,
 * stores the adapter and view model, shows the time header and new-message marker, lets the
 * subclass fill its content, and ends with updateAll for bubble background, divider and
 * accessibility text. The children of contentContainer, other than the hidden time view, select
 * check box and quick-reply icon, are shifted together by horizontal translation;
 * setContentTranslationX and animateSlideOut share that rule. Long clicks are filtered against the
 * bubble's on-screen rect and then handed to the page's menu service.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkbase.widgets.DecorationRelativeLayout
import com.alibaba.android.dingtalkbase.widgets.PersonStatusView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkim.chat.theme.idl.`object`.ChatThemeItemObject
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgThemeService
import unnamed.BubbleStyle
import com.alibaba.android.dingtalkim.adapters.continuity.MessageSequence
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgAdapter
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMenuService
import com.alibaba.android.dingtalkim.imtools.MessageCountDownManager
import com.alibaba.android.dingtalkim.menu.ChatMenuHandler
import com.alibaba.android.dingtalkim.menu.ChatMenuManager
import com.alibaba.android.dingtalkim.menu.ChatMenusGenerator
import com.alibaba.android.dingtalkim.views.ChatItemContainer
import com.alibaba.android.rimet.R
import com.alibaba.wireless.security.aopsdk.replace.android.view.View as AopView
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

import kotlin.math.abs

import unnamed.BaseMsgViewModel
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatFeatureFlags
import unnamed.ColorRes4
import unnamed.DateFormatter
import unnamed.DimenIds
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.Logger
import unnamed.MainHandler3
import unnamed.MessageInterceptor
import unnamed.MsgContext
import unnamed.MsgFilter
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.TimeUnits
import unnamed.ToastUtils
import unnamed.ViewBindParams
import unnamed.ViewHolderInitParam

/**
 * isSelectableMode() for the rows that read it as a property.
 */
val AbsChatRVViewHolder.isSelectableMode: Boolean
    get() = isSelectableMode()

// The same, for the rows that read these as properties.
val AbsChatRVViewHolder.bubbleView: View?
    get() = getBubbleView()

/**
 * The adapter passed to the most recent bind call; null until the row is first bound.
 */
val AbsChatRVViewHolder.adapter: ChatMsgAdapter?
    get() = chatAdapter

/**
 * Both this property and senderDescription below default to an empty string in this class;
 * subclasses override the getters, and the content-description updaters read the properties.
 */
val AbsChatRVViewHolder.tipsDescription: String
    get() = getTipsDescription()

val AbsChatRVViewHolder.senderDescription: String
    get() = getSenderDescription()

/**
 * Subclasses supply getLayoutId and bindContent. bind relies on the view fields that
 * inflateContentView fills through bindViews; until then every view field is null, and the view
 * steps of binding skip their work.
 */
abstract class AbsChatRVViewHolder(val initParam: ViewHolderInitParam, itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Page context; it supplies the activity, chatConfig, page services and the Context used for
    // resources.
    @JvmField
    val msgContext: MsgContext = initParam.msgContext

    /** The same page context, under the name some rows read. */
    @JvmField
    val chatContext: MsgContext = initParam.msgContext

    // Resolved once at construction, so a rebound holder keeps the same conversation for its whole
    // life.
    val conversation: Conversation = resolveConversation(msgContext, initParam)

    // Its hashCode is the key under which countdown listeners are set on a countdown handle.
    @JvmField
    var activity: DingtalkBaseActivity = msgContext.activity

    // ui
    var rootView: View? = null
    // Parent of the row's content; its children slide horizontally, and its background is swapped
    // while the row is highlighted.
    @JvmField
    var contentContainer: ViewGroup? = null
    // View inflated from the content stub; it carries the bubble background, the card foreground
    // and the tips content description.
    @JvmField
    var contentView: View? = null
    // bubble
    @JvmField
    var avatar: AvatarImageView? = null
    @JvmField
    var avatarDecoration: DecorationRelativeLayout? = null
    var bubbleContainer: ViewGroup? = null
    @JvmField
    var titleView: TextView? = null
    var statusView: PersonStatusView? = null
    var timeView: TextView? = null
    @JvmField
    var signalView: ImageView? = null
    var readStatusView: TextView? = null
    var unreadCountView: TextView? = null
    var dividerView: View? = null
    var selectCheckBox: CheckBox? = null
    // Excluded from horizontal translation, as are selectCheckBox and quickReplyIconView.
    var hiddenTimeView: TextView? = null
    var countDownView: TextView? = null
    // The listener this holder last registered; it is compared by identity so a rebind can clear
    // its own old listener from the manager.
    var countDownListener: MessageCountDownManager.OnMessageTimerListener? = null
    // Filled lazily by inflateTipsView, together with the tips child views below.
    var tipsView: View? = null
    var footerView: View? = null
    var tipsSettingView: ImageView? = null
    // May first hold a ViewStub; the stub's inflate listener set in bindViews replaces it with the
    // inflated view.
    var topicReplyView: View? = null
    var msgStatusTipView: TextView? = null
    var msgTipsView: View? = null
    var msgTipsTextView: TextView? = null
    var msgTipsIconView: ImageView? = null
    // Inflated lazily, and only the first time the marker has to be shown.
    var newMessageStartView: View? = null
    var quickReplyIconView: View? = null
    // the row's frame and the views that decorations and the select slide handle
    var itemContainer: View? = null
    var extraContainer: View? = null
    var decoratedView: View? = null
    var fixedView: View? = null
    var backgroundAvatarView: ImageView? = null
    var decorationLayout: DecorationRelativeLayout? = null
    // data and status
    @JvmField
    var bubbleType: AbsChatViewHolder.ChatBubbleType = initParam.bubbleType
    @JvmField
    var pageType: ChatMsgPageType = initParam.pageType

    // View model from the last bind call; it is null when the row was bound with null.
    @JvmField
    var messageItem: BaseMsgViewModel? = null
    // Its extra() is passed into the bubble background parameters.
    var itemParam: ViewBindParams? = null
    @JvmField
    var message: Message? = null
    // Drives isThreadBubble, and makes getMessageText return the "me" string instead of the title
    // text.
    var pinned: Boolean = initParam.pinned

    @JvmField
    var listContainer: ViewGroup = initParam.listContainer
    // True between highlightMessage and clearHighlight or the delayed restore; originalBackground
    // holds the background saved when the highlight started.
    var highlighted: Boolean = false
    var originalBackground: Drawable? = null

    var itemListener: OnItemListener? = initParam.itemListener

    /** The screen the row is shown in, as the Java rows ask for it. */
    fun getActivity(): DingtalkBaseActivity = activity

    /** The list's adapter this row was last bound by. */
    var chatAdapter: ChatMsgAdapter? = null

    /** The bubble style of this row's sender. */
    val bubbleStyle: BubbleStyle
        get() = ChatBubbleUtils.getBubbleStyle(this)

    /** The page's chat theme, when one is applied. */
    val bubbleTheme: ChatThemeItemObject?
        get() = msgContext.getService(ChatMsgThemeService::class.java)?.chatThemeItemLiveData?.value

    /**
     * True for a row of a message the signed-in user sent (set by the holder's create on the init
     * param); such a row stays in place while the select check box slides in.
     */
    open fun isSelectableMode(): Boolean = initParam.isTo()

    val selectableMode: Boolean
        get() = isSelectableMode()

    // 这个变量在init时写死
    val enabled: Boolean = FeatureFlags.isNativeTopicPageEnabled()

    @JvmField
    var messageSequence: MessageSequence? = null

    // Read live from the list container, so it is 0 before the list has been laid out.
    val listWidth: Int
        get() = initParam.listContainer.width

    // The bubble view is the target of the long-click listener and the rect that onItemLongClick
    // tests touches against.
    open fun getBubbleView(): View? =
        if (bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT) contentContainer else contentView

    // It works only from its arguments, because it runs while the conversation field is being
    // initialised. Example: on the ConvThreadDetails page with a THREAD_ROOT bubble it returns
    // chatConfig.threadConversation when that is non-null; every other case, and a null thread
    // conversation, falls back to msgContext.conversation.
    fun resolveConversation(msgContext: MsgContext, initParam: ViewHolderInitParam): Conversation {
        return msgContext.chatConfig.threadConversation.takeIf {
            initParam.pageType == ChatMsgPageType.ConvThreadDetails && initParam.bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT
        } ?: msgContext.conversation
    }

    // Empty hook for subclasses.
    open fun onTranslationChanged(translationX: Float) {
    }

    // Slides the shifted content back to its resting place over 300 ms. With trigger set, it then
    // runs the DEFAULT menu handler for the message that was bound when the animation started, and
    // finally calls onMoveComplete. Without a contentContainer, nothing runs and onMoveComplete is
    // never called.
    fun animateSlideOut(trigger: Boolean, onMoveComplete: () -> Unit) {
        contentContainer?.also {
            // The current offset is read from the first child that is not one of the three
            // excluded views; it stays 0 if there is no such child.
            var xValue = 0f
            // 取一个合适的x偏移值
            for (i in 0 until it.childCount) {
                val itemChild = it.getChildAt(i) ?: continue
                if (itemChild === hiddenTimeView || itemChild === selectCheckBox || itemChild === quickReplyIconView) {
                    continue
                }
                xValue = itemChild.translationX
                break
            }
            // The animation runs relative to the child's present translation. Example: children at
            // translationX 120 animate by 0 to -120, so they appear to move from 120 back to 0.
            val animation = TranslateAnimation(0f, xValue * -1, 0f, 0f)
            animation.duration = 300
            // Captured now, so a rebind during the animation does not change which message the
            // handler acts on.
            val bindMessage: Message? = message
            // One Animation object is started on several children, so its end may be reported more
            // than once; this flag lets the handler and the callback run only on the first end.
            var alreadyEnd = false
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Resets the real translation on every end report, so no child stays shifted
                    // once its visual animation stops.
                    setContentTranslationX(0f)
                    if (alreadyEnd) return
                    if (trigger && bindMessage != null) {
                        val handler: ChatMenuHandler? = ChatMenuManager.getHandler(
                            activity,
                            conversation
                        )[ChatMenusGenerator.Menus.DEFAULT]
                        handler?.handle(
                            activity,
                            conversation,
                            bindMessage,
                            msgContext.chatConfig.pageParam,
                            null,
                            null
                        )
                    }
                    if (!alreadyEnd) {
                        alreadyEnd = true
                        onMoveComplete()
                    }
                }
            })
            // Only visible children are animated; the excluded views keep their place.
            for (i in 0 until it.childCount) {
                val itemChild = it.getChildAt(i) ?: continue
                if (itemChild === hiddenTimeView || itemChild === selectCheckBox || itemChild === quickReplyIconView) {
                    continue
                } else {
                    if (itemChild.visibility == View.VISIBLE) {
                        itemChild.startAnimation(animation)
                    }
                }
            }
        }
    }

    // resetState runs first, so a highlight or background from the previously bound message does
    // not carry over. The adapter and model are stored even for null, and a null model returns
    // before any content is bound.
    fun bind(message: BaseMsgViewModel?, adapter: ChatMsgAdapter, position: Int, itemParam: ViewBindParams) {
        resetState()
        chatAdapter = adapter
        messageItem = message
        if (message == null) {
            return
        }
        this.message = message.message()
        this.itemParam = itemParam
        // update view
        bindTimeAndNewMessage(message, adapter, position)
        // The subclass fills its views before updateAll, so the background and descriptions see
        // this message's content.
        bindContent(message)
        updateAll()
    }

    /**
     * 更新状态，bindview的最后一步
     */
    fun updateAll() {
        // Called at the end of every bind, after the content is in place.
        applyBubbleBackground()
        updateDividerVisibility()
        updateContentDescriptionWithTime()
    }

    // The divider shows only when both the topic reply and the unread count are visible; a view
    // that is missing counts as not visible.
    private fun updateDividerVisibility() {
        if (topicReplyView?.visibility == View.VISIBLE && unreadCountView?.visibility == View.VISIBLE) {
            dividerView?.visibility = View.VISIBLE
            return
        }
        dividerView?.visibility = View.GONE
    }

    // The time header is always evaluated; the new-message marker is touched only when its feature
    // flag is on.
    fun bindTimeAndNewMessage(message: BaseMsgViewModel, adapter: ChatMsgAdapter, position: Int) {
        bindTimeHeader(message, adapter, position)
        if (!ChatFeatureFlags.isNewMessageStartEnabled()) {
            return
        }
        showNewMessageStart(message.hasNewMessage())
    }

    abstract fun bindContent(message: BaseMsgViewModel)

    // Runs at the start of every bind.
    open fun resetState() {
        clearHighlight()
        clearContentBackground()
    }

    // Removes the bubble background; applyBubbleBackground sets a fresh one later in the same
    // bind.
    open fun clearContentBackground() {
        contentView?.let {
            AopView.setBackground(it, null)
        }
    }

    // Alpha at or below 0 hides the icon and leaves its translation as it was. Example: (0.5, 40)
    // shows it at half opacity, shifted 40 px.
    fun setAlphaAndTranslation(alpha: Float, translationX: Float) {
        quickReplyIconView?.also {
            if (alpha <= 0f) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.alpha = alpha
                it.translationX = translationX
            }
        }
    }

    // A null handle or an unbound row does nothing. If the manager's handle for this message still
    // holds, under this activity's key, the listener this holder registered earlier, that listener
    // is cleared first. The new listener is then set on the given handle under the same key.
    fun registerCountDownListener(handle: MessageCountDownManager.CountDownHandle?) {
        handle ?: return
        // This local shadows the field, so the listener compares ticks against the message bound
        // at registration, not against a later bind.
        val message: Message = message ?: return
        MessageCountDownManager.getInstance().getCountDownHandle(message.messageId())?.let {
            // 清空原倒计时监听
            if (countDownListener != null && it.getListener(activity.hashCode()) != null && it.getListener(
                    activity.hashCode()
                ) === countDownListener
            ) {
                it.setListener(activity.hashCode(), null)
            }
        }
        countDownListener = MessageCountDownManager.OnMessageTimerListener { cid, remainSeconds ->
            countDownView?.also {
                if (cid == message.messageId()) {
                    // Zero or negative remaining time is shown as 1 second.
                    var seconds = remainSeconds
                    if (seconds <= 0) {
                        seconds = 1
                    }

                    // Example: 125 s gives 2 minutes and 5 seconds, formatted with both units; 45
                    // s gives minutes 0 and is shown as seconds only.
                    val minutes = seconds / 60
                    if (minutes > 0) {
                        val countSeconds = seconds % 60
                        val spanTimeStr = StringUtils.formatMinutesAndSeconds(
                            minutes.toString(),
                            TimeUnits.minuteUnit(),
                            countSeconds.toString(),
                            TimeUnits.secondUnit()
                        )
                        it.text = spanTimeStr
                    } else {
                        val spanTimeStr = StringUtils.formatSeconds(seconds, TimeUnits.secondUnit())
                        it.text = spanTimeStr
                    }
                    // The text size is set in pixels from the dimension resource on every tick.
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        it.resources.getDimensionPixelOffset(DimenIds.text_size_12_in_sp)
                            .toFloat()
                    )
                }
            }
        }
        handle.setListener(activity.hashCode(), countDownListener)
    }

    // Shifts every child of the content container except the hidden time view, select check box
    // and quick-reply icon; without a container it does nothing.
    fun setContentTranslationX(offset: Float) {
        val container = contentContainer ?: return

        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i) ?: continue
            if (child === hiddenTimeView || child === selectCheckBox || child === quickReplyIconView) {
                continue
            }
            child.translationX = offset
        }
    }

    fun showNewMessageStart(show: Boolean) {
        // Inflates the stub only when the marker is shown; if it was never inflated, hiding has
        // nothing to do.
        inflateNewMessageStart(show)
        val startView = newMessageStartView ?: return
        if (!show) {
            startView.visibility = View.GONE
            return
        }
        val startText = startView.findViewById<TextView>(IdRes5.tv_msg_start_text)
        startText?.visibility = View.VISIBLE
        // Both dividers use the same two colours in opposite directions: transparent at the outer
        // end and the level-4 colour next to the centred text, so each line fades outward.
        val colors = intArrayOf(
            ResourceUtils.getColor(
                activity,
                ColorRes4.ui_common_transparent_cell_bg_color
            ),
            ResourceUtils.getColor(activity, ColorRes4.ui_common_level4_base_color)
        )
        AopView.setBackground(
            startView.findViewById(IdRes5.tv_msg_start_divider_left),
            DrawableFactory.createGradient(colors, GradientDrawable.Orientation.LEFT_RIGHT)
        )
        AopView.setBackground(
            startView.findViewById(IdRes5.tv_msg_start_divider_right),
            DrawableFactory.createGradient(colors, GradientDrawable.Orientation.RIGHT_LEFT)
        )
        // With stub long click enabled, the text becomes a history link in the link colour whose
        // click loads earlier messages; otherwise it keeps its text in the level-2 colour.
        if (msgContext.chatConfig.isStubLongClickEnabled) {
            startView.findViewById<View>(IdRes5.tv_msg_start_icon)?.visibility = View.VISIBLE
            startText!!.setText(StringRes6.dt_ding_one_im_history_desc)
            startText.setTextColor(ResourceUtils.getColor(activity, ColorRes4.ui_common_link_color))
            startText.setOnClickListener {
                onHistoryClick(startView, it)
            }
        } else {
            startText!!.setTextColor(ResourceUtils.getColor(activity, ColorRes4.ui_common_level2_base_color))
        }
        // Keeps the current font family and only makes it bold; with no typeface set, it uses the
        // default bold typeface.
        val typeface = startText.typeface
        if (typeface != null) {
            startText.setTypeface(typeface, Typeface.BOLD)
        } else {
            startText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        startView.visibility = View.VISIBLE
    }

    /**
     * 更新cardview前景
     * @return 是否消费了前景请求
     */
    fun setCardForeground(): Boolean {
        if (MsgFilter.isThreadContext(msgContext)) {
            (contentView ?: return false).also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.foreground = ResourceUtils.getDrawable(
                        msgContext.context,
                        DrawableIds3.im_chat_card_forground
                    )
                    return true
                }
            }
        }
        return false
    }

    // The result is cached because ViewStub.inflate removes the stub, so a later lookup by the
    // stub id finds nothing; a missing stub leaves the field null.
    fun inflateNewMessageStart(show: Boolean) {
        if (!show) {
            return
        }
        if (newMessageStartView != null) {
            return
        }
        newMessageStartView = itemView.findViewById<ViewStub>(IdRes5.stub_new_message_start)?.let {
            it.inflate()
        }
    }

    // Returns at once after the first successful call. The stub is tried first, and the
    // already-inflated layout id is the fallback. The tip colours come from the sender colour of
    // the messageItem bound at the time of the call.
    fun inflateTipsView() {
        if (tipsView != null) {
            return
        }
        val tipsStub = itemView.findViewById<ViewStub>(IdRes5.vs_view_tips)
        if (tipsStub != null) {
            tipsView = tipsStub.inflate()
        }
        if (tipsView == null) {
            tipsView = itemView.findViewById(IdRes5.rl_tips)
        }
        tipsSettingView = tipsView?.findViewById(IdRes5.tips_setting)
        msgTipsView = tipsView?.findViewById(IdRes5.msg_tips)
        msgTipsTextView = tipsView?.findViewById(IdRes5.msg_tips_text)
        msgTipsIconView = tipsView?.findViewById(IdRes5.msg_tips_icon)
        msgStatusTipView = tipsView?.findViewById(IdRes5.msg_status_tip)
        val tipsBackground = BubbleDrawables.tipsBackgroundRes()
        val tipsTextColor = BubbleDrawables.textColor(messageItem?.senderColor())
        msgTipsView?.setBackgroundResource(tipsBackground)
        msgTipsTextView?.setTextColor(tipsTextColor)
        msgStatusTipView?.setBackgroundResource(tipsBackground)
        msgStatusTipView?.setTextColor(tipsTextColor)
    }

    // Differs from applyBubbleBackground only in passing true as the third createBubble argument
    // and in not setting isHeaderVisible.
    open fun updateBubbleBackground() {
        val contentView = contentView ?: return
        val params = BubbleParams()
        params.isUnsupported = ChatBubbleUtils.isUnsupported(this)
        params.extra = itemParam?.extra()
        params.isFooterVisible = ChatBubbleUtils.isFooterVisible(this)
        params.hasBubbleTail = hasBubbleTail()
        ViewCompat.setBackground(contentView, BubbleDrawables.createBubble(activity, isThreadBubble(), true, params))
    }

    // Builds a new drawable on each call from the row's unsupported, footer, header and tail state
    // and the bind extras.
    open fun applyBubbleBackground() {
        val contentView = contentView ?: return
        val params = BubbleParams()
        params.isUnsupported = ChatBubbleUtils.isUnsupported(this)
        params.isFooterVisible = ChatBubbleUtils.isFooterVisible(this)
        params.isHeaderVisible = ChatBubbleUtils.isHeaderVisible(this)
        params.extra = itemParam?.extra()
        params.hasBubbleTail = hasBubbleTail()
        ViewCompat.setBackground(contentView, BubbleDrawables.createBubble(activity, isThreadBubble(), false, params))
    }

    // Does nothing unless the row is highlighted. It restores the saved background, or sets
    // transparent when none was saved.
    fun clearHighlight() {
        if (highlighted) {
            if (originalBackground != null) {
                contentContainer?.also {
                    it.background = originalBackground
                }
            } else {
                contentContainer?.also {
                    it.setBackgroundColor(
                        msgContext.context.resources.getColor(
                            android.R.color.transparent
                        )
                    )
                }
            }
            highlighted = false
        }
    }

    // The background is saved only when no highlight is active, so a repeated call does not save
    // the blue highlight as the original. A restore is posted for 3000 ms later.
    fun highlightMessage() {
        if (!highlighted) {
            originalBackground = contentContainer?.background
        }
        contentContainer?.also {
            it.setBackgroundColor(activity.resources.getColor(ColorRes4.ui_common_blue3_color))
        }
        highlighted = true

        // 3秒后恢复背景色
        MainHandler3.getInstance()
            .postDelayed({
                restoreBackground(this)
            }, 3000)
    }

    // Thread roots and topic roots always show their time; any other row keeps the gap-based
    // decision passed in.
    open fun shouldShowTime(showMsgTime: Boolean): Boolean {
        val messageItem = messageItem
        if (messageItem != null && messageItem.isThreadRoot) {
            return true
        }
        if (messageItem != null && messageItem.isTopicRoot) {
            return true
        }
        return showMsgTime
    }

    // Looks ids up across the whole item view and sets the holder as the view's tag. Subclasses
    // must call super because the shared fields used by binding, translation and long click are
    // set here.
    @CallSuper
    open fun bindViews(view: View) {
        view.tag = this
        rootView = view
        contentContainer = view.findViewById(IdRes5.chatting_content_view_container)
        titleView = view.findViewById(IdRes5.chatting_title)
        statusView = view.findViewById(IdRes5.user_status_tips)
        avatar = view.findViewById(IdRes5.chattting_avatar)
        avatarDecoration = view.findViewById(IdRes5.decoration_for_avatar)
        signalView = view.findViewById(IdRes5.dt_signal)
        timeView = view.findViewById(IdRes5.chatting_time_tv)
        readStatusView = view.findViewById(IdRes5.tv_at_read_status)
        unreadCountView = view.findViewById(IdRes5.chatting_unreadcount_tv1)
        topicReplyView = view.findViewById(IdRes5.vs_layout_topic_reply)
        if (topicReplyView is ViewStub) {
            (topicReplyView as ViewStub).setOnInflateListener { stub, inflated ->
                onTopicReplyInflated(
                    stub,
                    inflated
                )
            }
        }
        dividerView = view.findViewById(IdRes5.divider)
        quickReplyIconView = view.findViewById(IdRes5.rl_quickly_reply_icon)
        itemContainer = view.findViewById(R.id.chatting_item_container)
        extraContainer = view.findViewById(R.id.chatting_extra_container)
        decoratedView = view.findViewById(R.id.chatting_decorated_view)
        fixedView = view.findViewById(R.id.chatting_fixed_view)
        backgroundAvatarView = view.findViewById(R.id.chatting_background_avatar)
        decorationLayout = view.findViewById(R.id.decoration_for_bubble)
        selectCheckBox = view.findViewById(IdRes5.chatting_item_hidden_select)
        hiddenTimeView = view.findViewById(IdRes5.chatting_item_hidden_time)
        countDownView = view.findViewById(IdRes5.tv_chatting_count_down_v2)
        // Falls back to the older countdown id when the layout has no v2 view.
        if (countDownView == null) {
            countDownView = view.findViewById(IdRes5.tv_chatting_count_down)
        }
    }

    // handlers

    private fun onTopicReplyInflated(stub: ViewStub?, inflated: View?) {
        topicReplyView = inflated
    }

    // Marks the model so the marker is not shown again, asks the list service to load history
    // around the bound message on the Default page type, and hides the marker.
    private fun onHistoryClick(newMessageStart: View, v: View?) {
        messageItem?.hideNewMessageStart()
        msgContext.getService(ChatMsgListService::class.java)?.loadHistoryMsg(message, ChatMsgPageType.Default)
        newMessageStart.visibility = View.GONE
    }

    fun getColor(resId: Int): Int {
        return ResourceUtils.getColor(msgContext.context, resId)
    }

    fun getDimensionSize(integer: Int): Int {
        return activity.resources.getDimensionPixelSize(integer)
    }

    fun getStringRes(resId: Int): String {
        val s = ResourceUtils.getString(msgContext.context, resId)
        return s
    }

    // Never returns null: both a missing view and a null text give an empty string.
    open fun getTextViewString(textView: TextView?): String? {
        var re = ""
        if (textView == null) {
            return re
        }
        if (textView.text != null) {
            re = textView.text.toString()
        }
        return re
    }

    // A pinned row reads as the "me" string instead of its title text.
    open fun getMessageText(): String? {
        if (pinned) {
            return getStringRes(StringRes6.me)
        }
        return getTextViewString(titleView)
    }

    open fun getTipsDescription(): String = ""

    // Appended after the sender description by updateContentDescriptionWithTime.
    open val timeDescription: String
        get() = ""

    open fun getSenderDescription(): String = ""

    /**
     * 消息长按
     */
    fun onItemLongClick(view: View, rawX: Float, rawY: Float): Boolean {
        val stubLongClickEnabled = msgContext.chatConfig.isStubLongClickEnabled
        // 需要过滤掉长按不需要的view回调
        if (stubLongClickEnabled && rawX != 0f && rawY != 0f) {
            // If the bubble view is null, the rect stays empty and contains() is false, so the
            // press is rejected.
            Rect().also { rect ->
                bubbleView?.also {
                    it.getGlobalVisibleRect(rect)
                }
                if (!rect.contains(rawX.toInt(), rawY.toInt())) {
                    Logger.e("AbsChatRVViewHolder", "longClickView not in stub rect rect=$rect x=$rawX, y=$rawY")
                    return false
                }
            }
        }
        ToastUtils.show(view.context, 45L)

        var consume = false
        if (view is TextView) {
            consume = view.isTextSelectable
        }
        val msg = message ?: return !consume
        if (MessageInterceptor.getInstance().intercepts(msg)) {
            log("plugin intercepts long click event: type=${msg.messageContent()?.type()?.toString() ?: "null"}")
            return true
        }
        if (msg.creatorType() == Message.CreatorType.SYSTEM) {
            return !consume
        }
        if (msgContext.chatConfig.isReadOnly) { //只读
            return !consume
        }
        val menuService = msgContext.getService(ChatMsgMenuService::class.java)
        // Anchors the menu on the bubble in stub long-click mode when a bubble exists, and on the
        // pressed view otherwise.
        val longClickView = (if (stubLongClickEnabled) bubbleView else null) ?: view
        menuService?.showMenu(msg, itemView, longClickView, consume, 0)
        return !consume
    }

    // properties

    open fun getBubbleBackgroundRes(): Int? {
        // Used as the time header's background; null leaves that background unchanged.
        return BubbleDrawables.getBackgroundResource(msgContext)
    }

    open fun isThreadBubble(): Boolean {
        return pinned
    }

    // Applied as the content view's width by inflateContentView when the V2 flag is on.
    open fun getDefaultWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Fed into BubbleParams.hasBubbleTail by both bubble background builders.
    open fun hasBubbleTail(): Boolean {
        return false
    }

    val maxBubbleWidth: Int
        get() = ResourceUtils.getDimensionInt(
            activity, DimenIds.chat_item_max_width
        )

    fun getAvatarView(): View? {
        return avatar
    }

    fun getAvatarDecorationView(): View? {
        return avatarDecoration
    }

    fun getSignalIconView(): View? {
        return signalView
    }

    // setup

    fun inflateContentView(contentViewRes: Int) {
        val contentViewStub = itemView.findViewById<ViewStub>(IdRes5.chatting_content_view_stub)
        if (contentViewStub != null && contentViewRes != 0) {
            contentViewStub.layoutResource = contentViewRes
            contentView = contentViewStub.inflate()
        }
        if (FeatureFlags.isViewHolderSupportV2Enabled()) {
            contentView?.layoutParams?.also {
                it.width = getDefaultWidth()
            }
        }
        bindViews(itemView)
        setupLongClick()
    }

    // Runs from the delayed post in highlightMessage and puts back the saved background as it is,
    // null included.
    private fun restoreBackground(holder: AbsChatRVViewHolder) {
        holder.contentContainer?.also {
            it.background = holder.originalBackground
        }
        holder.highlighted = false
    }

    abstract fun getLayoutId(): Int

    open fun onContentViewReady(view: View) {
    }

    fun setupLongClick() {
        attachLongClickListener()
    }

    // The empty listener returns false, so the press is not consumed.
    fun disableLongClick(view: View) {
        view.setOnLongClickListener(EMPTY_LONG_CLICK_LISTENER)
    }

    // Without a rootView, the bubble gets a listener that passes 0, 0 coordinates, so
    // onItemLongClick skips its rect filter.
    fun attachLongClickListener() {
        val container = rootView
        val target = bubbleView ?: return
        if (container == null) {
            target.setOnLongClickListener { v: View -> onItemLongClick(v, 0f, 0f) }
            return
        }
        // deep or not
        val deep = container is ChatItemContainer
    }

    // The item view reads as the sender, and the content view as the tips text.
    fun updateContentDescription() {
        itemView.contentDescription = senderDescription
        if (contentView != null) {
            contentView?.contentDescription = tipsDescription
        }
    }

    // The same as updateContentDescription, with timeDescription appended to the sender text;
    // updateAll uses this one.
    fun updateContentDescriptionWithTime() {
        itemView.contentDescription =
            senderDescription + timeDescription
        if (contentView != null) {
            contentView?.contentDescription = tipsDescription
        }
    }

    // Shows the header when there is no previous item or the gap to it is at least 15 minutes in
    // milliseconds, in either direction because of abs. Example: previous 10:00:00, this 10:16:00
    // gives a gap of 960,000 ms, which is at least 900,000, so the header is shown; at 10:10:00 it
    // is hidden unless shouldShowTime forces it.
    fun bindTimeHeader(
        message: BaseMsgViewModel,
        adapter: ChatMsgAdapter,
        position: Int
    ) {
        val timeView = timeView ?: return

        val timestamp = message.timestamp()
        // 如果上一条消息超过15分钟，显示时间标签，否则，隐藏时间标签
        val lastMessageInfo = adapter.getItemAt(position - 1)

        val time = 15 * 60 * 1000.toDouble()
        var showMsgTime = false
        if (lastMessageInfo == null || (abs((timestamp - lastMessageInfo.timestamp()).toDouble()) >= time)) {
            showMsgTime = true
        }
        showMsgTime = shouldShowTime(showMsgTime)

        if (showMsgTime) {
            timeView.visibility = View.VISIBLE
            timeView.setTextColor(BubbleDrawables.textColor(activity))

            getBubbleBackgroundRes()?.let {
                timeView.setBackgroundResource(it)
            }

            timeView.gravity = Gravity.CENTER

            // Text the model prepared takes priority; otherwise the timestamp is formatted here.
            val txt = message.timeHeaderText() ?: DateFormatter.formatTime(timestamp, true)

            timeView.text = txt
        } else {
            timeView.visibility = View.GONE
        }
    }

    // Shared listeners that do nothing, and an error-level log under this class's tag.
    companion object {
        @JvmField
        val EMPTY_LONG_CLICK_LISTENER = View.OnLongClickListener { false }

        @JvmField
        val EMPTY_CLICK_LISTENER = View.OnClickListener { }

        fun log(msg: String) {
            Logger.e("AbsChatRVViewHolder", msg)
        }
    }
}
