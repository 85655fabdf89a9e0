/*
 * Click handler for the negative button of the forward-confirm dialog built in MailDetailCallback.
 * It only closes the dialog, so no forward request is sent and no listener is called.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    private static transient IpChange $ipChange;
    public final DDAppCompatAlertDialog.Builder dialogBuilder;
    public final MailDetailCallback callback;

    public DialogCancelListener(MailDetailCallback chatMailDetailCallback, DDAppCompatAlertDialog.Builder builder) {
        this.callback = chatMailDetailCallback;
        this.dialogBuilder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AndroidInstantRuntime.support($ipChange, "-127071255")) {
            $ipChange.ipc$dispatch("-127071255", new Object[]{this, dialog, Integer.valueOf(which)});
        } else {
            // Dismissal goes through the builder that created and showed the dialog, not through
            // the DialogInterface argument.
            this.dialogBuilder.dismiss();
        }
    }
}
