package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager
import com.alibaba.wukong.im.Conversation

/**
 * 聊天页上下文：一个聊天页一个实例，由 ChatMsgPage 创建并交给它的组件与服务。
 * 持有页面、宿主 Activity / Fragment、页面配置与当前会话，并通过服务管理器查找页面服务。
 */
class MsgContext(
        @JvmField val activity: DingtalkBaseActivity,
        @JvmField val chatPage: IChatMsgPage,
        @JvmField val fragment: Fragment?,
        @JvmField val config: ChatPageConfig,
        @JvmField val viewModelStoreOwner: ViewModelStoreOwner,
        @JvmField val serviceManager: IChatMsgServiceManager
) {
    @JvmField
    val context: Context = activity

    /**
     * 当前会话；页面配置里的会话是它的初值
     */
    @JvmField
    var conversation: Conversation = config.conversation

    @JvmField
    val lifecycleOwner: LifecycleOwner = fragment ?: activity

    /** The conversation the page was opened with, as the emotion sends and their statistics name it. */
    @JvmField
    val chatParams: Conversation = config.conversation

    // The same page configuration and host under the names its callers read.
    @JvmField
    val pageConfig: ChatPageConfig = config
    @JvmField
    val pageParams: ChatPageConfig = config
    @JvmField
    val pageInfo: ChatPageConfig = config
    @JvmField
    val settings: ChatPageConfig = config
    @JvmField
    val page: IChatMsgPage = chatPage
    @JvmField
    val host: DingtalkBaseActivity = activity
    @JvmField
    val activityContext: Context = activity
    @JvmField
    val chatConfig: ChatConfig = ChatConfig(config)

    /** The same configuration, as the voice translation asks whether the chat reports reads. */
    @JvmField
    val chatSettings: ChatConfig = chatConfig

    /** The same configuration, as the rows ask what kind of chat this is. */
    @JvmField
    val chatInfo: ChatConfig = chatConfig

    /**
     * 聊天上下文：本对象
     */
    val chatContext: MsgContext
        get() = this

    fun chatContext(): MsgContext = this

    /** The input reads the page context through the chat context under this name as well. */
    val msgContext: MsgContext
        get() = this

    fun getParentConversation(): Conversation? = config.parentConversation

    /** How the page is shown now. */
    @JvmField
    val state: PageState = PageState()

    inner class PageState {
        /** The page is a small chat window over another screen: an action done from it closes it. */
        fun isCollapsed(): Boolean = config.childWindowMode
    }

    /** The page's session (its conversation and seed). */
    @JvmField
    val session: ChatSession = ChatSession(this)

    /** The group whose threads the page shows: a thread reply's sender is named as in it. */
    val threadContext: Conversation
        get() = config.parentConversation ?: conversation

    /** The page's configuration, as the multi-task entry reads it. */
    val chatData: ChatPageConfig
        get() = config

    /** The conversation the page shows, as the unread count reads it. */
    fun getChatInfo(): Conversation = conversation

    val chatScene: ChatScene
        get() = if (ConversationUtils.isSecretChat(conversation)) ChatScene.Secret else ChatScene.Default

    /** The whole page is read-only. */
    fun isReadOnly(): Boolean = config.chatPageReadOnly

    fun <T : IChatMsgService> getService(clazz: Class<T>): T? {
        return serviceManager.getService(clazz)
    }

    fun getConversation(): Conversation = conversation

    fun currentConversation(): Conversation = conversation

    fun getConversationId(): String = conversation.conversationId()

    fun getChatPage(): IChatMsgPage = chatPage

    /**
     * 页面处于前台（宿主至少 RESUMED）时可见
     */
    fun isPageVisible(): Boolean {
        return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * 只读页面或隐藏了底部输入区的页面不能输入
     */
    fun isInputDisabled(): Boolean {
        return config.chatPageReadOnly || config.hideFooter
    }
}
