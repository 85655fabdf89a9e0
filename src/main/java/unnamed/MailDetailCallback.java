/*
 * Handles a mail detail query result in one of two modes fixed by the constructor. With a
 * ChooseParticipantCallback it opens participant selection or reports the query error. With an
 * AccountCheckListener it runs the forward-to-chat flow, reading the account name, activity,
 * conversation and needConfirm from accountCheck and reporting to listener. The dialog listeners
 * call sendForwardRequest, and each request's result goes to a ForwardResultListener holding this
 * object and the server id. A forward can run twice: first without a sign, then again with the
 * sign from a risk response once the user confirms in the risk dialog.
 */
package unnamed;

import com.alibaba.alimei.framework.SDKError;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import com.alibaba.alimei.idl.model.ForwardMailToImConvReqModel;
import com.alibaba.alimei.idl.model.ForwardMailToImConvRespModel;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import java.util.Collections;

/**
 * Receives the mail detail fetched by ChooseParticipantCallback and opens participant selection
 * with it.
 * Made with an AccountCheckListener instead, it handles the queried mail detail and picks one route:
 * the forward-to-conversation request when that switch is on, the receiver lookup for single chats,
 * or the group check otherwise.
 */
public class MailDetailCallback implements SDKListener<MailDetailModel> {
    private static transient IpChange $ipChange;
    /**
     * Set only by the first constructor. A null value selects the forward mode in both result
     * methods.
     */
    public final ChooseParticipantCallback participantCallback;
    /**
     * Set only by the second constructor; the forward mode reads its account name, activity,
     * conversation, needConfirm and listener.
     */
    public final AccountCheckListener accountCheck;
    public final String conversationId;
    /**
     * Result listener for the forward mode. It is called without a null check, so that mode needs
     * a non-null listener.
     */
    public final ApiEventListener listener;

    public MailDetailCallback(ChooseParticipantCallback participantCallback) {
        this.participantCallback = participantCallback;
        this.accountCheck = null;
        this.listener = null;
        this.conversationId = null;
    }

    public MailDetailCallback(AccountCheckListener accountCheck, ApiEventListener listener, String conversationId) {
        this.participantCallback = null;
        this.accountCheck = accountCheck;
        this.listener = listener;
        this.conversationId = conversationId;
    }

    @Override
    public void onSuccess(MailDetailModel data) {
        // The mode check runs before the $ipChange dispatch, so forward-mode results bypass the
        // dispatch in this method.
        if (this.participantCallback == null) {
            onForwardDetail(data);
            return;
        }
        if (AndroidInstantRuntime.support($ipChange, "-624087899")) {
            $ipChange.ipc$dispatch("-624087899", new Object[]{this, data});
        } else {
            // The outer listener from ChooseParticipantCallback goes to the navigator unchanged.
            MailNavigator.navToChooseParticipant(this.participantCallback.context, data, this.participantCallback.extras, this.participantCallback.listener);
        }
    }

    @Override
    public void onException(AlimeiSdkException exception) {
        if (this.participantCallback == null) {
            onForwardDetailException(exception);
            return;
        }
        if (AndroidInstantRuntime.support($ipChange, "-594119720")) {
            $ipChange.ipc$dispatch("-594119720", new Object[]{this, exception});
            return;
        }
        // Without an outer listener, the error is neither logged nor reported.
        if (this.participantCallback.listener != null) {
            // A null exception is reported with the code and message of SDKError.Unknown instead
            // of failing.
            String errorCode = (exception == null ? SDKError.Unknown : exception.getApiError()).getErrorCode();
            String errorMsg = (exception == null ? SDKError.Unknown : exception.getApiError()).getErrorMsg();
            MailLogger.logError("[API]nav2ChooseParticipant:queryMailDetail", errorCode, errorMsg);
            this.participantCallback.listener.onException(errorCode, errorMsg);
        }
    }

    private void onForwardDetail(MailDetailModel mailDetail) {
        if (AndroidInstantRuntime.support($ipChange, "-1999482521")) {
            $ipChange.ipc$dispatch("-1999482521", new Object[]{this, mailDetail});
            return;
        }
        // A missing detail ends the flow as an error with code -1.
        if (mailDetail == null) {
            MailLogger.logError("[API]checkSendMailAndChat:queryMailDetail", "-1", "mail detail not exist");
            this.listener.onException("-1", "Invalid Parameters mail detail not exist");
        } else if (MailFeatureSwitch.isForwardMailToImConvEnabled()) {
            Activity activity = this.accountCheck.activity;
            // The dialog needs a live activity, so a stale one is replaced by the top foreground
            // activity from the LIFECYCLE artifact.
            if (!ToastUtils.isActivityActive(activity)) {
                activity = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
            }
            // With needConfirm, the request waits for the positive button. The cancel button ends
            // the flow without calling listener.
            if (this.accountCheck.needConfirm) {
                final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
                builder.setMessage(AppContextHolder2.getInstance().getContext().getString(StringRes3.dt_mail_sharetoconv_confirm_v2));
                builder.setPositiveButton(AppContextHolder2.getInstance().getContext().getString(StringRes3.send), new DialogConfirmListener(this, builder, mailDetail));
                builder.setNegativeButton(AppContextHolder2.getInstance().getContext().getString(StringRes3.dt_cmail_cancel), new DialogCancelListener(this, builder));
                builder.show();
                return;
            }
            // No confirmation is needed, so the request starts at once with a null sign.
            sendForwardRequest(mailDetail.serverId, null);
        } else if (this.accountCheck.conversation.isSingleChat()) {
            MailForwarder.getMailAddressByCid(this.accountCheck.conversation, new ReceiverLookupCallback(this, mailDetail));
        } else {
            // Groups keep a mail message id in the conversation extension. When it equals this
            // mail's messageId, success is reported at once with no address lookup.
            // TextUtils.equals treats two nulls as equal, so a detail and a conversation that both
            // lack the id also succeed here.
            String hbMailMsgId = this.accountCheck.conversation.extension("mail_msg_id");
            if (TextUtils.equals(mailDetail.messageId, hbMailMsgId)) {
                MailLogger.log("checkSendMailAndChat", StringUtils.concat("navToGroupChat create, cid:", this.conversationId));
                this.listener.onDataReceived(null);
                return;
            }
            // Otherwise the group's addresses are looked up, and ReceiverListener handles them
            // with the same detail.
            MailForwarder.getMailAddressByCid(this.accountCheck.conversation, new ReceiverListener(this, mailDetail));
        }
    }

