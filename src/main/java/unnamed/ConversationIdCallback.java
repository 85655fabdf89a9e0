/*
 * Completes a step whose success opens a chat conversation. On success it queues an
 * OpenConversationTask on the main handler, then forwards the success to the listener held by the
 * AccountCheckListener. Errors go to that same listener. The conversationId kept here is read by
 * the task when it runs.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ConversationIdCallback implements ApiEventListener<Void> {
    private static transient IpChange $ipChange;
    public final AccountCheckListener accountCheck;
    public final String conversationId;

    public ConversationIdCallback(AccountCheckListener accountCheck, String conversationId) {
        this.accountCheck = accountCheck;
        this.conversationId = conversationId;
    }

    @Override
    public void onDataReceived(Void v) {
        if (AndroidInstantRuntime.support($ipChange, "1798385985")) {
            $ipChange.ipc$dispatch("1798385985", new Object[]{this, v});
            return;
        }
        // post only queues the task, so the listener below is told about success without waiting
        // for the conversation screen to open.
        MainHandlerProvider.getHandler().post(new OpenConversationTask(this));
        // The outer listener is optional in both callbacks; without it, success and errors are
        // dropped silently.
        if (this.accountCheck.listener != null) {
            this.accountCheck.listener.onDataReceived(v);
        }
    }

    @Override
    public void onException(String errCode, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "-1403176534")) {
            $ipChange.ipc$dispatch("-1403176534", new Object[]{this, errCode, errMsg});
        } else if (this.accountCheck.listener != null) {
            this.accountCheck.listener.onException(errCode, errMsg);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "122158671")) {
            $ipChange.ipc$dispatch("122158671", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
