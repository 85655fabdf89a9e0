/*
 * Builds the bottom area of a chat page: the input box, the native toolbar, the emotion board and
 * a receiver for quick-send picture broadcasts. Services come from msgContext, either looked up
 * lazily or fetched at the point of use, and may be null, so calls on them are guarded. onCreate
 * registers the toolbar status listener, a local broadcast receiver and, when enabled, a
 * conversation thread listener, and onDestroy removes them. initView connects the input service,
 * builds the toolbar presenter, then loads and enables the toolbar. Later status changes from the
 * toolbar service reach the presenter through updateToolbarStatus.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.bottom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarPresenter
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarView
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgInputView
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgBottomService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgToolbarService
import com.alibaba.android.dingtalkim.models.MessagesSelectManager
import com.alibaba.wukong.im.ConvThreadListener
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.IMEngine

import unnamed.BubbleDrawables
import unnamed.ChatComponent
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.MsgContext

/**
 * 聊天消息页面底部区域组件
 */
class ChatMsgBottomComponent(msgContext: MsgContext) : ChatComponent(msgContext),
        ChatMsgToolbarService.OnToolbarStatusChangeListener,
        IChatMsgInputView,
        ChatMsgToolbarService.ChatMsgToolbarListener {

    companion object

    var frameLayout: FrameLayout? = null
    private var toolbarPresenter: ToolbarPresenter? = null
    private var messagesSelectManager: MessagesSelectManager? = null

    /**
     * Each lazy service is resolved from msgContext on first access and cached, including a null
     * result when the service is not registered.
     */
    private val pageService: ChatMsgPageService? by lazy {
        msgContext.getService(ChatMsgPageService::class.java)
    }

    private val inputService: ChatMsgInputService? by lazy {
        msgContext.getService(ChatMsgInputService::class.java)
    }

    private val emotionService: ChatMsgEmotionService? by lazy {
        msgContext.getService(ChatMsgEmotionService::class.java)
    }


    private val toolbarService: ChatMsgToolbarService? by lazy {
        msgContext.getService(ChatMsgToolbarService::class.java)
    }

    private val sendService: ChatMsgSendService? by lazy {
        msgContext.getService(ChatMsgSendService::class.java)
    }

    private val convThreadService: ConvThreadService? by lazy {
        IMEngine.getIMService(ConvThreadService::class.java)
    }

    /**
     * 接收快速发送图片的broadcast。
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handleBroadcast(context, intent)
        }
    }

    private fun setupInputView() {
        // The component passes itself as the IChatMsgInputView together with the inflated root
        // view.
        inputService?.initView(this, rootView)
        // A send action from the input service is forwarded to the send service, which sends
        // whatever the input currently holds.
        inputService?.setOnSendListener {
            sendService?.sendInputContent()
        }
    }

    private fun setupToolbar() {
        // The toolbar is loaded before it is enabled.
        loadNativeToolbar()
        enableToolbar()
    }

    private fun initToolbarView() {
        val view = rootView.findViewById<View>(IdRes5.native_menu_bar_layout)
        val toolbarView = ToolbarView(activity, view, ToolbarCallback())
        toolbarView.setBackgroundColor(BubbleDrawables.getToolbarBackgroundColor(context))

        // The presenter and view reference each other. The presenter must exist before
        // setupToolbar runs, because loadNativeToolbar and enableToolbar do nothing while it is
        // null.
        toolbarPresenter = ToolbarPresenter(msgContext, toolbarView)
        toolbarView.setPresenter(toolbarPresenter)

        val toolbarService = msgContext.getService(ChatMsgToolbarService::class.java)
        // Registering as the toolbar listener lets onRefreshToolbar reload the native toolbar.
        toolbarService?.setToolbarListener(this)
    }

    private fun loadNativeToolbar() {
        Logger.e("ChatMsgBottomComponentV2", "load native toolbar")
        toolbarPresenter?.loadToolbar(msgContext.chatContext())
    }

    private fun enableToolbar() {
        toolbarPresenter?.try2EnableToolbar(msgContext.chatContext())
    }

    private fun updateToolbarStatus(inputShown: Boolean, inputEnabled: Boolean) {
        // Status changes that arrive before initToolbarView has created the presenter are dropped.
        toolbarPresenter ?: let { return }

        // Without an input service, no toolbar update is made.
        msgContext.getService(ChatMsgInputService::class.java) ?: return

        var showInput = inputShown
        // While the select manager reports selecting, the toolbar is updated as if input were
        // shown. A null manager leaves inputShown unchanged.
        showInput = showInput || messagesSelectManager?.isSelecting() == true

        toolbarPresenter?.updateToolbarByInputStatus(msgContext.chatContext(), showInput, inputEnabled)
    }

    override fun initView() {
        super.initView()
        // The order matters: initToolbarView must create the presenter before setupToolbar uses
        // it.
        setupInputView()
        initToolbarView()
        setupToolbar()
        msgContext.getService(ChatMsgBottomService::class.java)?.initView(rootView)
    }

    override fun onResume() {
        super.onResume()
        scheduleEmotionBoardInit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pageService?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // Back presses go to the emotion board first, then to the input. The component's own
        // handling runs only if neither consumes the press.
        if (emotionService?.onBackPressed() == true) {
            return true
        }

        if (inputService?.onBackPressed() == true) {
            return true
        }

        return super.onBackPressed()
    }

    override fun onCreate() {
        super.onCreate()
        toolbarService?.addOnToolbarStatusChangeListener(this)

        val intentFilter = IntentFilter()
        intentFilter.addAction(quickSendPicAction)
        // The filter's action includes the conversation, so this receiver only gets quick-send
        // broadcasts for this chat. The same receiver instance is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)

        // The thread listener is added only when the chat config enables conversation threads.
        if (isConvThreadEnabled) {
            convThreadService?.addConvThreadListener(convThreadListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the presenter created in initToolbarView. Nothing happens if initView never
        // ran.
        toolbarPresenter?.destroy()

        toolbarService?.removeOnToolbarStatusChangeListener(this)

        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)

        if (isConvThreadEnabled) {
            convThreadService?.removeConvThreadListener(convThreadListener)
        }
    }

    override fun onDispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The input service sees every touch before the normal dispatch. The result comes only
        // from the superclass.
        inputService?.dispatchTouchEvent(ev)
        return super.onDispatchTouchEvent(ev)
    }

    private fun handleBroadcast(context: Context?, intent: Intent?) {
        // Null intents are ignored, and broadcasts that arrive after the component is destroyed
        // are dropped.
        intent ?: return

        val action = intent.action
        if (isDestroyed()) {
            return
        }

        if (quickSendPicAction == action) {
            // Quick-send pictures are always sent with isOriginal set to false.
            dispatchSendPicture(intent, false)
        }
    }

    /**
     * Read from the chat config on each access, in both onCreate and onDestroy.
     */
    private val isConvThreadEnabled: Boolean
        get() = msgContext.chatConfig.isConvThreadEnabled


    override fun getLayoutId(): Int {
        return LayoutRes3.layout_chat_msg_bottom
    }

    override fun getComponentName(): String {
        return "ChatMsgBottomComponentV2"
    }

    override fun onToolbarStatusChange(inputShown: Boolean, inputEnabled: Boolean) {
        // Called by the toolbar service whenever the input's visibility or enabled state changes.
        updateToolbarStatus(inputShown, inputEnabled)
    }

    override fun onRefreshToolbar() {
        // A refresh reloads the toolbar but does not call enableToolbar again.
        loadNativeToolbar()
    }

    /**
     * ==================================================== 图片快速发送 功能代码 ====================================================
     */

    val quickSendPicAction: String
        get() = StringUtils.getAppendString("quick_send_pic", conversation)

    override fun setupAppsAddButton() {

    }


    private fun dispatchSendPicture(intent: Intent?, isOriginal: Boolean) {
        // The send service is fetched on each call. If it is missing, the picture intent is
        // ignored.
        msgContext.getService(ChatMsgSendService::class.java)?.handleSendPicture(intent, isOriginal)
    }

    private fun scheduleEmotionBoardInit() {
        // Board setup is delayed 500 ms after the page is shown. It is scheduled on every onResume,
        // so initInputEmotionBoard may run more than once.
        rootView.postDelayed({
            emotionService?.initInputEmotionBoard()
        }, 500)
    }

    /**
     * ==================================================== thread分组功能代码 ====================================================
     */
    private val convThreadListener: ConvThreadListener by lazy {
        // Built on first use, which happens in onCreate when threads are enabled. The adapter
        // receives this component.
        ConvThreadListenerAdapter(this)
    }
}
