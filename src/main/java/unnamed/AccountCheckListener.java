/*
 * Handles the result of an account check before a mail is shared into a chat. When the named
 * account is not the current one, it opens the account list if the account is registered for the
 * current user, and only logs otherwise. When the account is current, it loads the mail detail
 * through MailApiProvider and passes the rest of the flow to a MailDetailCallback built on this
 * object. ReceiverListener later reads activity, accountName and needConfirm from here through
 * that callback. Any failure is reported upward as a login error.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AccountCheckListener implements ApiEventListener<Boolean> {
    private static transient IpChange $ipChange;
    public final String accountName;
    public final Activity activity;
    public final Conversation conversation;
    public final ApiEventListener listener;
    public final String mailId;
    /**
     * Read by ReceiverListener: true opens the mail detail screen for the user, false forwards the
     * mail straight to the group chat.
     */
    public final boolean needConfirm;

    public AccountCheckListener(String accountName, Activity activity, Conversation conversation, ApiEventListener listener, String mailId, boolean needConfirm) {
        this.accountName = accountName;
        this.activity = activity;
        this.conversation = conversation;
        this.listener = listener;
        this.mailId = mailId;
        this.needConfirm = needConfirm;
    }

    @Override
    public void onProgress(Object obj, int i) {
        // If AndroidInstantRuntime reports a registered handler for this method id, the call goes
        // to $ipChange; otherwise progress is ignored.
        if (AndroidInstantRuntime.support($ipChange, "-435239486")) {
            $ipChange.ipc$dispatch("-435239486", new Object[]{this, obj, Integer.valueOf(i)});
        }
    }

    @Override
    public void onDataReceived(Boolean aBoolean) {
        // The Boolean value itself is never read: its arrival starts the flow, and the account
        // test alone picks the branch.
        if (AndroidInstantRuntime.support($ipChange, "1669012454")) {
            $ipChange.ipc$dispatch("1669012454", new Object[]{this, aBoolean});
        } else if (!AccountNameUtils.isCurrentAccount(this.accountName)) {
            // The listener is not called on either side of this test, whether the account list is
            // opened or the missing account is only logged.
            if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getUid(), this.accountName) != null) {
                MailNavigator.navToAccountList(this.activity, this.accountName, true);
            } else {
                MailLogger.logMessage(StringUtils.concat("[checkSendMailAndChat] accountName: ", this.accountName, " not exsits in CMailAccounts"));
            }
        } else {
            // conversation must be non-null on this path. The same conversation id goes to both
            // the ConversationIdCallback and the MailDetailCallback, and false is passed as
            // queryMailDetail's second argument.
            String conversationId = this.conversation.conversationId();
            MailApiProvider.getMailApi(this.accountName).queryMailDetail(this.mailId, false, new MailDetailCallback(this, new ConversationIdCallback(this, conversationId), conversationId));
        }
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        if (AndroidInstantRuntime.support($ipChange, "2066360925")) {
            $ipChange.ipc$dispatch("2066360925", new Object[]{this, errorCode, errorMsg});
            return;
        }
        // Every error is treated as not logged in. The incoming code and message are dropped, and
        // the listener, if set, receives code 2016 with a fixed message instead.
        MailLogger.logError("[API]checkSendMailAndChat", "2016", "not login");
        ApiEventListener apiEventListener = this.listener;
        if (apiEventListener != null) {
            apiEventListener.onException("2016", "need login first");
        }
    }
}
