package unnamed

import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry

/**
 * Makes the chat plugin of a chat page: the first chat plugin the registry table lists; null when
 * it lists none.
 */
object ChatPluginManager {
    @JvmStatic
    fun getInstance(): ChatPluginManager = this

    fun createChatPlugin(host: IChatMsgHost): IChatPlugin? {
        val cls = PluginRegistry.getInstance().findClasses(IChatPlugin::class.java).firstOrNull() ?: return null
        return cls.getDeclaredConstructor().newInstance()
    }
}
