/*
 * Receives the result of forwarding a mail into an IM conversation and returns it to the
 * MailDetailCallback that made the request, together with a server id captured at creation. On
 * success the callback's handleForwardResponse handles the response. On failure the error is
 * logged and passed to the callback's listener unchanged.
 */
package unnamed;

import com.alibaba.alimei.idl.model.ForwardMailToImConvRespModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ForwardResultListener implements ApiEventListener<ForwardMailToImConvRespModel> {
    private static transient IpChange $ipChange;
    public final MailDetailCallback callback;
    /**
     * Kept only so it can be handed back with the response to handleForwardResponse.
     */
    public final String serverId;

    public ForwardResultListener(MailDetailCallback callback, String serverId) {
        this.callback = callback;
        this.serverId = serverId;
    }

    @Override
    public void onProgress(Object obj, int i) {
        if (AndroidInstantRuntime.support($ipChange, "1847597601")) {
            $ipChange.ipc$dispatch("1847597601", new Object[]{this, obj, i});
        }
    }

    @Override
    public void onDataReceived(ForwardMailToImConvRespModel forwardResult) {
        if (AndroidInstantRuntime.support($ipChange, "2054916208")) {
            $ipChange.ipc$dispatch("2054916208", new Object[]{this, forwardResult});
            return;
        }
        this.callback.handleForwardResponse(forwardResult, this.serverId);
    }

    @Override
    public void onException(String errorCode, String errorMessage) {
        if (AndroidInstantRuntime.support($ipChange, "-1152858884")) {
            $ipChange.ipc$dispatch("-1152858884", new Object[]{this, errorCode, errorMessage});
            return;
        }
        MailLogger.log("MailNavigatorV2", StringUtils.concat("[checkSendMailAndChat] forwardMailToImConv fail code: ", errorCode, ", reason: ", errorMessage));
        // Code and message pass through unchanged. callback.listener is called without a null
        // check, so it must be set before this listener is created.
        this.callback.listener.onException(errorCode, errorMessage);
    }
}
