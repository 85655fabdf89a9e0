/*
 * Base for message menu actions. Construction copies the activity, conversation and message out of
 * the menu context once, and subclasses supply the title, order and the work done in execute.
 * Visibility defaults to whether the message is valid, and services come from the message context.
 * closeMenuIfCollapsed finishes the whole hosting activity when the state is collapsed.
 */
package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

abstract class BaseMenuAction(menuContext: MenuContext) {
    val menuContext: MenuContext

    open val baseColor: Int
        get() = ResourceUtils.getColor(activity, R.color.ui_common_level1_base_color)

    val activity: DingtalkBaseActivity
    val menuHost: MsgContext
    val conversation: Conversation
    val message: Message

    init {
        this.menuContext = menuContext
        this.menuHost = menuContext.msgContext
        this.activity = menuHost.activity
        this.conversation = menuHost.conversation
        this.message = menuContext.message
    }

    fun closeMenuIfCollapsed() {
        if (menuContext.msgContext.state.isCollapsed()) {
            activity.finish()
        }
    }

    open fun canShow(): Boolean {
        return MessageUtils2.isValidMessage(message)
    }

    abstract val title: String
    abstract val order: Int
    abstract fun execute()
    fun <T : IChatMsgService> getService(clazz: Class<T>): T? {
        return menuContext.msgContext.getService(clazz)
    }
}
