package unnamed;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.idl.model.DingtalkOrgMailReqTypeEnum;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Request;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Response;
import com.alibaba.alimei.idl.model.MailMsgSendReqModel;
import com.alibaba.alimei.idl.service.CMailIService;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.List;
import java.util.Map;

public class MailNavigator {
    /**
     * Every method first checks this hook. When AndroidInstantRuntime reports support for the
     * method's key, the call is forwarded with its arguments boxed in declaration order, and the
     * body below does not run.
     */
    private static transient IpChange $ipChange;
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);
    public static boolean debugEnabled = false;
    public static int retryCount = 3;
    public static int failureCount = 0;
    public static boolean enabled = false;
    public static FolderModel currentFolder = null;

    /**
     * Routes a mail card to its detail. If the feature switch is off or there is no message id,
     * the caller's accountName decides the route. Otherwise the server is asked which account
     * holds the mail. A null context or mailDo shows a toast and reports "2017"/"data error".
     */
    public static void queryMailDetail(final Context context, final MailDo mailDo, final Conversation conversation, String accountName, final int action, final ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "322865658")) {
            ipChange.ipc$dispatch("322865658", new Object[]{context, mailDo, conversation, accountName, Integer.valueOf(action), apiEventListener});
            return;
        }
        if (context != null && mailDo != null) {
            MailLogger.info("MailNavigatorV2", StringUtils.concat("queryMailDetail:", accountName));
            // The server lookup needs a message id, so an empty mailMessageID takes the local path
            // even when the switch is on.
            if (!MailFeatureSwitch.isEnabled() || TextUtils.isEmpty(mailDo.mailMessageID)) {
                if (!TextUtils.isEmpty(accountName)) {
                    replyMail(context, mailDo, conversation, accountName, action, apiEventListener);
                } else {
                    // With no account name, resolution is left to a load task queued on
                    // AccountManager, and the same action and listener are passed along.
                    AccountManager.getInstance().executeLoad(new MailDetailLoadTask(mailDo, context, conversation, action, apiEventListener));
                }
            } else {
                // Type MESSAGE_ID makes messageId the only key of this request.
                GetEmailsInfoV2Request getEmailsInfoV2Req = new GetEmailsInfoV2Request(MailConfig.clientId);
                getEmailsInfoV2Req.type = DingtalkOrgMailReqTypeEnum.MESSAGE_ID;
                getEmailsInfoV2Req.messageId = mailDo.mailMessageID;
                ImService.getInstance().queryEmails(getEmailsInfoV2Req, new ApiEventListener<GetEmailsInfoV2Response>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onProgress(Object obj, int i) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "1754691948")) {
                            ipChange2.ipc$dispatch("1754691948", new Object[]{this, obj, Integer.valueOf(i)});
                        }
                    }

                    @Override
                    public void onDataReceived(GetEmailsInfoV2Response getEmailsInfoV2Response) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "661157683")) {
                            ipChange2.ipc$dispatch("661157683", new Object[]{this, getEmailsInfoV2Response});
                        } else if (getEmailsInfoV2Response == null) {
                            MailLogger.info("MailNavigatorV2", StringUtils.concat("[queryMailDetail] getEmailsInfoV2 response null"));
                            if (apiEventListener != null) {
                                apiEventListener.onException("2017", context.getString(StringRes.dt_cmail_nodetail_from_messageid));
                            }
                        } else {
                            List<CMailAccountModel> accountModels = EmailsInfoParser.parse(CurrentUserResolver.get(), getEmailsInfoV2Response).getAccountModels();
                            if (CollectionUtils.isEmpty(accountModels)) {
                                MailLogger.info("MailNavigatorV2", StringUtils.concat("[queryMailDetail] getEmailsInfoV2 accountModels empty"));
                                if (apiEventListener != null) {
                                    apiEventListener.onException("2017", context.getString(StringRes.dt_cmail_nodetail_from_messageid));
                                    return;
                                }
                                return;
                            }
                            // Only the first account model is used, so the parser's order decides
                            // which account opens the mail. The caller's accountName is not
                            // consulted on this branch.
                            MailNavigator.navigateToMailDetailByAccount(context, accountModels.get(0).getAccountName(), mailDo.mailMessageID, apiEventListener);
                        }
                    }

                    @Override
                    public void onException(String str, String str2) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1083177081")) {
                            ipChange2.ipc$dispatch("-1083177081", new Object[]{this, str, str2});
                            return;
                        }
                        MailLogger.info("MailNavigatorV2", StringUtils.concat("[queryMailDetail] getEmailsInfoV2 response exception code: ", str, ", reason: ", str2));
                        if (apiEventListener != null) {
                            apiEventListener.onException(str, str2);
                        }
                    }
                });
            }
        } else {
            ToastUtils.showToast(StringRes.dt_mail_maildetail_plugin_invalidparam);
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
        }
    }

    /**
     * Needs a context and a non-empty participentId and participantName, otherwise the callback
     * gets "2017". With org mail enabled, the account is loaded first. Without it, the same
     * arguments go to openAttachment.
     */
    public static void navigateToParticipant(final Context context, final String accountEmail, final String participentId, final String participantName, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "921051541")) {
            ipChange.ipc$dispatch("921051541", new Object[]{context, accountEmail, participentId, participantName, callback});
        } else if (context != null && !TextUtils.isEmpty(participentId) && !TextUtils.isEmpty(participantName)) {
            if (MailFeatureSwitch.isOrgMailEnabled()) {
                MailAccountLoader.load(context, accountEmail, true, true, false, new ApiEventListener<Boolean>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onProgress(Object obj, int i) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1279244988")) {
                            ipChange2.ipc$dispatch("-1279244988", new Object[]{this, obj, Integer.valueOf(i)});
                        }
                    }

                    @Override
                    public void onDataReceived(Boolean bool) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-176354712")) {
                            ipChange2.ipc$dispatch("-176354712", new Object[]{this, bool});
                            return;
                        }
                        // The load result flag is not checked; routing depends only on
                        // accountEmail.
                        String str = accountEmail;
                        if (!AccountNameUtils.isEmpty(str)) {
                            // A non-empty account that is not logged in is only logged. The
                            // callback is not invoked on that branch.
                            if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.get(), str) != null) {
                                MailNavigator.navToAccountList(context, str, true);
                            } else {
                                MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToParticipant] fail for accountName: ", str, " not login"));
                            }
                        } else {
                            // An empty account name goes to saveDraft with the participant fields.
                            MailNavigator.saveDraft(context, str, participentId, participantName, callback);
                        }
                    }

                    // A load failure is not forwarded to the callback.
                    @Override
                    public void onException(String str, String str2) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1784705697")) {
                            ipChange2.ipc$dispatch("-1784705697", new Object[]{this, str, str2});
                        }
                    }
                });
            } else {
                openAttachment(context, accountEmail, participentId, participantName, callback);
            }
        } else if (callback != null) {
            callback.onException("2017", "data error");
        }
    }

    /**
     * Opens a mail by its bizArg2 id under accountName, showing a loading dialog while the query
     * runs. The dialog is only used when the context is a DingtalkBaseActivity.
     */
    public static void openMailDetailInner(final Context context, final String accountName, final String bizArg2, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "597587751")) {
            ipChange.ipc$dispatch("597587751", new Object[]{context, accountName, bizArg2, callback});
            return;
        }
        MailLogger.debug("MailNavigatorV2", accountName, "navToMailDetailInner");
        // Held in a final local so both SDK callbacks can dismiss the same dialog.
        final DingtalkBaseActivity dingtalkBaseActivity = context instanceof DingtalkBaseActivity ? (DingtalkBaseActivity) context : null;
        if (dingtalkBaseActivity != null) {
            dingtalkBaseActivity.showLoadingDialog();
        }
        // An empty accountName reports success to the callback without any query.
        if (TextUtils.isEmpty(accountName)) {
            if (callback != null) {
                callback.onDataReceived(null);
            }
        } else {
            MailApiProvider.forAccount(accountName).queryMailDetail(bizArg2, false, new SDKListener<MailDetailModel>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(MailDetailModel mailDetailModel) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1249815995")) {
                        ipChange2.ipc$dispatch("-1249815995", new Object[]{this, mailDetailModel});
                        return;
                    }
                    DingtalkBaseActivity loadingActivity = dingtalkBaseActivity;
                    if (loadingActivity != null) {
                        loadingActivity.dismissLoadingDialog();
                    }
                    if (mailDetailModel == null) {
                        if (callback != null) {
                            callback.onException("2017", "data error");
                        }
                    } else {
                        // Success is reported before navigation starts, and the same callback is
                        // handed on to navToMailDetail.
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                        MailDetailTracker.track(mailDetailModel.serverId);
                        MailNavigator.navToMailDetail(context, accountName, mailDetailModel.serverId, (Conversation) null, callback);
                    }
                }

                @Override
                public void onException(AlimeiSdkException alimeiSdkException) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-744596936")) {
                        ipChange2.ipc$dispatch("-744596936", new Object[]{this, alimeiSdkException});
                        return;
                    }
                    MailLogger.error("queryMailDetail:", alimeiSdkException);
                    DingtalkBaseActivity loadingActivity = dingtalkBaseActivity;
                    if (loadingActivity != null) {
                        loadingActivity.dismissLoadingDialog();
                    }
                    // Business errors carry an RPC result code. 1006 is reported with an empty
                    // code and the deleted-or-recalled text, and any other code is sent as its
                    // decimal string. Non-business errors use the ApiError code and message
                    // instead.
                    if (alimeiSdkException.isRpcBusinessError()) {
                        if (callback != null) {
                            if (alimeiSdkException.getRpcResultCode() == 1006) {
                                callback.onException("", context.getString(StringRes.dt_mail_deleted_or_recalled));
                            } else {
                                callback.onException(String.valueOf(alimeiSdkException.getRpcResultCode()), alimeiSdkException.getErrorMsg());
                            }
                        }
                    } else if (callback != null) {
                        callback.onException(alimeiSdkException.getApiError().getErrorCode(), alimeiSdkException.getApiError().getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * Queries the mail without a login check, then either opens it or starts a reply-style send
     * depending on action. Missing context, accountName or mailDo reports "Invalid
     * Parameters"/"data error".
     */
    public static void navigateToMailDetailWithoutLogin(final Context context, final Conversation conversation, final String accountName, MailDo mailDo, final int action, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1376242001")) {
            ipChange.ipc$dispatch("1376242001", new Object[]{context, conversation, accountName, mailDo, Integer.valueOf(action), callback});
        } else if (context == null || TextUtils.isEmpty(accountName) || mailDo == null) {
            if (callback != null) {
                callback.onException("Invalid Parameters", "data error");
            }
        } else {
            // An empty mailId is sent as the literal "x". The query also carries mailAddress and
            // mailMessageID.
            MailApiProvider.forAccount(accountName).queryMailDetail(TextUtils.isEmpty(mailDo.mailId) ? "x" : mailDo.mailId, mailDo.mailAddress, mailDo.mailMessageID, false, true, new SDKListener<MailDetailModel>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(MailDetailModel mailDetailModel) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1057967806")) {
                        ipChange2.ipc$dispatch("-1057967806", new Object[]{this, mailDetailModel});
                        return;
                    }
                    if (mailDetailModel == null) {
                        MailLogger.info("MailNavigatorV2", "queryMailDetailWithoutCheckLogin fail for mailDetail is null");
                        if (callback != null) {
                            callback.onException("2017", "data error");
                        }
                    } else {
                        // The callback hears success before routing on action. The follow-up calls
                        // get a null listener, so their outcome never reaches it.
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                        MailDetailTracker.track(mailDetailModel.serverId);
                        // Actions 1, 2, 5 and 3 are passed unchanged to sendMail as its mode. 0
                        // opens the detail and records a tracking event. Any other value opens
                        // nothing, although success was already reported.
                        int type = action;
                        if (type == 1) {
                            MailNavigator.sendMail(context, accountName, mailDetailModel.serverId, 1, conversation, (ApiEventListener<Void>) null);
                        } else if (type == 2) {
                            MailNavigator.sendMail(context, accountName, mailDetailModel.serverId, 2, conversation, (ApiEventListener<Void>) null);
                        } else if (type == 5) {
                            MailNavigator.sendMail(context, accountName, mailDetailModel.serverId, 5, conversation, (ApiEventListener<Void>) null);
                        } else if (type == 3) {
                            MailNavigator.sendMail(context, accountName, mailDetailModel.serverId, 3, conversation, (ApiEventListener<Void>) null);
                        } else if (type == 0) {
                            MailNavigator.navToMailDetail(context, accountName, mailDetailModel.serverId, conversation, (ApiEventListener<Void>) null);
                            ActionTracker.track();
                        }
                    }
                }

                @Override
                public void onException(AlimeiSdkException alimeiSdkException) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "418349467")) {
                        ipChange2.ipc$dispatch("418349467", new Object[]{this, alimeiSdkException});
                        return;
                    }
                    MailLogger.error("queryMailDetail:", alimeiSdkException);
                    if (alimeiSdkException.isRpcBusinessError()) {
                        if (callback != null) {
                            if (alimeiSdkException.getRpcResultCode() == 1006) {
                                callback.onException("", context.getString(StringRes.dt_mail_deleted_or_recalled));
                            } else {
                                callback.onException(String.valueOf(alimeiSdkException.getRpcResultCode()), alimeiSdkException.getErrorMsg());
                            }
                        }
                    } else if (callback != null) {
                        callback.onException(alimeiSdkException.getApiError().getErrorCode(), alimeiSdkException.getApiError().getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * Fetches an attachment by owner and id, then hands it to sendAttachment. Needs a context and
     * a non-empty owner and str, otherwise "2017"/"data error".
     */
    public static void openAttachment(final Context context, final String accountName, final String owner, final String str, final ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1358576691")) {
            ipChange.ipc$dispatch("1358576691", new Object[]{context, accountName, owner, str, apiEventListener});
        } else if (context == null || TextUtils.isEmpty(owner) || TextUtils.isEmpty(str)) {
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
        } else {
            SDKListener<AttachmentModel> attachmentListener = new SDKListener<AttachmentModel>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(AttachmentModel attachmentModel) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1505651031")) {
                        ipChange2.ipc$dispatch("1505651031", new Object[]{this, attachmentModel});
                    } else if (attachmentModel != null) {
                        // sendAttachment is started before success is reported.
                        MailNavigator.sendAttachment(context, attachmentModel, owner, accountName, apiEventListener);
                        apiEventListener.onDataReceived(null);
                    } else {
                        apiEventListener.onException("2017", "data error");
                    }
                }

                @Override
                public void onException(AlimeiSdkException alimeiSdkException) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1298578559")) {
                        ipChange2.ipc$dispatch("-1298578559", new Object[]{this, alimeiSdkException});
                    } else if (apiEventListener != null) {
                        // Every failure here is reported by RPC result code and error message.
                        // There is no 1006 mapping and no ApiError branch, unlike the detail
                        // queries.
                        apiEventListener.onException(String.valueOf(alimeiSdkException.getRpcResultCode()), alimeiSdkException.getErrorMsg());
                    }
                }
            };
            MailApiProvider.forAccount(accountName).getAttachmentByAttachmentId(owner, str, attachmentListener);
        }
    }

    /**
     * Opens a mail by message id. A bundle supplies the "emlfileurl" value to MailDetailNavigator
     * along with the server lookup.
     */
    public static void openEmlMessage(Context context, String accountName, String messageId, Bundle bundle, ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "994244755")) {
            ipChange.ipc$dispatch("994244755", new Object[]{context, accountName, messageId, bundle, apiEventListener});
        } else if (bundle == null) {
            navigateToMailDetailByAccount(context, accountName, messageId, apiEventListener);
        } else if (context == null || TextUtils.isEmpty(messageId)) {
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
        } else {
            // The key may be absent; the result is passed on as is.
            String emlFileUrl = bundle.getString("emlfileurl");
            GetEmailsInfoV2Request getEmailsInfoV2Req = new GetEmailsInfoV2Request(MailConfig.clientId);
            getEmailsInfoV2Req.type = DingtalkOrgMailReqTypeEnum.MESSAGE_ID;
            getEmailsInfoV2Req.messageId = messageId;
            ImService.getInstance().queryEmails(getEmailsInfoV2Req, new MailDetailNavigator(context, messageId, apiEventListener, accountName, emlFileUrl));
        }
    }

    /**
     * Reads the current profile's email and logs it when non-empty. A null profile or an empty
     * email does nothing.
     */
    public static void resetDingEmailAccount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "235031978")) {
            ipChange.ipc$dispatch("235031978", new Object[0]);
            return;
        }
        UserProfileExtensionObject profile = CurrentUserResolver.getProfile();
        if (profile != null) {
            String email = AddressUtils.getEmail(profile);
            if (!TextUtils.isEmpty(email)) {
                MailLogger.info("MailNavigatorV2", StringUtils.concat("resetDingEmailAccountAfterSetDingId, email = ", email));
            }
        }
    }

    /**
     * Only an Activity context opens the contact page; other contexts return silently.
     * apiEventListener is never called here.
     */
    public static void openMailPage(Context context, String accountEmail, String emailAddress, String param3, ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1448269335")) {
            ipChange.ipc$dispatch("1448269335", new Object[]{context, accountEmail, emailAddress, param3, apiEventListener});
        } else if (context instanceof Activity) {
            ContactUtils.openContact((Activity) context, accountEmail, emailAddress, param3);
        }
    }

    /**
     * Needs a context and a non-empty mailMessageId, otherwise "2017". A non-empty account name is
     * resolved through its alias first. Empty names go straight to navToMailDetailV2.
     */
    public static void navigateToMailDetailByAccount(final Context context, final String accountName, final String mailMessageId, final ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1534697383")) {
            ipChange.ipc$dispatch("-1534697383", new Object[]{context, accountName, mailMessageId, apiEventListener});
        } else if (context == null || TextUtils.isEmpty(mailMessageId)) {
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
        } else if (!AccountNameUtils.isEmpty(accountName)) {
            AccountManager.getInstance().loadAccountAlias(accountName, new ApiEventListener<CMailAccountModel>() {
                private static transient IpChange $ipChange;

                @Override
                public void onProgress(Object obj, int i) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1751541776")) {
                        ipChange2.ipc$dispatch("-1751541776", new Object[]{this, obj, Integer.valueOf(i)});
                    }
                }

                @Override
                public void onDataReceived(CMailAccountModel cMailAccountModel) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-463889618")) {
                        ipChange2.ipc$dispatch("-463889618", new Object[]{this, cMailAccountModel});
                    } else if (cMailAccountModel == null) {
                        MailLogger.info("MailNavigatorV2", StringUtils.concatObjects("[navToMailDetailV2] fail for accountModel null context: ", context, ", accountName: ", accountName, ", mailMessageId: ", mailMessageId));
                        MailNavigator.starMail(context, accountName, mailMessageId, apiEventListener);
                    } else {
                        MailNavigator.starMail(context, cMailAccountModel.getAccountName(), mailMessageId, apiEventListener);
                    }
                }

                @Override
                public void onException(String code, String reason) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1459752203")) {
                        ipChange2.ipc$dispatch("1459752203", new Object[]{this, code, reason});
                        return;
                    }
                    MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailDetailV2] exception code: ", code, ", reason: ", reason));
                    MailNavigator.starMail(context, accountName, mailMessageId, apiEventListener);
                }
            });
        } else {
            navToMailDetailV2(context, accountName, mailMessageId, apiEventListener);
        }
    }

    /**
     * Posts a mail summary to a group chat for the given uid-to-email map. It returns without a
     * call when accountEmail is empty, the map or snippet is null, or no CMailIService is found.
     * The RPC outcome is only logged.
     */
    public static void sendMailMessageToGroupChat(MailSnippetModel mailSnippetModel, String accountEmail, Map<Long, String> ccUidtoEmail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1760086989")) {
            ipChange.ipc$dispatch("1760086989", new Object[]{mailSnippetModel, accountEmail, ccUidtoEmail});
        } else if (!TextUtils.isEmpty(accountEmail) && ccUidtoEmail != null && mailSnippetModel != null) {
            CMailIService service = ServiceLocator.get(CMailIService.class);
            if (service != null) {
                MailMsgSendReqModel mailMsgSendReqModel = new MailMsgSendReqModel();
                AddressModel addressModel = mailSnippetModel.from;
                // Without a sender, address and author stay unset.
                if (addressModel != null) {
                    mailMsgSendReqModel.address = addressModel.address;
                    mailMsgSendReqModel.author = addressModel.alias;
                }
                mailMsgSendReqModel.content = mailSnippetModel.snippet;
                // With attachments, conversationExtension is expected as two parts split on ':',
                // and the second part is the count. For example, "prefix:3" sets file_count to 3.
                // "a:b:3" has three parts and "prefix:abc" fails to parse; in both cases this code
                // does not set file_count.
                if (mailSnippetModel.hasAttachment && !TextUtils.isEmpty(mailSnippetModel.conversationExtension)) {
                    String[] split = mailSnippetModel.conversationExtension.split(":");
                    if (split != null && split.length == 2) {
                        try {
                            mailMsgSendReqModel.file_count = Integer.parseInt(split[1]);
                        } catch (Exception e) {
                            MailLogger.exception("sendMailMessage2GroupChat", e);
                        }
                    }
                } else {
                    mailMsgSendReqModel.file_count = 0;
                }
                mailMsgSendReqModel.tl = mailSnippetModel.subject;
                mailMsgSendReqModel.mail_message_id = mailSnippetModel.messageId;
                service.sendMailMsgWithUidEmailMap(mailMsgSendReqModel, accountEmail, ccUidtoEmail, new BaseRpcCallback<Void>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onLoadSuccess(Void voidR) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-430671095")) {
                            ipChange2.ipc$dispatch("-430671095", new Object[]{this, voidR});
                            return;
                        }
                        MailLogger.info("sendMailMessage2GroupChat:", "success");
                    }

                    @Override
                    public void onException(String str, String str2, Throwable th) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-227283119")) {
                            ipChange2.ipc$dispatch("-227283119", new Object[]{this, str, str2, th});
                            return;
                        }
                        MailLogger.warn("sendMailMessage2GroupChat:", str, str2, th);
                    }
                });
            }
        }
    }

    /**
     * Opens the mail contact page by URL. %3D and %26 are the encoded '=' and '&', so all three
     * pairs sit inside the single f_query value. For example, accountEmail a@b, email c@d and name
     * N give f_query=accountEmail%3Da@b%26email%3Dc@d%26name%3DN. The callback is never called
     * here.
     */
    public static void navigateToMailContact(Context context, String accountEmail, String email, String name, ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-261939870")) {
            ipChange.ipc$dispatch("-261939870", new Object[]{context, accountEmail, email, name, callback});
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("dingtalk://dingtalkclient/page/flutter?f_page=mail_contact_with_mail_page&f_query=accountEmail%3D" + accountEmail + "%26email%3D" + email + "%26name%3D" + name, AppContextHolder.get().getContext().getPackageName());
    }
}
