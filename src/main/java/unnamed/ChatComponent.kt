/*
 * Each property reads the activity, conversation, context and service manager from the shared
 * MsgContext on every access, so a component keeps no copy of them. A subclass gives a layout id,
 * and init inflates it and then calls initView, so rootView can be read only after that. The base
 * lifecycle callbacks only set the resumed and destroyed flags, so an override that skips super
 * leaves those flags unchanged.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager
import com.alibaba.wukong.im.Conversation

/**
 * 聊天页组件（顶部、消息列表、底部、悬浮层、背景）的基类。
 * ChatMsgPage 依次调用 init（加载布局并绑定视图）、onViewAdded（视图已加入页面）、onCreate，
 * 再把页面的生命周期、返回键、触摸与页面结果分发给每个组件。
 */
abstract class ChatComponent(@JvmField protected val msgContext: MsgContext) {

    protected val activity: DingtalkBaseActivity
        get() = msgContext.activity

    protected val conversation: Conversation
        get() = msgContext.conversation

    /** The thread page's header reads the conversation under this name. */
    protected val chatMsg: Conversation
        get() = conversation

    protected val context: Context
        get() = msgContext.context

    protected val baseActivity: DingtalkBaseActivity
        get() = msgContext.activity

    protected val serviceManager: IChatMsgServiceManager
        get() = msgContext.serviceManager

    /**
     * 组件的根视图，init 之后可用
     */
    lateinit var rootView: View
        private set

    /**
     * 根视图的另一个名字
     */
    val contentView: View
        get() = rootView

    /**
     * 页面处于 resume 状态（onResume 之后、onPause 之前）
     */
    var resumed = false
        private set

    private var destroyed = false

    fun isDestroyed(): Boolean = destroyed

    fun logInfo(msg: String) {
        Logger.info(getComponentName(), msg)
    }

    fun logMessage(msg: String) {
        Logger.info(getComponentName(), msg)
    }

    /**
     * 组件布局
     */
    abstract fun getLayoutId(): Int

    /**
     * Tag used by logInfo and logMessage, which both log the same way; by default it is the simple
     * name of the runtime subclass.
     */
    open fun getComponentName(): String = javaClass.simpleName

    /**
     * 加载布局并绑定视图
     */
    open fun init() {
        // The layout is inflated with no parent, so the root's XML layout params have no effect
        // until the page adds the view. initView runs only after rootView is set.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null, false)
        initView()
    }

    /**
     * 在根视图上查找并绑定子视图
     */
    protected open fun initView() {
    }

    open fun getView(): View? {
        // rootView throws when it is read before init; this returns null in that case.
        return if (::rootView.isInitialized) rootView else null
    }

    open fun onViewAdded() {
    }

    open fun onCreate() {
    }

    open fun onResume() {
        resumed = true
    }

    open fun onPause() {
        resumed = false
    }

    open fun onDestroy() {
        destroyed = true
    }

    open fun setActive(active: Boolean) {
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * @return 组件消费了返回键时为 true
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * @return 组件消费了触摸事件时为 true
     */
    open fun onDispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    open fun onConfigurationChanged(newConfig: Configuration) {
    }
}
