/*
 * Checks a login result and, unless it is an explicit false, queries one mail's detail by its
 * server id. The answer goes to a MailDetailCallback built around this object, which later reads
 * this object's context, extras and listener to open participant selection. A false result is
 * routed through onException instead. Each callback first asks AndroidInstantRuntime whether
 * $ipChange supports its key; if it does, the call is dispatched there and the body is skipped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ChooseParticipantCallback implements ApiEventListener<Boolean> {
    private static transient IpChange $ipChange;
    /**
     * Selects the mail API instance that runs the detail query.
     */
    public final String accountName;
    public final Context context;
    public final Bundle extras;
    public final ApiEventListener listener;
    public final String serverId;

    public ChooseParticipantCallback(String mailId, String accountName, Context context, Bundle extras, ApiEventListener listener) {
        this.serverId = mailId;
        this.accountName = accountName;
        this.context = context;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void onDataReceived(Boolean isLogin) {
        if (AndroidInstantRuntime.support($ipChange, "-1703271259")) {
            $ipChange.ipc$dispatch("-1703271259", new Object[]{this, isLogin});
            return;
        }
        // Only an explicit FALSE stops here; TRUE and null both go on to the query.
        if (Boolean.FALSE.equals(isLogin)) {
            onException("2016", "need login first");
            return;
        }
        MailLogger.logInfo("nav2ChooseParticipant", StringUtils.concat("nav2ChooseParticipant, serverId:", this.serverId));
        // The second argument is passed as false. The answer arrives later on MailDetailCallback,
        // which reads this object's fields when it runs.
        MailApiProvider.getMailApi(this.accountName).queryMailDetail(this.serverId, false, new MailDetailCallback(this));
    }

    @Override
    public void onException(String code, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "-303073060")) {
            $ipChange.ipc$dispatch("-303073060", new Object[]{this, code, msg});
            return;
        }
        // The listener is optional; without one the login error is only logged.
        MailLogger.logError("[API]nav2ChooseParticipant", "2016", "not login");
        if (this.listener != null) {
            this.listener.onException("2016", "need login first");
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "2134246913")) {
            $ipChange.ipc$dispatch("2134246913", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
