package unnamed;

import android.app.Activity;
import android.os.Bundle;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/** The conference module's ways into chats: finding a conversation, choosing people from it. */
public final class ImMessageSender {
    private ImMessageSender() {
    }

    public static void getConversation(Callback<Conversation> callback, String conversationId) {
        IMEngine.getIMService(ConversationService.class).getConversation(callback, conversationId);
    }

    /**
     * Lets the user choose people of the conversation for a call; the choice goes to the
     * conversation's call as its callees.
     */
    public static void startContactPicker(final Activity activity, final String conversationId, String title,
                                          String hint, final Bundle options) {
        MemberPickerLauncher.launch(activity, conversationId,
                options == null ? 0 : options.getInt("count_limit"), new com.alibaba.android.teleconf.mozi.ConfMemberCallback() {
                    @Override
                    public void onMemberListResult(MemberListResult result) {
                        if (result.members != null && !result.members.isEmpty()) {
                            Bundle args = new Bundle();
                            args.putString("conversation_id", conversationId);
                            ConfCallHelper.startConfCall(activity, result.members, args);
                        }
                    }
                });
    }

    /** Opens the chat page of the conversation; the bundle holds the page's options. */
    public static void openChat(Activity activity, String conversationId, Bundle options, boolean flag) {
        com.alibaba.android.dingtalkim.base.IMInterface.getInstance().navToChatPage(activity, conversationId, options, flag);
    }

    public static void openConversation(Activity activity, String conversationId, Bundle options) {
        openChat(activity, conversationId, options, false);
    }

    /** Sends the message to the user's single chat; the listener hears the result. */
    public static void sendMessage(long uid, com.alibaba.android.dingtalkim.base.IMInterface.SendMessageObject message,
                                   ApiEventListener<Object> listener) {
        com.alibaba.android.dingtalkim.base.IMInterface.getInstance().sendMessage(uid, message, listener);
    }
}
