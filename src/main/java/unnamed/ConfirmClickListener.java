/*
 * Handles the positive button of the dialog built by ShareConfirmRunnable: it logs the
 * conversation id and forwards the mail to the group chat.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    private static transient IpChange $ipChange;
    public final ShareConfirmRunnable shareConfirm;

    public ConfirmClickListener(ShareConfirmRunnable shareConfirm2) {
        this.shareConfirm = shareConfirm2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AndroidInstantRuntime.support($ipChange, "-60676133")) {
            $ipChange.ipc$dispatch("-60676133", new Object[]{this, dialog, Integer.valueOf(which)});
            return;
        }
        MailLogger.log("showConfirmAndForward", StringUtils.concat("showConfirmAndForward, cid:", this.shareConfirm.conversationId));
        ShareConfirmRunnable shareConfirmRunnable = this.shareConfirm;
        // Every argument comes from the ShareConfirmRunnable captured at construction, so the
        // forward uses the email and listener fixed when the dialog was built. The dialog and the
        // button index are not used.
        MailForwarder.forwardToGroupChat(shareConfirmRunnable.accountName, shareConfirmRunnable.mailDetail, shareConfirmRunnable.email, true, shareConfirmRunnable.listener);
    }
}
