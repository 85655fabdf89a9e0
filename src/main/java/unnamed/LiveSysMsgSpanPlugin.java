/*
 * Cached system-message span plugin. It claims messages tagged 600 that have a conversation, and
 * renders them as a LiveSysMsgSpan built from the host's activity, conversation tag and message.
 */
package unnamed;

import com.alibaba.android.dingtalkim.adapters.systemmsg.ISystemMsgContentSpanPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Message;

@RegisterPlugin(value = "live_sys_msg_content_span_plugin", cacheType = PluginCacheType.CACHE)
public class LiveSysMsgSpanPlugin extends SystemMsgContentSpanPlugin {

    @Override
    public SystemMsgSpan createSpan(ISystemMsgContentSpanPlugin.Host args) {
        return new LiveSysMsgSpan(args.getActivity(), args.getConversationTag(), args.getMessage());
    }

    @Override
    public boolean match(Message message) {
        // A null message short-circuits before tag() or conversation() is called.
        return message != null && message.tag() == 600L && message.conversation() != null;
    }
}
