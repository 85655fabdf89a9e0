/*
 * Finishes the write-mail flow once the sender's mail account has been loaded. It first tells the
 * caller's listener, then does one of three things: warns that no account exists, sends the user
 * to the account list, or opens the compose page. The account name it checks is the sender email
 * that WriteMailNavigator resolved. The compose page gets that name through one of two intent
 * rewriters, which also read the navigator's extras, subject and recipient.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.alimei.mail.utils.AccountNameUtils;

public class ComposeAccountCallback implements ApiEventListener<Boolean> {
    /**
     * Source of the context, the caller's listener and the draft fields read here and by the
     * rewriters.
     */
    public final WriteMailNavigator navigator;
    public final String accountName;

    public ComposeAccountCallback(WriteMailNavigator navigator, String accountName) {
        this.navigator = navigator;
        this.accountName = accountName;
    }

    /**
     * The Boolean result is not consulted; the outcome depends only on accountName. For example,
     * when the sender lookup found no self entry, accountName is null and the user only sees the
     * no-account toast.
     */
    @Override
    public void onDataReceived(Boolean result) {
        // The listener is called with null before the account checks, so it hears of success even
        // when a toast or the account list follows.
        if (navigator.listener != null) {
            navigator.listener.onDataReceived(null);
        }
        if (TextUtils.isEmpty(accountName)) {
            DtToastTool.w(ResourceUtils.getString(StringRes3.dt_cmail_no_avaiable_account_found), 1);
            return;
        }
        // A non-empty name that fails validation opens the account list with that name instead of
        // composing.
        if (!AccountNameUtils.isValidAccountName(accountName)) {
            MailNavigator.navToAccountList(navigator.context, accountName, true);
            return;
        }
        // The feature switch picks the compose page URL and its matching rewriter; both rewriters
        // fill the intent the same way.
        if (MailFeatureSwitch.isComposeV2Enabled()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                    .from(navigator.context)
                    .to("https://qr.dingtalk.com/mail/composev2.html",
                            AppContextHolder2.getInstance().getContext().getPackageName(),
                            new ComposeV2IntentRewriter(this, accountName)
                    );
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                    .from(navigator.context)
                    .to("https://qr.dingtalk.com/mail/compose.html",
                            AppContextHolder2.getInstance().getContext().getPackageName(),
                            new ComposeIntentRewriter(this, accountName)
                    );
        }
    }

    /**
     * Logs the failure and forwards the same code and message to the caller's listener; no toast
     * is shown on this path.
     */
    @Override
    public void onException(String errorCode, String errorMsg) {
        MailLogger.error("navToWriteMail, special, person, checkLogin", errorCode, errorMsg);
        if (navigator.listener != null) {
            navigator.listener.onException(errorCode, errorMsg);
        }
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
