/*
 * Acts on a login check before the mail group participant page is opened. On success it notifies
 * the optional callback with null, then navigates to the participant page within this app's
 * package. A MailGroupIntentRewriter copies this object's mail fields into the launch intent. On
 * failure it logs the error and forwards it.
 */
package unnamed;

import android.content.Context;

import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MailGroupNavCallback implements ApiEventListener<Boolean> {
    private static transient IpChange $ipChange;
    public final ApiEventListener callback;
    /**
     * Decides whether serverId is put into the intent at all.
     */
    public final boolean hasServerId;
    public final Context context;
    public final String accountName;
    public final boolean dingAvailable;
    /**
     * Passed on as a single string extra under mail_address_list.
     */
    public final String mailAddresses;
    public final String mailName;
    public final MailSnippetModel snippetModel;
    public final String serverId;

    public MailGroupNavCallback(ApiEventListener callback, Context context, String accountName, String mailAddresses, String mailName, boolean dingAvailable, MailSnippetModel snippetModel, boolean hasServerId, String serverId) {
        this.callback = callback;
        this.context = context;
        this.accountName = accountName;
        this.mailAddresses = mailAddresses;
        this.mailName = mailName;
        this.dingAvailable = dingAvailable;
        this.snippetModel = snippetModel;
        this.hasServerId = hasServerId;
        this.serverId = serverId;
    }

    @Override
    public void onDataReceived(Boolean v) {
        if (AndroidInstantRuntime.support($ipChange, "981034485")) {
            $ipChange.ipc$dispatch("981034485", new Object[]{this, v});
            return;
        }
        if (this.callback != null) {
            // The callback is told about success before navigation starts, with null in place of
            // the login value.
            this.callback.onDataReceived(null);
        }
        // Navigation runs from context to the participant page, limited to this app's package
        // name, with the rewriter adding the extras.
        MailLogger.logMessage("navToMailGroupParticipant checkLogin success");
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(this.context).to("https://qr.dingtalk.com/mail/maillist_participant.html", AppContextHolder2.getInstance().getContext().getPackageName(), new MailGroupIntentRewriter(this));
    }

    @Override
    public void onException(String errorCode, String errorMessage) {
        if (AndroidInstantRuntime.support($ipChange, "-298176980")) {
            $ipChange.ipc$dispatch("-298176980", new Object[]{this, errorCode, errorMessage});
            return;
        }
        // Failures are logged even when there is no callback.
        MailLogger.logError("navToMailGroupParticipant, checkLogin", errorCode, errorMessage);
        if (this.callback != null) {
            this.callback.onException(errorCode, errorMessage);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "1831497553")) {
            $ipChange.ipc$dispatch("1831497553", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
