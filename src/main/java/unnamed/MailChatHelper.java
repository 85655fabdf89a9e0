package unnamed;

import android.app.Activity;

import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Sends a mail into the chat with a person who already has it: after asking (confirm) the mail is
 * forwarded to them; else the chat opens.
 */
public final class MailChatHelper {

    private MailChatHelper() {
    }

    public static void forwardChatToParticipant(Activity activity, String conversationId, MailDetailModel mail, boolean confirm,
            ApiEventListener<Void> listener) {
        if (activity == null || mail == null) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
            return;
        }
        if (confirm) {
            activity.runOnUiThread(new ShareConfirmRunnable(activity, conversationId, AccountManager.getInstance().getCurrentAccountName(),
                    mail, mail.chatMailReceiver, listener));
            return;
        }
        MailNavigator.navToConversation(activity, conversationId, false);
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }
}
