package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;

/**
 * Acts on a mail of a chat message when no account was named: the user's current account is
 * taken, and the action goes on as for a named account.
 */
public class MailDetailLoadTask implements Runnable {

    private final MailDo mailDo;
    private final Context context;
    private final Conversation conversation;
    private final int action;
    private final ApiEventListener<Void> listener;

    public MailDetailLoadTask(MailDo mailDo, Context context, Conversation conversation, int action, ApiEventListener<Void> listener) {
        this.mailDo = mailDo;
        this.context = context;
        this.conversation = conversation;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void run() {
        String accountName = AccountManager.getInstance().getCurrentAccountName();
        if (android.text.TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onException("2016", "need login first");
            }
            return;
        }
        MailNavigator.replyMail(context, mailDo, conversation, accountName, action, listener);
    }
}
