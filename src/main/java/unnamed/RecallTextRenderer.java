package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;

import java.util.List;

/**
 * The text of a row whose messages were all recalled: "recalled by me" when the signed-in user
 * sent the last of them, else the sender's name, or the plain recalled text without one.
 */
public final class RecallTextRenderer {
    private RecallTextRenderer() {
    }

    public static void loadRecallText(Conversation conversation, List<Message> recalled, Callback<String> callback) {
        if (recalled == null || recalled.isEmpty()) {
            CallbackUtils.onException(callback, "empty", "nothing recalled");
            return;
        }
        Message last = recalled.get(recalled.size() - 1);
        if (last.senderId() == IMEngine.getUid()) {
            CallbackUtils.onSuccess(callback, AppContextHolder2.getInstance().getContext().getString(RecallStrings.msg_recall,
                    ResourceUtils.getString(RecallStrings.msg_recall_me)));
            return;
        }
        UserProfileObject profile = ContactInterface.getInstance().getUserProfile(last.senderId());
        String name = profile != null ? profile.nick : null;
        if (name == null || name.isEmpty()) {
            CallbackUtils.onSuccess(callback, ResourceUtils.getString(RecallStrings.msg_recall_default));
        } else {
            CallbackUtils.onSuccess(callback, AppContextHolder2.getInstance().getContext().getString(RecallStrings.msg_recall, name));
        }
    }
}
