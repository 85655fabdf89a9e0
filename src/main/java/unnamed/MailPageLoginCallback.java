/*
 * Works as the listener of a sign-in check. On a true result it tells the caller's listener first,
 * then asks the navigator to open the page URL in the app's own package, with the account name and
 * any extras on the intent. Any other result goes through onException, which logs it and passes it
 * on.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * Opens a mail page (by its URL) for the account once the account is signed in, with the extras.
 */
public class MailPageLoginCallback implements ApiEventListener<Boolean> {

    private final String pageUrl;
    private final String accountName;
    private final Context context;
    private final Bundle extras;
    private final ApiEventListener<Void> listener;

    public MailPageLoginCallback(String pageUrl, String accountName, Context context, Bundle extras, ApiEventListener<Void> listener) {
        this.pageUrl = pageUrl;
        this.accountName = accountName;
        this.context = context;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void onDataReceived(Boolean loggedIn) {
        // Boolean.TRUE.equals treats null like false, so a null result reports a failure instead
        // of throwing on unboxing.
        if (!Boolean.TRUE.equals(loggedIn)) {
            onException(null, "account not signed in");
            return;
        }
        // The caller hears of success, with null as its Void value, before navigation starts.
        if (listener != null) {
            listener.onDataReceived(null);
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(pageUrl,
                AppContextHolder2.getInstance().getContext().getPackageName(), intent -> {
                    intent.putExtra("account_name", accountName);
                    // putExtras runs after account_name is put, so an extras bundle holding that
                    // key replaces the account name.
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    return intent;
                });
    }

    @Override
    public void onException(String code, String reason) {
        MailLog.error("navToMailPage", code, reason);
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
