package unnamed;

import android.content.Context;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.List;

/**
 * Mails the chosen chat messages of a conversation: once the conversation's receivers are known,
 * the user's own address among them is the sender account, whose login is checked
 * (ConversationAccountCallback) before the compose page opens with the messages
 * (ConversationComposeCallback). The loading dialog closes on every way out.
 */
public class ConversationReceiversListener implements ApiEventListener<GetReceiversResp> {

    public final Context context;
    public final DingtalkBaseActivity activity;
    public final Conversation conversation;
    public final List<Message> messages;

    public ConversationReceiversListener(Context context, DingtalkBaseActivity activity, Conversation conversation, List<Message> messages) {
        this.context = context;
        this.activity = activity;
        this.conversation = conversation;
        this.messages = messages;
    }

    @Override
    public void onDataReceived(GetReceiversResp resp) {
        String accountName = resp != null && resp.self != null ? resp.self.email : null;
        MailAccountLoader.checkLogin(context, accountName, true, true, false, new ConversationAccountCallback(this, accountName));
    }

    @Override
    public void onException(String code, String reason) {
        activity.dismissLoadingDialog();
        ToastUtils.showError(code, reason);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
