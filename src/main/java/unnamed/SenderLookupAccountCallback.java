/*
 * Resumes a compose-mail request once an account load finishes. On success it opens the new-mail
 * page for the stored account name, using the subject and context held by the SenderLookupCallback
 * given at construction. On failure it logs the error and passes it to that lookup's listener.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Once the sender's account is loaded: a new mail from it with the subject kept by the lookup;
 * without a sender only a notice shows.
 */
public class SenderLookupAccountCallback implements ApiEventListener<Boolean> {

    private final SenderLookupCallback lookup;
    private final String accountName;

    public SenderLookupAccountCallback(SenderLookupCallback lookup, String accountName) {
        this.lookup = lookup;
        this.accountName = accountName;
    }

    @Override
    public void onDataReceived(Boolean loaded) {
        // The listener is told before the account name is checked, so it hears of the load even
        // when only the notice shows.
        if (lookup.listener != null) {
            lookup.listener.onDataReceived(null);
        }
        // A null or empty account name stops here with a notice. The Boolean load result is not
        // read on any path.
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.showToast(ResourceUtils.getString(StringRes3.dt_cmail_no_avaiable_account_found));
            return;
        }
        ComposeParams params = new ComposeParams.Builder().subject(lookup.subject).build();
        MailNavigator.navToWriteMailWithAction(lookup.context, accountName, "com.alibaba.alimei.intent.action.NEW_MAIL", params, null, 0, null, lookup.listener);
    }

    @Override
    public void onException(String code, String reason) {
        MailLog.error("navToWriteMail, loadAccount", code, reason);
        if (lookup.listener != null) {
            lookup.listener.onException(code, reason);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
