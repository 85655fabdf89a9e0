package unnamed;

import android.content.Context;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts on a mail of a chat message when no account was named: the user's mail account that holds
 * the mail is looked for, and the action goes on under it (MailAccountListener).
 */
public class ForwardMailTask implements Runnable {

    public final MailDo mailDo;
    public final Context context;
    public final Conversation conversation;
    public final int mode;
    public final ApiEventListener<Void> listener;

    public ForwardMailTask(MailDo mailDo, Context context, Conversation conversation, int mode, ApiEventListener<Void> listener) {
        this.mailDo = mailDo;
        this.context = context;
        this.conversation = conversation;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<String> accountNames = new ArrayList<>();
        for (CMailAccountModel account : AccountApi.get().getAccountModels(AccountManager.getInstance().getCurrentUserId())) {
            accountNames.add(account.accountName);
        }
        MailNavigator.fetchMailBatch(accountNames, 0, mailDo, new MailAccountListener(this));
    }
}
