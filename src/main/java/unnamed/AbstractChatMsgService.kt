/*
 * Base for chat message services: createService binds the service to a MsgContext, copying its
 * activity, conversation and conversation id into lateinit fields that subclasses and getService
 * then read. Lifecycle flags follow the calls: isCreating stays set from createService until
 * finishCreating, resumeService and pauseService toggle isResumed, and destroyService only marks
 * isDestroyed. Every log line is tagged with the subclass's getServiceName.
 */
package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService
import com.alibaba.wukong.im.Conversation

abstract class AbstractChatMsgService : IChatMsgService {
    private var isCreating = false
    var isResumed = false
        private set
    var isDestroyed = false
        private set
    /**
     * Reading any of these four fields before createService has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var msgContext: MsgContext
    lateinit var context: DingtalkBaseActivity
    lateinit var conversation: Conversation
    lateinit var conversationId: String

    var isActive = true
        set(active) {
            logMessage("setActive " + active)
            field = active
        }

    open fun createService(ctx: MsgContext) {
        // A second create before finishCreating() is only fatal in debug builds
        if (isCreating) {
            // Outside debug builds the call is ignored, and the context from the first call stays
            // bound.
            logMessage("onServiceCreate isCreating")
            if (DebugFlags.isDebug()) {
                throw IllegalStateException(getServiceName() + " is creating")
            }
        } else {
            logMessage("onServiceCreate")
            isCreating = true
            msgContext = ctx
            context = ctx.activity
            conversation = ctx.conversation
            // This must follow the conversation assignment, since the id is read from it.
            conversationId = conversation.conversationId()
        }
    }

    abstract fun getServiceName(): String

    open fun destroyService() {
        logMessage("onServiceDestroy")
        isDestroyed = true
    }

    open fun pauseService() {
        logMessage("onServicePause")
        isResumed = false
    }

    open fun resumeService() {
        logMessage("onServiceResume")
        isResumed = true
    }

    open fun finishCreating() {
        isCreating = false
    }

    /** The service as its own members name it when they reach its screen, conversation and sibling services. */
    val messageService: AbstractChatMsgService
        get() = this

    /**
     * Sibling lookup goes through msgContext, so it needs createService to have run first.
     */
    fun <T : IChatMsgService> getService(clazz: Class<T>): T? = msgContext.getService(clazz)

    fun logMessage(msg: String) {
        Logger.e(getServiceName(), msg)
    }

    /** The log of a service, as its members name it. */
    fun log(msg: String) = logMessage(msg)
}
