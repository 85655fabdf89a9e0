/*
 * Runs after a check whose success starts forwarding messages by mail. It turns the given
 * conversation ids and user identities into a GetReceiversReqModel and asks MailReceiverService
 * for their mail receivers. A ReceiversCallback then continues with the send. The subject,
 * attachments, mode, conversation and context kept here are read later by that callback, and
 * listener gets the final result or any error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.alimei.idl.model.GetReceiversReqModel;
import com.alibaba.alimei.idl.model.GetReceiversReqSingleModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class ForwardReceiversCallback implements ApiEventListener<Boolean> {
    private static transient IpChange $ipChange;
    /**
     * Conversation ids sent as they are in the receivers request.
     */
    public final List cids;
    public final Context context;
    public final Conversation conversation;
    public final ApiEventListener listener;
    /**
     * Raw list of UserIdentityObject; each element is cast when the request is built.
     */
    public final List userIdentities;
    public final String subject;
    public final List attachments;
    /**
     * Passed through unchanged to the mail forward call.
     */
    public final int mode;

    public ForwardReceiversCallback(List cids, List userIdentities, Conversation conversation, ApiEventListener apiEventListener, Context context, String subject, List attachments, int mode) {
        this.cids = cids;
        this.userIdentities = userIdentities;
        this.conversation = conversation;
        this.listener = apiEventListener;
        this.context = context;
        this.subject = subject;
        this.attachments = attachments;
        this.mode = mode;
    }

    @Override
    public void onDataReceived(Boolean v) {
        if (AndroidInstantRuntime.support($ipChange, "-780587676")) {
            $ipChange.ipc$dispatch("-780587676", new Object[]{this, v});
            return;
        }
        // The Boolean result is not read; any success callback starts the lookup.
        GetReceiversReqModel receivers = new GetReceiversReqModel();
        receivers.cids = this.cids;
        // With a null or empty identity list, users stays unset and only cids are sent. With two
        // identities, the list holds two entries with their oid and uid copied.
        if (this.userIdentities != null && this.userIdentities.size() > 0) {
            List<GetReceiversReqSingleModel> user = new ArrayList();
            for (UserIdentityObject userIdentity : (List<UserIdentityObject>) this.userIdentities) {
                GetReceiversReqSingleModel singleUser = new GetReceiversReqSingleModel();
                singleUser.oid = userIdentity.oid;
                singleUser.uid = userIdentity.uid;
                user.add(singleUser);
            }
            receivers.users = user;
        }
        ApiEventListener loopForward = new ReceiversCallback(this);
        // Equivalent to context instanceof Activity; for an Application context or null, the plain
        // callback is used.
        if (!(this.context == null || !(this.context instanceof Activity))) {
            // The wrapper from LifecycleCallbackProxy is typed as ApiEventListener, so it fits the
            // same getReceivers call as the plain callback.
            loopForward = LifecycleCallbackProxy.bind(loopForward, ApiEventListener.class, (Activity) this.context);
        }
        MailReceiverService.getInstance().getReceivers(receivers, loopForward);
    }

    @Override
    public void onException(String errCode, String errMsg) {
        if (AndroidInstantRuntime.support($ipChange, "1622460251")) {
            $ipChange.ipc$dispatch("1622460251", new Object[]{this, errCode, errMsg});
            return;
        }
        // Errors from the preceding step are logged under the forward tag and passed on when a
        // listener exists.
        MailLogger.logError("forwardMessagesByMail", errCode, errMsg);
        if (this.listener != null) {
            this.listener.onException(errCode, errMsg);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {
        if (AndroidInstantRuntime.support($ipChange, "408766016")) {
            $ipChange.ipc$dispatch("408766016", new Object[]{this, data, Integer.valueOf(progress)});
        }
    }
}
