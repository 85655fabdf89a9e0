/*
 * Decides where to go once a check for the receiver account succeeds. When that account is not
 * current, it opens the account list if the account is registered for the current user, then
 * reports a null result. When the account is current, it calls MailNavigator.replyConversation
 * with the stored context, conversation, mail and mode. If the account needs background loading
 * and the caller is on the main thread, that call is moved to a NORMAL priority executor through
 * NavigateRunnable. Errors are logged and passed through unchanged.
 */
package unnamed;

import android.content.Context;

import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.threadpool.ThreadPriority;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NavigateListener implements ApiEventListener<Boolean> {
    private static transient IpChange $ipChange;
    public final String accountName;
    public final Context context;
    public final ApiEventListener listener;
    public final Conversation conversation;
    public final MailDo mailDo;
    /**
     * Passed through to replyConversation as it is; it is not read here.
     */
    public final int mode;

    public NavigateListener(String accountName, Context context, ApiEventListener listener, Conversation conversation, MailDo mailDo, int mode) {
        this.accountName = accountName;
        this.context = context;
        this.listener = listener;
        this.conversation = conversation;
        this.mailDo = mailDo;
        this.mode = mode;
    }

    @Override
    public void onProgress(Object obj, int i) {
        if (AndroidInstantRuntime.support($ipChange, "-1696269846")) {
            $ipChange.ipc$dispatch("-1696269846", new Object[]{this, obj, Integer.valueOf(i)});
        }
    }

    @Override
    public void onDataReceived(Boolean aBoolean) {
        if (AndroidInstantRuntime.support($ipChange, "-1672807410")) {
            $ipChange.ipc$dispatch("-1672807410", new Object[]{this, aBoolean});
        } else if (!AccountNameUtils.isCurrentAccount(this.accountName)) {
            if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getUid(), this.accountName) != null) {
                MailNavigator.navToAccountList(this.context, this.accountName, true);
            } else {
                MailLogger.log("MailNavigatorV2", StringUtils.concat("[nav2MailDetail] fail for receiverAccountName: ", this.accountName, " not in CMailAccounts"));
            }
            // On this path the caller always receives a null result, whether the account list was
            // opened or the account was only logged as unknown.
            ApiEventListener apiEventListener = this.listener;
            if (apiEventListener != null) {
                apiEventListener.onDataReceived(null);
            }
        } else {
            MailLogger.log("MailNavigatorV2", StringUtils.concat("mCurrentAccountName: ", AccountManager.getInstance().getCurrentAccountName(), ", receiverAccountName: ", this.accountName));
            // Three outcomes are possible. With no background load, reply directly. With a
            // background load on the main thread, run NavigateRunnable on a NORMAL priority
            // executor so the work leaves the main thread. With a background load already off the
            // main thread, reply on the current thread.
            if (!AccountNameUtils.requiresBackgroundLoad(this.accountName)) {
                MailNavigator.replyConversation(this.context, this.conversation, this.accountName, this.mailDo, this.mode, this.listener);
            } else if (ViewFinder.isMainThread()) {
                TaskExecutor.getExecutor(ThreadPriority.NORMAL).start(new NavigateRunnable(this));
            } else {
                MailNavigator.replyConversation(this.context, this.conversation, this.accountName, this.mailDo, this.mode, this.listener);
            }
        }
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        if (AndroidInstantRuntime.support($ipChange, "-1527077755")) {
            $ipChange.ipc$dispatch("-1527077755", new Object[]{this, errorCode, errorMsg});
            return;
        }
        // Code and message are forwarded unchanged, unlike AccountCheckListener, which replaces
        // them with its own.
        MailLogger.logError("queryMailDetail, checkLogin:", errorCode, errorMsg);
        ApiEventListener apiEventListener = this.listener;
        if (apiEventListener != null) {
            apiEventListener.onException(errorCode, errorMsg);
        }
    }
}
