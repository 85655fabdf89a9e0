package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/**
 * Result of looking up the mail address for the chat's conversation. It decides between joining
 * the mail as an existing participant and opening or forwarding the mail.
 */
public class ReceiverLookupCallback implements ApiEventListener<ReceiverModel> {
    private static transient IpChange $ipChange;
    public final MailDetailModel val$mailDetail;
    public final MailDetailCallback this$1;

    public ReceiverLookupCallback(MailDetailCallback chatMailDetailCallback, MailDetailModel mailDetailModel) {
        this.this$1 = chatMailDetailCallback;
        this.val$mailDetail = mailDetailModel;
    }

    @Override
    public void onDataReceived(ReceiverModel receiver) {
        if (AndroidInstantRuntime.support($ipChange, "-265311298")) {
            $ipChange.ipc$dispatch("-265311298", new Object[]{this, receiver});
        } else if (receiver == null) {
            this.this$1.listener.onException("2017", ResourceUtils.getString(StringRes3.dt_cmail_no_mail_available));
            MailLogger.logInfo("[API]checkSendMailAndChat:getMailAddressByCid", "receiver mail empty");
        } else {
            List<String> mailList = com.alibaba.alimei.mail.utils.AccountNameUtils.getAllAddresses(this.val$mailDetail);
            // The receiver is not yet part of the mail, so it is forwarded or opened instead
            if (TextUtils.isEmpty(receiver.email) || !mailList.contains(receiver.email)) {
                // An empty receiver address also lands here. needConfirm picks opening the mail detail
                // over forwarding it to chat.
                if (this.this$1.accountCheck.needConfirm) {
                    MailNavigator.openMailDetail(this.this$1.accountCheck.activity, this.this$1.accountCheck.accountName, this.val$mailDetail, this.this$1.conversationId, receiver.email, this.this$1.listener);
                } else {
                    MailLogger.logInfo("checkSendMailAndChat", StringUtils.concat("forwardChat, cid:", this.this$1.conversationId));
                    MailForwarder.forwardToGroupChat(this.this$1.accountCheck.accountName, this.val$mailDetail, receiver.email, true, this.this$1.listener);
                }
            } else {
                MailLogger.logInfo("checkSendMailAndChat", StringUtils.concat("forwardChat parti, cid:", this.this$1.conversationId));
                // An existing chatMailReceiver is kept; the looked-up address fills it only when
                // empty. This changes the shared mail detail object.
                if (TextUtils.isEmpty(this.val$mailDetail.chatMailReceiver)) {
                    this.val$mailDetail.chatMailReceiver = receiver.email;
                }
                // This branch reports to the outer listener on accountCheck, while the other branches
                // use the one on this$1.
                MailChatHelper.forwardChatToParticipant(this.this$1.accountCheck.activity, this.this$1.conversationId, this.val$mailDetail, false, this.this$1.accountCheck.listener);
            }
        }
    }

    @Override
    public void onException(String errCode, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "-1596759558")) {
            $ipChange.ipc$dispatch("-1596759558", new Object[]{this, errCode, errMsg});
            return;
        }
        // Lookup errors are logged and passed on unchanged.
        MailLogger.logInfo("checkSendMailAndChat", StringUtils.concat("err & forwardChat, cid:", this.this$1.conversationId));
        this.this$1.listener.onException(errCode, errMsg);
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "-1603364193")) {
            $ipChange.ipc$dispatch("-1603364193", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
