/*
 * First step of composing with no account named. The receivers answer supplies the user's own
 * address, which is then checked for sign-in through MailAccountLoader. A WriteMailLoginListener
 * is created with that address and every compose option and passed as the callback, which then
 * opens the compose page. The chain runs from this listener to the login check to navigation, and
 * a failure at either step reaches the caller's listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Composing with no account named: the user's own address (the "self" of the receivers answer)
 * becomes the sender, and composing goes on once that account is signed in.
 */
public class WriteMailReceiversListener implements ApiEventListener<GetReceiversResp> {

    private final Context context;
    private final ApiEventListener<Void> listener;
    private final ComposeParams composeParams;
    private final Bundle extras;
    private final String action;
    private final int flags;
    private final String mimeType;

    public WriteMailReceiversListener(Context context, ApiEventListener<Void> listener, ComposeParams composeParams, Bundle extras,
            String action, int flags, String mimeType) {
        this.context = context;
        this.listener = listener;
        this.composeParams = composeParams;
        this.extras = extras;
        this.action = action;
        this.flags = flags;
        this.mimeType = mimeType;
    }

    @Override
    public void onDataReceived(GetReceiversResp resp) {
        // A null answer, a missing self, or a null or empty email all stop here with code 2016,
        // and no login check is started.
        String sender = resp == null || resp.self == null ? null : resp.self.email;
        if (android.text.TextUtils.isEmpty(sender)) {
            if (listener != null) {
                listener.onException("2016", "need login first");
            }
            return;
        }
        // The address found here becomes the account that both the login check and the compose
        // page use. The three boolean flags are passed as they stand.
        MailAccountLoader.checkLogin(context, sender, true, true, false,
                new WriteMailLoginListener(listener, sender, context, composeParams, extras, action, flags, mimeType));
    }

    @Override
    public void onException(String code, String reason) {
        // The "obtainSender" tag sets this failure apart from the "checkLogin" failures logged by
        // the next step.
        MailLog.error("navToWriteMail, obtainSender", code, reason);
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
