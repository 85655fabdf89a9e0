/*
 * Opens the compose page from a conversation after a login check succeeds. It reads the account
 * name and the conversation navigator through the ConversationAccountCallback it wraps. On success
 * it dismisses the navigator's loading dialog, then warns when no account name exists, routes an
 * invalid name to the account list, or opens the compose page chosen by the feature switch.
 * ConversationIntentRewriter attaches the conversation data to that page's intent. Navigation
 * starts from the foreground activity reported by the lifecycle monitor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.Navigator;

public class ConversationComposeCallback extends ApiVoidCallback {
    public final ConversationAccountCallback callback;

    public ConversationComposeCallback(ConversationAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataReceived(Void data) {
        // The dialog is dismissed before any outcome is chosen, so it does not stay on screen
        // behind a toast or a new page.
        if (callback.navigator.activity != null && ToastUtils.isActivityValid(callback.navigator.activity)) {
            callback.navigator.activity.dismissLoadingDialog();
        }
        String accountName = callback.accountName;
        if (TextUtils.isEmpty(accountName)) {
            DtToastTool.w(ResourceUtils.getString(StringRes3.dt_cmail_no_avaiable_account_found), 1);
            return;
        }
        Context context = callback.navigator.context;
        Activity activeActivity = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
        // The account list is opened from the foreground activity, the same starting point used
        // for the compose page.
        if (!AccountNameUtils.isValidAccountName(accountName)) {
            MailNavigator.navToAccountList(activeActivity, accountName, true);
            return;
        }
        String composeUrl = MailFeatureSwitch.isComposeV2Enabled() ?
                        "https://qr.dingtalk.com/mail/composev2.html" :
                        "https://qr.dingtalk.com/mail/compose.html";
        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                    .from(activeActivity)
                    .to(composeUrl,
                            AppContextHolder2.getInstance().getContext().getPackageName(),
                            new ConversationIntentRewriter(this, accountName)
                    );
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        // The error is logged every time, but the toast of code and message appears only while the
        // navigator's activity is still valid.
        MailLogger.error("[navToWriteMail], SpaceInterface checkLogin exception, reason", errorCode, errorMsg);
        if (!ToastUtils.isActivityValid(callback.navigator.activity)) {
            return;
        }
        DtToastTool.h(StringUtils.concat(errorCode, ":", errorMsg), 0);
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
