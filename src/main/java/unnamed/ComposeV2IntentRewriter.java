/*
 * Fills the intent for the v2 compose page with the same data as the classic rewriter. That is the
 * caller's extra bundle, an in-app marker, the new-mail action, this app's package and the sender
 * account, plus a subject and one recipient when present.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.doraemon.navigator.IntentRewriter;

public class ComposeV2IntentRewriter implements IntentRewriter {
    public final ComposeAccountCallback callback;
    public final String accountName;

    public ComposeV2IntentRewriter(ComposeAccountCallback callback, String accountName) {
        this.callback = callback;
        this.accountName = accountName;
    }

    @Override
    public Intent onIntentRewrite(Intent intent) {
        // Bundle extras go in first, so the fixed keys set below win over any same-named keys the
        // caller supplied.
        Bundle bundle = callback.navigator.extras;
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("from_within_app", true);
        intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
        intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
        // setFlags drops any flags already on the intent and leaves NEW_TASK only.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_name", accountName);
        if (!TextUtils.isEmpty(callback.navigator.subject)) {
            intent.putExtra("mail_subject", callback.navigator.subject);
        }
        // One AddressModel is built if either the name or the email exists; for example an email
        // with a null name still becomes a recipient.
        if (callback.navigator.recipientName != null || callback.navigator.recipientEmail != null) {
            intent.putExtra("key_addresses",
                    (android.os.Parcelable) new AddressModel(callback.navigator.recipientName, callback.navigator.recipientEmail));
        }
        return intent;
    }
}
