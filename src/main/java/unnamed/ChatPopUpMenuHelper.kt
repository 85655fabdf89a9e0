/*
 * Decides whether a chat pop-up menu item is shown. It prefers an IM plugin registered for the
 * conversation's biz code and falls back to the default ChatPopUpMenuPlugin.
 */
package unnamed

import com.alibaba.android.dingtalkim.plugin.extension.IChatPopUpMenuPlugin
import com.alibaba.android.dingtalkim.plugin.impl.def.ChatPopUpMenuPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

class ChatPopUpMenuHelper {
    companion object {
        /**
         * 是否显示菜单项。符合条件的会话优先交给对应的插件判断
         */
        @JvmStatic
        fun canShowMenuItem(conversation: Conversation?, message: Message?, item: IChatPopUpMenuPlugin.MenuItem?): Boolean{
            if(ChatFileFilter.isEnabledForConversation(conversation)) {
                val impl = PluginManager.getInstance()
                    .getModule(com.alibaba.android.dingtalk.plugin.biz.Module.IM)
                    .getPlugin(ConversationBizCode.fromConversation(conversation),
                        IChatPopUpMenuPlugin::class.java)
                // If the filter passes but no plugin is registered for this biz code, control
                // falls through to the default plugin below.
                if(null != impl) {
                    return impl.canShowMenuItem(conversation, message, item)
                }
            }
            return ChatPopUpMenuPlugin().canShowMenuItem(conversation, message, item)
        }
    }
}
