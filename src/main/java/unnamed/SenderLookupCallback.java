/*
 * Handles the response of a sender lookup. It takes the email of the response's self entry, or
 * null when the response or that entry is missing. It then asks MailAccountLoader to load the
 * matching account and hands the result to SenderLookupAccountCallback together with this object
 * and the email. A lookup failure is logged and shown as a toast of the code and message, and the
 * caller's listener is not notified from here.
 */
package unnamed;

import android.content.Context;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;

public class SenderLookupCallback implements ApiEventListener<GetReceiversResp> {
    public final Context context;
    public final ApiEventListener listener;
    public final String accountId;
    public final String subject;

    public SenderLookupCallback(Context context, ApiEventListener listener, String accountId, String subject) {
        this.context = context;
        this.listener = listener;
        this.accountId = accountId;
        this.subject = subject;
    }

    @Override
    public void onDataReceived(GetReceiversResp getReceiversResp) {
        String senderEmail = null;
        // Either the response or its self entry can be absent; in both cases loading still goes
        // ahead with a null email.
        if (getReceiversResp != null && getReceiversResp.self != null) {
            senderEmail = getReceiversResp.self.email;
        } else {
            MailLogger.info("MailNavigatorV2", "[navToWriteMail] obtainSender onDataReceived resp null or resp self null");
        }
        MailAccountLoader.loadAccount(context, senderEmail, true, true, false, new SenderLookupAccountCallback(this, senderEmail));
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        MailLogger.error("[navToWriteMail], obtainSender, exception", errorCode, errorMsg);
        DtToastTool.h(StringUtils.concat(errorCode, ":", errorMsg), 0);
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
