package unnamed;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.idl.model.GetReceiversReqModel;
import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.alimei.idl.service.CMailIService;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import java.util.Collections;

public class MailNavigator {

    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<String>(1);
    public static boolean enabled = false;
    public static FolderModel currentFolder = null;


    /**
     * Composes a mail from a conversation. It looks up the conversation's receivers, takes
     * resp.self.email as the sender, checks that account's login, then opens the compose page. A
     * null context or conversation only shows an error toast.
     */
    public static void navToWriteMail(final Context context, final Conversation conversation) {
        if (conversation == null || context == null) {
            ToastUtils.showErrorToast("2017", "data error");
            return;
        }
        // The loading dialog is shown only when context is a DingtalkBaseActivity. With any other
        // Context, the flow runs without a dialog.
        DingtalkBaseActivity loadingActivity = context instanceof DingtalkBaseActivity ? (DingtalkBaseActivity) context : null;
        if (loadingActivity != null) {
            loadingActivity.showLoadingDialog();
        }
        fetchReceivers(conversation, new ApiEventListener<GetReceiversResp>() {
            @Override
            public void onDataReceived(GetReceiversResp resp) {
                String accountName = null;
                // A null resp or resp.self leaves the sender null. The flow still continues, and
                // the empty check after checkLogin handles it with a warning.
                if (resp != null && resp.self != null) {
                    accountName = resp.self.email;
                } else {
                    MailLog.logInfo("MailNavigatorV2", "[navToWriteMailV2] obtainSender onDataReceived resp null or resp self null");
                }
                // the sender address of the conversation is the account to compose with
                final String senderAccount = accountName;
                MailAccountLoader.checkLogin(context,
                        senderAccount,
                        true, true, false,
                        new ApiEventListener<Boolean>() {
                            @Override
                            public void onDataReceived(Boolean isSuccess) {
                                // The callback may arrive after the screen is gone. If so, it
                                // stops before dismissing the dialog, toasting or navigating.
                                if (!ToastUtils.isActivityAlive(loadingActivity)) {
                                    return;
                                }
                                if (loadingActivity != null) {
                                    loadingActivity.dismissLoadingDialog();
                                }
                                // The order is: no sender address gives a warning, a sender that
                                // is not logged in goes to the account list, and only a logged-in
                                // sender reaches the compose page.
                                if (TextUtils.isEmpty(senderAccount)) {
                                    DtToastTool.showWarning(ResourceUtils.getString(StringRes3.dt_cmail_no_avaiable_account_found), 1);
                                } else if (!AccountNameUtils.isAccountLoggedIn(senderAccount)) {
                                    MailNavigator.navToAccountList(context, senderAccount, true);
                                } else {
                                    // Both branches set the same extras. Only the target page
                                    // differs, so keep the two rewriters in step.
                                    if (MailFeatureSwitch.isV2Enabled()) {
                                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).
                                                to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                                                    @Override
                                                    public Intent onIntentRewrite(Intent intent) {
                                                        intent.putExtra("from_within_app", true);
                                                        intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
                                                        intent.setPackage(AppContextHolder2.getInstance().getApplication().getPackageName());
                                                        // setFlags replaces every flag the navigator set
                                                        // with FLAG_ACTIVITY_NEW_TASK alone. NEW_TASK is
                                                        // needed because context may be a non-Activity
                                                        // Context.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("account_name", senderAccount);
                                                        intent.putExtra("conversation", conversation);
                                                        return intent;
                                                    }
                                                });
                                    } else {
                                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).
                                                to("https://qr.dingtalk.com/mail/compose.html",  AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                                                    @Override
                                                    public Intent onIntentRewrite(Intent intent) {
                                                        intent.putExtra("from_within_app", true);
                                                        intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
                                                        intent.setPackage(AppContextHolder2.getInstance().getApplication().getPackageName());
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("account_name", senderAccount);
                                                        intent.putExtra("conversation", conversation);
                                                        return intent;
                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            public void onException(String errorCode, String errorMsg) {
                                // This is the same alive check and dialog dismissal as the success
                                // path. Every exit after showLoadingDialog must dismiss the dialog
                                // for a live activity.
                                if (!ToastUtils.isActivityAlive(loadingActivity)) {
                                    return;
                                }
                                if (loadingActivity != null) {
                                    loadingActivity.dismissLoadingDialog();
                                }
                                MailLog.logError("[navToWriteMailV2], conversation, checkLogin", errorCode, errorMsg);
                                DtToastTool.showError(StringUtils.join(errorCode,":", errorMsg), 0);

                            }

                            @Override
                            public void onProgress(Object object, int progress) {
                            }
                        });
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                // A failed receiver lookup ends here without calling checkLogin, so nothing is
                // composed.
                if (!ToastUtils.isActivityAlive(loadingActivity)) {
                    return;
                }
                if (loadingActivity != null) {
                    loadingActivity.dismissLoadingDialog();
                }
                MailLog.logError("[navToWriteMailV2], obtainSender, exception", errorCode, errorMsg);
                DtToastTool.showError(StringUtils.join(errorCode,":", errorMsg), 0);
            }

            @Override
            public void onProgress(Object object, int progress) {
            }
        });
    }

    /**
     * The conversation is marked read and its local unread count is cleared before the global
     * count is refreshed. This way the refresh sees the cleared value before the detail page
     * opens.
     */
    public static void openConversation(
            Context context, Conversation conversation, String mailAccount,
            boolean markRead, ApiEventListener<Void> listener) {

        if (conversation != null) {
            setConversationRead(context, conversation.conversationId(), markRead);
            // resetUnreadCount is skipped when nothing is unread.
            if (conversation.unreadMessageCount() > 0) {
                conversation.resetUnreadCount();
            }
            MailInterface.getInstance().refreshUnreadCount();
            openConversationDetail(context, conversation, mailAccount, markRead, listener);
        } else {
            ToastUtils.showToast(AppContextHolder2.getInstance().getApplication().getString(StringRes3.create_con_error));
        }
    }

    /**
     * Opens a mail from a chat message. A null context or mailDo is reported to listener as "2017"
     * "data error".
     */
    public static void navigateToMailDetail(final Context context, final MailDo mailDo, final Conversation conversation,
                                            final int flags,
                                            final ApiEventListener<Void> listener) {
        if (context == null || mailDo == null) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
            return;
        }

        // a received mail without a known receiver address: look the receiver up first
        if (!TextUtils.isEmpty(mailDo.mailId) && TextUtils.isEmpty(mailDo.mailReceiverEmail)
                && mailDo.mailType == 0) {
            // A mailId that fails to parse leaves msgId at 0. A non-positive id then goes to
            // navToMailDetail with a null receiver instead of the lookup.
            long msgId = 0;
            try {
                msgId = Long.parseLong(mailDo.mailId);
            } catch (Exception e) {
                MailLog.logException("navToMailDetail, Long.parseLong, reason", e);
                e.printStackTrace();
            }
            if (msgId > 0) {
                CMailIService service = ServiceLocator.getService(CMailIService.class);
                if (service != null) {
                    service.getMailMessageReceiverMail(msgId, new BaseRpcCallback<String>(){
                        @Override
                        public void onLoadSuccess(String email) {
                            if (!TextUtils.isEmpty(email)) {
                                // The server value is decrypted and then checked as an email
                                // address. An empty, undecryptable-to-empty or invalid result
                                // falls back to replyMail with a null receiver.
                                email = UserProfileObject.staticDataDecrypt(email);
                                if (!TextUtils.isEmpty(email) && AccountNameUtils.isValidEmail(email)) {
                                    replyMail(context, mailDo, conversation, email, flags, listener);
                                    return;
                                }
                            }
                            replyMail(context, mailDo, conversation, null, flags, listener);
                        }

                        @Override
                        public void onException(String errCode, String errMsg, Throwable e) {
                            MailLog.logRpcError("navToMailDetail, getMailMessageReceiverMail", errCode, errMsg, e);
                            // An RPC failure also falls back to replyMail with a null receiver, so
                            // listener is still reached through replyMail.
                            replyMail(context, mailDo, conversation, null, flags, listener);
                        }
                    });
                }
            } else {
                navToMailDetail(context, mailDo, conversation, null, flags, listener);
            }
        } else {
            // This covers a known receiver, a non-zero mailType or an empty mailId.
            // mailDo.mailReceiverEmail is passed as is, and may be empty.
            navToMailDetail(context, mailDo, conversation, mailDo.mailReceiverEmail, flags, listener);
        }
    }

