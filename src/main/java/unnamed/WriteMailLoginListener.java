/*
 * Second step of composing after a sign-in check. On any answer it opens the compose page for the
 * stored account, with the action, params, extras, flags and type the caller gave. A failed check
 * is logged and passed to the caller's listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Continues composing once the sender account is signed in: opens the compose page with the
 * intent action, parameters, extras, flags and type the caller gave.
 */
public class WriteMailLoginListener implements ApiEventListener<Boolean> {

    private final ApiEventListener<Void> listener;
    private final String accountName;
    private final Context context;
    private final ComposeParams composeParams;
    private final Bundle extras;
    private final String action;
    private final int flags;
    private final String mimeType;

    public WriteMailLoginListener(ApiEventListener<Void> listener, String accountName, Context context, ComposeParams composeParams,
            Bundle extras, String action, int flags, String mimeType) {
        this.listener = listener;
        this.accountName = accountName;
        this.context = context;
        this.composeParams = composeParams;
        this.extras = extras;
        this.action = action;
        this.flags = flags;
        this.mimeType = mimeType;
    }

    @Override
    public void onDataReceived(Boolean loggedIn) {
        // The loggedIn value is not read: true, false and null all lead to the compose page for
        // accountName.
        MailNavigator.navToWriteMailWithAction(context, accountName, action, composeParams, extras, flags, mimeType, listener);
    }

    @Override
    public void onException(String code, String reason) {
        // The log tag names the login check, so this failure can be told apart from a failure in
        // obtaining the sender.
        MailLog.error("navToWriteMail, checkLogin", code, reason);
        // With a null listener the failure is only logged.
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
