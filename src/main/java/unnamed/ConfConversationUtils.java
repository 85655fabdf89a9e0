package unnamed;

import android.app.Activity;
import com.alibaba.wukong.im.Conversation;

/** Calls and lives of conversations. */
public final class ConfConversationUtils {
    private ConfConversationUtils() {
    }

    /** A conversation made for voice calls, as its extension marks it. */
    public static boolean isVoipConversation(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("voip_conversation"));
    }

    /** A group live starts as a video meeting of the group marked as a live. */
    public static void createGroupLive(Activity activity, String conversationId) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("conversation_id", conversationId);
        bundle.putString("ui_template", "live");
        com.alibaba.dingtalk.telebase.TelConfInterface.getInstance().navToCreateMoziVideoConf(activity, bundle);
    }
}
