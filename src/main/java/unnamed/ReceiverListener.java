/*
 * Finishes the share flow once the chat's receiver address is known. It compares that address with
 * the mail's participants. If the receiver already took part in the mail, the listener gets a null
 * result. Otherwise the mail is either opened for confirmation or forwarded to the group chat,
 * depending on needConfirm from the AccountCheckListener behind the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ReceiverListener implements ApiEventListener<ReceiverModel> {
    private static transient IpChange $ipChange;
    public final MailDetailCallback callback;
    public final MailDetailModel mailDetail;

    public ReceiverListener(MailDetailCallback callback, MailDetailModel model) {
        this.callback = callback;
        this.mailDetail = model;
    }

    @Override
    public void onProgress(Object obj, int i) {
        if (AndroidInstantRuntime.support($ipChange, "122116704")) {
            $ipChange.ipc$dispatch("122116704", new Object[]{this, obj, i});
        }
    }

    @Override
    public void onDataReceived(ReceiverModel data) {
        if (AndroidInstantRuntime.support($ipChange, "1854975901")) {
            $ipChange.ipc$dispatch("1854975901", new Object[]{this, data});
            return;
        }
        // With no receiver, a dialog is shown on the activity and the flow stops without calling
        // the listener.
        if (data == null) {
            MailDialogManager.showReceiverEmptyDialog(this.callback.accountCheck.activity);
            MailLogger.log("[API]checkSendMailAndChat:getMailAddressByCid", "receiver mail empty");
            return;
        }
        List<String> emails = AccountNameUtils.getParticipantAddresses(this.mailDetail);
        if (TextUtils.isEmpty(data.email) || !emails.contains(data.email)) {
            // If needConfirm is true, the mail detail opens with the receiver address. If it is
            // false, the mail is forwarded at once, with true passed as the fourth argument.
            if (this.callback.accountCheck.needConfirm) {
                MailNavigator.openMailDetail(this.callback.accountCheck.activity, this.callback.accountCheck.accountName, this.mailDetail, this.callback.conversationId, data.email, this.callback.listener);
            } else {
                MailLogger.log("checkSendMailAndChat", StringUtils.concat("forwardToGroupChat, cid:", this.callback.conversationId));
                MailForwarder.forwardToGroupChat(this.callback.accountCheck.accountName, this.mailDetail, data.email, true, this.callback.listener);
            }
        } else {
            MailLogger.log("checkSendMailAndChat", StringUtils.concat("navToGroupChat parti, cid:", this.callback.conversationId));
            this.callback.listener.onDataReceived(null);
        }
    }

    @Override
    public void onException(String errorCode, String errorMessage) {
        if (AndroidInstantRuntime.support($ipChange, "772674427")) {
            $ipChange.ipc$dispatch("772674427", new Object[]{this, errorCode, errorMessage});
            return;
        }
        MailLogger.log("checkSendMailAndChat", StringUtils.concat("err & forwardToGroupChat, cid:", this.callback.conversationId));
        // The error passes through unchanged. callback.listener is used without a null check here
        // and above, so it must be set.
        this.callback.listener.onException(errorCode, errorMessage);
    }
}
