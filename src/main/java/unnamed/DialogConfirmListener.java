/*
 * Click handler for the positive button of the forward-confirm dialog. It closes the dialog and
 * starts forwarding the held mail to the conversation through MailDetailCallback.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    private static transient IpChange $ipChange;
    public final DDAppCompatAlertDialog.Builder dialogBuilder;
    public final MailDetailModel mailDetail;
    public final MailDetailCallback callback;

    public DialogConfirmListener(MailDetailCallback chatMailDetailCallback, DDAppCompatAlertDialog.Builder builder, MailDetailModel mailDetailModel) {
        this.callback = chatMailDetailCallback;
        this.dialogBuilder = builder;
        this.mailDetail = mailDetailModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AndroidInstantRuntime.support($ipChange, "-2098010712")) {
            $ipChange.ipc$dispatch("-2098010712", new Object[]{this, dialog, Integer.valueOf(which)});
            return;
        }
        // The dialog is closed first, so a second tap on the same dialog cannot start another
        // request.
        this.dialogBuilder.dismiss();
        // A null sign marks a first attempt. A sign only comes back in a risk response and is sent
        // again from the risk dialog.
        this.callback.sendForwardRequest(this.mailDetail.serverId, null);
    }
}
