/*
 * Starts the write-mail flow once the sender lookup returns, and holds the draft inputs that the
 * later steps read. These are the caller's listener and extra bundle, a subject, and one recipient
 * name and email. It takes the sender email from the response's self entry and loads that account
 * through MailAccountLoader. ComposeAccountCallback then finishes the flow, and its intent
 * rewriters copy these fields into the compose intent.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;

public class WriteMailNavigator implements ApiEventListener<GetReceiversResp> {
    public final Context context;
    public final ApiEventListener listener;
    /**
     * May be null; the rewriters copy it into the compose intent only when present.
     */
    public final Bundle extras;
    public final String subject;
    public final String recipientName;
    public final String recipientEmail;

    public WriteMailNavigator(Context context, ApiEventListener listener, Bundle extras, String subject, String recipientName, String recipientEmail) {
        this.context = context;
        this.listener = listener;
        this.extras = extras;
        this.subject = subject;
        this.recipientName = recipientName;
        this.recipientEmail = recipientEmail;
    }

    @Override
    public void onDataReceived(GetReceiversResp getReceiversResp) {
        String senderEmail = null;
        if (getReceiversResp != null && getReceiversResp.self != null) {
            senderEmail = getReceiversResp.self.email;
        } else {
            MailLogger.info("MailNavigatorV2", "[navToWriteMail] obtainSender onDataReceived resp null or resp self null");
        }
        // A missing sender leaves the email null, and ComposeAccountCallback turns that into the
        // no-account toast after notifying the listener.
        MailAccountLoader.loadAccount(context, senderEmail, true, true, false, new ComposeAccountCallback(this, senderEmail));
    }

    /**
     * Errors end the flow here with a log line and a toast; the caller's listener is not called.
     */
    @Override
    public void onException(String errorCode, String errorMsg) {
        MailLogger.error("[navToWriteMail], obtainSender, exception", errorCode, errorMsg);
        DtToastTool.h(StringUtils.concat(errorCode, ":", errorMsg), 0);
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
