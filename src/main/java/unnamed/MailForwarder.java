package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.idl.model.ForwardMailToImConvReqModel;
import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;

import java.util.Collections;
import java.util.List;

/**
 * Sends a mail on to the person of a chat: the chat's mail address (the other member's, in a
 * single chat; none for a group), and the mail forwarded to an address.
 */
public final class MailForwarder {

    private MailForwarder() {
    }

    /** The mail address of the chat's other member (a group's answer carries no address). */
    public static void getMailAddressByCid(Conversation conversation, ApiEventListener<ReceiverModel> listener) {
        ReceiverModel receiver = new ReceiverModel();
        if (conversation != null && conversation.isSingleChat()) {
            receiver.uid = conversation.getPeerId();
            List<CMailAccountModel> accounts = AccountApi.get().getAccountModels(receiver.uid);
            receiver.email = accounts.isEmpty() ? null : accounts.get(0).accountName;
        }
        if (listener != null) {
            SdkCalls.post(() -> listener.onDataReceived(receiver));
        }
    }

    /**
     * Forwards the mail from the account to the address and posts it into the chat with the user
     * of the address; the listener hears once it is sent.
     */
    public static void forwardToGroupChat(String accountName, MailDetailModel mail, String email, boolean includeAttachments,
            ApiEventListener<Void> listener) {
        if (mail == null || TextUtils.isEmpty(accountName) || TextUtils.isEmpty(email)) {
            if (listener != null) {
                SdkCalls.post(() -> listener.onException("2017", "data error"));
            }
            return;
        }
        SendMailParams params = new SendMailParams();
        params.to = Collections.singletonList(new AddressModel(null, email));
        params.subject = mail.subject;
        params.htmlContent = mail.htmlContent;
        params.resAttachments = includeAttachments ? mail.attachments : null;
        params.isForward = true;
        params.refServerMailId = mail.serverId;
        new MailApi(accountName).sendMail(params);
        // the mail is posted into the chat with the user the address is bound to
        long receiverUid = AccountApi.get().findUserId(email);
        if (receiverUid > 0) {
            ForwardMailToImConvReqModel request = new ForwardMailToImConvReqModel();
            request.accountName = accountName;
            request.serverId = mail.serverId;
            request.receiverUids = Collections.singletonList(receiverUid);
            ImService.getInstance().forwardMailToImConv(request, null);
        }
        if (listener != null) {
            SdkCalls.post(() -> listener.onDataReceived(null));
        }
    }
}
