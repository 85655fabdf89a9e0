package unnamed;

import android.content.Intent;

import com.alibaba.doraemon.navigator.IntentRewriter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Copies the values captured by MailGroupNavCallback into the intent that opens the participant
 * page.
 */
public class MailGroupIntentRewriter implements IntentRewriter {
    private static transient IpChange $ipChange;
    public final MailGroupNavCallback this$0;

    public MailGroupIntentRewriter(MailGroupNavCallback mailGroupNavCallback) {
        this.this$0 = mailGroupNavCallback;
    }

    @Override
    public Intent onIntentRewrite(Intent intent) {
        if (AndroidInstantRuntime.support($ipChange, "-1243609294")) {
            return (Intent) $ipChange.ipc$dispatch("-1243609294", new Object[]{this, intent});
        }
        intent.putExtra("account_name", this.this$0.accountName);
        intent.putExtra("mail_address_list", this.this$0.mailAddresses);
        intent.putExtra("mail_name", this.this$0.mailName);
        intent.putExtra("mail_ding_available", this.this$0.dingAvailable);
        // The snippet and server id extras are optional. The server id is added only when
        // hasServerId is true, whatever serverId holds.
        if (this.this$0.snippetModel != null) {
            intent.putExtra("intent_key_simple_model", this.this$0.snippetModel);
        }
        if (this.this$0.hasServerId) {
            intent.putExtra("mail_server_id", this.this$0.serverId);
        }
        return intent;
    }
}
