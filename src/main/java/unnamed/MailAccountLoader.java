package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Checks that a mail account is signed in (bound to the user) before a mail page opens. The
 * answer comes on the main thread: true when it is, "2016" (need login first) when not. With no
 * account name the user's default account is checked.
 */
public final class MailAccountLoader {

    private MailAccountLoader() {
    }

    public static void checkLogin(Context context, String accountName, boolean needLogin, boolean needAccount, boolean silent,
            ApiEventListener<Boolean> listener) {
        String name = TextUtils.isEmpty(accountName) ? AccountApi.get().getDefaultAccountName() : accountName;
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        CMailAccountModel account = name == null ? null : AccountApi.get().getCMailAccountByAccountName(uid, name);
        if (listener == null) {
            return;
        }
        if (account != null) {
            SdkCalls.post(() -> listener.onDataReceived(true));
        } else {
            SdkCalls.post(() -> listener.onException("2016", "need login first"));
        }
    }

    public static void load(Context context, String accountName, boolean needLogin, boolean needAccount, boolean silent,
            ApiEventListener<Boolean> listener) {
        checkLogin(context, accountName, needLogin, needAccount, silent, listener);
    }

    public static void loadAccount(Context context, String accountName, boolean needLogin, boolean needAccount, boolean silent,
            ApiEventListener<Boolean> listener) {
        checkLogin(context, accountName, needLogin, needAccount, silent, listener);
    }
}
