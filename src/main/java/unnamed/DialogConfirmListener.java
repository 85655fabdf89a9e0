package unnamed;

import android.content.DialogInterface;

import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Confirm button of the dialog. It closes the dialog and sends the forward request for the mail's
 * server id.
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {
    private static transient IpChange $ipChange;
    public final DDAppCompatAlertDialog.Builder val$dialogBuilder;
    public final MailDetailModel val$mailDetail;
    public final MailDetailCallback this$1;

    public DialogConfirmListener(MailDetailCallback chatMailDetailCallback, DDAppCompatAlertDialog.Builder builder, MailDetailModel mailDetailModel) {
        this.this$1 = chatMailDetailCallback;
        this.val$dialogBuilder = builder;
        this.val$mailDetail = mailDetailModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AndroidInstantRuntime.support($ipChange, "-2098010712")) {
            $ipChange.ipc$dispatch("-2098010712", new Object[]{this, dialog, Integer.valueOf(which)});
            return;
        }
        // The dialog is dismissed before the request starts, so it closes even if sending fails.
        this.val$dialogBuilder.dismiss();
        this.this$1.sendForwardRequest(this.val$mailDetail.serverId, null);
    }
}
