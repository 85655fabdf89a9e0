/*
 * Continues the single-chat forward path of MailDetailCallback once the peer's mail address has
 * been looked up. It checks whether that address is among the mail's addresses, then opens the
 * mail detail, forwards the mail into the chat, or forwards the chat to the participant. Results
 * go to the listeners reached through MailDetailCallback. When it fills in chatMailReceiver, it
 * changes the MailDetailModel shared with that callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ReceiverLookupCallback implements ApiEventListener<ReceiverModel> {
    private static transient IpChange $ipChange;
    /**
     * The same detail object MailDetailCallback received; the participant branch may write
     * chatMailReceiver on it.
     */
    public final MailDetailModel mailDetail;
    public final MailDetailCallback callback;

    public ReceiverLookupCallback(MailDetailCallback chatMailDetailCallback, MailDetailModel mailDetailModel) {
        this.callback = chatMailDetailCallback;
        this.mailDetail = mailDetailModel;
    }

    @Override
    public void onDataReceived(ReceiverModel receiver) {
        if (AndroidInstantRuntime.support($ipChange, "-265311298")) {
            $ipChange.ipc$dispatch("-265311298", new Object[]{this, receiver});
        } else if (receiver == null) {
            // A missing receiver ends the flow with error 2017 and the no-mail message; the log
            // line is written after the listener call.
            this.callback.listener.onException("2017", ResourceUtils.getString(StringRes3.dt_cmail_no_mail_available));
            MailLogger.logInfo("[API]checkSendMailAndChat:getMailAddressByCid", "receiver mail empty");
        } else {
            // Every address AccountNameUtils collects from the detail. For a mail with addresses A
            // and B, receiver A takes the participant branch, while receiver C takes the branch
            // below.
            List<String> mailList = com.alibaba.alimei.mail.utils.AccountNameUtils.getAllAddresses(this.mailDetail);
            // The receiver is not yet part of the mail, so it is forwarded or opened instead
            if (TextUtils.isEmpty(receiver.email) || !mailList.contains(receiver.email)) {
                // An empty receiver address also lands here. needConfirm picks opening the mail detail
                // over forwarding it to chat.
                if (this.callback.accountCheck.needConfirm) {
                    MailNavigator.openMailDetail(this.callback.accountCheck.activity, this.callback.accountCheck.accountName, this.mailDetail, this.callback.conversationId, receiver.email, this.callback.listener);
                } else {
                    MailLogger.logInfo("checkSendMailAndChat", StringUtils.concat("forwardChat, cid:", this.callback.conversationId));
                    // The outcome is reported to the forward-mode listener on callback.
                    MailForwarder.forwardToGroupChat(this.callback.accountCheck.accountName, this.mailDetail, receiver.email, true, this.callback.listener);
                }
            } else {
                MailLogger.logInfo("checkSendMailAndChat", StringUtils.concat("forwardChat parti, cid:", this.callback.conversationId));
                // An existing chatMailReceiver is kept; only an empty one is filled with the
                // receiver address.
                if (TextUtils.isEmpty(this.mailDetail.chatMailReceiver)) {
                    this.mailDetail.chatMailReceiver = receiver.email;
                }
                // This branch reports to the outer listener on accountCheck, while the other branches
                // use the one on callback.
                MailChatHelper.forwardChatToParticipant(this.callback.accountCheck.activity, this.callback.conversationId, this.mailDetail, false, this.callback.accountCheck.listener);
            }
        }
    }

    @Override
    public void onException(String errCode, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "-1596759558")) {
            $ipChange.ipc$dispatch("-1596759558", new Object[]{this, errCode, errMsg});
            return;
        }
        MailLogger.logInfo("checkSendMailAndChat", StringUtils.concat("err & forwardChat, cid:", this.callback.conversationId));
        // Lookup errors are passed on unchanged to the forward-mode listener.
        this.callback.listener.onException(errCode, errMsg);
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "-1603364193")) {
            $ipChange.ipc$dispatch("-1603364193", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
