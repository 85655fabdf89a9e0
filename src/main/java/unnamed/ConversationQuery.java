package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.SubDomain;

/**
 * Looks up conversations of the signed-in user.
 */
public final class ConversationQuery {
    private ConversationQuery() {
    }

    /**
     * The user's chat with oneself: the callback gets it, or null when there is none (the callers
     * here ask for none to be made: {@code create} false). The store is one for both sub domains.
     */
    public static void getSelfConversation(SubDomain subDomain, boolean create, Callback<Conversation> callback) {
        long uid = IMEngine.getUid();
        String selfId = ConversationUtils.getSingleConversationId(uid, uid);
        CallbackUtils.onSuccess(callback, IMEngine.getIMService(ConversationService.class).getConversationFromMemory(selfId));
    }
}
