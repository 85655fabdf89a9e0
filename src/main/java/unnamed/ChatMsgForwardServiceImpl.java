/*
 * Chat message forward service marked for lazy loading; it adds only its service name to what
 * AbstractChatMsgService provides.
 */
package unnamed;

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgForwardService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
public class ChatMsgForwardServiceImpl extends AbstractChatMsgService implements ChatMsgForwardService {

    @Override
    public String getServiceName() {
        return "ChatMsgForwardServiceImpl";
    }

}
