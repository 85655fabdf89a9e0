/*
 * Drives the header bar of a conversation thread screen: a back button, a fixed title with the
 * conversation's display name as a tappable subtitle, and right-side buttons for adding the screen
 * to multitask, toggling subscription and opening a more menu. initView looks up and wires the
 * views. onCreate then sizes the bar, registers a ConvThreadListener with the IM engine's
 * ConvThreadService, and fills the title and subscription state; onDestroy unregisters that same
 * listener. The subscription object and the stored root message are shared state: subscribe clicks
 * go through the subscription, and subscribe-change events are matched against the root message's
 * id before the icon is redrawn. Title padding depends on how many right-side icons are visible,
 * so it is recomputed after the multitask button's visibility is decided.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.dingtalk.personalbase.PersonalInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.multitask.DTMultiTaskManager
import com.alibaba.android.dingtalkbase.multitask.MultiTaskDataProtocol
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.chat.unread.ChatUnreadUseCase
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.onebox.IBackView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.im.ConvThreadListener
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message

import unnamed.ChatComponent
import unnamed.ChatContextManager
import unnamed.ChatStatusHelper
import unnamed.ColorRes4
import unnamed.ConvThreadSubscription
import unnamed.DataCallback
import unnamed.DimenIds
import unnamed.DrawableFactory
import unnamed.DrawableSource
import unnamed.GrayConfigUtil
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.MsgContext
import unnamed.MultiTaskUtils
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.ToastUtils

/**
 * Also implements IBackView, so other code can place extra views next to the back button inside
 * backSuffixContainer.
 */
class ConvThreadTopComponent(msgContext: MsgContext) : ChatComponent(msgContext), IBackView {
    /**
     * Set only once initSubscribeHelper succeeds; the listener compares incoming events against
     * its messageId, so while it is null no event changes the icon.
     */
    private var rootMsg: Message? = null
    private var backSuffixContainer: ViewGroup? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var subtitleContainer: View? = null
    private var backView: ImageView? = null
    private var rightMenuContainer: ViewGroup? = null
    private var multiTaskView: View? = null
    private var subscribeView: TextView? = null
    private var moreView: ImageView? = null

    /**
     * Built on first use so that the same instance goes to addConvThreadListener in onCreate and
     * to removeConvThreadListener in onDestroy; a fresh object per access would leave the
     * registered one in place.
     */
    private val convThreadListenerLazy = lazy { createConvThreadListener() }

    /**
     * Decides whether the multitask button shows, then reserves room for the right-side icons.
     * Returns without change if the menu container, title or subtitle container has not been found
     * yet.
     */
    private fun updateHeaderMargins() {
        val rightMenuContainer = this.rightMenuContainer ?: return
        val title = this.titleView ?: return
        val subtitleContainer = this.subtitleContainer ?: return

        var showMultiTask = GrayConfigUtil.isMultiTaskEnabled()

        // 满足条件时才展示多任务入口
        if (showMultiTask) {
            // Even with the gray switch on, the button stays hidden in the isLingoEdition case and
            // for chats whose data disables multitask.
            val isLingoEdition = PersonalInterface.getInstance().isLingoEdition()
            val multiTaskDisabled = MultiTaskUtils.isMultiTaskDisabled(msgContext.chatData)
            showMultiTask = !isLingoEdition && !multiTaskDisabled
        }

        multiTaskView?.visibility = if (showMultiTask) View.VISIBLE else View.GONE

        // 按右侧可见图标的数量计算标题两侧的留白
        var visibleCount = 0
        // Counts every visible child, so the multitask button just set above and any other visible
        // icons all add to the reserved width.
        for (i in 0 until rightMenuContainer.childCount) {
            val child = rightMenuContainer.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                visibleCount++
            }
        }

        val iconMeasure = ResourceUtils.getDimenPixel(
            context,
            DimenIds.im_conv_thread_details_header_icon_margin_right
        ) +
                ResourceUtils.getDimenPixel(
                    context, DimenIds.im_conv_thread_details_header_icon_size
                )