    /**
     * localMailId 0 passes the check, and only negative ids are rejected.
     */
    public static void navigateToMailDetailByLocalId(
            final Context context, final String accountName, final long localMailId,
            final ApiEventListener<Void> listener) {
        if (context == null || localMailId < 0 || TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
            MailLog.logInfo("MailNavigatorV2", StringUtils.joinObjects("[navToMailDetail] fail for context: ", context , ", accountName: ", accountName, ", localMailId: ", localMailId));
            return;
        }

        // If the account is not logged in, its alias is loaded first. A null model is reported as
        // "data error". A load exception still proceeds with the name as given.
        if (!AccountNameUtils.isAccountLoggedIn(accountName)) {
            AccountManager.getInstance().loadAccountAlias(accountName, new ApiEventListener<CMailAccountModel>(){
                @Override
                public void onDataReceived(CMailAccountModel accountModel) {
                    if (accountModel == null) {
                        MailLog.logInfo("MailNavigatorV2", StringUtils.joinObjects("[navToMailDetail] fail for accountModel null context: ", context , ", accountName: ", accountName, ", localMailId: ", localMailId));
                        if (listener != null) {
                            listener.onException("2017", "data error");
                        }
                    } else {
                        // The resolved account name from the model replaces the caller's name.
                        markAsRead(context, accountModel.getAccountName(), localMailId, listener);
                    }
                }

                @Override
                public void onException(String code, String msg) {
                    MailLog.logInfo("MailNavigatorV2", StringUtils.join("[navToMailDetail] exception code: ", code ,", reason: ", msg));
                    markAsRead(context, accountName, localMailId, listener);
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            });
        } else {
            openMailDetail(context, accountName, localMailId, listener);
        }
    }

    /**
     * Unlike the local-id variant, a null account model does not fail here. moveMail still runs
     * with the caller's account name.
     */
    public static void navigateToMailDetailByMailId(
            final Context context, final String accountName, final String mailId,
            final ApiEventListener<Void> listener) {
        if (context == null || TextUtils.isEmpty(mailId) || TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
            return;
        }


        if (!AccountNameUtils.isAccountLoggedIn(accountName)) {
            MailLog.logInfo("MailNavigatorV2", StringUtils.join("[navToMailDetail] account not login loadAccountAlias accountName: ", accountName));
            AccountManager.getInstance().loadAccountAlias(accountName, new ApiEventListener<CMailAccountModel>(){
                @Override
                public void onDataReceived(CMailAccountModel accountModel) {
                    if (accountModel == null) {
                        MailLog.logInfo("MailNavigatorV2", StringUtils.joinObjects("[navToMailDetail] fail for accountModel null context: ", context , ", accountName: ", accountName, ", mailId: ", mailId));
                        moveMail(context, accountName, mailId, listener);
                    } else {
                        moveMail(context, accountModel.getAccountName(), mailId, listener);
                    }
                }

                @Override
                public void onException(String code, String msg) {
                    MailLog.logInfo("MailNavigatorV2", StringUtils.join("[navToMailDetail] exception code: ", code ,", reason: ", msg));
                    moveMail(context, accountName, mailId, listener);
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            });
        } else {
            MailLog.logInfo("MailNavigatorV2", StringUtils.join("[navToMailDetail] account has login navToMailDetailInner accountName: ", accountName));
            openMailDetailInner(context, accountName, mailId, listener);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a login page already in the task and drops the pages above
     * it, instead of stacking a second one.
     */
    public static void navToLogin(Context context, String accountName, int mailLoginChoose, boolean switchAccount, boolean navToMailList) {
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).
                to("https://qr.dingtalk.com/page/mail_loginv2.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("account_name", accountName);
                        intent.putExtra("mail_login_choose", mailLoginChoose);
                        intent.putExtra("key_switch_account", switchAccount);
                        intent.putExtra("intent_key_nav_to_mail_list", navToMailList);
                        return intent;
                    }
                });
    }

    /**
     * listener receives success before navigation is even requested, so a later navigation failure
     * is never reported to it.
     */
    public static void openMailDetail(final Context context, final String accountName, final long localMailId, final ApiEventListener<Void> listener) {
        if (listener != null) {
            listener.onDataReceived(null);
        }
        MailLog.logAction("MailNavigatorV2", accountName, "navToMailDetail");

        if (MailFeatureSwitch.isV2Enabled()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).
                    to("https://qr.dingtalk.com/mail/detailv2.html",  AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            // addFlags keeps whatever flags the navigator already set, unlike the
                            // setFlags used for compose.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("intent_key_mail_msg_id", localMailId);
                            intent.putExtra("account_name", accountName);
                            return intent;
                        }
                    });
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).
                    to("https://qr.dingtalk.com/mail/detail.html",  AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("intent_key_mail_msg_id", localMailId);
                            intent.putExtra("account_name", accountName);
                            return intent;
                        }
                    });
        }
    }

    /**
     * The request always sets selectSelf. navToWriteMail reads resp.self.email from the response
     * as the sender.
     */
    public static void fetchReceivers(final Conversation conversation, final ApiEventListener<GetReceiversResp> callback) {
        GetReceiversReqModel receiversReq = new GetReceiversReqModel();
        // A null conversation leaves cids unset and still sends the request.
        if (conversation != null) {
            receiversReq.cids = Collections.singletonList(conversation.conversationId());
        }
        // only a positive org id is sent
        Long orgId = CurrentUserResolver.getCurrentOrgId();
        receiversReq.orgId = orgId <= 0 ? null : orgId;
        receiversReq.selectSelf = true;
        ImService.getInstance().getReceivers(receiversReq, callback);
    }
}
