/*
 * Final stage of forwarding messages by mail. It passes the send result to the listener kept on
 * the ForwardReceiversCallback, reached through its ReceiversCallback, and logs send failures to
 * TraceLogger.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ForwardSendCallback implements ApiEventListener<Void> {
    private static transient IpChange $ipChange;
    public final ReceiversCallback receiversCallback;

    public ForwardSendCallback(ReceiversCallback receiversCallback) {
        this.receiversCallback = receiversCallback;
    }

    @Override
    public void onDataReceived(Void data) {
        if (AndroidInstantRuntime.support($ipChange, "-19845162")) {
            $ipChange.ipc$dispatch("-19845162", new Object[]{this, data});
            return;
        }
        // The listener is looked up through two hops each time, so all three forward callbacks
        // share one outer listener.
        ApiEventListener l = this.receiversCallback.forwardCallback.listener;
        if (l != null) {
            // Success is reported with null as the data, whatever the send produced.
            l.onDataReceived(null);
        }
    }

    @Override
    public void onException(String errCode, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "299997109")) {
            $ipChange.ipc$dispatch("299997109", new Object[]{this, errCode, errMsg});
            return;
        }
        ApiEventListener l = this.receiversCallback.forwardCallback.listener;
        if (l != null) {
            l.onException(errCode, errMsg);
        }
        // The trace entry is written after the listener call, and also when no listener exists.
        TraceLogger.error("CMail", LogFormatter.format("forwardMessagesByMail-sendMail", errCode, errMsg, null));
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "756242714")) {
            $ipChange.ipc$dispatch("756242714", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
