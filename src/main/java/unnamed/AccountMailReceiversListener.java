/*
 * Handles the answer to a receivers request by opening a mail list. An account name given to the
 * constructor wins; otherwise the user's own address from the answer is used.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Opens the mail list of the account, or of the user's own address when no account is named.
 */
public class AccountMailReceiversListener implements ApiEventListener<GetReceiversResp> {

    private final Context context;
    private final ApiEventListener<Void> listener;
    private final String userId;
    private final String accountName;

    public AccountMailReceiversListener(Context context, ApiEventListener<Void> listener, String userId, String accountName) {
        this.context = context;
        this.listener = listener;
        this.userId = userId;
        this.accountName = accountName;
    }

    @Override
    public void onDataReceived(GetReceiversResp resp) {
        // A null or empty accountName falls back to resp.self.email. With no answer or no self
        // entry, the list is still opened with the account as given.
        String account = accountName;
        if (TextUtils.isEmpty(account) && resp != null && resp.self != null) {
            account = resp.self.email;
        }
        MailNavigator.navToMailList(context, account, listener);
    }

    @Override
    public void onException(String code, String reason) {
        MailLog.error("navToAccountMail", code, reason);
        // The wrapped listener may be null; in that case the error is only logged.
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
