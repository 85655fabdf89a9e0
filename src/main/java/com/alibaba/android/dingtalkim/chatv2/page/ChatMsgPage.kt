/*
 * Builds a chat screen from a fixed set of components and fans every page event out to them in
 * list order. init stores the message context in a view model, then sets up the services. It
 * inflates the layout, and refreshView creates, attaches and starts each component. Unless the
 * host controls the lifecycle itself, init resumes the page if the activity is already resumed and
 * then observes the activity lifecycle. resume, pause and release are guarded by the resumed and
 * released flags, so they are safe to call repeatedly. Each of them updates the child window
 * manager for this conversation, then the components, then the service manager.
 */
package com.alibaba.android.dingtalkim.chatv2.page

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputCallback
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputDelegate
import com.alibaba.android.dingtalkim.chatv2.activity.BaseChatMsgActivity
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.base.IComponentCallback
import com.alibaba.android.dingtalkim.chatv2.plugin.base.LayoutChangeModel
import com.alibaba.android.dingtalkim.chatv2.plugin.bg.ChatMsgBackgroundComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.bottom.ChatMsgBottomComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.thread.ConvThreadComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.top.ChatMsgTopComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.top.ConvThreadTopComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.top.OdysseyTopComponent
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager
import com.alibaba.android.dingtalkim.chatv2.viewmodel.ChatMsgContextViewModel
import com.alibaba.android.dingtalkui.activity.BaseUIActivity
import com.alibaba.android.dingtalkui.bottomsheet.OnHeightChangeListener
import com.alibaba.android.dingtalkui.bottomsheet.OnScrollListener
import com.alibaba.android.dingtalkui.bottomsheet.State

import unnamed.BubbleDrawables
import unnamed.ChatComponent
import unnamed.ChatFeatureFlags
import unnamed.ChatMsgFloatComponent
import unnamed.ChatMsgServiceImpl
import unnamed.ChatMsgStatsUtils
import unnamed.ChatPageConfig
import unnamed.ChatParamsUtil
import unnamed.ChatTrackUtil
import unnamed.ChatViewModelHelper
import unnamed.ChildWindowManager
import unnamed.ConvThreadHelper
import unnamed.DrawableFactory
import unnamed.IdRes
import unnamed.ImFeatureSwitches
import unnamed.LayoutRes
import unnamed.Logger
import unnamed.MsgContext
import unnamed.StatusBarController

/**
 * 聊天框界面对象实现类
 * 负责批量管理所有的组件对象，并将相关事件回调到所有的组件对象（遍历组件列表）
 */
