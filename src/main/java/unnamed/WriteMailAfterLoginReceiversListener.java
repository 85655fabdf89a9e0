/*
 * Handles a receivers answer by picking a sender and opening the compose page with the new-mail
 * action and the stored extras. The sender is the account name when it is set, else the
 * organisation email, else the self address in the answer. A failed request is logged and passed
 * on to the caller's listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Opens a new mail with the extras once signed in: from the account named, else from the user's
 * own address.
 */
public class WriteMailAfterLoginReceiversListener implements ApiEventListener<GetReceiversResp> {

    private final Context context;
    private final ApiEventListener<Void> listener;
    private final Bundle extras;
    private final String accountName;
    private final String userId;
    private final String orgEmail;

    public WriteMailAfterLoginReceiversListener(Context context, ApiEventListener<Void> listener, Bundle extras, String accountName,
            String userId, String orgEmail) {
        this.context = context;
        this.listener = listener;
        this.extras = extras;
        this.accountName = accountName;
        this.userId = userId;
        this.orgEmail = orgEmail;
    }

    @Override
    public void onDataReceived(GetReceiversResp resp) {
        // Example: accountName empty and orgEmail "a@x" gives "a@x". When both are empty,
        // resp.self.email is used, and the sender can still be null when the answer has no self.
        String sender = !TextUtils.isEmpty(accountName) ? accountName : orgEmail;
        if (TextUtils.isEmpty(sender) && resp != null && resp.self != null) {
            sender = resp.self.email;
        }
        // Compose params, flags and type go in as null, 0 and null. The caller's listener is
        // handed on to the navigation.
        MailNavigator.navToWriteMailWithAction(context, sender, "com.alibaba.alimei.intent.action.NEW_MAIL", null, extras, 0, null, listener);
    }

    @Override
    public void onException(String code, String reason) {
        // With a null listener the error is only logged.
        MailLog.error("navToWriteMail, checkLogin", code, reason);
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
