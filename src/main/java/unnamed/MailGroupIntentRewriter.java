/*
 * Fills the intent that opens the mail group participant page with the values held by a
 * MailGroupNavCallback. It is handed to the navigator there and returns the same intent it
 * receives, with extras added.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.doraemon.navigator.IntentRewriter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MailGroupIntentRewriter implements IntentRewriter {
    private static transient IpChange $ipChange;
    public final MailGroupNavCallback callback;

    public MailGroupIntentRewriter(MailGroupNavCallback mailGroupNavCallback) {
        this.callback = mailGroupNavCallback;
    }

    @Override
    public Intent onIntentRewrite(Intent intent) {
        if (AndroidInstantRuntime.support($ipChange, "-1243609294")) {
            return (Intent) $ipChange.ipc$dispatch("-1243609294", new Object[]{this, intent});
        }
        // These four extras are always written, even when their values are null or false.
        intent.putExtra("account_name", this.callback.accountName);
        intent.putExtra("mail_address_list", this.callback.mailAddresses);
        intent.putExtra("mail_name", this.callback.mailName);
        intent.putExtra("mail_ding_available", this.callback.dingAvailable);
        // Optional extras: the snippet only when present, and the server id only when hasServerId
        // is true, whatever serverId holds.
        if (this.callback.snippetModel != null) {
            intent.putExtra("intent_key_simple_model", this.callback.snippetModel);
        }
        if (this.callback.hasServerId) {
            intent.putExtra("mail_server_id", this.callback.serverId);
        }
        return intent;
    }
}
