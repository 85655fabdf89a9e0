package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

/** Whether a conversation belongs to an enterprise realm: its "realm_id" extension names one. */
public final class RealmUtils {
    private RealmUtils() {
    }

    public static void checkConversationRealm(Conversation conversation, Callback<Boolean> callback) {
        boolean inRealm = conversation != null && !android.text.TextUtils.isEmpty(conversation.extension("realm_id"));
        CallbackUtils.onSuccess(callback, inRealm);
    }
}
