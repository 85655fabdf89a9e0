package unnamed;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Opens the mail detail, compose, reply, re-edit, login and list screens.
public class MailNavigator {
    /**
     * Each method first asks AndroidInstantRuntime.support whether a replacement is registered
     * under its key. If one is, the arguments are boxed into an Object array for ipc$dispatch and
     * the body below is skipped.
     */
    private static transient IpChange $ipChange;
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);
    /**
     * In this class it is written only by setTryingNavToList. navToMailList reads it as the gate
     * for repeated calls.
     */
    public static boolean debugEnabled = false;
    /**
     * With the value 3, the first two gated calls to navToMailList return early and the third
     * proceeds.
     */
    public static int retryCount = 3;
    /**
     * This counts navToMailList calls made while debugEnabled is set. In this class only
     * setTryingNavToList(false) clears it.
     */
    public static int failureCount = 0;
    public static MailStore mailStore = new MailStore();

    public static void navToMailDetailV2(final Context context, final String accountName, final String mailServerId, final ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1308080835")) {
            ipChange.ipc$dispatch("1308080835", new Object[]{context, accountName, mailServerId, listener});
            return;
        }
        // The loading dialog is shown and dismissed only when the context is a
        // DingtalkBaseActivity. Any other context gets no progress UI.
        final DingtalkBaseActivity baseActivity = context instanceof DingtalkBaseActivity ? (DingtalkBaseActivity) context : null;
        MailLog.logAction("MailNavigatorV2", accountName, "navToMailDetailV2Inner");
        if (AccountNameUtils.isAlimeiFeatureEnabled(accountName)) {
            if (baseActivity != null) {
                baseActivity.showLoadingDialog();
            }
            // Both callbacks dismiss the loading dialog shown above, so every path out of the
            // query closes it.
            MailApiProvider.getMailApi(accountName).queryMailDetail("x", accountName, mailServerId, false, true, new SDKListener<MailDetailModel>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(MailDetailModel mailDetail) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1621633975")) {
                        ipChange.ipc$dispatch("-1621633975", new Object[]{this, mailDetail});
                        return;
                    }
                    if (baseActivity != null) {
                        baseActivity.dismissLoadingDialog();
                    }
                    // A null detail is reported as "2017" and no navigation happens.
                    if (mailDetail == null) {
                        if (listener != null) {
                            listener.onException("2017", "data error");
                        }
                        return;
                    }
                    // The listener is told of success before the detail screen is opened.
                    if (listener != null) {
                        listener.onDataReceived(null);
                    }
                    MailDetailTracker.record(mailDetail.serverId);
                    MailNavigator.navToMailDetail(context, accountName, mailDetail.serverId, null, listener);
                }

                @Override
                public void onException(AlimeiSdkException exception) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-604303436")) {
                        ipChange.ipc$dispatch("-604303436", new Object[]{this, exception});
                        return;
                    }
                    MailLog.logException("queryMailDetail:", exception);
                    if (baseActivity != null) {
                        baseActivity.dismissLoadingDialog();
                    }
                    if (exception.isRpcBusinessError()) {
                        if (listener != null) {
                            // 1006: the mail was deleted or recalled
                            if (exception.getRpcResultCode() == 1006) {
                                listener.onException("", context.getString(StringRes3.dt_mail_deleted_or_recalled));
                            } else {
                                // Business errors other than 1006 pass the numeric RPC result code
                                // on as a string.
                                listener.onException(String.valueOf(exception.getRpcResultCode()), exception.getErrorMsg());
                            }
                        }
                    } else if (listener != null) {
                        // Errors that are not business errors take their code and message from
                        // getApiError().
                        listener.onException(exception.getApiError().getErrorCode(), exception.getApiError().getErrorMsg());
                    }
                }
            });
            return;
        }
        // When the feature is off for this account, only a toast is shown and the listener is
        // never called.
        DtToastTool.show(ResourceUtils.getString(StringRes3.dt_mail_feature_openfor_alimei), 0);
    }

    public static void shareFileToIm(Context context, String filePath, String dingConversationId, String fileName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "872444997")) {
            ipChange.ipc$dispatch("872444997", new Object[]{context, filePath, dingConversationId, fileName});
        } else if (context != null && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                Bundle bundle = new Bundle();
                // The name shown for the forwarded file comes from the path, not from the fileName
                // argument.
                bundle.putString("file_name", file.getName());
                bundle.putString("file_url", file.getPath());
                bundle.putInt("file_private_tag", 1);
                bundle.putBoolean("intent_key_im_forward_hide_new_chat", true);
                IMInterface.getInstance().forwardFile(context, null, bundle);
            }
        }
    }

    public static void navToMailDetailWithMailDo(final Context context, final MailDo mailDo, final Conversation conversation, final String accountName, final int flag, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1449009905")) {
            ipChange.ipc$dispatch("-1449009905", new Object[]{context, mailDo, conversation, accountName, Integer.valueOf(flag), listener});
            return;
        }
        MailLog.info("MailNavigatorV2", StringUtils.concat("nav2MailDetail receiverAccountName: ", accountName));
        if (mailDo != null) {
            // This adds the mail ids to the log only when mailDo is present. The line above always
            // logs the account name.
            MailLog.info("MailNavigatorV2", StringUtils.concat("nav2MailDetail receiverAccountName: ", accountName, ", mailId: ", mailDo.mailId, ", messageId: ", mailDo.mailMessageID, ", localId: ", mailDo.mailLocalUUID, ", isAlimail: ", String.valueOf(AccountManager.getInstance().isAliMail())));
        }
        // An empty account name is reported to the listener as success without any navigation.
        if (TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onDataReceived(null);
            }
        } else if (AccountNameUtils.isAlimeiFeatureEnabled(accountName)) {
            MailAccountLoader.checkLogin(context, accountName, true, true, false, new NavigateListener(accountName, context, listener, conversation, mailDo, flag));
        } else {
            // When the feature is off, the listener still gets onDataReceived, and a toast
            // follows.
            if (listener != null) {
                listener.onDataReceived(null);
            }
            DtToastTool.show(ResourceUtils.getString(StringRes3.dt_mail_feature_openfor_alimei), 0);
        }
    }

    public static void setTryingNavToList(boolean tryingNavToList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1211238966")) {
            ipChange.ipc$dispatch("-1211238966", new Object[]{Boolean.valueOf(tryingNavToList)});
            return;
        }
        debugEnabled = tryingNavToList;
        // Clearing the flag also zeroes the counter, so the next gated run starts again from 1.
        if (!tryingNavToList) {
            failureCount = 0;
        }
    }

    public static void navToLoginSecondVerify(DingtalkBaseActivity activity, String accountName, String mailSessionId, List<String> questions, String mobile, int stackCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2015037103")) {
            ipChange.ipc$dispatch("2015037103", new Object[]{activity, accountName, mailSessionId, questions, mobile, Integer.valueOf(stackCount)});
        } else if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("account_name", accountName);
            bundle.putString("mail_sessionid", mailSessionId);
            // The cast requires questions to be an ArrayList or null. Any other List type throws
            // ClassCastException here.
            bundle.putStringArrayList("mail_questions", (ArrayList) questions);
            bundle.putString("mail_mobile", mobile);
            PageNavigator.navForResult(activity, "https://qr.dingtalk.com/page/mail_login_second_verify.html", bundle, stackCount);
        }
    }

    public static void navToOauthLogin(final Context context, final String accountName, final int oauthType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "752833988")) {
            ipChange.ipc$dispatch("752833988", new Object[]{context, accountName, Integer.valueOf(oauthType)});
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/page/mail_oauthv2_login.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1060586690")) {
                        return (Intent) ipChange.ipc$dispatch("1060586690", new Object[]{this, intent});
                    }
                    // 536870912 is FLAG_ACTIVITY_SINGLE_TOP. addFlags keeps any flags the
                    // navigator already set on the intent.
                    intent.addFlags(536870912);
                    intent.putExtra("account_name", accountName);
                    intent.putExtra("oauth_type", oauthType);
                    return intent;
                }
            });
        }
    }

    public static void navToGroupParticipant(Context context, String accountName, String conversationId, String subject, boolean filterHiddenAddress, String extra, boolean needCallback, MailSnippetModel mailItem, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1684539194")) {
            ipChange.ipc$dispatch("-1684539194", new Object[]{context, accountName, conversationId, subject, Boolean.valueOf(filterHiddenAddress), extra, Boolean.valueOf(needCallback), mailItem, listener});
        } else if (context == null) {
            if (listener != null) {
                MailLog.logError("navToMailGroupParticipant", "2017", "data error");
                listener.onException("2017", "data error");
            }
        } else {
            MailAccountLoader.checkLogin(context, accountName, false, true, false, new MailGroupNavCallback(listener, context, accountName, conversationId, subject, filterHiddenAddress, mailItem, needCallback, extra));
        }
    }

    public static void navToReplyOrForward(final Context context, final String accountName, final String mailServerId, final int type, final Bundle params, final ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-137747686")) {
            ipChange.ipc$dispatch("-137747686", new Object[]{context, accountName, mailServerId, Integer.valueOf(type), params, listener});
        } else if (context == null || TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
        } else {
            DingtalkBaseActivity baseActivity = null;
            if (context instanceof DingtalkBaseActivity) {
                baseActivity = (DingtalkBaseActivity) context;
                // The dialog is shown before the login check, and both onException and
                // onDataReceived dismiss it.
                baseActivity.showLoadingDialog();
            }
            final DingtalkBaseActivity baseActivity2 = baseActivity;
            MailAccountLoader.checkLogin(context, accountName, true, true, false, new ApiEventListener<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void onProgress(Object obj, int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1132355632")) {
                        ipChange.ipc$dispatch("-1132355632", new Object[]{this, obj, Integer.valueOf(i)});
                    }
                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1347691285")) {
                        ipChange.ipc$dispatch("-1347691285", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    MailLog.info("MailNavigatorV2", StringUtils.concat("[navToReplyOrForward] fail for accountName: ", accountName, " checkLogin fail, code: ", errorCode, ", reason: ", errorMsg));
                    if (baseActivity2 != null) {
                        baseActivity2.dismissLoadingDialog();
                    }
                    if (listener != null) {
                        listener.onException(errorCode, errorMsg);
                    }
                }

                @Override
                public void onDataReceived(Boolean data) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1313456396")) {
                        ipChange.ipc$dispatch("-1313456396", new Object[]{this, data});
                        return;
                    }
                    // Success is reported to the listener before the dialog is dismissed and
                    // before any screen opens.
                    if (listener != null) {
                        listener.onDataReceived(null);
                    }
                    if (baseActivity2 != null) {
                        baseActivity2.dismissLoadingDialog();
                    }
                    if (AccountNameUtils.isAlimeiAccount(accountName)) {
                        final String packageName = AppContextHolder2.getInstance().getApplication().getPackageName();
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/quickmailcompose.html", packageName, new IntentRewriter() {
                            private static transient IpChange $ipChange;

                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                IpChange ipChange2 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange2, "-1256731053")) {
                                    return (Intent) ipChange2.ipc$dispatch("-1256731053", new Object[]{this, intent});
                                }
                                intent.putExtra("from_within_app", true);
                                // The package is set to the app's own package, so the compose
                                // intent resolves only inside this app.
                                intent.setPackage(packageName);
                                intent.putExtra("account_name", accountName);
                                intent.putExtra("mail_server_id", mailServerId);
                                intent.putExtra("type", type);
                                intent.putExtra("mIsBottomSheetMode", true);
                                // setFlags replaces every flag set before this point rather than
                                // adding to them. 268500992 is FLAG_ACTIVITY_NEW_TASK combined
                                // with FLAG_ACTIVITY_NO_ANIMATION.
                                intent.setFlags(268500992);
                                if (params != null) {
                                    // This runs after the named extras, so a key in params such as
                                    // "type" or "account_name" overwrites the value set above.
                                    intent.putExtras(params);
                                }
                                return intent;
                            }
                        });
                        return;
                    }
                    // Accounts of other mail providers open through the account list instead
                    if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUid(), accountName) != null) {
                        MailNavigator.navToAccountList(context, accountName, true);
                    } else {
                        MailLog.info("MailNavigatorV2", StringUtils.concat("[navToReplyOrForward] fail for accountName: ", accountName, " not in CMailAccounts"));
                    }
                }
            });
        }
    }

    public static void navToWriteMail(final Context context, final String accountName, final long localId, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "996518142")) {
            ipChange.ipc$dispatch("996518142", new Object[]{context, accountName, Long.valueOf(localId), listener});
        } else if (context == null || !AccountNameUtils.isAlimeiAccount(accountName) || localId < 0) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
        } else {
            // Success is reported before navigation starts. A failure inside the navigator does
            // not reach the listener.
            if (listener != null) {
                listener.onDataReceived(null);
            }
            MailLog.logAction("MailNavigatorV2", accountName, "nav2WriteMail");
            String packageName;
            Navigator navigator;
            String url;
            // Both branches build the same EDIT_DRAFT intent and differ only in the target page.
            if (MailFeatureSwitch.isComposeV2Enabled()) {
                navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                url = "https://qr.dingtalk.com/mail/composev2.html";
                packageName = AppContextHolder2.getInstance().getApplication().getPackageName();
                final IntentRewriter rewriter = new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "366379129")) {
                            return (Intent) ipChange.ipc$dispatch("366379129", new Object[]{this, intent});
                        }
                        intent.putExtra("from_within_app", true);
                        intent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                        // The package is set so the EDIT_DRAFT action is resolved only by this
                        // app's own activities.
                        intent.setPackage(AppContextHolder2.getInstance().getApplication().getPackageName());
                        intent.putExtra("local_id", localId);
                        intent.putExtra("account_name", accountName);
                        return intent;
                    }
                };
                navigator.from(context).to(url, packageName, rewriter);
                return;
            }
            navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
            url = "https://qr.dingtalk.com/mail/compose.html";
            packageName = AppContextHolder2.getInstance().getApplication().getPackageName();
            final IntentRewriter rewriter = new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1304134440")) {
                        return (Intent) ipChange.ipc$dispatch("-1304134440", new Object[]{this, intent});
                    }
                    intent.putExtra("from_within_app", true);
                    intent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                    intent.setPackage(AppContextHolder2.getInstance().getApplication().getPackageName());
                    intent.putExtra("local_id", localId);
                    intent.putExtra("account_name", accountName);
                    return intent;
                }
            };
            navigator.from(context).to(url, packageName, rewriter);
        }
    }

    public static void navToMailList(final Context context, final String accountName, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1071964334")) {
            ipChange.ipc$dispatch("-1071964334", new Object[]{context, accountName, listener});
        } else if (!mailStore.isBusy()) {
            // The busy mark is set before the null-context check and before the gate, so it is
            // also in place after those early returns.
            mailStore.markBusy();
            // With a null context the gate is cleared and the counter reset before returning.
            if (context == null) {
                if (listener != null) {
                    listener.onException("2017", "data error");
                }
                setTryingNavToList(false);
                return;
            }
            // The dialog manager is disabled before the gate, so a call the gate drops still
            // leaves dialogs disabled.
            MailDialogManager.getInstance().setDialogEnabled(false);
            // While a previous navigation is pending, only every retryCount-th call goes through
            if (debugEnabled) {
                // failureCount is not cleared when a call gets through. With retryCount 3, gated
                // calls see 1 and 2 and return, and every call from the third on proceeds until
                // setTryingNavToList(false) resets the count.
                int currentCount = failureCount + 1;
                failureCount = currentCount;
                if (currentCount < retryCount) {
                    MailLog.info("navToMailList, sTryNavToListCount:", String.valueOf(currentCount));
                    return;
                }
            }
            // This sets the gate for later calls. Passing true leaves failureCount as it is.
            setTryingNavToList(true);
            MailAccountLoader.checkLogin(context, accountName, false, true, false, new ApiEventListener<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void onProgress(Object obj, int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1200368639")) {
                        ipChange.ipc$dispatch("1200368639", new Object[]{this, obj, Integer.valueOf(i)});
                    }
                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1005804378")) {
                        ipChange.ipc$dispatch("1005804378", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    // Both callbacks clear the mail flag first, whatever the outcome of the login
                    // check.
                    MailNavigator.setMailFlag(false);
                    MailLog.info("MailNavigatorV2", StringUtils.concat("navToMailList exception, code: ", errorCode, ", reason: ", errorMsg));
                    // With an empty account name the error message is not shown, and updateFlag
                    // runs as it does on success.
                    if (TextUtils.isEmpty(accountName)) {
                        MailNavigator.updateFlag(context, accountName, false);
                    } else {
                        DtToastTool.show(errorMsg, 0);
                    }
                }

                @Override
                public void onDataReceived(Boolean data) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1597053859")) {
                        ipChange.ipc$dispatch("1597053859", new Object[]{this, data});
                        return;
                    }
                    MailNavigator.setMailFlag(false);
                    MailNavigator.updateFlag(context, accountName, false);
                }
            });
        }
    }

    public static void sendCancelImTopTip(String accountName, long msgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1895801486")) {
            ipChange.ipc$dispatch("-1895801486", new Object[]{accountName, Long.valueOf(msgId)});
            return;
        }
        // LocalBroadcastManager delivers only to receivers registered in this process for this
        // action name, and they read the two extras below.
        Intent intent = new Intent("action_mail_cancel_im_top_tip");
        intent.putExtra("intent_key_mail_account_name", accountName);
        intent.putExtra("intent_key_mail_msg_id", msgId);
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getApplication()).sendBroadcast(intent);
    }

    public static void navToReeditMail(final Context context, final String accountName, final long localId, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "518293329")) {
            ipChange.ipc$dispatch("518293329", new Object[]{context, accountName, Long.valueOf(localId), listener});
        } else if (context == null || !AccountNameUtils.isAlimeiAccount(accountName) || localId < 0) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
        } else {
            if (listener != null) {
                listener.onDataReceived(null);
            }
            MailLog.logAction("MailNavigatorV2", accountName, "na2WriteMailForReeditMail");
            String packageName;
            Navigator navigator;
            String url;
            if (MailFeatureSwitch.isComposeV2Enabled()) {
                navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                url = "https://qr.dingtalk.com/mail/composev2.html";
                packageName = AppContextHolder2.getInstance().getApplication().getPackageName();
                final IntentRewriter rewriter = new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-587561029")) {
                            return (Intent) ipChange.ipc$dispatch("-587561029", new Object[]{this, intent});
                        }
                        intent.putExtra("from_within_app", true);
                        // This extra is the only difference from the intent built by
                        // navToWriteMail.
                        intent.putExtra("reedit_mail", true);
                        intent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                        intent.setPackage(AppContextHolder2.getInstance().getApplication().getPackageName());
                        intent.putExtra("local_id", localId);
                        intent.putExtra("account_name", accountName);
                        return intent;
                    }
                };
                navigator.from(context).to(url, packageName, rewriter);
                return;
            }
            navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
            url = "https://qr.dingtalk.com/mail/compose.html";
            packageName = AppContextHolder2.getInstance().getApplication().getPackageName();
            final IntentRewriter rewriter = new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2036892698")) {
                        return (Intent) ipChange.ipc$dispatch("2036892698", new Object[]{this, intent});
                    }
                    intent.putExtra("from_within_app", true);
                    intent.putExtra("reedit_mail", true);
                    intent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                    intent.setPackage(AppContextHolder2.getInstance().getApplication().getPackageName());
                    intent.putExtra("local_id", localId);
                    intent.putExtra("account_name", accountName);
                    return intent;
                }
            };
            navigator.from(context).to(url, packageName, rewriter);
        }
    }
}