class ChatMsgPage(
        context: DingtalkBaseActivity,
        val config: ChatPageConfig
) : IChatMsgPage, ViewModelStoreOwner, LifecycleObserver, OnScrollListener, OnHeightChangeListener,
        IComponentCallback {

    companion object {
        const val LOG_TAG = "ChatMsgPageTAG"
    }

    /**
     * Owned by the page rather than the activity, and cleared in release.
     */
    override val viewModelStore = ViewModelStore()

    private val activity = context

    /**
     * Same object as activity, kept under a second name for lifecycle observation and status bar
     * calls.
     */
    private val lifecycleActivity: DingtalkBaseActivity = context
    /**
     * Filled by buildComponentViews in the order top, list, bottom, float, background; that order
     * decides which component wins in the short-circuit dispatchers below.
     */
    private val components: MutableList<ChatComponent> = mutableListOf()

    /**
     * 聊天模块服务管理类实例
     */
    private val serviceManager: IChatMsgServiceManager = ChatMsgServiceImpl()
    /**
     * Built in the constructor, so services can be looked up through it before init runs; the page
     * is passed in twice, as page and as component callback.
     */
    val msgContext: MsgContext = MsgContext(context, this, null, config, this, serviceManager)
    /**
     * Read once at construction and reused for logging and every child window notification.
     */
    private val cid = msgContext.conversation.conversationId()

    private val childWindowManager: ChildWindowManager by lazy { ChildWindowManager.getInstance() }
    /**
     * Snapshot taken at construction, whereas init re-reads the same flag on each call.
     */
    private val isMultiWindow = ChatFeatureFlags.isMultiWindowEnabled()

    // 消息列表区域
    private lateinit var listContainer: ViewGroup

    private var rootView: View? = null

    private var initialized = false
    private var resumed = false
    private var released = false

    private var active = false

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        // The repeat guard applies only with multi-window enabled; otherwise a second call runs
        // the whole setup again and appends a second set of components.
        if (ChatFeatureFlags.isMultiWindowEnabled() && initialized) {
            return
        }
        // Set before the destroyed check, so a call made after destruction still counts as
        // initialized.
        initialized = true
        // 保存context到PageVM
        ChatViewModelHelper.of(activity, ChatMsgContextViewModel::class.java).getMsgContext().value = msgContext

        val lifecycle = lifecycleActivity.lifecycle
        val currentState = lifecycle.currentState
        logTrace("init currentState=$currentState config=${msgContext.config}")
        // Returning here leaves rootView null, so getView and getKeyboardChangeView return null
        // and no component exists.
        if (currentState == Lifecycle.State.DESTROYED) {
            logTrace("init already destroyed")
            return
        }

        if (!config.isOdyssey) {
            // Odyssey pages skip this start notification; in multi-window mode resume sends it
            // again anyway.
            childWindowManager.notifyStart(config.childWindowMode, cid, hashCode())
        }

        var st = System.currentTimeMillis()
        serviceManager.init(msgContext)
        logTrace("init service consumes ${System.currentTimeMillis() - st} ms")

        st = System.currentTimeMillis()
        // Inflated without a parent, so the root has no layout params until someone adds it to a
        // container.
        val view = LayoutInflater.from(activity).inflate(LayoutRes.layout_chat_msg_page, null)
        rootView = view
        refreshView()
        logTrace("init view consumes ${System.currentTimeMillis() - st} ms")

        if (!config.customLifecycleControl) {
            // This resume runs after the view is built, so the components see it as well. It
            // also sets resumed, which matters for the observer added below.
            if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                resume("init")
            }
        }

        if (!config.customLifecycleControl) {
            // addObserver brings a new observer up to the current state, so onResumeEvent fires at
            // once on a resumed activity; the resumed flag already set makes that call a no-op.
            lifecycle.addObserver(this)
        }

        ChatTrackUtil.trackPageInit(config.conversation.conversationId(), config.createdAtMillis)
    }

    private fun applyStatusBarHeight() {
        val height = BubbleDrawables.getStatusBarHeight(activity)
        StatusBarController.applyStatusBarHeight(lifecycleActivity, height)
    }

    /**
     * 构建View对象并添加component到Component列表中
     */
    private fun buildComponentViews() {
        // Nothing is built when the layout was never inflated.
        val view = rootView ?: return
        val bgContainer: ViewGroup = view.findViewById(IdRes.chat_msg_bg_container)
        val topComponentContainer: ViewGroup = view.findViewById(IdRes.chat_msg_top_container)
        val bottomComponentContainer: ViewGroup = view.findViewById(IdRes.chat_msg_bottom_container)
        val floatComponentContainer: ViewGroup = view.findViewById(IdRes.chat_msg_float_container)
        // lateinit field; onComponentMarginChanged reads it, so a margin callback arriving before
        // this assignment throws.
        listContainer = view.findViewById(IdRes.chat_msg_list_container)

        // 创建所有 component，并加入到当前的 component 列表
        val config = msgContext.config

        // 顶部布局
        val topContentComponent = if (config.hideHeader) {
            null
        } else if (config.isConvThreadDetails) {
            // 话题详情使用专用顶部组件
            ConvThreadTopComponent(msgContext)
        } else if (config.isOdyssey) {
            // Top栏
            OdysseyTopComponent(msgContext)
        } else {
            ChatMsgTopComponent(msgContext)
        }

        topContentComponent?.let {
            components.add(it)
        }

        val listComponent = if (config.isConvThread) {
            // The thread list component takes no page type or first screen mode.
            ConvThreadComponent(msgContext)
        } else {
            // 消息列表组件
            val chatMsgListComponent = ChatMsgListComponent(msgContext)
            if (config.isConvThreadDetails) {
                chatMsgListComponent.pageType = ChatMsgPageType.ConvThreadDetails
            } else {
                chatMsgListComponent.pageType = ChatMsgPageType.Default
            }
            // 标记第一屏消息加载策略
            chatMsgListComponent.firstScreenMode = config.firstScreenMode
            chatMsgListComponent
        }

        components.add(listComponent)

        // 底部Footer布局
        val inputComponent = if (config.hideFooter) {
            null
        } else {
            ChatMsgBottomComponent(msgContext).apply {
                // The bottom component needs the layout root to be a FrameLayout; any other root
                // type makes this cast throw.
                frameLayout = view as FrameLayout
            }
        }

        inputComponent?.let {
            components.add(it)
        }

        // 悬浮布局
        val floatComponent = ChatMsgFloatComponent(msgContext)
        components.add(floatComponent)

        // 背景
        val bgComponent = ChatMsgBackgroundComponent(msgContext)
        components.add(bgComponent)

        // 当所有的component都加入列表后，再依次初始化每个component
        for (component in components) {
            component.init()
        }

        // 加入BG的view
        bgContainer.addView(bgComponent.getView())

        // 加入TopBar的view
        topContentComponent?.let {
            val topView = it.getView()
            topView?.let {
                topComponentContainer.addView(topView)
            }
        }


        // 加入ListView的view
        val listView = listComponent.getView()
        // Unlike the top and footer views, the list view is added without a null check.
        listContainer.addView(listView)

        inputComponent?.let {
            val footerView = it.getView()
            footerView?.let {
                bottomComponentContainer.addView(footerView)
            }
        }

        // 加入float View的view
        floatComponentContainer.addView(floatComponent.getView())

        // 创建并添加完view之后，再通知每个component
        for (component in components) {
            component.onViewAdded()
        }
    }

    /**
     * Padding comes from the config only at build time; later changes go through
     * updatePagePadding.
     */
    private fun applyContentPadding() {
        val contentContainer: ViewGroup = rootView?.findViewById(IdRes.chat_msg_main_container)
                ?: return
        val top = config.pagePaddingTop
        val bottom = config.pagePaddingBottom
        // Only positive values trigger the call; with top 0 and bottom 12 both are still passed,
        // top as 0.
        if (top > 0 || bottom > 0) {
            DrawableFactory.setRelativePadding(contentContainer, null, top, null, bottom)
        }
    }

    /**
     * Components get onCreate only after every one has gone through init and onViewAdded; the
     * status bar height is applied last.
     */
    private fun refreshView() {
        logTrace("refreshView")
        applyContentPadding()
        buildComponentViews()
        for (component in components) {
            component.onCreate()
        }
        applyStatusBarHeight()
    }

    override fun getView(): View? {
        return rootView
    }

    /**
     * The same root view serves as the target for keyboard size changes.
     */
    override fun getKeyboardChangeView(activity: BaseUIActivity): View? {
        logTrace("getKeyboardChangeView view=$rootView")
        return rootView
    }

    /**
     * Grows or shrinks the root by the animation delta, e.g. a height of 1200 with delta -300 sets
     * 900; false tells the caller no view exists.
     */
    override fun onModeAnimationStart(activity: BaseUIActivity, targetState: State?,
            deltaHeight: Int): Boolean {
        val view = rootView ?: return false
        // Without a parent the params are null and the height stays as it is.
        view.layoutParams?.let {
            it.height = view.height + deltaHeight
        }
        return true
    }

    /**
     * Hands sizing back to the parent once the animation finishes.
     */
    override fun onModeAnimationEnd(activity: BaseUIActivity, targetState: State?,
            deltaHeight: Int): Boolean {
        val view = rootView ?: return false
        view.layoutParams?.let {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return true
    }

    /**
     * Silently does nothing when the input service is not registered; release passes null here to
     * detach the callback.
     */
    override fun setInputCallback(callback: IChatMsgInputCallback?) {
        val service = msgContext.getService(ChatMsgInputService::class.java)
        service?.setInputCallback(callback)
    }

    /**
     * The first component returning true consumes the event, and later components never see it.
     */
    override fun onDispatchTouchEvent(ev: MotionEvent?): Boolean {
        for (component in components) {
            if (component.onDispatchTouchEvent(ev)) {
                return true
            }
        }
        return false
    }

    /**
     * Every component receives the result, with no short-circuit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (component in components) {
            component.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed(): Boolean {
        for (component in components) {
            if (component.onBackPressed()) {
                return true
            }
        }
        return false
    }

    /**
     * Not wired to any callback here, so the host must call it.
     */
    fun dispatchConfigurationChanged(newConfig: Configuration) {
        for (component in components) {
            component.onConfigurationChanged(newConfig)
        }
    }

    /**
     * 组件margin改变监听
     */
    override fun onComponentMarginChanged(component: ChatComponent,
            model: LayoutChangeModel) {

        // The whole handler is off unless the topic group switch is on.
        if (!ImFeatureSwitches.isTopicGroupV3Enabled()) {
            return
        }

        // 顶部菜单高度变化，更新消息列表容器topMargin
        if (model.position == LayoutChangeModel.POSITION.TOP_MENU_HEIGHT) {
            // Only margin layout params are adjusted; a menu height of 120 plus a top bar of 88
            // gives a topMargin of 208.
            if (listContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = listContainer.layoutParams as ViewGroup.MarginLayoutParams

                val additionalHeight = DrawableFactory.getTopBarHeight(msgContext.context)
                params.topMargin = model.height + additionalHeight
            }
        }
    }

    /**
     * Reached both from an explicit call and from ON_DESTROY; the released flag makes the second
     * call a no-op.
     */
    override fun release() {
        logTrace("release")
        if (released) {
            return
        }
        released = true

        // In multi-window mode only the page owning the current conversation sends the release;
        // otherwise it is always sent.
        if (!isMultiWindow || childWindowManager.getCurrentCid() == cid) {
            childWindowManager.notifyRelease(config.childWindowMode, cid)
        }

        // The observer is removed first, so no lifecycle event reaches components that are being
        // destroyed.
        lifecycleActivity.lifecycle.removeObserver(this)
        for (component in components) {
            component.onDestroy()
        }
        serviceManager.release()
        setInputCallback(null)
        viewModelStore.clear()
        ChatTrackUtil.trackPageRelease(config.conversation.conversationId(), config.createdAtMillis)
    }

    /**
     * Also called by init and by the ON_RESUME observer; the resumed flag keeps components from
     * seeing two resumes in a row.
     */
    override fun resume(trace: String) {
        logTrace("resume $trace")
        if (resumed) {
            logTrace("resume already resumed")
            return
        }
        resumed = true

        if (isMultiWindow) {
            childWindowManager.notifyStart(config.childWindowMode, cid, hashCode())
        }

        childWindowManager.notifyResume(config.childWindowMode)
        for (component in components) {
            component.onResume()
        }
        serviceManager.resume()

        (activity as? BaseChatMsgActivity)?.apply {
            trackEnter()
        } ?: run {
            if (config.isOdyssey) {
                ChatMsgStatsUtils.trackPageEnter(msgContext)
            }
        }
    }

    /**
     * Mirror of resume: the flag blocks a pause without a prior resume, and the same cid check as
     * release applies in multi-window mode.
     */
    override fun pause() {
        logTrace("pause")
        if (!resumed) {
            logTrace("pause already paused")
            return
        }
        resumed = false

        if (!isMultiWindow || childWindowManager.getCurrentCid() == cid) {
            childWindowManager.notifyPause(config.childWindowMode)
        }
        for (component in components) {
            component.onPause()
        }
        serviceManager.pause()

        (activity as? BaseChatMsgActivity)?.apply {
            trackLeave()
        } ?: if (config.isOdyssey) {
            ChatMsgStatsUtils.trackPageLeave(msgContext)
        } else Unit
    }

    /**
     * active starts false, so a first setActive(false) does nothing and reaches no component.
     */
    override fun setActive(active: Boolean) {
        if (this.active == active) {
            return
        }
        logTrace("setActive $active")
        this.active = active
        for (component in components) {
            component.setActive(active)
        }
        serviceManager.setActive(active)
    }

    /**
     * Unlike applyContentPadding, every side is passed through, including null and zero.
     */
    override fun updatePagePadding(start: Int?, top: Int?, end: Int?, bottom: Int?) {
        val contentContainer: ViewGroup = rootView?.findViewById(IdRes.chat_msg_main_container)
                ?: return
        DrawableFactory.setRelativePadding(contentContainer, start, top, end, bottom)
    }

    override fun getInputDelegate(): IChatMsgInputDelegate? {
        return msgContext.getService(ChatMsgInputService::class.java)?.inputDelegate
    }

    override fun conversationId(): String? {
        return msgContext.conversation.conversationId()
    }

    /**
     * Same as canScrollVertically(-1); false when the service or list is missing or the list is
     * not a RecyclerView.
     */
    override fun canScrollTop(): Boolean {
        val type = ConvThreadHelper.getChatMsgPageType(msgContext)
        return (msgContext.getService(ChatMsgListService::class.java)?.getListView(type) as? RecyclerView)
                ?.canScrollVertically(-1) ?: false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        val type = ConvThreadHelper.getChatMsgPageType(msgContext)
        return (msgContext.getService(ChatMsgListService::class.java)?.getListView(type) as? RecyclerView)
                ?.canScrollVertically(direction) ?: false
    }

    fun getLogParams(): Map<String, String>? {
        return ChatParamsUtil.buildLogParams(
                config.conversation,
                config.initialSubDomain
        )
    }

    /**
     * These handlers run only when init registered the observer, that is without
     * customLifecycleControl; otherwise the host calls resume, pause and release itself.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroyEvent() {
        logTrace("onDestroy")
        release()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResumeEvent() {
        resume("event")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent() {
        pause()
    }

    /**
     * Every trace is logged at error level and prefixed with the conversation id.
     */
    private fun logTrace(trace: String) {
        Logger.e(LOG_TAG, "cid=$cid $trace")
    }
}
