/*
 * Shows a confirmation dialog before a mail is shared into a conversation. Its fields hold
 * everything the send button needs: ConfirmClickListener reads accountName, mailDetail, email and
 * listener from them to forward the mail. The cancel button only logs the conversation id. Because
 * it shows an Android dialog, run must be called on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ShareConfirmRunnable implements Runnable {
    private static transient IpChange $ipChange;
    public final Activity activity;
    public final String accountName;
    public final String email;
    public final MailDetailModel mailDetail;
    public final String conversationId;
    public final ApiEventListener listener;

    public ShareConfirmRunnable(Activity activity, String conversationId, String accountName, MailDetailModel mailDetail, String email, ApiEventListener listener) {
        this.activity = activity;
        this.conversationId = conversationId;
        this.accountName = accountName;
        this.mailDetail = mailDetail;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (AndroidInstantRuntime.support($ipChange, "-479516273")) {
            $ipChange.ipc$dispatch("-479516273", new Object[]{this});
            return;
        }
        // The dialog is tied to the activity, while the message and button strings are read from
        // the application context held by AppContextHolder2.
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this.activity);
        builder.setMessage(AppContextHolder2.getInstance().getContext().getString(StringRes3.dt_mail_sharetoconv_confirm_v2));
        // Passing this lets ConfirmClickListener read the captured account, mail, email and
        // listener when the button is pressed.
        builder.setPositiveButton(AppContextHolder2.getInstance().getContext().getString(StringRes3.send), new ConfirmClickListener(this));
        builder.setNegativeButton(AppContextHolder2.getInstance().getContext().getString(StringRes3.dt_cmail_cancel), new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (AndroidInstantRuntime.support($ipChange, "1910263324")) {
                    $ipChange.ipc$dispatch("1910263324", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                // Cancelling only logs: the listener is never called on this path, so the caller
                // gets no result when the user declines.
                MailLogger.log("showConfirmAndForward", StringUtils.concat("showConfirmAndForward cancel, cid:", ShareConfirmRunnable.this.conversationId));
            }
        });
        builder.show();
    }
}
