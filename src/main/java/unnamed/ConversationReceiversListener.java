package unnamed;

import android.content.Context;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.List;

/**
 * Mails the chosen chat messages to the members of their conversation, once their addresses are
 * known; the loading dialog closes either way.
 */
public class ConversationReceiversListener implements ApiEventListener<GetReceiversResp> {

    private final Context context;
    private final DingtalkBaseActivity activity;
    private final Conversation conversation;
    private final List<Message> messages;

    public ConversationReceiversListener(Context context, DingtalkBaseActivity activity, Conversation conversation, List<Message> messages) {
        this.context = context;
        this.activity = activity;
        this.conversation = conversation;
        this.messages = messages;
    }

    @Override
    public void onDataReceived(GetReceiversResp resp) {
        activity.dismissLoadingDialog();
        List<String> emails = AccountNameUtils.toEmails(resp == null ? null : resp.receivers);
        AccountNameUtils.forwardMessagesByMail(context, conversation, null, messages, emails, 0, new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
            }

            @Override
            public void onException(String code, String reason) {
                ToastUtils.showError(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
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