    private void onForwardDetailException(AlimeiSdkException sdkException) {
        if (AndroidInstantRuntime.support($ipChange, "934212310")) {
            $ipChange.ipc$dispatch("934212310", new Object[]{this, sdkException});
            return;
        }
        // Same error mapping as onException, but reported to the forward-mode listener.
        String errorCode = (sdkException == null ? SDKError.Unknown : sdkException.getApiError()).getErrorCode();
        String errorMsg = (sdkException == null ? SDKError.Unknown : sdkException.getApiError()).getErrorMsg();
        MailLogger.logError("[API]checkSendMailAndChat:queryMailDetail", errorCode, errorMsg);
        this.listener.onException(errorCode, errorMsg);
    }

    private void confirmForward(String serverId, ForwardMailToImConvRespModel forwardResult, View view) {
        // The view argument is ignored; the request is repeated with the sign taken from the risk
        // response.
        sendForwardRequest(serverId, forwardResult.sign);
    }

    private void showRiskDialog(Activity activity, ForwardMailToImConvRespModel forwardResult, String serverId) {
        // Fall back to the foreground activity when the given one is no longer active
        if (!ToastUtils.isActivityActive(activity)) {
            MailLogger.log("MailNavigatorV2", "[checkSendMailAndChat] forwardMailToImConv fail activity not active");
            activity = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
        }
        // After the fallback the activity may still be inactive; then the method only logs and
        // shows nothing.
        Activity targetActivity = activity;
        if (!ToastUtils.isActivityActive(targetActivity)) {
            MailLogger.log("MailNavigatorV2", "[checkSendMailAndChat] forwardMailToImConv fail for targetActivity not active");
        } else if (!TextUtils.isEmpty(forwardResult.sign)) {
            MailDialogManager.getInstance().showConfirmDialog(targetActivity, ResourceUtils.getString(StringRes3.dt_cmail_prompt), forwardResult.riskMsg, ResourceUtils.getString(StringRes3.dt_common_continue_forwarding), ResourceUtils.getString(StringRes3.cancel), view -> confirmForward(serverId, forwardResult, view), view -> {
            });
        } else {
            // Without a sign, the risk message is shown in an information dialog whose only button
            // closes it, and no retry is offered.
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(targetActivity);
            builder.setTitle(ResourceUtils.getString(StringRes3.dt_cmail_prompt));
            builder.setMessage(forwardResult.riskMsg);
            builder.setPositiveButton(ResourceUtils.getString(StringRes3.dt_cmail_I_know), (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    public final void sendForwardRequest(String serverId, String sign) {
        if (AndroidInstantRuntime.support($ipChange, "-1897568471")) {
            $ipChange.ipc$dispatch("-1897568471", new Object[]{this, serverId, sign});
            return;
        }
        // The sign is null on a first attempt and carries the risk response's value on a retry.
        ForwardMailToImConvReqModel.Builder builder = new ForwardMailToImConvReqModel.Builder().serverId(serverId).accountName(this.accountCheck.accountName).sign(sign);
        // Single chats address the peer user, whose uid ConversationUtils derives from the
        // conversation id. Groups address the conversation id itself. Each list has exactly one
        // element.
        if (this.accountCheck.conversation.isSingleChat()) {
            builder.receiverUids(Collections.singletonList(ConversationUtils.getPeerUid(this.accountCheck.conversation.conversationId())));
        } else {
            builder.conversationIds(Collections.singletonList(this.accountCheck.conversation.conversationId()));
        }
        // The result goes to a ForwardResultListener that holds this object and the server id.
        ImService.getInstance().forwardMailToImConv(builder.build(), new ForwardResultListener(this, serverId));
    }

    public final void handleForwardResponse(ForwardMailToImConvRespModel forwardResult, String serverId) {
        if (AndroidInstantRuntime.support($ipChange, "180397389")) {
            $ipChange.ipc$dispatch("180397389", new Object[]{this, forwardResult, serverId});
        } else if (forwardResult == null) {
            MailLogger.log("MailNavigatorV2", StringUtils.concat("[checkSendMailAndChat] forwardMailToImConv fail code: ", "2017", ", reason: ", "data error"));
            this.listener.onException("2017", "data error");
        } else if (!TextUtils.isEmpty(forwardResult.riskMsg)) {
            MailLogger.log("MailNavigatorV2", StringUtils.concat("[checkSendMailAndChat] forwardMailToImConv riskMsg not empty: ", forwardResult.riskMsg));
            Activity activity = this.accountCheck.activity;
            MainHandler.getHandler().post(() -> showRiskDialog(activity, forwardResult, serverId));
        } else {
            // No risk message means the forward is done, so listener gets null.
            this.listener.onDataReceived(null);
        }
    }
}
