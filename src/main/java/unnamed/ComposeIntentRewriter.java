/*
 * Fills the intent that opens the classic compose page with the data WriteMailNavigator gathered.
 * That is the caller's extra bundle, an in-app marker, the new-mail action, this app's package and
 * the sender account, plus a subject and one recipient address when they are present.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.doraemon.navigator.IntentRewriter;

public class ComposeIntentRewriter implements IntentRewriter {
    public final ComposeAccountCallback callback;
    public final String accountName;

    public ComposeIntentRewriter(ComposeAccountCallback callback, String accountName) {
        this.callback = callback;
        this.accountName = accountName;
    }

    @Override
    public Intent onIntentRewrite(Intent intent) {
        // Caller extras are copied first, so the keys written below override any same-named keys
        // in the bundle.
        Bundle bundle = callback.navigator.extras;
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.putExtra("from_within_app", true);
        intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
        intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
        // setFlags replaces any flags already on the intent with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("account_name", accountName);
        if (!TextUtils.isEmpty(callback.navigator.subject)) {
            intent.putExtra("mail_subject", callback.navigator.subject);
        }

        // A recipient is added when either the name or the email is set; the other part may then
        // be null inside the AddressModel.
        if (callback.navigator.recipientName != null || callback.navigator.recipientEmail != null) {
            intent.putExtra("key_addresses",
                    (android.os.Parcelable) new AddressModel(callback.navigator.recipientName, callback.navigator.recipientEmail));
        }
        return intent;
    }
}
