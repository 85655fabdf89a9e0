/*
 * Takes the mail receivers found for a forward-by-mail request. A non-null empty list ends the
 * flow with a toast; otherwise the messages are forwarded by mail to those addresses, and
 * ForwardSendCallback reports the result. All other inputs come from the ForwardReceiversCallback
 * it holds.
 */
package unnamed;

import android.widget.Toast;
import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ReceiversCallback implements ApiEventListener<List<ReceiverModel>> {
    private static transient IpChange $ipChange;
    public final ForwardReceiversCallback forwardCallback;

    public ReceiversCallback(ForwardReceiversCallback forwardCallback) {
        this.forwardCallback = forwardCallback;
    }

    @Override
    public void onDataReceived(List<ReceiverModel> data) {
        if (AndroidInstantRuntime.support($ipChange, "249549")) {
            $ipChange.ipc$dispatch("249549", new Object[]{this, data});
        } else if (data != null && data.size() == 0) {
            // The toast text depends on whether ConversationUtils counts the conversation as an
            // inner group.
            if (ConversationUtils.isInnerGroup(this.forwardCallback.conversation)) {
                DtToastTool.show(ResourceUtils.getString(StringRes3.dt_mail_cid2email_inner_group_tips), Toast.LENGTH_SHORT);
            } else {
                DtToastTool.show(ResourceUtils.getString(StringRes3.dt_cmail_user_has_no_avaiable_mail), Toast.LENGTH_SHORT);
            }
        } else {
            // toEmails turns the receiver models into addresses. Subject, attachments and mode
            // come unchanged from the first callback.
            com.alibaba.alimei.mail.utils.AccountNameUtils.forwardMessagesByMail(this.forwardCallback.context, this.forwardCallback.conversation, this.forwardCallback.subject, this.forwardCallback.attachments, com.alibaba.alimei.mail.utils.AccountNameUtils.toEmails(data), this.forwardCallback.mode, new ForwardSendCallback(this));
        }
    }

    @Override
    public void onException(String errCode, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "1505005352")) {
            $ipChange.ipc$dispatch("1505005352", new Object[]{this, errCode, errMsg});
            return;
        }
        ApiEventListener l = this.forwardCallback.listener;
        if (l != null) {
            l.onException(errCode, errMsg);
        }
        // Logged after the listener call, under a tag that sets it apart from the send stage.
        TraceLogger.error("CMail", LogFormatter.format("forwardMessagesByMail-getAddress", errCode, errMsg, null));
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "-537372851")) {
            $ipChange.ipc$dispatch("-537372851", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
