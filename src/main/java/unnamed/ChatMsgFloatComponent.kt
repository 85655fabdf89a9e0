/*
 * Chat component that inflates the floating-message layout and, on creation, hands its root view
 * to the ChatMsgFloatService, if the service manager provides one.
 */
package unnamed

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService

class ChatMsgFloatComponent(msgContext: MsgContext) : ChatComponent(msgContext) {
    override fun getComponentName(): String = "ChatMsgFloatComponent"

    override fun getLayoutId(): Int {
        return LayoutRes.layout_chat_msg_float
    }

    override fun onCreate() {
        super.onCreate()

        val chatMsgFloatService = serviceManager.getService(ChatMsgFloatService::class.java)
        chatMsgFloatService?.initFloatView(rootView)
    }

    companion object
}
