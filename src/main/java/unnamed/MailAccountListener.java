/*
 * Continues a ForwardMailTask once an account lookup delivers a string, passing that value to
 * MailNavigator.forwardMail along with the task's context, mail, conversation, mode and listener.
 * A failed lookup is logged and turned into a no-account error for the task's listener, if one is
 * set.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MailAccountListener implements ApiEventListener<String> {
    private static transient IpChange $ipChange;
    public final ForwardMailTask outer;

    public MailAccountListener(ForwardMailTask forwardMailTask) {
        this.outer = forwardMailTask;
    }

    @Override
    public void onProgress(Object obj, int i) {
        if (AndroidInstantRuntime.support($ipChange, "442057466")) {
            $ipChange.ipc$dispatch("442057466", new Object[]{this, obj, Integer.valueOf(i)});
        }
    }

    @Override
    public void onDataReceived(String data) {
        if (AndroidInstantRuntime.support($ipChange, "2085830105")) {
            $ipChange.ipc$dispatch("2085830105", new Object[]{this, data});
            return;
        }
        ForwardMailTask forwardMailTask = this.outer;
        // The received string is the only value not taken from the task; it becomes forwardMail's
        // fourth argument.
        MailNavigator.forwardMail(forwardMailTask.context, forwardMailTask.mailDo, forwardMailTask.conversation, data, forwardMailTask.mode, forwardMailTask.listener);
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        if (AndroidInstantRuntime.support($ipChange, "536136085")) {
            $ipChange.ipc$dispatch("536136085", new Object[]{this, errorCode, errorMsg});
            return;
        }
        // The original code and reason are only logged. The listener sees code 2017 and a
        // no-account message, localized and read from the task's context.
        MailLogger.log("MailNavigatorV2", StringUtils.concat("[queryMailDetail] executeLoad findMailAccount code: ", errorCode, ", reason: ", errorMsg));
        ApiEventListener apiEventListener = this.outer.listener;
        if (apiEventListener != null) {
            apiEventListener.onException("2017", this.outer.context.getString(StringRes3.dt_cmail_no_account_error));
        }
    }
}