        // Each visible icon takes its margin plus its size; for example, if the margin were 12 px
        // and the icon 24 px, two visible icons would give 36 × 2 = 72 px.
        val rightIconWidth = iconMeasure * visibleCount

        // The same width is reserved on the left and the right, so the text area stays symmetric
        // in the bar while never running under the icons.
        DrawableFactory.setPaddingHorizontal(title, rightIconWidth, 0, rightIconWidth, 0)
        DrawableFactory.setPaddingHorizontal(subtitleContainer, rightIconWidth, 0, rightIconWidth, 0)
    }

    private var subscription: ConvThreadSubscription? = null

    /**
     * Runs at most once, returning early after a subscription exists. If the conversation id or
     * the thread's root message is missing, nothing is stored, which leaves toggleSubscribe a
     * no-op and the listener unable to match any event.
     */
    private fun initSubscribeHelper() {
        if (subscription != null) return

        val convThread = chatMsg.convThread
        val rootMsg = convThread?.rootMsg
        val cid = msgContext.chatContext.getConversation()?.conversationId()

        if (cid == null || rootMsg == null) {
            logMessage("initSubscribeHelper cid or rootMsg is null")
            return
        }

        // Links the thread object onto the root message when it has none, so the message carries
        // the same thread data as chatMsg.
        if (rootMsg.convThread == null) {
            rootMsg.setConvThreadObject(chatMsg.convThread)
        }

        val subscription = ConvThreadSubscription(cid).apply {
            setConvThread(chatMsg.convThread)
        }
        this.subscription = subscription
        this.rootMsg = rootMsg

        // Draws the icon from the subscription's state at creation; later changes arrive through
        // toggleSubscribe or the listener.
        updateSubscribeIcon(subscription.isSubscribed)
    }

    /**
     * Needs the thread's root message and the title view; without either it returns and leaves the
     * header as laid out.
     */
    private fun initTitle() {
        val convThread = chatMsg.convThread
        if (convThread?.rootMsg == null) {
            logMessage("initTitle rootMsg is null")
            return
        }

        val title = this.titleView ?: return
        title.text = context.getString(StringRes6.dt_topic_reply_title)
        DrawableFactory.applyTitleStyle(title, title.text.toString(), 175, 12, 15)

        val subtitle = ConversationUtils.getDisplayTitle(msgContext.chatContext.getConversation())

        // An empty display name hides the subtitle row; otherwise the name is shown and tapping
        // the row opens the conversation through openThreadNavigator.
        if (subtitle.isNullOrEmpty()) {
            subtitleContainer?.visibility = View.GONE
        } else {
            subtitleView?.text = subtitle
            subtitleContainer?.setOnClickListener {
                openThreadNavigator()
            }
        }

        // Called last so the padding reflects the final multitask visibility.
        updateHeaderMargins()
    }

    /**
     * Registers the current thread as a multitask entry keyed by conversation id, with a link that
     * carries the same id as its cid query parameter.
     */
    private fun onMultiTaskClick() {
        val conversation = msgContext.conversation
        val cid = conversation.conversationId()
        val dataProtocol = MultiTaskDataProtocol().apply {
            categoryId = "im"
            activityId = cid
            mediaId = IMInterface.getInstance().getConversationMediaId(conversation)
            url = Uri.parse("chatapp://client.example/page/conversation_thread_detail")
                .buildUpon()
                .appendQueryParameter("cid", cid)
                .build()
                .toString()
            // Falls back to the conversation title when the title view or its text is missing.
            title = titleView?.text?.toString() ?: conversation.title()
        }
        val ret = DTMultiTaskManager.getInstance().addTask(baseActivity, dataProtocol)
        // Android 11及以上，根据结果执行震感反馈
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // HapticFeedbackConstants.CONFIRM and REJECT exist only from API level 30, which is
            // why older versions get no feedback.
            multiTaskView?.apply {
                if (ret) {
                    performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                } else {
                    performHapticFeedback(HapticFeedbackConstants.REJECT)
                }
            }
        }
    }

    /**
     * Shows a filled glyph in the primary color when subscribed and an outlined glyph in the base
     * color otherwise; the view displays an icon-font string rather than an image.
     */
    private fun updateSubscribeIcon(subscribed: Boolean) {
        subscribeView?.run {
            if (subscribed) {
                text = ResourceUtils.getString(
                    this@ConvThreadTopComponent.context, StringRes6.ding_icons_SubscriptionFunction_L_filled
                )
                setTextColor(
                    ResourceUtils.getColor(
                        this@ConvThreadTopComponent.context, ColorRes4.ui_theme_primary1_color
                    )
                )
            } else {
                text = ResourceUtils.getString(
                    this@ConvThreadTopComponent.context, StringRes6.ding_icons_SubscriptionFunction_L_outlined
                )
                setTextColor(
                    ResourceUtils.getColor(
                        this@ConvThreadTopComponent.context, ColorRes4.ui_common_level1_base_color
                    )
                )
            }
        }
    }

    /**
     * Sends the toggle through the subscription, whose callback only logs. The icon is then
     * redrawn from isSubscribed as read right after the call, and the ConvThreadListener also
     * redraws it when a subscribe change for this root message arrives.
     */
    private fun toggleSubscribe() {
        val subscription = subscription ?: return

        subscription.updateSubscription(object : DataCallback<Boolean> {

            override fun onSuccess(o: Boolean) {
                logMessage("toggleSubscribedState success subscribed=$o")
            }

            override fun onException(code: String?, message: String?) {
                logMessage("toggleSubscribedState failed code=$code, reason=$message")
            }
        })

        updateSubscribeIcon(subscription.isSubscribed)
    }

    /**
     * initTitle and updateHeaderMargins do nothing while the views looked up here are still null.
     */
    override fun initView() {
        super.initView()
        titleView = rootView.findViewById(IdRes5.conv_thread_header_title)
        subtitleView = rootView.findViewById(IdRes5.conv_thread_header_subtitle)
        subtitleContainer = rootView.findViewById(IdRes5.conv_thread_header_subtitle_container)
        initBackButton()
        rightMenuContainer = rootView.findViewById(IdRes5.conv_thread_header_right_menu_container)

        multiTaskView = rootView.findViewById(IdRes5.conv_thread_header_multi_task)
        subscribeView = rootView.findViewById(IdRes5.conv_thread_header_subscribe)

        backSuffixContainer = rootView.findViewById(IdRes5.layout_back_suffix)

        // 设置多任务按钮的点击事件
        multiTaskView?.setOnClickListener {
            onMultiTaskClick()
        }

        // 设置订阅按钮的点击事件
        subscribeView?.setOnClickListener {
            toggleSubscribe()
        }

        initMoreButton()
        initStatusHelper()
    }

    override fun onCreate() {
        super.onCreate()
        val layoutParams = rootView.layoutParams
        layoutParams?.run {
            // Fixes the bar at 46 dp tall and full width; if the root view has no layout params
            // yet, nothing is changed.
            height = ToastUtils.dp2px(context, 46f)
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // If the service is unavailable, no listener is registered, and the removal in onDestroy
        // is likewise skipped.
        IMEngine.getIMService(ConvThreadService::class.java)?.also {
            it.addConvThreadListener(convThreadListener)
        }

        initTitle()
        initSubscribeHelper()
    }

    override fun onDestroy() {
        super.onDestroy()

        IMEngine.getIMService(ConvThreadService::class.java)?.also {
            it.removeConvThreadListener(convThreadListener)
        }
    }

    private fun initStatusHelper() {
        // Does nothing unless the host activity is an IMBaseActivity; otherwise ChatContextManager
        // decides whether ChatStatusHelper or ChatUnreadUseCase is bound to this component.
        val activity = baseActivity as? IMBaseActivity ?: return
        if (ChatContextManager.shouldUseStatusHelper(msgContext)) {
            ChatStatusHelper(activity, this)
        } else {
            val chatContext = msgContext.chatContext
            ChatUnreadUseCase().bind(activity, this, chatContext.getChatInfo(), chatContext.chatScene)
        }
    }

    private fun initBackButton() {
        backView = rootView.findViewById(IdRes5.conv_thread_header_back)
        backView?.let { view ->
            val icon = context.getString(StringRes6.icon_backarrow)
            // The back arrow is an icon-font glyph drawn into a 24 dp square drawable in the base
            // color.
            val size = ToastUtils.dp2px(context, 24F)
            DrawableSource(icon, ResourceUtils.getColor(ColorRes4.ui_common_level1_base_color)).apply {
                setWidth(size)
                setHeight(size)
            }.let(view::setImageDrawable)

            // Back only works when the activity context is the base activity type cast here; for
            // any other context the tap is ignored.
            view.setOnClickListener {
                (this.msgContext.activityContext as? DingtalkBaseActivity)?.onBackPressed()
            }
        }
    }

    private fun initMoreButton() {
        moreView = rootView.findViewById(IdRes5.conv_thread_header_more)
        moreView?.let { view ->
            val color = ResourceUtils.getColor(ColorRes4.ui_common_level1_base_color)
            val size = ToastUtils.dp2px(context, 24F)
            DrawableSource(ResourceUtils.getString(StringRes6.icon_more), color).apply {
                setHeight(size)
                setWidth(size)
            }.let(view::setImageDrawable)

            view.setOnClickListener {
                // Reads the root message at tap time rather than caching it; a tap while the
                // thread has no root message does nothing.
                val rootMsg = chatMsg.convThread?.rootMsg ?: return@setOnClickListener
                msgContext.getService(ChatMsgConvThreadService::class.java)?.convThreadMenuManager?.showMenuMore(msgContext, view, rootMsg)
            }
        }
    }

    /**
     * Opens the conversation screen for this thread's conversation id. FLAG_ACTIVITY_CLEAR_TOP
     * makes Android reuse an existing instance in the task and finish the activities above it,
     * instead of stacking another.
     */
    private fun openThreadNavigator() {
        val navigator = Doraemon.getArtifact("NAVIGATOR") as Navigator
        navigator.from(this.msgContext.activityContext)
            .to("https://qr.chatapp.example/page/conversation_thread") {
                val conversation = msgContext.chatContext.getConversation()
                it.putExtra("conversation_id", conversation?.conversationId())
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                it
            }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.im_layout_conv_thread_header
    }

    /**
     * Null views are ignored; others are appended after any added earlier, until
     * removeAllBackSuffixView clears them all.
     */
    override fun addBackSuffixView(view: View?) {
        if (view != null) {
            backSuffixContainer?.addView(view)
        }
    }

    override fun getComponentName(): String {
        return "ConvThreadTopComponent"
    }

    override fun removeAllBackSuffixView() {
        backSuffixContainer?.run {
            removeAllViews()
        }
    }

    private fun createConvThreadListener(): ConvThreadListener {
        return object : ConvThreadListener {
            /**
             * A null list is ignored. The first item whose root message id equals the stored root
             * message's id applies the new state and ends the loop; events for other threads are
             * dropped.
             */
            override fun onSubscribeChange(objects: List<ConvThreadObject>?, subscribed: Boolean) {
                if (objects == null) return

                for (item in objects) {
                    val rootMsg = this@ConvThreadTopComponent.rootMsg
                    if (rootMsg != null && item.rootMsg.messageId() == rootMsg.messageId()) {
                        updateSubscribeIcon(subscribed)
                        break
                    }
                }
            }
        }
    }

    private val convThreadListener: ConvThreadListener
        get() = convThreadListenerLazy.value

    companion object
}
