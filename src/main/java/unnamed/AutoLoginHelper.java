/*
 * Finds the current user's mail account by name and logs it in again with its display name. It
 * then posts the outcome to the listener through SdkCalls.
 */
package unnamed;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Signs a mail account in again by itself (after its data was reset): code 0 when the mail server
 * took it.
 */
public final class AutoLoginHelper {

    private AutoLoginHelper() {
    }

    public static void autoLoginAccount(String accountName, boolean silent, boolean switchTo, ApiEventListener<Integer> listener) {
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        CMailAccountModel account = AccountApi.get().getCMailAccountByAccountName(uid, accountName);
        CMailAccountModel signedIn = account == null ? null : AccountApi.get().login(accountName, account.displayName);
        // The lookup and login still run with a null listener; only the report is skipped.
        if (listener == null) {
            return;
        }
        if (signedIn != null) {
            SdkCalls.post(() -> listener.onDataReceived(0));
        } else {
            // An unknown account name and a failed login both end here with code 2016.
            SdkCalls.post(() -> listener.onException("2016", "need login first"));
        }
    }
}
