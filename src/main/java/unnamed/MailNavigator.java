package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.framework.perf.MonitorPriority;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.alimei.idl.model.GetReceiversReqModel;
import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.alimei.idl.service.CMailIService;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import java.util.Collections;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.idl.model.DingtalkOrgMailReqTypeEnum;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Request;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Response;
import com.alibaba.alimei.idl.model.MailMsgSendReqModel;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import java.util.Map;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.android.dingtalkim.base.IMInterface;
import java.io.File;
import com.alibaba.alimei.cmail.CMailRpcError;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalkbase.models.dos.FloatDialogDo;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.SubDomain;
import java.util.Arrays;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.android.dingtalk.userbase.idl.AgentSettingModel;
import com.alibaba.android.dingtalk.userbase.idl.AgentSettingTypeEnum;
import com.alibaba.android.dingtalk.userbase.idl.OrgManageInfoModel;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import android.annotation.SuppressLint;
import android.os.Parcelable;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import java.util.HashMap;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.alimei.framework.SDKError;
import com.alibaba.alimei.sdk.utils.EmailDataFormat;
import android.os.Handler;
import android.os.Looper;
import com.alibaba.alimei.idl.model.OrgEmailLoginMode;
import com.alibaba.dingtalk.cmailbase.mail.model.OpenStyle;
import com.alibaba.aether.api.Aether;
import com.alibaba.alimei.mail.utils.MailConvertUtils;

/**
 * Static navigation helpers for the mail pages. Each method first checks for a replacement
 * registered under its key; when one exists, the call is forwarded with the same arguments and the
 * body is skipped.
 */
public class MailNavigator {
    private static transient IpChange $ipChange;

    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);
    public static MailSessions.MailSession currentSession = null;

    /**
     * Shared listener for mail entry points. It reports each outcome to the "cmail_entry" monitor
     * point under High priority.
     */
    public static final ApiEventListener<Void> commonListener = new ApiEventListener<Void>() {
        private static transient IpChange $ipChange;

        @Override
        public void onException(String code, String reason) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "561903704")) {
                ipChange.ipc$dispatch("561903704", new Object[]{this, code, reason});
                return;
            }
            MailLog.error("MailNavigatorV2::mCommonListener", code, reason);
            // Code 2015 ends handling here: no toast, no stack capture and no failure metric. Code
            // 2016 only skips the toast and is still logged and reported.
            if (!TextUtils.isEmpty(code) && "2015".equals(code)) {
                return;
            }
            if (!"2016".equals(code)) {
                ToastUtils.showError(code, reason);
            }
            // The stack is taken from a new, unthrown Exception, so it records the path that
            // reported the error, not where the error arose.
            String callStack = StackTraces.getStackTraceString(new Exception("call stack"));
            MailLog.info("MailNavigatorV2", StringUtils.concat("code: ", code, ", errMsg: ", reason, ", callstack", callStack));
            MonitorLogger.commitFail(MonitorPriority.High, "CMail", "cmail_entry", code, reason, callStack);
        }

        @Override
        public void onDataReceived(Void result) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1257523411")) {
                ipChange.ipc$dispatch("1257523411", new Object[]{this, result});
                return;
            }
            MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "cmail_entry", "");
        }

        @Override
        public void onProgress(Object data, int progress) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2044374141")) {
                ipChange.ipc$dispatch("2044374141", new Object[]{this, data, Integer.valueOf(progress)});
            }
        }
    };
    public static boolean debugEnabled = false;
    public static int retryCount = 3;
    public static int failureCount = 0;
    public static MailStore mailStore = new MailStore();
    public static boolean enabled = false;
    public static FolderModel currentFolder = null;

    /**
     * Opens the compose page from an external intent. The page is chosen by the compose V2 switch,
     * and the sender account is picked in this order: org account, then current account, then the
     * first known account.
     */
    public static void navToWriteMailFromIntent(Context context2, Intent intent, int flags, ApiEventListener<Void> listener2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1925795257")) {
            ipChange.ipc$dispatch("-1925795257", new Object[]{context2, intent, Integer.valueOf(flags), listener2});
        } else if (intent == null) {
            MailLog.info("MailNavigatorV2", "[navToWriteMail] fail for intent null");
        } else {
            List<String> accountNames = MultiMailManager.getInstance().getAccountNames();
            // With no mail account at all, only a toast is shown. The caller's listener is never
            // called on this path or any other path in this method.
            if (CollectionUtils.isEmpty(accountNames)) {
                DtToastTool.showToast(ResourceUtils.getString(StringRes3.dt_cmail_has_no_mail_available), Toast.LENGTH_SHORT);
                return;
            }
            String orgEmail = AccountManager.getInstance().getCurOrgAccountName();
            String accountName = AccountManager.getInstance().getCurrentAccountName();
            if (!AccountNameUtils.isLoginAccount(orgEmail)) {
                if (AccountNameUtils.isLoginAccount(accountName)) {
                    orgEmail = accountName;
                } else {
                    // Safe to index 0: the empty case returned above.
                    orgEmail = accountNames.get(0);
                }
            }
            final String curAccountName = orgEmail;
            final String[] to = intent.getStringArrayExtra("android.intent.extra.EMAIL");
            final String[] cc = intent.getStringArrayExtra("android.intent.extra.CC");
            final String[] bcc = intent.getStringArrayExtra("android.intent.extra.BCC");
            String subject = intent.getStringExtra("android.intent.extra.SUBJECT");
            String body_html = intent.getStringExtra("android.intent.extra.HTML_TEXT");
            // HTML body wins. EXTRA_TEXT is read only when EXTRA_HTML_TEXT is null or empty.
            if (TextUtils.isEmpty(body_html)) {
                body_html = intent.getStringExtra("android.intent.extra.TEXT");
            }
            final ComposeParams composeParams = new ComposeParams.Builder().subject(subject).body(body_html).to(to).cc(cc).bcc(bcc).build();
            final String action = intent.getAction();
            final String type = intent.getType();
            final Bundle extras = intent.getExtras();
            // The two rewriters below differ only in their target page and must be kept in step.
            // The return keeps both pages from opening.
            if (MailFeatureSwitch.isComposeV2Enabled()) {
                final Context context3 = context2;
                final int i = flags;
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context2).to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Intent onIntentRewrite(Intent newIntent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2011761511")) {
                            return (Intent) ipChange.ipc$dispatch("-2011761511", new Object[]{this, newIntent});
                        }
                        // These keys are set before the caller's extras are copied in, so an
                        // incoming intent that carries "from_within_app" or "account_name"
                        // overrides the values set here.
                        newIntent.putExtra("from_within_app", true);
                        newIntent.setAction(action);
                        newIntent.putExtra("account_name", curAccountName);
                        newIntent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                        if (extras != null) {
                            newIntent.putExtras(extras);
                        }
                        // Flags of zero or below are ignored. addFlags ORs, so flags the Navigator
                        // already set are kept.
                        if (i > 0) {
                            newIntent.addFlags(i);
                        }
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context3 instanceof Activity)) {
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        if (composeParams != null) {
                            // Recipients are parsed again and re-put after putExtras, so these
                            // parsed arrays replace the raw ones just copied. When parsing yields
                            // an empty or null array, the raw copy from the source intent stays.
                            String[] to = EmailAddressUtils.toArray(EmailAddressUtils.parse(composeParams.getTo()));
                            String[] cc = EmailAddressUtils.toArray(EmailAddressUtils.parse(composeParams.getCc()));
                            String[] bcc = EmailAddressUtils.toArray(EmailAddressUtils.parse(composeParams.getBcc()));
                            String body = composeParams.getBody();
                            String subject = composeParams.getSubject();
                            List<Uri> streamLst = composeParams.getAttachments();
                            if (to != null && to.length > 0) {
                                newIntent.putExtra("android.intent.extra.EMAIL", to);
                            }
                            if (cc != null && cc.length > 0) {
                                newIntent.putExtra("android.intent.extra.CC", cc);
                            }
                            if (bcc != null && bcc.length > 0) {
                                newIntent.putExtra("android.intent.extra.BCC", bcc);
                            }
                            if (!TextUtils.isEmpty(body)) {
                                // A body that came from EXTRA_TEXT is also stored under
                                // EXTRA_HTML_TEXT, so the compose page reads a single key.
                                newIntent.putExtra("android.intent.extra.HTML_TEXT", body);
                            }
                            if (!TextUtils.isEmpty(subject)) {
                                newIntent.putExtra("android.intent.extra.SUBJECT", subject);
                            }
                            // The MIME type is copied only when non-empty, leaving the Navigator's
                            // own type otherwise.
                            if (!TextUtils.isEmpty(type)) {
                                newIntent.setType(type);
                            }
                            if (!CollectionUtils.isEmpty(streamLst)) {
                                // Precondition: getAttachments must hold an ArrayList at runtime,
                                // since a List of any other class fails this cast.
                                newIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) streamLst);
                            }
                        }
                        MailLog.debug("[navToWriteMail] nav to mailcomposeactivity");
                        return newIntent;
                    }
                });
                return;
            }
            final Context context4 = context2;
            final int i2 = flags;
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context2).to("https://qr.dingtalk.com/mail/compose.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent newIntent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "612692216")) {
                        return (Intent) ipChange.ipc$dispatch("612692216", new Object[]{this, newIntent});
                    }
                    // Same order as the V2 rewriter: the copied extras can override
                    // "from_within_app" and "account_name", and the parsed recipients below then
                    // replace the raw copies.
                    newIntent.putExtra("from_within_app", true);
                    newIntent.setAction(action);
                    newIntent.putExtra("account_name", curAccountName);
                    newIntent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                    if (extras != null) {
                        newIntent.putExtras(extras);
                    }
                    // Same flag rule as the V2 path: only positive values are added.
                    if (i2 > 0) {
                        newIntent.addFlags(i2);
                    }
                    if (!(context4 instanceof Activity)) {
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (composeParams != null) {
                        String[] to = EmailAddressUtils.toArray(EmailAddressUtils.parse(composeParams.getTo()));
                        String[] cc = EmailAddressUtils.toArray(EmailAddressUtils.parse(composeParams.getCc()));
                        String[] bcc = EmailAddressUtils.toArray(EmailAddressUtils.parse(composeParams.getBcc()));
                        String body = composeParams.getBody();
                        String subject = composeParams.getSubject();
                        List<Uri> streamLst = composeParams.getAttachments();
                        if (to != null && to.length > 0) {
                            newIntent.putExtra("android.intent.extra.EMAIL", to);
                        }
                        if (cc != null && cc.length > 0) {
                            newIntent.putExtra("android.intent.extra.CC", cc);
                        }
                        if (bcc != null && bcc.length > 0) {
                            newIntent.putExtra("android.intent.extra.BCC", bcc);
                        }
                        if (!TextUtils.isEmpty(body)) {
                            newIntent.putExtra("android.intent.extra.HTML_TEXT", body);
                        }
                        if (!TextUtils.isEmpty(subject)) {
                            newIntent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (!TextUtils.isEmpty(type)) {
                            newIntent.setType(type);
                        }
                        if (!CollectionUtils.isEmpty(streamLst)) {
                            newIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) streamLst);
                        }
                    }
                    MailLog.debug("[navToWriteMail] nav to mailcomposeactivity");
                    return newIntent;
                }
            });
        }
    }

    /**
     * Fetches the conversation's receivers and then continues in the listener. The loading dialog
     * is shown before the fetch starts.
     */
    public static void navToConversation(Context context2, Conversation conversation, List<Message> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1217329598")) {
            ipChange.ipc$dispatch("-1217329598", new Object[]{context2, conversation, list});
        } else if (conversation == null || context2 == null) {
            ToastUtils.showError("2017", "data error");
        } else if (context2 instanceof DingtalkBaseActivity) {
            DingtalkBaseActivity activity2 = (DingtalkBaseActivity) context2;
            activity2.showLoadingDialog();
            fetchReceivers(conversation, new ConversationReceiversListener(context2, activity2, conversation, list));
        } else {
            ToastUtils.showError("2017", "data error");
        }
    }

    /**
     * Mutates and returns the same intent.
     */
    public static Intent putAccountIntent(String curAccount, Intent i) {
        i.putExtra("account_name", curAccount);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * Opens the compose page as a new mail for orgEmail, after checkLogin. A non-null uri goes in
     * as the intent data together with the "key_psmailuri" marker.
     */
    public static void navToWriteMailWithUri(Context context2, String orgEmail, Uri uri, ApiEventListener<Void> listener2) {
        final Context context3 = context2;
        final String str = orgEmail;
        final ApiEventListener<Void> apiEventListener = listener2;
        final Uri uri2 = uri;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "382197328")) {
            ipChange.ipc$dispatch("382197328", new Object[]{context3, str, uri2, apiEventListener});
        } else if (context3 == null) {
            if (apiEventListener != null) {
                MailLog.error("navToWriteMail", "2017", "data error");
                apiEventListener.onException("2017", "data error");
            }
        } else {
            MailAccountLoader.checkLogin(context2, orgEmail, true, true, false, new ApiEventListener<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void onDataReceived(Boolean isValid) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "58350902")) {
                        ipChange.ipc$dispatch("58350902", new Object[]{this, isValid});
                        return;
                    }
                    // Success is reported to the caller before the account check below, so the
                    // listener sees success even when no page is opened. The isValid value is not
                    // consulted; only isLoginAccount(str) decides.
                    if (apiEventListener != null) {
                        apiEventListener.onDataReceived(null);
                    }
                    if (!AccountNameUtils.isLoginAccount(str)) {
                        MailLog.info("MailNavigatorV2", StringUtils.concat("[navToWriteMail] fail for accountName: ", str, " not login"));
                        return;
                    }
                    if (MailFeatureSwitch.isComposeV2Enabled()) {
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context3).to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                            private static transient IpChange $ipChange;

                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-289380399")) {
                                    return (Intent) ipChange.ipc$dispatch("-289380399", new Object[]{this, intent});
                                }
                                intent.putExtra("from_within_app", true);
                                intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
                                intent.putExtra("account_name", str);
                                intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                                // Without a uri the page gets neither data nor the "key_psmailuri"
                                // marker, so the marker always comes with data.
                                if (uri2 != null) {
                                    intent.putExtra("key_psmailuri", true);
                                    intent.setData(uri2);
                                }
                                return intent;
                            }
                        });
                    } else {
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context3).to("https://qr.dingtalk.com/mail/compose.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                            private static transient IpChange $ipChange;

                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1959893968")) {
                                    return (Intent) ipChange.ipc$dispatch("-1959893968", new Object[]{this, intent});
                                }
                                intent.putExtra("from_within_app", true);
                                intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
                                intent.putExtra("account_name", str);
                                intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                                if (uri2 != null) {
                                    intent.putExtra("key_psmailuri", true);
                                    intent.setData(uri2);
                                }
                                return intent;
                            }
                        });
                    }
                }

                @Override
                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-737988846")) {
                        ipChange.ipc$dispatch("-737988846", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                @Override
                public void onException(String errorCode, String msg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2071257005")) {
                        ipChange.ipc$dispatch("2071257005", new Object[]{this, errorCode, msg});
                        return;
                    }
                    // Login failures are passed to the caller unchanged, with their original code
                    // and message.
                    MailLog.info("navToWriteMail, checkLogin, reason", msg);
                    if (apiEventListener != null) {
                        apiEventListener.onException(errorCode, msg);
                    }
                }
            });
        }
    }

    /**
     * Same effect as putAccountIntent: the account extra plus the same three flags, on the same
     * intent that is returned.
     */
    public static Intent putAccountIntentWithFlags(String curAccount, Intent i) {
        i.putExtra("account_name", curAccount);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * Opens the login page for orgEmail. addAccount is forwarded under
     * "intent_key_nav_to_mail_list".
     */
    public final static void navToLoginPage(Context context2, final String orgEmail, final boolean addAccount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2069984311")) {
            ipChange.ipc$dispatch("-2069984311", new Object[]{context2, orgEmail, Boolean.valueOf(addAccount)});
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                .from(context2)
                .to("https://qr.dingtalk.com/page/mail_loginv2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-609926879")) {
                            return (Intent) ipChange.ipc$dispatch("-609926879", new Object[]{this, intent});
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("mail_name", orgEmail);
                        intent.putExtra("intent_key_nav_to_mail_list", addAccount);
                        return intent;
                    }
                });
        // The tracker is notified after the navigation call, whatever that call did.
        MailDetailTracker.onNavToLogin();
    }

    /**
     * With a non-empty mailName, login is checked for that account first. With a null or empty
     * mailName, receivers are fetched with no conversation. orgEmail is passed on either way.
     */
    public static void navToWriteMail(Context context2, String orgEmail, String mailName, ComposeParams composeParams, Bundle extraData, int flags, String urlInfo, ApiEventListener<Void> listener2) {
        Context context3 = context2;
        final String str = mailName;
        final ApiEventListener<Void> apiEventListener = listener2;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-77692494")) {
            Object[] objArr = {context3, orgEmail, str, composeParams, extraData, Integer.valueOf(flags), urlInfo, apiEventListener};
            ipChange.ipc$dispatch("-77692494", objArr);
        } else if (context3 == null) {
            if (apiEventListener != null) {
                MailLog.error("navToWriteMail", "2017", "data error");
                apiEventListener.onException("2017", "data error");
            }
        } else {
            MailLog.info("MailNavigatorV2", StringUtils.concat("navToWriteMail accountName: ", str));
            if (!TextUtils.isEmpty(str)) {
                MailAccountLoader.checkLogin(context3, str, true, true, false, new WriteMailLoginListener(apiEventListener, str, context3, composeParams, extraData, orgEmail, flags, urlInfo));
            } else {
                fetchReceivers(null, new WriteMailReceiversListener(context3, apiEventListener, composeParams, extraData, orgEmail, flags, urlInfo));
            }
        }
    }

    /**
     * Fetches receivers with no conversation, then opens the account's mail in the listener. A
     * null context is reported as 2017 only if a listener exists.
     */
    public static void navToAccountMail(Context context2, final String userId, final String accountName, ApiEventListener<Void> listener2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "441549631")) {
            ipChange.ipc$dispatch("441549631", new Object[]{context2, userId, accountName, listener2});
        } else if (context2 == null) {
            if (listener2 != null) {
                listener2.onException("2017", "data error");
            }
        } else {
            fetchReceivers(null, new AccountMailReceiversListener(context2, listener2, userId, accountName));
        }
    }

    /**
     * Goes straight to fetching receivers. The listener carries accountName, userId and orgEmail
     * for the compose step.
     */
    public static void navToWriteMailAfterLogin(Context context2, String orgEmail, String userId, String accountName, Bundle extraData, ApiEventListener<Void> listener2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "190178039")) {
            ipChange.ipc$dispatch("190178039", new Object[]{context2, orgEmail, userId, accountName, extraData, listener2});
            return;
        }
        // A null context is reported as 2017 only if a listener exists. Otherwise the call just
        // returns.
        if (context2 == null) {
            if (listener2 != null) {
                MailLog.error("navToWriteMail, checkLogin", "2017", "data error");
                listener2.onException("2017", "data error");
            }
            return;
        }
        MailLog.info("MailNavigatorV2", StringUtils.concat("[navToWriteMail] begin checkLogin"));
        fetchReceivers(null, new WriteMailAfterLoginReceiversListener(context2, listener2, extraData, accountName, userId, orgEmail));
    }

    public static void navToAddExpression(Activity activity, String accountName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "727744793")) {
            ipChange.ipc$dispatch("727744793", new Object[]{activity, accountName});
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.dingtalk.com/mail/add_expression.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1357812480")) {
                    return (Intent) ipChange.ipc$dispatch("-1357812480", new Object[]{this, intent});
                }
                intent.putExtra("account_name", accountName);
                return intent;
            }
        });
        // overridePendingTransition applies to the activity start just made. It must stay right
        // after the navigation call, or the animation is lost.
        activity.overridePendingTransition(R.anim.present, R.anim.pop_dialog_exit);
    }

    public static void navToNewAccount(Context ctx, final boolean addAccount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1679312233")) {
            ipChange.ipc$dispatch("-1679312233", new Object[]{ctx, Boolean.valueOf(addAccount)});
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(ctx).to("https://qr.dingtalk.com/page/new_mail_account.html", new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1563867037")) {
                        return (Intent) ipChange.ipc$dispatch("-1563867037", new Object[]{this, intent});
                    }
                    // The addAccount value is forwarded under the same key the login page uses.
                    intent.putExtra("intent_key_nav_to_mail_list", addAccount);
                    return intent;
                }
            });
        }
    }


    /**
     * Opens the compose page with recipients, subject, HTML body and attachments already filled
     * in. A null context returns without logging or navigating. Null or empty arrays, blank
     * strings and empty lists are left off the intent instead of being sent as empty extras. The
     * two branches differ only in the page URL.
     */
    public static void navToComposeWithRecipients(Context context, String accountName, String[] toAddresses, String[] ccAddresses, String[] bccAddresses, String subject, String htmlContent, List<Uri> attachments) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1804376995")) {
            String path;
            if (context == null) {
                return;
            }
            // The switch is read once here, so a call uses a single page version even if the
            // switch changes later.
            if (MailFeatureSwitch.isV2Enabled()) {
                path = "https://qr.dingtalk.com/mail/composev2.html";
                // The anonymous rewriter can capture only final or effectively final locals, so
                // the arguments are aliased here.
                final String account = accountName;
                final String[] recipients = toAddresses;
                final String[] ccList = ccAddresses;
                final String[] bccList = bccAddresses;
                final String html = htmlContent;
                final String title = subject;
                final List<Uri> files = attachments;
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(path, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (!AndroidInstantRuntime.support(ipChange, "1566632374")) {
                            intent.putExtra("from_within_app", true);
                            intent.setAction("com.alibaba.alimei.intent.action.standard.MAIL");
                            // setPackage limits resolution of the MAIL action to this app's own
                            // package.
                            intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                            // setFlags replaces every flag already on the intent, not just this
                            // one. NEW_TASK lets the
                            // start work when the context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("account_name", account);
                            if (recipients != null && recipients.length > 0) {
                                intent.putExtra("android.intent.extra.EMAIL", recipients);
                            }
                            if (ccList != null && ccList.length > 0) {
                                intent.putExtra("android.intent.extra.CC", ccList);
                            }
                            if (bccList != null && bccList.length > 0) {
                                intent.putExtra("android.intent.extra.BCC", bccList);
                            }
                            if (!TextUtils.isEmpty(html)) {
                                intent.putExtra("android.intent.extra.HTML_TEXT", html);
                            }
                            if (!TextUtils.isEmpty(title)) {
                                intent.putExtra("android.intent.extra.SUBJECT", title);
                            }
                            if (files != null && !files.isEmpty()) {
                                // putParcelableArrayListExtra takes an ArrayList. A List of any
                                // other class fails this cast with ClassCastException.
                                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) files);
                            }
                            return intent;
                        }
                        return (Intent) ipChange.ipc$dispatch("1566632374", new Object[]{this, intent});
                    }
                });
                return;
            }
            path = "https://qr.dingtalk.com/mail/compose.html";
            final String account = accountName;
            final String[] recipients = toAddresses;
            final String[] ccList = ccAddresses;
            final String[] bccList = bccAddresses;
            final String html = htmlContent;
            final String title = subject;
            final List<Uri> files = attachments;
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(path, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "-824927776")) {
                        intent.putExtra("from_within_app", true);
                        intent.setAction("com.alibaba.alimei.intent.action.standard.MAIL");
                        intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("account_name", account);
                        if (recipients != null && recipients.length > 0) {
                            intent.putExtra("android.intent.extra.EMAIL", recipients);
                        }
                        if (ccList != null && ccList.length > 0) {
                            intent.putExtra("android.intent.extra.CC", ccList);
                        }
                        if (bccList != null && bccList.length > 0) {
                            intent.putExtra("android.intent.extra.BCC", bccList);
                        }
                        if (!TextUtils.isEmpty(html)) {
                            intent.putExtra("android.intent.extra.HTML_TEXT", html);
                        }
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("android.intent.extra.SUBJECT", title);
                        }
                        if (files != null && !files.isEmpty()) {
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) files);
                        }
                        return intent;
                    }
                    return (Intent) ipChange.ipc$dispatch("-824927776", new Object[]{this, intent});
                }
            });
            return;
        }
        ipChange.ipc$dispatch("-1804376995", new Object[]{context, accountName, toAddresses, ccAddresses, bccAddresses, subject, htmlContent, attachments});
    }

    /**
     * Checks login, loads the mail's participant profiles, removes duplicates and opens the member
     * selection page. A null context or model reports "-1" to the listener. With no listener, the
     * call returns silently. A login failure reports "2016". A failed or empty profile load
     * reports "2017".
     */
    public static void navToChooseParticipant(Context context, MailDetailModel mailDetailModel, Bundle bundle, ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1520735118")) {
            ipChange.ipc$dispatch("1520735118", new Object[]{context, mailDetailModel, bundle, apiEventListener});
        } else if (context == null || mailDetailModel == null) {
            if (apiEventListener != null) {
                // Logging happens only when a listener exists, so an invalid call without a
                // listener leaves no trace.
                MailLogger.error("navToChooseParticipant", "-1", "Invalid Parameters");
                apiEventListener.onException("-1", "Invalid Parameters");
            }
        } else {
            final ApiEventListener<Void> callback = apiEventListener;
            final MailDetailModel mailModel = mailDetailModel;
            final Context fromContext = context;
            final Bundle extras = bundle;
            MailAccountLoader.checkLogin(context, null, true, true, false, new ApiEventListener<Boolean>() {
                private static transient IpChange $ipChange;

                public void onProgress(Object obj, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2016981199")) {
                        ipChange.ipc$dispatch("2016981199", new Object[]{this, obj, Integer.valueOf(progress)});
                        return;
                    }
                }

                // Any delivered value continues the flow. The Boolean itself is not inspected.
                public void onDataReceived(Boolean loggedIn) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "-1452361613")) {
                        MailContactHelper.getUserProfiles(mailModel, new ApiEventListener<List<UserProfileObject>>() {
                            private static transient IpChange $ipChange;

                            public void onProgress(Object obj, int progress) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1230808548")) {
                                    ipChange.ipc$dispatch("-1230808548", new Object[]{this, obj, Integer.valueOf(progress)});
                                    return;
                                }
                            }

                            public void onDataReceived(final List<UserProfileObject> list) {
                                IpChange ipChange = $ipChange;
                                if (!AndroidInstantRuntime.support(ipChange, "-21420578")) {
                                    // An empty result is reported with the same "2017" code as a
                                    // failed load, so callers cannot tell them apart.
                                    if (list == null || list.isEmpty()) {
                                        MailLogger.warn("navToChooseParticipant:getUserProfiles", "userProfiles empty");
                                        if (callback != null) {
                                            callback.onException("2017", "data error");
                                            return;
                                        }
                                        return;
                                    }
                                    // Deduplicate profiles by uid before passing them on.
                                    final LongSparseArray<Boolean> longSparseArray = new LongSparseArray();
                                    final ArrayList userIdentityList = new ArrayList();
                                    for (UserProfileObject userProfileObject : list) {
                                        // Null entries and uid 0 are skipped. The first profile
                                        // for each uid wins, and order of first appearance is
                                        // kept. For example, uids [5, 0, 7, 5] yield identities
                                        // for 5 and 7.
                                        if (!(userProfileObject == null || userProfileObject.uid == 0)) {
                                            // LongSparseArray.get returns null for a uid not seen
                                            // yet.
                                            if (!NumberUtils2.isTrue((Boolean) longSparseArray.get(userProfileObject.uid))) {
                                                longSparseArray.put(userProfileObject.uid, Boolean.valueOf(true));
                                                userIdentityList.add(UserIdentityObject.getUserIdentityObject(userProfileObject));
                                            }
                                        }
                                    }
                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(fromContext).to(MailFeatureSwitch.isV2Enabled() ? "https://qr.dingtalk.com/mail/selectedv2.html" : "https://qr.dingtalk.com/mail/selected.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                                        private static transient IpChange $ipChange;

                                        public Intent onIntentRewrite(Intent intent) {
                                            IpChange ipChange = $ipChange;
                                            if (!AndroidInstantRuntime.support(ipChange, "823169159")) {
                                                intent.putParcelableArrayListExtra("seleced_members", userIdentityList);
                                                // The caller's bundle is applied after the member
                                                // list. A bundle entry under "seleced_members"
                                                // therefore replaces the list.
                                                if (extras != null) {
                                                    intent.putExtras(extras);
                                                }
                                                return intent;
                                            }
                                            return (Intent) ipChange.ipc$dispatch("823169159", new Object[]{this, intent});
                                        }
                                    });
                                    // Success fires once the navigation is requested, not after
                                    // the user picks anyone, and always carries null.
                                    if (callback != null) {
                                        callback.onDataReceived(null);
                                    }
                                } else {
                                    ipChange.ipc$dispatch("-21420578", new Object[]{this, list});
                                }
                            }

                            public void onException(String code, String reason) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1658315721")) {
                                    ipChange.ipc$dispatch("-1658315721", new Object[]{this, code, reason});
                                    return;
                                }
                                MailLogger.error("navToChooseParticipant:getUserProfiles", code, reason);
                                if (callback != null) {
                                    callback.onException("2017", "data error");
                                }
                            }
                        });
                    } else {
                        ipChange.ipc$dispatch("-1452361613", new Object[]{this, loggedIn});
                    }
                }

                public void onException(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "242633770")) {
                        ipChange.ipc$dispatch("242633770", new Object[]{this, code, reason});
                        return;
                    }
                    MailLogger.error("navToChooseParticipant:checkLogin", code, reason);
                    if (callback != null) {
                        callback.onException("2016", "need login first");
                    }
                }
            });
        }
    }

    /**
     * Opens the full compose page from a quick reply: a reply or forward names its mail by
     * "server_id" and its kind by the intent action, as the other compose paths do.
     */
    public static void startCompose(Context context, String accountName, ComposeParams composeParams, Bundle extras, ApiEventListener<Void> listener) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        String action = "com.alibaba.alimei.intent.action.NEW_MAIL";
        if (composeParams != null && composeParams.getActionType() != null) {
            switch (composeParams.getActionType()) {
                case REPLY:
                    action = "com.alibaba.alimei.intent.action.REPLY";
                    break;
                case REPLY_ALL:
                    action = "com.alibaba.alimei.intent.action.REPLY_ALL";
                    break;
                case FORWARD:
                    action = "com.alibaba.alimei.intent.action.FORWARD";
                    break;
                default:
                    break;
            }
            bundle.putString("server_id", composeParams.getMailId());
        }
        navToWriteMailWithAction(context, accountName, action, composeParams, bundle, 0, null, listener);
    }

    /**
     * Opens the compose page with a caller-chosen intent action. Addresses, body, subject and
     * attachments come from composeParams. The context falls back to the application context when
     * it is null or a finished Activity. Both branches differ only in the page URL.
     */
    public static void navToWriteMailWithAction(Context context, String accountName, String action, ComposeParams composeParams, Bundle bundle, int flags, String mimeType, ApiEventListener<Void> apiEventListener) {
        IpChange ipChange = $ipChange;
        String path = "https://qr.dingtalk.com/mail/compose.html";
        Context resolvedContext;
        final Context targetContext;
        final String targetPath;
        final Bundle extras;
        final int extraFlags;
        final ComposeParams params;
        if (!AndroidInstantRuntime.support(ipChange, "1298858516")) {
            if (MailFeatureSwitch.isV2Enabled()) {
                path = "https://qr.dingtalk.com/mail/composev2.html";
                // A finished activity cannot start another one, so fall back to the app context.
                if (!(context instanceof Activity) || ToastUtils.isActivityAlive((Activity) context)) {
                    resolvedContext = context;
                } else {
                    resolvedContext = null;
                }
                // This also covers a null context passed in by the caller.
                if (resolvedContext == null) {
                    resolvedContext = ResourceUtils.getAppContext();
                }
                // The rewriter needs the resolved context, not the argument, to decide on
                // NEW_TASK.
                targetContext = resolvedContext;
                final String mailAction = action;
                final String account = accountName;
                targetPath = path;
                extras = bundle;
                extraFlags = flags;
                params = composeParams;
                final String type = mimeType;
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(targetContext).to(targetPath, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (!AndroidInstantRuntime.support(ipChange, "1329265627")) {
                            intent.putExtra("from_within_app", true);
                            intent.setAction(mailAction);
                            intent.putExtra("account_name", account);
                            intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                            // The bundle goes in before the compose fields. Recipients, body,
                            // subject and attachments from params therefore override bundle keys
                            // with the same names.
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                            // addFlags ORs into the flags already present, unlike the setFlags
                            // call in navToComposeWithRecipients. Zero and negative values are
                            // skipped, so a flag set with the top bit on is never added.
                            if (extraFlags > 0) {
                                intent.addFlags(extraFlags);
                            }
                            // The application-context fallback always takes this path, because
                            // starting an activity from a non-Activity context needs NEW_TASK.
                            if (!(targetContext instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (params != null) {
                                // Each of To, Cc and Bcc is parsed from the params strings into an
                                // address array. Null or empty results are left off the intent
                                // below.
                                String[] toList = EmailAddressUtils.toAddressArray(EmailAddressUtils.parseAddresses(params.getTo()));
                                String[] ccList = EmailAddressUtils.toAddressArray(EmailAddressUtils.parseAddresses(params.getCc()));
                                String[] bccList = EmailAddressUtils.toAddressArray(EmailAddressUtils.parseAddresses(params.getBcc()));
                                String html = params.getHtmlBody();
                                String title = params.getSubject();
                                List<Uri> files = params.getAttachments();
                                if (toList != null && toList.length > 0) {
                                    intent.putExtra("android.intent.extra.EMAIL", toList);
                                }
                                if (ccList != null && ccList.length > 0) {
                                    intent.putExtra("android.intent.extra.CC", ccList);
                                }
                                if (bccList != null && bccList.length > 0) {
                                    intent.putExtra("android.intent.extra.BCC", bccList);
                                }
                                if (!TextUtils.isEmpty(html)) {
                                    intent.putExtra("android.intent.extra.HTML_TEXT", html);
                                }
                                if (!TextUtils.isEmpty(title)) {
                                    intent.putExtra("android.intent.extra.SUBJECT", title);
                                }
                                // Intent.setType also clears any data URI already set on the
                                // intent.
                                if (!TextUtils.isEmpty(type)) {
                                    intent.setType(type);
                                }
                                // The cast below needs the attachments list to be an ArrayList.
                                if (!CollectionUtils.isEmpty(files)) {
                                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) files);
                                }
                            }
                            MailLogger.info("" + "[navToWriteMail] " + "nav to mailcomposeactivity");
                            return intent;
                        }
                        return (Intent) ipChange.ipc$dispatch("1329265627", new Object[]{this, intent});
                    }
                });
                return;
            }
            // The same context fallback as the v2 branch, with the legacy compose URL kept from
            // the initial value of path.
            if (!(context instanceof Activity) || ToastUtils.isActivityAlive((Activity) context)) {
                resolvedContext = context;
            } else {
                resolvedContext = null;
            }
            if (resolvedContext == null) {
                resolvedContext = ResourceUtils.getAppContext();
            }
            targetContext = resolvedContext;
            final String mailAction = action;
            final String account = accountName;
            targetPath = path;
            extras = bundle;
            extraFlags = flags;
            params = composeParams;
            final String type = mimeType;
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(targetContext).to(targetPath, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "-341247942")) {
                        intent.putExtra("from_within_app", true);
                        intent.setAction(mailAction);
                        intent.putExtra("account_name", account);
                        intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        if (extraFlags > 0) {
                            intent.addFlags(extraFlags);
                        }
                        if (!(targetContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        if (params != null) {
                            String[] toList = EmailAddressUtils.toAddressArray(EmailAddressUtils.parseAddresses(params.getTo()));
                            String[] ccList = EmailAddressUtils.toAddressArray(EmailAddressUtils.parseAddresses(params.getCc()));
                            String[] bccList = EmailAddressUtils.toAddressArray(EmailAddressUtils.parseAddresses(params.getBcc()));
                            String html = params.getHtmlBody();
                            String title = params.getSubject();
                            List<Uri> files = params.getAttachments();
                            if (toList != null && toList.length > 0) {
                                intent.putExtra("android.intent.extra.EMAIL", toList);
                            }
                            if (ccList != null && ccList.length > 0) {
                                intent.putExtra("android.intent.extra.CC", ccList);
                            }
                            if (bccList != null && bccList.length > 0) {
                                intent.putExtra("android.intent.extra.BCC", bccList);
                            }
                            if (!TextUtils.isEmpty(html)) {
                                intent.putExtra("android.intent.extra.HTML_TEXT", html);
                            }
                            if (!TextUtils.isEmpty(title)) {
                                intent.putExtra("android.intent.extra.SUBJECT", title);
                            }
                            if (!TextUtils.isEmpty(type)) {
                                intent.setType(type);
                            }
                            if (!CollectionUtils.isEmpty(files)) {
                                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) files);
                            }
                        }
                        MailLogger.info("" + "[navToWriteMail] " + "nav to mailcomposeactivity");
                        return intent;
                    }
                    return (Intent) ipChange.ipc$dispatch("-341247942", new Object[]{this, intent});
                }
            });
            return;
        }
        ipChange.ipc$dispatch("1298858516", new Object[]{context, accountName, action, composeParams, bundle, Integer.valueOf(flags), mimeType, apiEventListener});
    }

    /**
     * Opens the account configuration page for accountName. A null context only logs a warning and
     * returns. The account model is attached only while MailFeatureSwitch.isAccountModelEnabled()
     * holds.
     */
    public static void navToMailConfig(Context context, String accountName, CMailAccountModel cMailAccountModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1935154587")) {
            ipChange.ipc$dispatch("-1935154587", new Object[]{context, accountName, cMailAccountModel});
        } else if (context == null) {
            MailLogger.warn("navToMailConfig", "context == null");
        } else {
            String path;
            final String account = accountName;
            final CMailAccountModel accountModel;
            if (MailFeatureSwitch.isV2Enabled()) {
                path = "https://qr.dingtalk.com/mail/configv6.html";
                accountModel = cMailAccountModel;
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(path, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (!AndroidInstantRuntime.support(ipChange, "1297953437")) {
                            intent.putExtra("account_name", account);
                            // This switch is read when the intent is rewritten, not when
                            // navToMailConfig is called.
                            if (MailFeatureSwitch.isAccountModelEnabled()) {
                                intent.putExtra("account_model", accountModel);
                            }
                            return intent;
                        }
                        return (Intent) ipChange.ipc$dispatch("1297953437", new Object[]{this, intent});
                    }
                });
                return;
            }
            path = "https://qr.dingtalk.com/mail/config.html";
            accountModel = cMailAccountModel;
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(path, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "-372560132")) {
                        intent.putExtra("account_name", account);
                        if (MailFeatureSwitch.isAccountModelEnabled()) {
                            intent.putExtra("account_model", accountModel);
                        }
                        return intent;
                    }
                    return (Intent) ipChange.ipc$dispatch("-372560132", new Object[]{this, intent});
                }
            });
        }
    }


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
                                    DtToastTool.showWarning(ResourceUtils.getString(StringRes3.dt_cmail_no_avaiable_account_found), Toast.LENGTH_LONG);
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
                                DtToastTool.showError(StringUtils.join(errorCode,":", errorMsg), Toast.LENGTH_SHORT);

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
                DtToastTool.showError(StringUtils.join(errorCode,":", errorMsg), Toast.LENGTH_SHORT);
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

    /** Marks the messages of the conversation read, when asked to. */
    private static void setConversationRead(Context context, String conversationId, boolean read) {
        Conversation conversation = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(conversationId);
        if (read && conversation != null && conversation.unreadMessageCount() > 0) {
            conversation.resetUnreadCount();
        }
    }

    /** Opens the chat page of the conversation; the listener hears when it is asked to open. */
    private static void openConversationDetail(Context context, Conversation conversation, String mailAccount,
            boolean markRead, ApiEventListener<Void> listener) {
        navToConversation(context, conversation.conversationId(), false);
        if (listener != null) {
            listener.onDataReceived(null);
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
                navToMailDetailWithMailDo(context, mailDo, conversation, null, flags, listener);
            }
        } else {
            // This covers a known receiver, a non-zero mailType or an empty mailId.
            // mailDo.mailReceiverEmail is passed as is, and may be empty.
            navToMailDetailWithMailDo(context, mailDo, conversation, mailDo.mailReceiverEmail, flags, listener);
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
                    AccountManager.getInstance().executeLoad(new ForwardMailTask(mailDo, context, conversation, action, apiEventListener));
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
            if (dingtalkBaseActivity != null) {
                dingtalkBaseActivity.dismissLoadingDialog();
            }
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
                        if (apiEventListener != null) {
                            apiEventListener.onDataReceived(null);
                        }
                    } else if (apiEventListener != null) {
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
     * Opens the mail contact page by URL. All three pairs sit inside the single f_query value:
     * each value is encoded in its pair, and the pairs once more as f_query. For example,
     * accountEmail a@b, email c@d and name A&B give
     * f_query=accountEmail%3Da%2540b%26email%3Dc%2540d%26name%3DA%2526B. The callback is never
     * called here.
     */
    public static void navigateToMailContact(Context context, String accountEmail, String email, String name, ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-261939870")) {
            ipChange.ipc$dispatch("-261939870", new Object[]{context, accountEmail, email, name, callback});
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("dingtalk://dingtalkclient/page/flutter?f_page=mail_contact_with_mail_page&f_query=" + Uri.encode("accountEmail=" + Uri.encode(accountEmail) + "&email=" + Uri.encode(email) + "&name=" + Uri.encode(name)), AppContextHolder2.getInstance().getContext().getPackageName(), null);
    }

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
        DtToastTool.show(ResourceUtils.getString(StringRes3.dt_mail_feature_openfor_alimei), Toast.LENGTH_SHORT);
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
            DtToastTool.show(ResourceUtils.getString(StringRes3.dt_mail_feature_openfor_alimei), Toast.LENGTH_SHORT);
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
                    // addFlags keeps any flags the navigator already set on the intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
                                // adding to them.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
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
                        DtToastTool.show(errorMsg, Toast.LENGTH_SHORT);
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

    /**
     * Makes sure a mail account for orgEmail is known locally. On success the listener gets
     * onDataReceived(null); on failure it gets onException. It never gets both.
     */
    public static void tryLoginDistributeMail(String orgEmail, long orgId, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        // When the instant runtime supports this method id, the call goes to $ipChange and the
        // body below is skipped. Every method and callback in this file opens with the same check.
        if (AndroidInstantRuntime.support(ipChange, "1070087699")) {
            ipChange.ipc$dispatch("1070087699", new Object[]{orgEmail, Long.valueOf(orgId), listener});
            return;
        }
        MailLog.info("MailNavigatorV2", StringUtils.concat("[tryLoginDistributeMail] orgEmail: ", orgEmail, ", orgId: ", orgId));
        // An email that fails validation stops here with the local CMailRpcError code and message.
        // No RPC is made.
        if (!AccountNameUtils.isValidEmail(orgEmail)) {
            if (listener != null) {
                CMailRpcError localEmailInvalidError = CMailRpcError.LOCAL_EMAIL_INVALID_ERROR;
                listener.onException(localEmailInvalidError.getErrorCode(), localEmailInvalidError.getErrorMsg());
            }
        } else if (ContactInterface.getInterfaceImpl().shouldSkipMailLogin() || AccountNameUtils.hasAccount(orgEmail)) {
            if (listener != null) {
                listener.onDataReceived(null);
            }
        } else {
            AccountManager.getInstance().loadAccountFromRPC(new ApiEventListener<CMailAccountModel>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onException(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1363629607")) {
                        ipChange.ipc$dispatch("-1363629607", new Object[]{this, code, reason});
                        return;
                    }
                    MailLog.info("MailNavigatorV2", StringUtils.concat("MailNavigatorV2", "[tryLoginDistributeMail] orgEmail: ", orgEmail, ", orgId: ", orgId, ", fail code: ", code, ", reason: ", reason));
                    if (listener != null) {
                        listener.onException(code, reason);
                    }
                }

                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-525112258")) {
                        ipChange.ipc$dispatch("-525112258", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                public void onDataReceived(CMailAccountModel model) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1998669956")) {
                        ipChange.ipc$dispatch("-1998669956", new Object[]{this, model});
                        return;
                    }
                    MailLog.info("MailNavigatorV2", StringUtils.concat("[tryLoginDistributeMail] loadAccountFromRPC success orgEmail: ", orgEmail, ", orgId: ", orgId));
                    // The login check gets a null listener, so its result is never observed. The
                    // caller is told of success right after this call returns, without waiting for
                    // the check to finish.
                    MailAccountLoader.checkLogin(ResourceUtils.getAppContext(), orgEmail, false, true, false, null);
                    if (listener != null) {
                        listener.onDataReceived(null);
                    }
                }
            });
        }
    }

    /**
     * Checks mail login and then opens the mail picker for the given profile. A null context or
     * profile fails with "-1" before any login check.
     */
    public static void navigateToMailPicker(Context context, UserProfileObject profile, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "867237664")) {
            ipChange.ipc$dispatch("867237664", new Object[]{context, profile, listener});
            return;
        }
        if (context == null || profile == null) {
            if (listener != null) {
                listener.onException("-1", "Invalid Parameters");
            }
        } else {
            // A null account name is passed here, unlike the search and attachment paths, which
            // pass the caller's account.
            MailAccountLoader.checkLogin(context, null, true, true, false, new ApiEventListener<Boolean>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onException(String errorCode, String errorMessage) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-27771605")) {
                        ipChange.ipc$dispatch("-27771605", new Object[]{this, errorCode, errorMessage});
                        return;
                    }
                    MailLog.info("navMailPicker, checkLogin, reason:", errorMessage);
                    if (listener != null) {
                        listener.onException(errorCode, errorMessage);
                    }
                }

                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1924239376")) {
                        ipChange.ipc$dispatch("1924239376", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                public void onDataReceived(Boolean aBoolean) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-235663564")) {
                        ipChange.ipc$dispatch("-235663564", new Object[]{this, aBoolean});
                        return;
                    }
                    // The listener is told of success before navigation starts, so it cannot learn
                    // whether the picker page actually opened.
                    if (listener != null) {
                        listener.onDataReceived(null);
                    }
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/picker.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-315623917")) {
                                return (Intent) ipChange.ipc$dispatch("-315623917", new Object[]{this, intent});
                            }
                            // The profile is converted when the intent is built. The account name
                            // is read from AccountManager at that moment, not when this method was
                            // called.
                            intent.putExtra("mail_related", AddressUtils.toMailRelated(profile));
                            intent.putExtra("account_name", AccountManager.getInstance().getCurrentAccountName());
                            return intent;
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the move-to-folder page for the given server ids. A null context does nothing at all,
     * and there is no listener to tell.
     */
    public static void navigateToMoveToFolder(Context context, String requestId, String accountName, FolderModel sourceFolder, boolean isSessionable, String... ids) {
        // Copies captured by the intent rewriter below.
        final String str = accountName;
        final String str2 = requestId;
        final FolderModel folderModel = sourceFolder;
        final boolean z = isSessionable;
        final String[] strArr = ids;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-925007495")) {
            ipChange.ipc$dispatch("-925007495", new Object[]{context, str2, str, folderModel, Boolean.valueOf(z), strArr});
        } else if (context != null) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/moveto_folder.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient /* synthetic */ IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "567960516")) {
                        return (Intent) ipChange.ipc$dispatch("567960516", new Object[]{this, intent});
                    }
                    intent.putExtra("account_name", str);
                    intent.putExtra("mail_request_ticket", str2);
                    // Folder mode is fixed to 1 for this page.
                    intent.putExtra("mail_folder_mode", 1);
                    intent.putExtra("mail_is_sessionable", z);
                    intent.putExtra("mail_folder", folderModel);
                    // The varargs array is passed as given, so an empty ids array yields an empty
                    // extra.
                    intent.putExtra("mail_server_ids", strArr);
                    return intent;
                }
            });
        }
    }

    /**
     * Decides whether newFolder should replace currentFolder. On every true result it also marks
     * new mail unread, as a side effect. It never assigns currentFolder itself.
     */
    public static boolean shouldSwitchFolder(FolderModel newFolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1831251155")) {
            return ((Boolean) ipChange.ipc$dispatch("-1831251155", new Object[]{newFolder})).booleanValue();
        }
        FolderModel folderModel = currentFolder;
        // First selection: a switchable folder other than the inbox switches. The inbox and
        // non-switchable folders do not.
        if (folderModel == null) {
            if (!ContactUtils.isSwitchableFolder(newFolder)) {
                return false;
            }
            if (newFolder.isInboxFolder()) {
                return false;
            }
            setNewMailUnread(true);
            return true;
        } else if (folderModel.getId() == newFolder.getId()) {
            return false;
        } else {
            // Once a folder is current, the inbox is no longer excluded. Any switchable folder
            // with a different id switches.
            if (!ContactUtils.isSwitchableFolder(newFolder)) {
                return false;
            }
            setNewMailUnread(true);
            return true;
        }
    }

    /**
     * Checks login for accountName and then opens mail search. The Flutter page is used when that
     * feature switch is on, the web page otherwise. A null context or empty account name fails
     * with "-1".
     */
    public static void navigateToMailSearch(Context context, String accountName, ApiEventListener<Void> listener) {
        final Context context2 = context;
        final String str = accountName;
        final ApiEventListener<Void> apiEventListener = listener;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1238390019")) {
            ipChange.ipc$dispatch("1238390019", new Object[]{context2, str, apiEventListener});
        } else if (context2 == null || TextUtils.isEmpty(str)) {
            if (apiEventListener != null) {
                apiEventListener.onException("-1", "Invalid Parameters");
            }
        } else if (MailFeatureSwitch.isFlutterSearchEnabled()) {
            MailAccountLoader.checkLogin(context2, str, true, true, false, new ApiEventListener<Boolean>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onException(String errorCode, String errorMessage) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1521186584")) {
                        ipChange.ipc$dispatch("-1521186584", new Object[]{this, errorCode, errorMessage});
                        return;
                    }
                    MailLog.error("navMailSearch", errorCode, errorMessage);
                    if (apiEventListener != null) {
                        apiEventListener.onException(errorCode, errorMessage);
                    }
                }

                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-195608307")) {
                        ipChange.ipc$dispatch("-195608307", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                public void onDataReceived(Boolean aBoolean) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-684787279")) {
                        ipChange.ipc$dispatch("-684787279", new Object[]{this, aBoolean});
                        return;
                    }
                    // As in the other login-gated paths, success is reported before the page
                    // opens.
                    if (apiEventListener != null) {
                        apiEventListener.onDataReceived(null);
                    }
                    String query = "accountName%3D" + str;
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context2).to("mailapp://client/page/flutter?f_page=mail_search_page" + "&f_query=" + query, AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "2057763830")) {
                                return (Intent) ipChange.ipc$dispatch("2057763830", new Object[]{this, intent});
                            }
                            // The account is also put on the intent, so the page receives it both
                            // in the URL and as an extra.
                            intent.putExtra("account_name", str);
                            return intent;
                        }
                    });
                }
            });
        } else {
            // Same login check and callbacks as the Flutter branch. Only the target page differs.
            MailAccountLoader.checkLogin(context2, str, true, true, false, new ApiEventListener<Boolean>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onException(String errorCode, String errorMessage) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "848247401")) {
                        ipChange.ipc$dispatch("848247401", new Object[]{this, errorCode, errorMessage});
                        return;
                    }
                    MailLog.error("navMailSearch", errorCode, errorMessage);
                    if (apiEventListener != null) {
                        apiEventListener.onException(errorCode, errorMessage);
                    }
                }

                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1529872590")) {
                        ipChange.ipc$dispatch("1529872590", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                public void onDataReceived(Boolean aBoolean) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1607470862")) {
                        ipChange.ipc$dispatch("-1607470862", new Object[]{this, aBoolean});
                        return;
                    }
                    if (apiEventListener != null) {
                        apiEventListener.onDataReceived(null);
                    }
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context2).to("https://qr.example/cmail/search.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1282974571")) {
                                return (Intent) ipChange.ipc$dispatch("-1282974571", new Object[]{this, intent});
                            }
                            intent.putExtra("account_name", str);
                            return intent;
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the subscription settings page. The listener is called only when the context is null;
     * a navigation attempt reports nothing to it.
     */
    public static void navigateToMailSubscribeSettings(Context context, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1938601215")) {
            ipChange.ipc$dispatch("1938601215", new Object[]{context, listener});
        } else if (context == null) {
            if (listener != null) {
                listener.onException("-1", "Invalid Parameters");
            }
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/settings_my_subscribe.html", AppContextHolder2.getInstance().getContext().getPackageName(), null);
        }
    }

    /**
     * Opens the nickname settings page for accountName. A null context is only logged.
     */
    public static void navigateToMailNickConfig(Context context, String accountName) {
        final String str = accountName;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "381932485")) {
            ipChange.ipc$dispatch("381932485", new Object[]{context, str});
        } else if (context == null) {
            MailLog.info("navToMailNickConfig", "context == null");
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/nick_config.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient /* synthetic */ IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "97700192")) {
                        return (Intent) ipChange.ipc$dispatch("97700192", new Object[]{this, intent});
                    }
                    intent.putExtra("account_name", str);
                    return intent;
                }
            });
        }
    }

    /**
     * Opens the inner-picture display setting. The feature switch picks the v6 page or the older
     * one. Neither rewriter adds any extras.
     */
    public static void navigateToMailShowInnerPicSetting(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-112787471")) {
            ipChange.ipc$dispatch("-112787471", new Object[]{context});
        } else if (context == null) {
            MailLog.info("navToMailSwttingShowInnerPic", "context == null");
        } else if (MailFeatureSwitch.isShowInnerPicV6Enabled()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/setting_show_inner_picv6.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient /* synthetic */ IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2043073701")) {
                        return (Intent) ipChange.ipc$dispatch("-2043073701", new Object[]{this, intent});
                    }
                    return intent;
                }
            });
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/setting_show_inner_pic.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient /* synthetic */ IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "581380026")) {
                        return (Intent) ipChange.ipc$dispatch("581380026", new Object[]{this, intent});
                    }
                    return intent;
                }
            });
        }
    }

    /**
     * Opens the settings page. When extras is non-null, all its entries are copied onto the
     * intent.
     */
    public static void navigateToMailSettings(Context context, Bundle extras, ApiEventListener<Void> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1260481803")) {
            ipChange.ipc$dispatch("-1260481803", new Object[]{context, extras, listener});
        } else if (context == null) {
            if (listener != null) {
                listener.onException("-1", "Invalid Parameters");
            }
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/settingsv2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient /* synthetic */ IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1326500290")) {
                        return (Intent) ipChange.ipc$dispatch("-1326500290", new Object[]{this, intent});
                    }
                    // A null bundle is skipped and the intent goes out without extras.
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    return intent;
                }
            });
        }
    }

    /**
     * Checks login for accountName and then opens the attachment page. The three flags are
     * forwarded unchanged as intent extras.
     */
    public static void navigateToMailAttachment(Context context, AttachmentModel attachment, String mailId, String accountName, ApiEventListener<Void> listener, boolean supportPreview, boolean isEmlAttachment, boolean attachmentPreviewForbiddenOperation) {
        // Copies captured by the login callback and the intent rewriter.
        final Context context2 = context;
        final AttachmentModel attachmentModel = attachment;
        final String str = mailId;
        final String str2 = accountName;
        final ApiEventListener<Void> apiEventListener = listener;
        final boolean z = supportPreview;
        final boolean z2 = isEmlAttachment;
        final boolean z3 = attachmentPreviewForbiddenOperation;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-545488455")) {
            ipChange.ipc$dispatch("-545488455", new Object[]{context2, attachmentModel, str, str2, apiEventListener, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3)});
        } else if (context2 == null) {
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
        } else {
            MailAccountLoader.checkLogin(context2, str2, true, true, false, new ApiEventListener<Boolean>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onException(String errorCode, String errorMessage) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1077285910")) {
                        ipChange.ipc$dispatch("-1077285910", new Object[]{this, errorCode, errorMessage});
                        return;
                    }
                    MailLog.error("navToAttachment", errorCode, errorMessage);
                    if (apiEventListener != null) {
                        apiEventListener.onException(errorCode, errorMessage);
                    }
                }

                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1039613809")) {
                        ipChange.ipc$dispatch("-1039613809", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                public void onDataReceived(Boolean aBoolean) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1764812851")) {
                        ipChange.ipc$dispatch("1764812851", new Object[]{this, aBoolean});
                        return;
                    }
                    // Success is reported before navigation, as in the other login-gated paths.
                    if (apiEventListener != null) {
                        apiEventListener.onDataReceived(null);
                    }
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context2).to("https://qr.example/mail/mailattach.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-328745676")) {
                                return (Intent) ipChange.ipc$dispatch("-328745676", new Object[]{this, intent});
                            }
                            // The attachment model is put as an extra when the page opens, not
                            // when this method was called.
                            intent.putExtra("mail_attach_model", attachmentModel);
                            intent.putExtra("account_name", str2);
                            intent.putExtra("mail_id", str);
                            intent.putExtra("mail_attach_support_preview", z);
                            intent.putExtra("intent_is_eml_attachment", z2);
                            intent.putExtra("intent_attachment_preview_forbidden_operation", z3);
                            return intent;
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the signature settings page for accountName and signTemplateId. A null context is only
     * logged.
     */
    public static void navigateToMailSignConfig(Context context, String accountName, long signTemplateId) {
        final String str = accountName;
        final long j = signTemplateId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1899960709")) {
            ipChange.ipc$dispatch("1899960709", new Object[]{context, str, Long.valueOf(j)});
        } else if (context == null) {
            MailLog.info("navToMailSignConfig", "context == null");
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.example/mail/sign_config.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient /* synthetic */ IpChange $ipChange;

                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-618873219")) {
                        return (Intent) ipChange.ipc$dispatch("-618873219", new Object[]{this, intent});
                    }
                    intent.putExtra("account_name", str);
                    // The template id is passed as a long extra, so the reader must read it back
                    // as a long.
                    intent.putExtra("mail_sign_template_id", j);
                    return intent;
                }
            });
        }
    }

    /**
     * 跳转到会话页。
     */
    public static void navToChat(final Context context, final String conversationId, MailSnippetModel mailSnippetModel, final boolean goToMainPage, final ApiEventListener<Void> apiEventListener) {
        // When AndroidInstantRuntime reports a replacement for this method, the call is forwarded
        // with the same arguments and the body below is skipped. The same check opens every method
        // and callback in this class.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1553998499")) {
            change.ipc$dispatch("1553998499", new Object[]{context, conversationId, mailSnippetModel, Boolean.valueOf(goToMainPage), apiEventListener});
            return;
        }
        // A null snippet or context fails through onException with code "2017", and no conversion
        // is started.
        if (mailSnippetModel == null || context == null) {
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
            return;
        }
        // The float dialog is built before conversion so the callback can capture it. Its
        // sendMsgObject is filled in only once conversion succeeds.
        final FloatDialogDo floatDialogDo = AccountNameUtils.createFloatDialog(null, mailSnippetModel);
        List<MailSnippetModel> snippets = new ArrayList<>();
        snippets.add(mailSnippetModel);
        convertSnippets(snippets, new ApiEventListener<List<MailDo>>() {
            private static transient IpChange $ipChange;

            public void onProgress(Object data, int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1883619311")) {
                    ipChange.ipc$dispatch("-1883619311", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }

            public void onDataReceived(List<MailDo> list) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1216282249")) {
                    ipChange.ipc$dispatch("1216282249", new Object[]{this, list});
                } else if (list != null && list.size() > 0) {
                    floatDialogDo.sendMsgObject = list.get(0);
                    if (goToMainPage) {
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(MainModuleInterface.getInstance().getMainPageUrl(), new IntentRewriter() {
                            private static transient IpChange $ipChange;

                            @Override // com.alibaba.doraemon.navigator.IntentRewriter
                            public Intent onIntentRewrite(Intent intent) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1579712114")) {
                                    return (Intent) ipChange.ipc$dispatch("1579712114", new Object[]{this, intent});
                                }
                                // The main page receives the float dialog and the conversation id
                                // as extras. to_page names the page to show, and im_navigator_from
                                // marks mail as the source.
                                intent.putExtra("chat_float_dialog", floatDialogDo);
                                intent.putExtra("conversation_id", conversationId);
                                intent.putExtra("to_page", "to_chat");
                                intent.putExtra("im_navigator_from", "mail_trans");
                                // setFlags replaces every flag already on the intent with
                                // FLAG_ACTIVITY_CLEAR_TOP alone. An existing main page instance is
                                // brought forward and the activities above it are finished,
                                // instead of a second main page being stacked on top.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                return intent;
                            }
                        });
                    } else if (context instanceof Activity) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("chat_float_dialog", floatDialogDo);
                        bundle.putString("conversation_id", conversationId);
                        bundle.putString("im_navigator_from", "mail_trans");
                        IMInterface.getInstance().navToChatPage((Activity) context, conversationId, bundle, false);
                    }
                    // Success is reported once navigation has been requested, not when the chat
                    // page appears. It is also reported when goToMainPage is false and context is
                    // not an Activity, in which case nothing was opened.
                    ApiEventListener<Void> listener = apiEventListener;
                    if (listener != null) {
                        listener.onDataReceived(null);
                    }
                }
            }

            @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
            public void onException(String code, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-633385236")) {
                    ipChange.ipc$dispatch("-633385236", new Object[]{this, code, message});
                    return;
                }
                // Conversion errors are logged and forwarded to the caller's listener unchanged.
                MailLogger.error("navToChat, convertMailModel", code, message);
                ApiEventListener listener = apiEventListener;
                if (listener != null) {
                    listener.onException(code, message);
                }
            }
        });
    }

    /**
     * 邮件签名详情配置页
     */
    public static void navToMailSignDetailConfig(final Context context, final String accountName, final String navSource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1502229722")) {
            change.ipc$dispatch("1502229722", new Object[]{context, accountName, navSource});
            return;
        }
        // A null context is only logged and nothing is opened. There is no callback through which
        // to report it.
        if (context == null) {
            MailLogger.info("navToMailSignDetailConfig", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/sign_detail_config.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.doraemon.navigator.IntentRewriter
            public Intent onIntentRewrite(Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1572813377")) {
                    return (Intent) ipChange.ipc$dispatch("-1572813377", new Object[]{this, intent});
                }
                intent.putExtra("account_name", accountName);
                intent.putExtra("nav_source", navSource);
                return intent;
            }
        });
    }

    /**
     * 向会话发送空间文件消息
     */
    public static void navToChatWithSpaceFile(final Context context, final Conversation conversation, final String fileId, final boolean isGoToMainPage, final ApiEventListener<Void> apiEventListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-507397517")) {
            change.ipc$dispatch("-507397517", new Object[]{context, conversation, fileId, Boolean.valueOf(isGoToMainPage), apiEventListener});
            return;
        }
        if (fileId == null || context == null) {
            if (apiEventListener != null) {
                apiEventListener.onException("2017", "data error");
            }
        } else {
            // The context must be a DingtalkBaseActivity from here on, because the loading dialog
            // is shown and dismissed on it. A null fileId is rejected above, before this cast; an
            // empty one is rejected only below it.
            if (!(context instanceof DingtalkBaseActivity)) {
                if (apiEventListener != null) {
                    apiEventListener.onException("2017", "data error");
                }
                return;
            }
            final DingtalkBaseActivity dingtalkBaseActivity = (DingtalkBaseActivity) context;
            if (conversation == null || TextUtils.isEmpty(fileId)) {
                if (apiEventListener != null) {
                    apiEventListener.onException("2017", "data error");
                }
                return;
            }
            // The dialog stays up until prepareFileMessage reports back through the listener
            // below.
            dingtalkBaseActivity.showLoadingDialog();
            SpaceInterface.getInstance().prepareFileMessage(dingtalkBaseActivity, conversation, fileId, new ApiEventListener<SpaceFileModel>() {
                private static transient IpChange $ipChange;

                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-158138414")) {
                        ipChange.ipc$dispatch("-158138414", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                public void onDataReceived(SpaceFileModel spaceFileModel) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-783201282")) {
                        ipChange.ipc$dispatch("-783201282", new Object[]{this, spaceFileModel});
                    } else if (spaceFileModel == null) {
                        dingtalkBaseActivity.dismissLoadingDialog();
                        ApiEventListener listener = apiEventListener;
                        if (listener != null) {
                            listener.onDataReceived(null);
                        }
                    } else {
                        // A model without message data sends no message. The caller's listener
                        // still receives onDataReceived.
                        if (spaceFileModel.getMessageData() != null) {
                            IMInterface.SendMessageObject sendMessageObject = new IMInterface.SendMessageObject();
                            sendMessageObject.messageType = 500;
                            sendMessageObject.messageData = spaceFileModel.getMessageData();
                            IMInterface.getInstance().sendMessage(conversation, sendMessageObject, null);
                        }
                        dingtalkBaseActivity.dismissLoadingDialog();
                        ApiEventListener listener = apiEventListener;
                        if (listener != null) {
                            listener.onDataReceived(null);
                        }
                    }
                }

                @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                public void onException(String code, String message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1736048749")) {
                        ipChange.ipc$dispatch("1736048749", new Object[]{this, code, message});
                        return;
                    }
                    // The try block keeps an exception from dismissing the dialog or showing the
                    // toast from escaping the callback. If one of those steps throws,
                    // apiEventListener is not told about the error.
                    try {
                        dingtalkBaseActivity.dismissLoadingDialog();
                        // An empty code gets a plain message toast. Otherwise the code and message
                        // go to the error toast.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showToast(message);
                        } else {
                            ToastUtils.showErrorToast(code, message);
                        }
                        ApiEventListener listener = apiEventListener;
                        if (listener != null) {
                            listener.onException(code, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 邮件签名免责申明设置页
     */
    public static void navToMailSignDisclaimer(final Context context, final String accountName, final boolean isOn) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1542284772")) {
            change.ipc$dispatch("-1542284772", new Object[]{context, accountName, Boolean.valueOf(isOn)});
            return;
        }
        if (context == null) {
            MailLogger.info("navToMailSignDisclaimer", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/sign_disclaimer.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.doraemon.navigator.IntentRewriter
            public Intent onIntentRewrite(Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1051640350")) {
                    return (Intent) ipChange.ipc$dispatch("1051640350", new Object[]{this, intent});
                }
                intent.putExtra("account_name", accountName);
                // The disclaimer's current on/off state is passed as a boolean extra.
                intent.putExtra("intent_key_mail_signature_disclaimer_status", isOn);
                return intent;
            }
        });
    }

    /**
     * 与用户创建会话并发送空间文件
     */
    public static void navToChatWithFile(final UserIdentityObject userIdentityObject, final Context context, final String fileId, final boolean goToMainPage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1119022403")) {
            change.ipc$dispatch("1119022403", new Object[]{userIdentityObject, context, fileId, Boolean.valueOf(goToMainPage)});
        } else if (userIdentityObject != null && context != null) {
            // The profile exists only to build the conversation icon. The title is the trimmed
            // nick, or null when the user has no nick.
            final UserProfileObject userProfileObject = new UserProfileObject();
            userProfileObject.uid = userIdentityObject.uid;
            String nick = userIdentityObject.nick;
            String title = null;
            if (nick != null) {
                title = nick.trim();
                userProfileObject.nick = title;
            }
            userProfileObject.avatarMediaId = userIdentityObject.mediaId;
            List<UserProfileObject> profiles = new ArrayList<>(1);
            profiles.add(userProfileObject);
            String icon = IMInterface.getInstance().buildConversationIcon(profiles, false);
            Callback<Conversation> callback = new Callback<Conversation>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.wukong.Callback
                public void onProgress(Conversation conversation, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1728152504")) {
                        ipChange.ipc$dispatch("1728152504", new Object[]{this, conversation, Integer.valueOf(progress)});
                    }
                }

                @Override // com.alibaba.wukong.Callback
                public void onSuccess(Conversation conversation) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1436119511")) {
                        ipChange.ipc$dispatch("1436119511", new Object[]{this, conversation});
                    } else if (conversation != null) {
                        // The new conversation is handed to navToChatWithSpaceFile with no
                        // listener, so that call's failures appear only as its toasts. The context
                        // must be a DingtalkBaseActivity there.
                        MailNavigator.navToChatWithSpaceFile(context, conversation, fileId, goToMainPage, null);
                        MailInterface.getInstance().onConversationCreated();
                        // The unread count is cleared only when it is positive.
                        if (conversation.unreadMessageCount() > 0) {
                            conversation.resetUnreadCount();
                        }
                    } else {
                        // A successful callback with a null conversation is treated as a creation
                        // failure and shown to the user.
                        ToastUtils.showToast(AppContextHolder2.getInstance().getApplication().getString(StringRes3.create_con_error));
                    }
                }

                @Override // com.alibaba.wukong.Callback
                public void onException(String code, String message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-195375733")) {
                        ipChange.ipc$dispatch("-195375733", new Object[]{this, code, message});
                        return;
                    }
                    MailLogger.error("navToChatWithFile, getIMService:", code, message);
                    ToastUtils.showToast(AppContextHolder2.getInstance().getApplication().getString(StringRes3.create_con_error));
                }
            };
            // With open IDs enabled, the uid is sent as the single open ID through IMInterface.
            // Otherwise ConversationService creates the conversation. Either way, the callback
            // above handles the result.
            if (PersonalInterface.getInstance().isOpenIdEnabled()) {
                CreateConversationParams createConversationParams = new CreateConversationParams();
                createConversationParams.setTitle(title);
                createConversationParams.setIcon(icon);
                createConversationParams.setOpenIds(Arrays.asList(Long.valueOf(userIdentityObject.uid)));
                createConversationParams.setSubDomain(SubDomain.STANDARD);
                IMInterface.getInstance().createConversation(createConversationParams, callback);
                return;
            }
            ((ConversationService) IMEngine.getIMService(ConversationService.class)).createConversation(callback, title, icon, null, 1, Long.valueOf(userIdentityObject.uid));
        }
    }

    /**
     * 邮箱签名列表
     */
    public static void navToMailSignList(final Context context, final String accountName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-706722437")) {
            change.ipc$dispatch("-706722437", new Object[]{context, accountName});
            return;
        }
        // A null context is only logged. Otherwise the feature switch picks between the V6 list
        // page and the older one, and each page gets its extras from a different helper.
        if (context == null) {
            MailLogger.info("navToMailSignList", "context == null");
        } else if (MailFeatureSwitch.isSignListV6Enabled()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/sign_listv6.html", AppContextHolder2.getInstance().getApplication().getPackageName(),
                    intent -> putAccountIntent(accountName, intent));
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/sign_list.html", AppContextHolder2.getInstance().getApplication().getPackageName(),
                    intent -> putAccountIntentWithFlags(accountName, intent));
        }
    }

    /**
     * 与用户创建会话并分享邮件
     */
    public static void navToChatWithMail(final String accountName, final UserIdentityObject userIdentityObject, final Context context, final MailSnippetModel mailSnippetModel, final boolean goToMainPage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-841334140")) {
            change.ipc$dispatch("-841334140", new Object[]{accountName, userIdentityObject, context, mailSnippetModel, Boolean.valueOf(goToMainPage)});
        } else if (userIdentityObject != null && context != null) {
            // The profile exists only to build the conversation icon. The title is the trimmed
            // nick, or null when the user has no nick.
            final UserProfileObject userProfileObject = new UserProfileObject();
            userProfileObject.uid = userIdentityObject.uid;
            String nick = userIdentityObject.nick;
            String title = null;
            if (nick != null) {
                title = nick.trim();
                userProfileObject.nick = title;
            }
            userProfileObject.avatarMediaId = userIdentityObject.mediaId;
            List<UserProfileObject> profiles = new ArrayList<>(1);
            profiles.add(userProfileObject);
            String icon = IMInterface.getInstance().buildConversationIcon(profiles, false);
            Callback<Conversation> callback = new Callback<Conversation>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.wukong.Callback
                public void onProgress(Conversation conversation, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-641281481")) {
                        ipChange.ipc$dispatch("-641281481", new Object[]{this, conversation, Integer.valueOf(progress)});
                    }
                }

                @Override // com.alibaba.wukong.Callback
                public void onSuccess(Conversation conversation) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "302928918")) {
                        ipChange.ipc$dispatch("302928918", new Object[]{this, conversation});
                        return;
                    }
                    // checkSendMailAndChat runs against the caller's context when it is a live
                    // Activity. Otherwise it falls back to the foreground top activity, since the
                    // conversation arrives asynchronously and the caller's screen may have gone by
                    // then.
                    Activity activity = null;
                    if (conversation != null) {
                        if (MailFeatureSwitch.isCheckSendMailAndChatEnabled()) {
                            MailLogger.info("MailNavigatorV2", "[navToChatWithMail] checkSendMailAndChat");
                            if ((context instanceof Activity) && ToastUtils.isActivityAlive((Activity) context)) {
                                activity = (Activity) context;
                            }
                            if (activity == null) {
                                activity = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
                            }
                            // mailSnippetModel is dereferenced here, so this branch needs a
                            // non-null snippet. The navToChat branch instead returns quietly on a
                            // null snippet, because it passes no listener.
                            MailNavigator.checkAndSendMailAndChat(activity, accountName, mailSnippetModel.serverId, conversation, true, null);
                        } else {
                            MailLogger.info("MailNavigatorV2", "[navToChatWithMail] navToChat");
                            // No listener is passed, so conversion failures in navToChat are only
                            // logged.
                            MailNavigator.navToChat(context, conversation.conversationId(), mailSnippetModel, goToMainPage, null);
                        }
                        MailInterface.getInstance().onConversationCreated();
                        // The unread count is cleared only when it is positive, so a conversation
                        // with nothing unread causes no reset call.
                        if (conversation.unreadMessageCount() > 0) {
                            conversation.resetUnreadCount();
                        }
                    } else {
                        MailLogger.info("MailNavigatorV2", "[navToChatWithMail] converObject is null");
                        ToastUtils.showToast(AppContextHolder2.getInstance().getApplication().getString(StringRes3.create_con_error));
                    }
                }

                @Override // com.alibaba.wukong.Callback
                public void onException(String code, String message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1730157578")) {
                        ipChange.ipc$dispatch("1730157578", new Object[]{this, code, message});
                        return;
                    }
                    MailLogger.error("navToChatWithMail, getIMService:", code, message);
                    ToastUtils.showToast(AppContextHolder2.getInstance().getApplication().getString(StringRes3.create_con_error));
                }
            };
            // With open IDs enabled, the conversation is created through IMInterface, with the uid
            // as its single open ID and the standard sub domain. Otherwise it is created through
            // ConversationService directly. Both paths report to the same callback.
            if (PersonalInterface.getInstance().isOpenIdEnabled()) {
                CreateConversationParams createConversationParams = new CreateConversationParams();
                createConversationParams.setTitle(title);
                createConversationParams.setIcon(icon);
                createConversationParams.setOpenIds(Arrays.asList(Long.valueOf(userIdentityObject.uid)));
                createConversationParams.setSubDomain(SubDomain.STANDARD);
                IMInterface.getInstance().createConversation(createConversationParams, callback);
                return;
            }
            ((ConversationService) IMEngine.getIMService(ConversationService.class)).createConversation(callback, title, icon, null, 1, Long.valueOf(userIdentityObject.uid));
        }
    }

    /**
     * 邮箱签名模板列表
     */
    public static void navToMailSignTemplateList(final Context context, final String accountName, final long signId, final long templateId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "768565973")) {
            change.ipc$dispatch("768565973", new Object[]{context, accountName, Long.valueOf(signId), Long.valueOf(templateId)});
            return;
        }
        if (context == null) {
            MailLogger.info("navToMailSignList", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/sign_template_list.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.doraemon.navigator.IntentRewriter
            public Intent onIntentRewrite(Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2005580508")) {
                    return (Intent) ipChange.ipc$dispatch("2005580508", new Object[]{this, intent});
                }
                intent.putExtra("account_name", accountName);
                intent.putExtra("mail_sign_template_id", templateId);
                intent.putExtra("mail_sign_id", signId);
                return intent;
            }
        });
    }

    /**
     * 跳转到会话
     */
    public static void navToConversation(final Context context, final String conversationId, final boolean goToMainPage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1000147025")) {
            change.ipc$dispatch("1000147025", new Object[]{context, conversationId, Boolean.valueOf(goToMainPage)});
        } else if (context != null && !TextUtils.isEmpty(conversationId)) {
            if (goToMainPage) {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(MainModuleInterface.getInstance().getMainPageUrl(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override // com.alibaba.doraemon.navigator.IntentRewriter
                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1819126464")) {
                            return (Intent) ipChange.ipc$dispatch("-1819126464", new Object[]{this, intent});
                        }
                        intent.putExtra("conversation_id", conversationId);
                        intent.putExtra("to_page", "to_chat");
                        intent.putExtra("im_navigator_from", "mail_trans");
                        // The same single CLEAR_TOP flag as in navToChat. Any flag the navigator
                        // set earlier is overwritten, not combined.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        return intent;
                    }
                });
            } else if (context instanceof Activity) {
                // Opens the chat page directly with the conversation id and the mail source
                // marker. Unlike navToChat, no float dialog is attached.
                Bundle bundle = new Bundle();
                bundle.putString("conversation_id", conversationId);
                bundle.putString("im_navigator_from", "mail_trans");
                IMInterface.getInstance().navToChatPage((Activity) context, conversationId, bundle, false);
            }
        }
    }

    /**
     * 专属签名应用模板列表页
     */
    public static void navToUserOrgSignatureTemplateList(final Context context, final String accountName, final String type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-614543685")) {
            change.ipc$dispatch("-614543685", new Object[]{context, accountName, type});
            return;
        }
        if (context == null) {
            MailLogger.info("navToMailSignList", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/user_org_signature_template_list.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.doraemon.navigator.IntentRewriter
            public Intent onIntentRewrite(Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "335066939")) {
                    return (Intent) ipChange.ipc$dispatch("335066939", new Object[]{this, intent});
                }
                intent.putExtra("account_name", accountName);
                intent.putExtra("type", type);
                return intent;
            }
        });
    }

    /**
     * Opens the recipient address picker page and forwards the caller's bundle as intent extras. A
     * null context opens nothing.
     */
    public static void navToRecipientAddressChooser(final Context context, final Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1469076803")) {
            change.ipc$dispatch("1469076803", new Object[]{context, bundle});
        } else if (context != null) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/chooseRecipientAddress.html", AppContextHolder2.getInstance().getApplication().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.doraemon.navigator.IntentRewriter
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-490925839")) {
                        return (Intent) ipChange.ipc$dispatch("-490925839", new Object[]{this, intent});
                    }
                    // Every entry in the bundle is copied onto the intent. A null bundle opens the
                    // page without extras.
                    Bundle extras = bundle;
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    return intent;
                }
            });
        }
    }

    /**
     * 进入查看全部邮件
     */
    public static void navToMailSpecList(Context context, final String accountName , final long folderId, final ApiEventListener<Void> apiEventListener) {
        // A null context ends here without loading accounts. The caller, if any, gets error code
        // "2017".
        if (null == context) {
            if (apiEventListener != null){
                apiEventListener.onException("2017","data error");
            }
            return;
        }

        MailAccountLoader.load(context, accountName, false, true, true, new ApiEventListener<Boolean>(){

            @Override
            public void onDataReceived(Boolean s) {
                // Success is reported to the caller before the login check, even when nothing is
                // opened afterwards.
                if (apiEventListener != null){
                    apiEventListener.onDataReceived(null);
                }

                // Only a logged-in account opens the list. Otherwise the account list opens only
                // when a model exists and cannot auto-login; a missing model just logs.
                if (AccountNameUtils.isLoggedIn(accountName)){
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                            .from(context)
                            .to("https://qr.dingtalk.com/multi_mail/listv2.html", AppContextHolder2.getInstance().getContext().getPackageName(),new IntentRewriter(){
                                @Override
                                public Intent onIntentRewrite(Intent intent) {
                                    intent.putExtra("account_name", accountName); 
                                    intent.putExtra("mail_folder_id", folderId);

                                    // CLEAR_TOP with SINGLE_TOP brings an existing list screen to
                                    // the front instead of stacking a new one. NEW_TASK lets a
                                    // non-Activity context start it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    return intent;
                                }
                            });
                }else{
                    CMailAccountModel accountModel =  AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUserId(), accountName);
                    if (accountModel == null) {
                        MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailSpecList] fail accountName: ", accountName, " not login and accountModel null, error!!!"));
                        return;
                    }
                    MailLogger.info("MailNavigatorV2", StringUtils.concatObjects("[navToMailSpecList] fail for accountName: ", accountName, " not login, accountModel: ", accountModel));

                    if (!accountModel.canAutoLogin()) {
                        navToAccountList(context, accountName, true);
                    }
                }
            }

            @Override
            public void onException(String errorCode, String message) {
                MailLogger.warn("navToMailSpecList, checkLogin:", errorCode, message);
                if (apiEventListener != null){
                    apiEventListener.onException(errorCode, message);
                }
                // Clears the flag with a null value after any load failure, once the caller has
                // been told.
                updateFlag(context, null, false);
            }

            @Override
            public void onProgress(Object o, int i) {

            }
        });
    }

    public static void navToCollectionServerConfigByOrg(final Context context, long orgId, String openSource, final String domain) {
        final Bundle bundle = new Bundle();

        bundle.putLong("mail_org_id", orgId);

        String mailOrgAccountName = AddressUtils.getOrgAccountName(orgId);
        // The same org account name serves as both the account name and the login user name.
        bundle.putString("mail_account_name", mailOrgAccountName);
        bundle.putString("mail_login_user_name", mailOrgAccountName);
        if (!TextUtils.isEmpty(domain)){
            bundle.putString("domain", domain);
        }

        boolean openBySource = TextUtils.equals("v2", openSource);
        // The flag is 5 only when openSource is exactly "v2" and 3 otherwise, so null or "V2" both
        // give 3. The null-model branch below always passes 3, whatever the source.
        final int configFrom = openBySource ? 5 : 3;
        // The dialog is shown before the RPC and closed on both success and failure, before
        // navigating.
        final DDProgressDialog progressDialog = DDProgressDialog.show(
                context, null, context.getString(R.string.dt_mail_please_wait));
        ContactInterface.getInstance().getMailConfigByOrgID(orgId, new BaseRpcCallback<OrgManageInfoModel>() {
            @Override
            public void onLoadSuccess(OrgManageInfoModel orgManageInfoModel) {
                // The dialog may already be gone, for example if the user cancelled it, so dismiss
                // only while showing.
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if(orgManageInfoModel == null) {
                    // With no org config, the page opens with only the caller's org id, account
                    // name and optional domain.
                    navToCollectionServerConfig(context, bundle, 3);
                    return;
                }

                // A missing org domain aborts only when the page was not opened from "v2". With
                // "v2" it goes on, keeping any domain the caller supplied.
                if (TextUtils.isEmpty(orgManageInfoModel.mailDomain) && !openBySource){
                    deleteMail(context.getString(R.string.dt_cmail_server_config_domain_miss));
                    return;
                }

                // A non-empty org domain replaces the domain the caller put in earlier.
                if (!TextUtils.isEmpty(orgManageInfoModel.mailDomain)){
                    bundle.putString("domain", orgManageInfoModel.mailDomain);
                }

                //check mail settings
                if(orgManageInfoModel.mailSettingsModel != null
                        && orgManageInfoModel.mailSettingsModel.settings != null
                        && orgManageInfoModel.mailSettingsModel.settings.size() != 0) {
                    List<AgentSettingModel> settings = orgManageInfoModel.mailSettingsModel.settings;
                    // Later entries of the same type overwrite earlier ones, so the last IMAP and
                    // the last SMTP setting win. Other types are ignored, and continue skips the
                    // SMTP test for an IMAP entry.
                    for(AgentSettingModel settingModel : settings) {
                        if(settingModel.type == AgentSettingTypeEnum.IMAP) {
                            bundle.putString("imap_server", settingModel.host);
                            bundle.putInt("imap_port", settingModel.port);
                            bundle.putBoolean("imap_ssl", settingModel.ssl);
                            continue;
                        }
                        if(settingModel.type == AgentSettingTypeEnum.SMTP) {
                            bundle.putString("smtp_server", settingModel.host);
                            bundle.putInt("smtp_port", settingModel.port);
                            bundle.putBoolean("smtp_ssl", settingModel.ssl);
                        }
                    }
                }
                navToCollectionServerConfig(context, bundle, configFrom);
            }

            @Override
            public void onException(String s, String s2, Throwable throwable) {
                MailLogger.error("navToCollectionServerConfig, getMailConfigByOrgID:", s, s2, throwable);
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                navToCollectionServerConfig(context, bundle, configFrom);
            }
        });
    }

    /**
     * 邮件滑动操作
     */
    public static void navToMailSwipPage(Context context) {
        if (null == context) {
            MailLogger.info("navToMailSwttingShowInnerPic", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.dingtalk.com/page/mail_swip.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        return intent;
                    }
                });
    }

    /**
     * Callers must pass a non-null bundle. It is changed during the rewrite (see below).
     */
    public static void navToCollectionServerConfig(Context context, Bundle bundle, int configFrom) {
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.dingtalk.com/mail/mail_csc.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        // The bundle is changed in place when the intent is rewritten. The
                        // caller's bundle therefore gains "mail_config_from_flag", and every key
                        // put into it before navigation is carried over as an extra.
                        bundle.putInt("mail_config_from_flag", configFrom);
                        intent.putExtras(bundle);
                        return intent;
                    }
                });
    }
    /**
     * 邮件翻译设置
     */
    public static void navToMailTranslateSetting(Context context,String accountName){
        if (null == context) {
            MailLogger.info("navToMailTranslateSettingPage", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.dingtalk.com/page/mail_translate_setting.html", AppContextHolder2.getInstance().getContext().getPackageName(), intent-> putAccountName(accountName, intent));
    }

    public static void navToCollectionServerConfigByAccount(final Context context, final String accountName) {
        // A null or empty name returns without any callback or navigation.
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        MailApiProvider.getAccountApi().queryAccountByName(accountName, new SDKListener<UserAccountModel>() {
            @Override
            public void onSuccess(UserAccountModel userAccountModel) {
                // A null result ends silently; no screen is opened.
                if (userAccountModel == null) {
                    return;
                }
                final Bundle bundle = new Bundle();
                bundle.putString("mail_account_name", accountName);
                // The login name comes from the account model; the org path instead uses the org
                // account name for both keys.
                bundle.putString("mail_login_user_name", userAccountModel.getLoginUserName());
                bundle.putString("imap_server", userAccountModel.incomingServer);
                try {
                    // A null or non-numeric incomingPort makes parseInt throw. The port then falls
                    // back to 993 when incomingSsl is set, otherwise 143.
                    bundle.putInt("imap_port", Integer.parseInt(userAccountModel.incomingPort));
                } catch (Exception e) {
                    MailLogger.logException("navToCollectionServerConfig", e);
                    bundle.putInt("imap_port", userAccountModel.incomingSsl ? 993 : 143);
                }
                bundle.putBoolean("imap_ssl", userAccountModel.incomingSsl);

                bundle.putString("smtp_server", userAccountModel.smtpServer);
                try {
                    bundle.putInt("smtp_port", Integer.parseInt(userAccountModel.smtpPort));
                } catch (Exception e) {
                    MailLogger.logException("navToCollectionServerConfig", e);
                    // This fallback also depends on incomingSsl: 465 when it is set, otherwise 25.
                    bundle.putInt("smtp_port", userAccountModel.incomingSsl ? 465 : 25);
                }
                boolean smtpSsl = false;
                // Any positive smtpSecurityType counts as SSL; zero or a negative value leaves it
                // false.
                if (userAccountModel.smtpSecurityType > 0) {
                    smtpSsl = true;
                }
                bundle.putBoolean("smtp_ssl", smtpSsl);
                // Flag 4 marks an account-based entry, apart from the 3 and 5 used by the
                // org-based path.
                navToCollectionServerConfig(context, bundle, 4);
            }

            @Override
            public void onException(AlimeiSdkException e) {
                MailLogger.logThrowable("navToCollectionServerConfig, queryAccountByName, e:", e);
            }
        });
    }

    /**
     * 管理面板列表页面
     */
    public static void navToManageOrgMails(Context context, final long orgId) {
        if (null == context) {
            MailLogger.info("navToManageOrgEmails", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                .from(context)
                .to("https://qr.dingtalk.com/mail/manage_org_mails.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        intent.putExtra("org_id", orgId);
                        return intent;
                    }
                });
    }

    /**
     * 邮件订阅设置
     */
    public static void navToMailSubscribeSettings(Context context){
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.dingtalk.com/page/mail_settings_content_subscribe.html", AppContextHolder2.getInstance().getContext().getPackageName(), null);
    }

    /**
     * 跳转到日程详情
     */
    public static void navToMeetingDetail(Context context, final String mailId, final ApiEventListener<Void> apiEventListener){
        if (null == context) {
            if (apiEventListener != null){
                apiEventListener.onException("2017","data error");
            }
            return;
        }

        // No account name is passed, so no particular account is targeted before opening the
        // meeting detail.
        MailAccountLoader.load(context, null, true, true, false, new ApiEventListener<Boolean>(){

            @Override
            public void onDataReceived(Boolean s) {
                if (apiEventListener != null){
                    apiEventListener.onDataReceived(null);
                }
                ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                        .from(context)
                        .to("https://qr.dingtalk.com/mail/meetingdetail.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter(){
                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                intent.putExtra("mail_id", mailId);
                                // CLEAR_TOP removes activities above an existing meeting detail
                                // screen in the task, so the user is not left with stacked copies.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                return intent;
                            }
                        });
            }

            @Override
            public void onException(String errorCode, String message) {
                MailLogger.warn("navToMeetingDetail", errorCode, message);
                if (apiEventListener != null){
                    apiEventListener.onException(errorCode, message);
                }
            }

            @Override
            public void onProgress(Object o, int i) {

            }
        });
    }

    /**
     * 跳转到邮件详情
     */
    public static void navToMailDetail(Context context, final String accountName, final String mailId, final Conversation mailConversation, final ApiEventListener<Void> apiEventListener) {
        if (null == context) {
            if (apiEventListener != null){
                apiEventListener.onException("2017","data error");
            }
            MailLogger.info("MailNavigatorV2", "[navToDetail] fail for context is null");
            return;
        }

        // The caller hears of success before the login state is checked, as in the list path.
        MailAccountLoader.load(context, accountName, true, true, false, new ApiEventListener<Boolean>(){

            @Override
            public void onDataReceived(Boolean s) {
                if (apiEventListener != null){
                    apiEventListener.onDataReceived(null);
                }

                MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToDetail] success and goto mailDetail page, accountName: ", accountName));

                // Unlike the list path, a logged-out account goes to the account list whenever its
                // model exists, without checking canAutoLogin.
                if (AccountNameUtils.isLoggedIn(accountName)){
                    MailDetailTracker.track(mailId);

                    // The switch picks the newer detail page. Both branches put the same flags and
                    // extras.
                    if (MailFeatureSwitch.isEnabled()) {
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                                .from(context)
                                .to("https://qr.dingtalk.com/mail/detailv2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                                    @Override
                                    public Intent onIntentRewrite(Intent intent) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("mail_id", mailId);
                                        intent.putExtra("account_name", accountName);
                                        // The conversation extra is put only when one was given,
                                        // so the page must handle its absence.
                                        if (mailConversation != null) {
                                            intent.putExtra("conversation", mailConversation);
                                        }
                                        return intent;
                                    }
                                });
                    } else {
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                                .from(context)
                                .to("https://qr.dingtalk.com/mail/detail.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                                    @Override
                                    public Intent onIntentRewrite(Intent intent) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("mail_id", mailId);
                                        intent.putExtra("account_name", accountName);
                                        if (mailConversation != null) {
                                            intent.putExtra("conversation", mailConversation);
                                        }
                                        return intent;
                                    }
                                });
                    }
                }else{
                    CMailAccountModel accountModel = AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUserId(), accountName);
                    MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToDetail] success accountName: ", accountName, " not login, goto login page"));
                    if (accountModel != null) {
                        navToAccountList(context, accountName, true);
                    } else {
                        MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailDetail] fail accountName: ", accountName, " not in accountModels"));
                    }
                }
            }

            @Override
            public void onException(String errorCode, String message) {
                MailLogger.warn("navToDetail", errorCode, message);
                if (apiEventListener != null){
                    apiEventListener.onException(errorCode, message);
                }
            }

            @Override
            public void onProgress(Object o, int i) {

            }
        });
    }

    /**
     * 跳转到通知设置
     */
    public static void navToMailNotificationSetting(Context context){

        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.dingtalk.com/page/mail_notification_setting.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {

                        return intent;
                    }
                });
    }

    /**
     * eml detail
     * @param context context
     * @param emlUrl eml url
     * @param callback callback
     */
    public static void navigateToEmlDetail(final Context context, final String emlUrl, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this key, the arguments are forwarded to it
        // and the body below does not run. Every method and callback in this class opens with the
        // same guard, each under its own key string.
        if (AndroidInstantRuntime.support(ipChange, "-1836940026")) {
            ipChange.ipc$dispatch("-1836940026", new Object[]
                {context, emlUrl, callback});
            return;
        }
        // A null context or empty emlUrl ends here with code "2017", and no login check runs.
        if (context == null || TextUtils.isEmpty(emlUrl)) {
            if (callback != null) {
                callback.onException("2017", "data error");
            }
            return;
        }

        // A null account name is passed, so the check is not tied to a named account. The account
        // name put in the intent is read later, when the intent is rewritten.
        MailAccountLoader.checkLogin(context, null, true, true, false, new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Boolean aBoolean) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1093010599")) {
                    ipChange.ipc$dispatch("-1093010599", new Object[]
                        {this, aBoolean});
                    return;
                }

                // Success is reported before navigation, so it means the login check passed, not
                // that the detail page opened.
                if (callback != null) {
                    callback.onDataReceived(null);
                }

                // The switch is read when the login check answers, not when this method was
                // called, so the route follows its value at that moment.
                if (MailFeatureSwitch.isV2()) {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/detailv2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {

                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-310000306")) {
                                return (Intent) ipChange.ipc$dispatch("-310000306", new Object[]
                                    {this, intent});
                            }

                            intent.putExtra("mail_eml_url", emlUrl);
                            // This is read at rewrite time and names whichever account is current
                            // then.
                            intent.putExtra("account_name",  AccountManager.getInstance().getCurrentAccountName());
                            return intent;
                        }
                    });
                } else {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/detail.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {

                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1980513875")) {
                                return (Intent) ipChange.ipc$dispatch("-1980513875", new Object[]
                                    {this, intent});
                            }

                            // These are the same extras as the v2 branch; only the route differs,
                            // so a change to the extras belongs in both branches.
                            intent.putExtra("mail_eml_url", emlUrl);
                            intent.putExtra("account_name",  AccountManager.getInstance().getCurrentAccountName());
                            return intent;
                        }
                    });
                }
            }

            @Override
            public void onException(String s, String s1) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "422020240")) {
                    ipChange.ipc$dispatch("422020240", new Object[]
                        {this, s, s1});
                    return;
                }
                // Failures are logged and then passed on with the same code and message.
                MailLog.error("navToDetail4Eml", s, s1);
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }

            @Override
            public void onProgress(Object o, int i) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1714071883")) {
                    ipChange.ipc$dispatch("-1714071883", new Object[]
                        {this, o, i});
                }
            }
        });
    }

    /**
     * participant
     * @param context context
     * @param detailModel detail model
     * @param fromMeetingAction from meeting action
     * @param callback callback
     */
    public static void navigateToParticipantWithModel(final Context context, final String accountName, final MailDetailModel detailModel, final boolean fromMeetingAction, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "390271076")) {
            ipChange.ipc$dispatch("390271076", new Object[]
                {context, accountName, detailModel, Boolean.valueOf(fromMeetingAction), callback});
            return;
        }
        // Both a context and an account name are required. detailModel may be null, in which case
        // no model extra is sent.
        if (context == null || TextUtils.isEmpty(accountName)) {
            if (callback != null) {
                MailLog.error("navToParticipant", "2017", "data error");
                callback.onException("2017", "data error");
            }
            return;
        }
        MailAccountLoader.checkLogin(context, accountName, true, true, false, new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Boolean aBoolean) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "355919657")) {
                    ipChange.ipc$dispatch("355919657", new Object[]
                        {this, aBoolean});
                    return;
                }

                if (callback != null) {
                    callback.onDataReceived(null);
                }

                // Accounts that are not Alimei accounts get no participant page. A logged-in one
                // is sent to its account list instead, and otherwise only a log line is written.
                // In both cases the caller has already been told of success.
                if (!AccountNameUtils.isAlimeiAccount(accountName)) {
                    if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUserId(), accountName) != null) {
                        MailNavigator.navToAccountList(context, accountName, true);
                    } else {
                        MailLog.info("MailNavigatorV2", StringUtils.concat("[navToParticipant] fail for accountName: ", accountName,
                            " not login"));
                    }
                    return;
                }

                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/participant.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1115725954")) {
                            return (Intent) ipChange.ipc$dispatch("-1115725954", new Object[]
                                {this, intent});
                        }
                        intent.putExtra("account_name", accountName);
                        // The intent gets a new model built from detailModel. bcc and cc are then
                        // assigned by reference, so the new model shares those two values with
                        // detailModel.
                        if (detailModel != null) {
                            MailDetailModel model = new MailDetailModel(detailModel);
                            model.bcc = detailModel.bcc;
                            model.cc = detailModel.cc;
                            intent.putExtra("intent_key_detail_model", model);
                        }
                        // is_meeting is always set, false included.
                        intent.putExtra("is_meeting", fromMeetingAction);
                        return intent;
                    }
                });
            }

            @Override
            public void onException(String s, String s1) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1957460896")) {
                    ipChange.ipc$dispatch("-1957460896", new Object[]
                        {this, s, s1});
                    return;
                }
                MailLog.error("navToParticipant, checkLogin", s, s1);
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }

            @Override
            public void onProgress(Object o, int i) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1331647867")) {
                    ipChange.ipc$dispatch("-1331647867", new Object[]
                        {this, o, i});
                }
            }
        });
    }

    /**
     * detail for notification
     * @param context context
     * @param accountName account name
     * @param mailId mailId
     * @param callback callback
     */
    public static void navigateToDetailForNotification(final Context context, final String accountName, final String mailId, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1895366930")) {
            ipChange.ipc$dispatch("1895366930", new Object[]
                {context, accountName, mailId, callback});
            return;
        }

        // Only a null context is rejected here. accountName and mailId may be empty and still go
        // on to the login check.
        if (context == null) {
            if (callback != null) {
                callback.onException("2017", "data error");
            }
            return;
        }

        MailAccountLoader.checkLogin(context, accountName, true, true, false, new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Boolean aBoolean) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "213460151")) {
                    ipChange.ipc$dispatch("213460151", new Object[]
                        {this, aBoolean});
                    return;
                }

                if (callback != null) {
                    callback.onDataReceived(null);
                }

                // This is called with mailId before any branch, even when mailId is empty or no
                // page ends up opening.
                MailNotificationHelper.onNotificationOpened(mailId);
                // without a mail id, open the mail list of the account instead of a detail page
                if (!AccountNameUtils.shouldOpenDetail(accountName) && TextUtils.isEmpty(mailId)) {
                    // With no account name nothing opens, although success was already reported
                    // and onNotificationOpened has already run.
                    if (TextUtils.isEmpty(accountName)) {
                        return;
                    }
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/listv2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1735071506")) {
                                return (Intent) ipChange.ipc$dispatch("-1735071506", new Object[]
                                    {this, intent});
                            }
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                            // started from a context that is not an Activity.
                            // All three notification routes set it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("account_name", accountName);
                            return intent;
                        }
                    });
                } else if (MailFeatureSwitch.isV2()) {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/detailv2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1605955632")) {
                                return (Intent) ipChange.ipc$dispatch("1605955632", new Object[]
                                    {this, intent});
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A detail page also opens with an empty mailId when shouldOpenDetail
                            // is true for the account, so the page receives an empty or null
                            // mail_id.
                            intent.putExtra("mail_id", mailId);
                            intent.putExtra("account_name", accountName);
                            return intent;
                        }
                    });
                } else {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/detail.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-64557937")) {
                                return (Intent) ipChange.ipc$dispatch("-64557937", new Object[]
                                    {this, intent});
                            }
                            // These are the same extras as the v2 branch; only the route differs.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("mail_id", mailId);
                            intent.putExtra("account_name", accountName);
                            return intent;
                        }
                    });
                }
            }

            @Override
            public void onException(String s, String s1) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1465643374")) {
                    ipChange.ipc$dispatch("1465643374", new Object[]
                        {this, s, s1});
                    return;
                }
                MailLog.error("navToDetailForNotification", s, s1);
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }

            @Override
            public void onProgress(Object o, int i) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-250880237")) {
                    ipChange.ipc$dispatch("-250880237", new Object[]
                        {this, o, i});
                }
            }
        });
    }

    /**
     *participant
     * @param context context
     * @param mailId mailId
     * @param isMeeting isMeeting
     * @param callback callback
     */
    public static void navigateToParticipantById(final Context context, final String accountName, final String mailId, final boolean isMeeting, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1312473386")) {
            ipChange.ipc$dispatch("1312473386", new Object[]
                {context, accountName, mailId, Boolean.valueOf(isMeeting), callback});
            return;
        }
        // This entry point fails with "-1" and "Invalid Parameters", while the model-based
        // participant entry point uses "2017". Callers that match on codes must handle both.
        if (context == null || TextUtils.isEmpty(accountName)) {
            MailLog.info("navToParticipant, reason", "context == null");
            if (callback != null) {
                callback.onException("-1", "Invalid Parameters");
            }
            return;
        }
        MailAccountLoader.checkLogin(context, accountName, true, true, false, new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Boolean aBoolean) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1278603240")) {
                    ipChange.ipc$dispatch("1278603240", new Object[]
                        {this, aBoolean});
                    return;
                }

                if (callback != null) {
                    callback.onDataReceived(null);
                }

                // Account handling is the same as in navigateToParticipantWithModel: non-Alimei
                // accounts go to the account list or only log, after success was reported.
                if (!AccountNameUtils.isAlimeiAccount(accountName)) {
                    if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUserId(), accountName) != null) {
                        MailNavigator.navToAccountList(context, accountName, true);
                    } else {
                        MailLog.info("MailNavigatorV2", StringUtils.concat("[navToParticipant] fail for accountName: ", accountName,
                            " not login"));
                    }
                    return;
                }
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/participant.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {

                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2069954849")) {
                            return (Intent) ipChange.ipc$dispatch("-2069954849", new Object[]
                                {this, intent});
                        }

                        // mail_id is sent as given, with no null or empty check.
                        intent.putExtra("mail_id", mailId);
                        intent.putExtra("is_meeting", isMeeting);
                        intent.putExtra("account_name", accountName);
                        return intent;
                    }
                });
            }

            @Override
            public void onException(String s, String s1) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-31927585")) {
                    ipChange.ipc$dispatch("-31927585", new Object[]
                        {this, s, s1});
                    return;
                }
                MailLog.error("navToParticipant, checkLogin", s, s1);
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }

            @Override
            public void onProgress(Object o, int i) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1237838532")) {
                    ipChange.ipc$dispatch("1237838532", new Object[]
                        {this, o, i});
                }
            }
        });
    }


    /**
     * navigateToDistributeOrgMails
     * @param context context
     * @param orgId orgId
     */
    public static void navigateToDistributeOrgMails(Context context, final long orgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1392905763")) {
            ipChange.ipc$dispatch("1392905763", new Object[]
                {context, Long.valueOf(orgId)});
            return;
        }
        // Only context is checked. This route runs no account or login check, and orgId is sent as
        // a long, 0 and negative values included.
        if (context == null) {
            MailLog.info("navToDistributeOrgEmails", "context == null");
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/distribute_org_mails.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
            private static transient IpChange $ipChange;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "814273603")) {
                    return (Intent) ipChange.ipc$dispatch("814273603", new Object[]
                        {this, intent});
                }
                intent.putExtra("org_id", orgId);
                return intent;
            }
        });
    }

    /**
     * navigateToFolderSubscribe
     * @param context context
     * @param accountName accountName
     */
    public static void navigateToFolderSubscribe(Context context, final String accountName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-644112435")) {
            ipChange.ipc$dispatch("-644112435", new Object[]
                {context, accountName});
            return;
        }
        // An empty account name opens nothing and reports nothing. context is handed to the
        // navigator as given.
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        if (MailFeatureSwitch.isV2()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/mail_folder_subscribev6.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1444865997")) {
                        return (Intent) ipChange.ipc$dispatch("-1444865997", new Object[]
                            {this, intent});
                    }
                    intent.putExtra("account_name", accountName);
                    return intent;
                }
            });
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/mail_folder_subscribev2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1179587730")) {
                        return (Intent) ipChange.ipc$dispatch("1179587730", new Object[]
                            {this, intent});
                    }
                    intent.putExtra("account_name", accountName);
                    return intent;
                }
            });
        }
    }

    /**
     * open photo browser
     */
    @SuppressLint({"NewApi"})
    public static void openPhotoBrowser(Activity activity, Bundle extras, PhotoObject[] objects, PhotoObject curObject, boolean hiddenFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "265236865")) {
            ipChange.ipc$dispatch("265236865", new Object[]
                {activity, extras, objects, curObject, Boolean.valueOf(hiddenFlag)});
            return;
        }

        // A caller's extras bundle is written into directly, so the four flags below remain in it
        // after this call.
        Bundle startBundle = extras != null ? extras : new Bundle();
        // All four flags take hiddenFlag, whatever the feature switches say.
        startBundle.putBoolean("show_water_mark", hiddenFlag);
        startBundle.putBoolean("all_enters_hide", hiddenFlag);
        startBundle.putBoolean("is_disable_save", hiddenFlag);
        startBundle.putBoolean("long_click_disable", hiddenFlag);
        // Per-photo extension flags are written only when at least one switch is on and objects is
        // not null.
        boolean supportHidden = MailFeatureSwitch.isEnterHideEnabled() || MailFeatureSwitch.isSaveEnterHideEnabled();
        if (supportHidden && objects != null) {
            String disableMark = String.valueOf(Boolean.TRUE);
            String strategyFlag = String.valueOf(hiddenFlag);
            // When the enter-hide switch is on, both keys become "true" whatever hiddenFlag is.
            // With only the save switch on, they follow hiddenFlag. For example, hiddenFlag=false
            // gives "true" in the first case and "false" in the second.
            boolean hit = MailFeatureSwitch.isEnterHideEnabled();
            // Objects are changed in place, so the caller's array keeps these extension values.
            // Null entries are skipped, and a missing extension map is created first.
            for (PhotoObject object : objects) {
                if (object == null) {
                    continue;
                }
                if (object.extension == null) {
                    object.extension = new HashMap<>();
                }
                if (hit) {
                    object.extension.put("all_enters_hide", disableMark);
                    object.extension.put("save_to_phone_enter_hide", disableMark);
                } else {
                    object.extension.put("all_enters_hide", strategyFlag);
                    object.extension.put("save_to_phone_enter_hide", strategyFlag);
                }
            }
        }

        // objects and curObject are passed on even when null.
        MainModuleInterface.getInstance().showPhotoBrowser(activity, startBundle, true, true, objects, curObject);
    }

    public static void checkAndSendMailAndChat(final Activity activity, final String accountName, final String htmlContent, final Conversation conversation, final boolean dropbox, final ApiEventListener<Void> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "610364497")) {
            ipChange.ipc$dispatch("610364497", new Object[]
                {activity, accountName, htmlContent, conversation, Boolean.valueOf(dropbox), callback});
            return;
        }

        // activity is not checked. conversation, its id, htmlContent and accountName must all be
        // present and non-empty.
        if (conversation == null || TextUtils.isEmpty(conversation.conversationId()) || TextUtils.isEmpty(htmlContent) || TextUtils.isEmpty(accountName)) {
            MailLog.error("[API]checkSendMailAndChat", "-1", "param is invalid");
            if (callback != null) {
                callback.onException("-1", "Invalid Parameters param is invalid");
            }
            return;
        }

        // All further work, including every callback call, is left to AccountCheckListener.
        MailAccountLoader.checkLogin(activity, accountName, true, true, false, new AccountCheckListener(accountName, activity, conversation, callback, htmlContent, dropbox));

    }

    public static void navigateToCompose(final Context context, final String accountName, final String calendarItemId, final String subject, final String htmlText, final List<Uri> uris) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-798150653")) {
            ipChange.ipc$dispatch("-798150653", new Object[]
                {context, accountName, calendarItemId, subject, htmlText, uris});
            return;
        }
        // This returns silently, with no callback. A compose page opens only for an Alimei account
        // with a non-empty calendar item id.
        if (context == null || TextUtils.isEmpty(calendarItemId) || !AccountNameUtils.isAlimeiAccount(accountName)) {
            return;
        }

        if (MailFeatureSwitch.isV2()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {

                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1320319287")) {
                        return (Intent) ipChange.ipc$dispatch("1320319287", new Object[]
                            {this, intent});
                    }

                    // from_within_app is always true here; the optional extras below are added
                    // only when non-empty.
                    intent.putExtra("from_within_app", true);
                    intent.setAction("com.alibaba.alimei.intent.action.standard.MAIL");
                    if (!TextUtils.isEmpty(calendarItemId)) {
                        intent.putExtra("calendar_item_id", calendarItemId);
                    }
                    if (!TextUtils.isEmpty(htmlText)) {
                        intent.putExtra("android.intent.extra.HTML_TEXT", htmlText);
                    }
                    if (!TextUtils.isEmpty(subject)) {
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                    }
                    if (uris != null && !uris.isEmpty()) {
                        // uris must really be an ArrayList, because this cast throws
                        // ClassCastException for other List types. A null or empty list adds no
                        // stream extra.
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList<? extends Parcelable>) uris);
                    }
                    // This limits the intent to this app's own package.
                    intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                    intent.putExtra("account_name", accountName);
                    return intent;
                }
            });
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/mail/compose.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                private static transient IpChange $ipChange;

                @Override
                public Intent onIntentRewrite(Intent intent) {

                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1071240863")) {
                        return (Intent) ipChange.ipc$dispatch("-1071240863", new Object[]
                            {this, intent});
                    }

                    // These are the same extras as the v2 branch; only the route differs, so a
                    // change here belongs in both branches.
                    intent.putExtra("from_within_app", true);
                    intent.setAction("com.alibaba.alimei.intent.action.standard.MAIL");
                    if (!TextUtils.isEmpty(calendarItemId)) {
                        intent.putExtra("calendar_item_id", calendarItemId);
                    }
                    if (!TextUtils.isEmpty(htmlText)) {
                        intent.putExtra("android.intent.extra.HTML_TEXT", htmlText);
                    }
                    if (!TextUtils.isEmpty(subject)) {
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                    }
                    if (uris != null && !uris.isEmpty()) {
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList<? extends Parcelable>) uris);
                    }
                    intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
                    intent.putExtra("account_name", accountName);
                    return intent;
                }
            });
        }
    }

    public static void createGroupConversation(final List<UserIdentityObject> contactList,
                                               final Activity activity,
                                               Map<Long, String> emailAddressMap,
                                               String title, final String attachmentInfo, final boolean forwardToMail) {
		// When a replacement is registered for this method id, the call and all its arguments are
		// forwarded to it and the body below never runs. The same guard opens every method and
		// callback in this class.
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-533344282")) {
			ipChange.ipc$dispatch("-533344282", new Object[]{contactList, activity, emailAddressMap, title, attachmentInfo, forwardToMail});
			return;
		}
		// Null input, a null attachmentInfo or an empty contact list returns without any callback
		// or toast. A null title is passed through as is.
		if(attachmentInfo == null || emailAddressMap == null || contactList == null || contactList.size() == 0 || activity == null){
			return;
		}
		// Capacity matches the contact count; null entries that are skipped only leave it partly
		// used.
		List<Long> ids = new ArrayList<Long>(contactList.size());
		List<UserProfileObject> icons = new ArrayList<UserProfileObject>();
		for(UserIdentityObject profile : contactList) {
            // Null entries are skipped. If every entry is null, ids is empty and a conversation is
            // still requested with no members.
            if (profile == null) {
                continue;
            }
            ids.add(Long.valueOf(profile.uid));
            UserProfileObject ico = new UserProfileObject();
            ico.uid = profile.uid;
            ico.avatarMediaId = profile.mediaId;
            icons.add(ico);
		}
        String icon = IMInterface.getInstance().getConversationIcon(icons, false);
        CreateConversationParams params = new CreateConversationParams();
		params.setOpenIds(ids);
		params.setTypeMask(2); //group
		params.setIcon(icon);
        params.setTitle(title);
		IMEngine.getIMService(ConversationService.class).createConversation(new Callback<Conversation>() { //创建群聊入口
			private static transient IpChange $ipChange;
			@Override
			public void onSuccess(final Conversation conversation) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "-592466599")) {
					ipChange.ipc$dispatch("-592466599", new Object[]{this, conversation});
					return;
				}
				// A successful call that delivers a null conversation is treated like a failure
				// and shows the same error toast.
				if (conversation != null) {
					// The conversation is bound first, its unread count is cleared, and only then
					// is the attachment sent into it.
					MailNavigator.navToConversation(activity, conversation.conversationId(), forwardToMail);
					// The unread count is reset only when it is above zero, so an already-read
					// conversation triggers no reset call.
					if (conversation.unreadMessageCount() > 0) {
						conversation.resetUnreadCount();
					}
                    MailInterface.getInstance().onConversationCreated();
                    MailNavigator.navToChatWithSpaceFile(activity, conversation, attachmentInfo, forwardToMail, null);
				} else {
					ToastUtils.showToast(AppContextHolder2.get().getContext().getString(StringRes.create_con_error));
				}
			}

			@Override public void onException(String code, String reason) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "248524941")) {
					ipChange.ipc$dispatch("248524941", new Object[]{this, code, reason});
					return;
				}
				MailLogger.error("navToGroupChatWithFile, getIMService:", code, reason);
				ToastUtils.showToast(AppContextHolder2.get().getContext().getString(StringRes.create_con_error));
			}

			// Progress updates are ignored; only success or failure ends the flow.
			@Override public void onProgress(Conversation data, int progress) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "-2122914118")) {
					ipChange.ipc$dispatch("-2122914118", new Object[]{this, data, progress});
					return;
				}
			}
		}, params);
	}

    public static void navigateToReplyOrForward(final Context context, final String accountName,
                                                final String serverId, final int replyType, final Conversation conversation, final Bundle extras,
                                                final ApiEventListener<Void> listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "128053384")) {
			ipChange.ipc$dispatch("128053384", new Object[]{context, accountName, serverId, replyType, conversation, extras, listener});
			return;
		}
        // A missing context or an empty account name ends the call at once. A listener, if given,
        // receives an exception.
        if (context == null || TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }

            return;
        }

        // A loading dialog is shown only when the context is a DingtalkBaseActivity. Every later
        // dismissal checks for null because other contexts leave the activity null.
        DingtalkBaseActivity dialogActivity = null;
        if (context instanceof DingtalkBaseActivity) {
            dialogActivity = (DingtalkBaseActivity)context;
            dialogActivity.showLoadingDialog();
        }

        final DingtalkBaseActivity activity = dialogActivity;

        MailAccountLoader.load(context, accountName, true, true, false,
                new ApiEventListener<Boolean>() {
					private static transient IpChange $ipChange;
                    @Override
                    public void onDataReceived(Boolean data) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "2058827317")) {
							ipChange.ipc$dispatch("2058827317", new Object[]{this, data});
							return;
						}
						if (listener != null) {
                            // The caller's listener is told of success as soon as the account
                            // loads, before any navigation or mail fetch. A later failure in the
                            // fetch or the detail query is therefore never reported to it; those
                            // paths only log, toast or dismiss the dialog.
                            listener.onDataReceived(null);
                        }

                        // Alimei accounts open the composer. Other accounts are looked up among
                        // the current user's CMail accounts instead.
                        if (AccountNameUtils.isAlimeiAccount(accountName)) {
                            final String packageName = AppContextHolder2.get().getContext()
                                    .getPackageName();

                            // A null conversation or replyType 3 (the value the switch maps to
                            // FORWARD) opens the composer directly. Nothing is fetched from the
                            // conversation, so mail_send_im_uuid and the address list are never
                            // added.
                            if (conversation == null || replyType == 3) {
                                if (activity != null) {
                                    activity.dismissLoadingDialog();
                                }

                                // Both branches build the same intent and differ only in the
                                // target page. Any change to the extras or actions has to be made
                                // in both rewriters, and in the two rewriters of the fetched-mail
                                // path as well.
                                if (MailFeatureSwitch.isComposeV2Enabled()) {
                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/composev2.html",
                                            packageName,
                                            new IntentRewriter() {
												private static transient IpChange $ipChange;
                                                @Override
                                                public Intent onIntentRewrite(Intent intent) {
													IpChange ipChange = $ipChange;
													if (AndroidInstantRuntime.support(ipChange, "-302502158")) {
														return (Intent) ipChange.ipc$dispatch("-302502158", new Object[]{this, intent});
													}
													intent.putExtra("from_within_app", true);
                                                    intent.setPackage(packageName);
                                                    intent.putExtra("account_name", accountName);
                                                    intent.putExtra("server_id", serverId);
                                                    // The mapping is 2 to reply-all, 3 to forward, and 5
                                                    // to reply-all with reply_all_with_attach set. Every
                                                    // other value, including negatives, falls back to a
                                                    // plain reply.
                                                    switch (replyType) {
                                                        case 2:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            break;
                                                        case 3:
                                                            intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                            break;
                                                        case 5:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            intent.putExtra("reply_all_with_attach", true);
                                                            break;
                                                        default:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                            break;
                                                    }

                                                    // Caller extras are merged after account_name and
                                                    // server_id are set, so an extras bundle with the
                                                    // same keys replaces those values.
                                                    if (extras != null) {
                                                        intent.putExtras(extras);
                                                    }
                                                    return intent;
                                                }
                                            });
                                } else {
                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/compose.html",
                                            packageName,
                                            new IntentRewriter() {
												private static transient IpChange $ipChange;
                                                @Override
                                                public Intent onIntentRewrite(Intent intent) {
													IpChange ipChange = $ipChange;
													if (AndroidInstantRuntime.support(ipChange, "-1973015727")) {
														return (Intent) ipChange.ipc$dispatch("-1973015727", new Object[]{this, intent});
													}
													intent.putExtra("from_within_app", true);
                                                    intent.setPackage(packageName);
                                                    intent.putExtra("account_name", accountName);
                                                    intent.putExtra("server_id", serverId);
                                                    switch (replyType) {
                                                        case 2:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            break;
                                                        case 3:
                                                            intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                            break;
                                                        case 5:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            intent.putExtra("reply_all_with_attach", true);
                                                            break;
                                                        default:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                            break;
                                                    }

                                                    if (extras != null) {
                                                        intent.putExtras(extras);
                                                    }
                                                    return intent;
                                                }
                                            });
                                }
                                // The present/exit transition applies only when the context is an
                                // Activity. Other contexts start the composer with the default
                                // animation.
                                if (context instanceof Activity)
                                {
                                    ((Activity) context).overridePendingTransition(
                                            AnimationRes.present, AnimationRes.pop_dialog_exit);
                                }
                                return;
                            }

                            new ConversationMailFetcher(conversation, ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                                    .newCallback(new ApiEventListener<ConversationMailFetcher.FetchResult>() {
										private static transient IpChange $ipChange;
                                        @Override
                                        public void onDataReceived(final ConversationMailFetcher.FetchResult data) {
											IpChange ipChange = $ipChange;
											if (AndroidInstantRuntime.support(ipChange, "-595919641")) {
												ipChange.ipc$dispatch("-595919641", new Object[]{this, data});
												return;
											}
											// Only a result that has a mail and a non-empty uuid
											// goes on to the detail query. The uuid is later
											// passed to the composer as mail_send_im_uuid.
											if (data != null && data.mailList != null && !TextUtils.isEmpty(data.uuid)) {
                                                SDKListener listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<MailDetailModel>() {
																			private static transient IpChange $ipChange;
																			@Override
																			public void onSuccess(final MailDetailModel result) {
																				IpChange ipChange = $ipChange;
																				if (AndroidInstantRuntime.support(ipChange, "1553674885")) {
																					ipChange.ipc$dispatch("1553674885", new Object[]{this, result});
																					return;
																				}
																				if (MailFeatureSwitch.isComposeV2Enabled()) {
                                                                            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/composev2.html",
                                                                                    AppContextHolder2.get().getContext().getPackageName(),
                                                                                    new IntentRewriter() {
                                                                                        private static transient IpChange $ipChange;
                                                                                        @Override
                                                                                        public Intent onIntentRewrite(Intent intent) {
                                                                                            IpChange ipChange = $ipChange;
                                                                                            if (AndroidInstantRuntime.support(ipChange, "-104757067")) {
                                                                                                return (Intent) ipChange.ipc$dispatch("-104757067", new Object[]{this, intent});
                                                                                            }
                                                                                            intent.putExtra("from_within_app", true);
                                                                                            intent.setPackage(packageName);
                                                                                            intent.putExtra("account_name", accountName);
                                                                                            intent.putExtra("server_id", serverId);
                                                                                            switch (replyType) {
                                                                                                case 2:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                                                                    break;
                                                                                                case 3:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                                                                    break;
                                                                                                case 5:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                                                                    intent.putExtra("reply_all_with_attach", true);
                                                                                                    break;
                                                                                                default:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                                                                    break;
                                                                                            }

                                                                                            // The caller's extras go in before conversation,
                                                                                            // mail_send_im_uuid, mail_to_tip and
                                                                                            // mail_address_list. Those four therefore always win
                                                                                            // over same-named keys in extras, while account_name
                                                                                            // and server_id can still be replaced by extras.
                                                                                            if (extras != null) {
                                                                                                intent.putExtras(extras);
                                                                                            }

                                                                                            intent.putExtra("conversation", conversation);
                                                                                            intent.putExtra("mail_send_im_uuid", data.uuid);

                                                                                            ArrayList<AddressModel> addressModels = new ArrayList<AddressModel>();
                                                                                            // The address list starts empty and is handed to
                                                                                            // buildMailToTip before being attached to the intent
                                                                                            // as mail_address_list.
                                                                                            String composeTip = AttachmentGuard.buildMailToTip(result, replyType,
                                                                                                    3, addressModels);
                                                                                            intent.putExtra("mail_to_tip", composeTip);
                                                                                            intent.putParcelableArrayListExtra("mail_address_list", addressModels);
																							return intent;
                                                                                        }
                                                                                    });

                                                                } else {
                                                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/compose.html",
                                                                            AppContextHolder2.get().getContext().getPackageName(),
                                                                            new IntentRewriter() {
												private static transient IpChange $ipChange;

                                                @Override
                                                public Intent onIntentRewrite(Intent intent) {
													IpChange ipChange = $ipChange;
													if (AndroidInstantRuntime.support(ipChange, "-1775270636")) {
														return (Intent) ipChange.ipc$dispatch("-1775270636", new Object[]{this, intent});
													}
													intent.putExtra("from_within_app", true);
                                                    intent.setPackage(packageName);
                                                    intent.putExtra("account_name", accountName);
                                                    intent.putExtra("server_id", serverId);
                                                    switch (replyType) {
                                                        case 2:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            break;
                                                        case 3:
                                                            intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                            break;
                                                        case 5:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            intent.putExtra("reply_all_with_attach", true);
                                                            break;
                                                        default:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                            break;
                                                    }

                                                    if (extras != null) {
                                                        intent.putExtras(extras);
                                                    }

                                                    intent.putExtra("conversation", conversation);
                                                    intent.putExtra("mail_send_im_uuid", data.uuid);

                                                    ArrayList<AddressModel> addressModels = new ArrayList<AddressModel>();
                                                    String composeTip = AttachmentGuard.buildMailToTip(result, replyType,
                                                            3, addressModels);
                                                    intent.putExtra("mail_to_tip", composeTip);
                                                    intent.putParcelableArrayListExtra("mail_address_list", addressModels);

													return intent;
                                                }
                                            });
                                                                }
																				// Runs after either compose page has been requested,
																				// so both variants get the same transition.
																				if (context instanceof Activity) {
																					((Activity) context).overridePendingTransition(
																							AnimationRes.present, AnimationRes.pop_dialog_exit);
																				}
																	}

                                            @Override
                                            public void onException(AlimeiSdkException e) {
												IpChange ipChange = $ipChange;
												if (AndroidInstantRuntime.support(ipChange, "-33558024")) {
													ipChange.ipc$dispatch("-33558024", new Object[]{this, e});
													return;
												}
												// A failed detail query only logs and dismisses the
												// dialog. No toast is shown and the composer does
												// not open.
												MailLogger.error("navToReplyOrForward", e);

                                                if (activity != null) {
                                                    activity.dismissLoadingDialog();
                                                }
                                            }
                                        }, SDKListener.class, activity);

                                // Here `listener` is the SDKListener declared just above, which
                                // shadows the method's ApiEventListener parameter. The detail
                                // result goes to that SDKListener, not back to the caller.
                                MailApiProvider.forAccount(accountName).queryMailDetail(serverId,
                                        false, listener);
                                // The dialog is dismissed as soon as the query is issued, not when
                                // it answers. The onSuccess branch above navigates without
                                // touching the dialog.
                                if (activity != null) {
                                    activity.dismissLoadingDialog();
                                }
                                return;
                                        }

                                new Handler(Looper.getMainLooper()).post(
                                        new Runnable() {
											private static transient IpChange $ipChange;

                                            @Override
                                            public void run() {
												IpChange ipChange = $ipChange;
												if (AndroidInstantRuntime.support(ipChange, "1919229305")) {
													ipChange.ipc$dispatch("1919229305", new Object[]{this});
													return;
												}
												ToastUtils.showToast(context.getString(StringRes.conv_mail_list_get_error));
                                            }
                                        }
                                );

                                if (activity != null) {
                                    activity.dismissLoadingDialog();
                                }
									}

									// A failure of the conversation fetch is logged, shown as a
									// toast and ends the loading dialog. The caller's listener has
									// already received onDataReceived and hears nothing more.
									@Override
                                public void onException(String code, String reason) {
										IpChange ipChange = $ipChange;
										if (AndroidInstantRuntime.support(ipChange, "184957179")) {
											ipChange.ipc$dispatch("184957179", new Object[]{this, code, reason});
											return;
										}
										MailLogger.error("navToReplyOrForward", code, reason);
                                    ToastUtils.showError(code, reason);

                                    if (activity != null) {
                                        activity.dismissLoadingDialog();
                                    }
                                }

                                @Override
                                public void onProgress(Object data, int progress) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "-305799200")) {
                                        ipChange.ipc$dispatch("-305799200", new Object[]{this, data, progress});
                                        return;
                                    }
                                }
                            }, ApiEventListener.class, activity)).fetch();
                        } else {
							// A known CMail account opens the account list. An unknown account is
							// only logged, with nothing shown to the user.
							if(AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.resolve(), accountName) != null) {
                                MailNavigator.navToAccountList(context, accountName, true);
                            } else {
                                MailLogger.warn("MailNavigatorV2", StringUtils.concat(
                                        "[navToReplyOrForward] fail for accountName: ",
                                                accountName, " not in CMailAccounts"));
                            }
                        }
                    }

                    // A failed account load ends the dialog and is the only failure that reaches
                    // the caller's listener.
                    @Override
                    public void onException(String code, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1021742700")) {
                            ipChange.ipc$dispatch("1021742700", new Object[]{this, code, reason});
                            return;
                        }
                        MailLogger.error("navToReplyOrForward", code, reason);

                        if (activity != null) {
                            activity.dismissLoadingDialog();
                        }

                        if (listener != null) {
                            listener.onException(code, reason);
                        }
                    }

                    // Load progress is ignored.
                    @Override
                    public void onProgress(Object data, int progress) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "593125265")) {
                            ipChange.ipc$dispatch("593125265", new Object[]{this, data, progress});
                            return;
                        }
                    }
                });
    }

	/**
	 * Walks accountNames from index and stops at the first qualifying account whose detail query
	 * succeeds. That account name is passed to the listener.
	 */
	public static void queryMailDetailAcrossAccounts(final List<String> accountNames, final int index,
			final MailDo mail, final ApiEventListener<String> listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1490029160")) {
			ipChange.ipc$dispatch("-1490029160", new Object[]{accountNames, index, mail, listener});
			return;
		}
		if (CollectionUtils.isEmpty(accountNames)) {
			if(listener != null) {
				listener.onException("2017", ResourceUtils.getString(StringRes.dt_cmail_no_account_error));
			}
			return;
		}
        // After the last account has been skipped, index equals the list size, so this is also
        // where an exhausted search reports the no-account error.
        if(index >= accountNames.size() || index < 0) {
            if(listener != null) {
                listener.onException("2017", ResourceUtils.getString(StringRes.dt_cmail_no_account_error));
            }
            return;
        }
		final String accountName = accountNames.get(index);
		if(AccountNameUtils.isAlimeiAccount(accountName) && AccountNameUtils.isAccountAvailable(accountName)) {
			// The mail must be non-null once a qualifying account is reached. A null or empty
			// mailId is sent as "x", so the query never receives an empty id.
			MailApiProvider.forAccount(accountName).queryMailDetail(TextUtils.isEmpty(mail.mailId) ? "x" : mail.mailId,
					mail.mailAddress, mail.mailMessageID, false, true, new SDKListener<MailDetailModel>() {
						private static transient IpChange $ipChange;
						@Override
						public void onSuccess(MailDetailModel data) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "-263089467")) {
								ipChange.ipc$dispatch("-263089467", new Object[]{this, data});
								return;
							}
							if(listener != null) {
								listener.onDataReceived(accountName);
							}
						}

						@Override
						public void onException(AlimeiSdkException e) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "-550172232")) {
								ipChange.ipc$dispatch("-550172232", new Object[]{this, e});
								return;
							}
							// A failed query passes the next index to fetchMailBatch rather than
							// recursing into this method.
							MailNavigator.fetchMailBatch(accountNames, index + 1, mail, listener);
						}
					});
		} else {
			// Accounts that are not Alimei accounts, or are not available, are skipped
			// synchronously. The recursion depth grows by one for each skipped account.
			queryMailDetailAcrossAccounts(accountNames, index + 1, mail, listener);
		}
	}

    /**
     * Creates a group conversation of the mail's receivers, titled with the mail subject. It then
     * either sends the mail into it or opens it and posts the mail message, depending on the
     * feature switch.
     */
    public static void navToChatWithMail(final String senderId, final List<UserIdentityObject> receivers
            , final Activity context, final Map<Long, String> conversationExtViews, final MailSnippetModel mailInfo, final boolean isFromPreviewPage) {
        // Missing mail, ext views, receivers or activity, or an empty receiver list, returns
        // silently. No callback or toast is shown in that case.
        if (null == mailInfo || null == conversationExtViews || null == receivers || receivers.size() == 0 || context == null) {
            return;
        }

        List<Long> participants = new ArrayList<Long>(receivers.size());
        List<UserProfileObject> iconParticipants = new ArrayList<>();
        // Null entries are skipped. The participant list and the icon list therefore stay the same
        // length and in the same order.
        for (UserIdentityObject userIdentity : receivers) {
            if (null == userIdentity)
                continue;
            participants.add(userIdentity.uid);
            UserProfileObject userProfile = new UserProfileObject();
            userProfile.uid = userIdentity.uid;
            userProfile.avatarMediaId = userIdentity.mediaId;
            iconParticipants.add(userProfile);
        }

        // The group icon is built from each receiver's uid and avatar media id.
        String conversationIcon = IMInterface.getInstance().getGroupIcon(iconParticipants, false);
        CreateConversationParams createConversationParams = new CreateConversationParams();
        createConversationParams.setOpenIds(participants);
        createConversationParams.setTypeMask(2);
        createConversationParams.setIcon(conversationIcon);
        createConversationParams.setTitle(mailInfo.subject);
        // The "mail_msg_id" extension is only attached when the mail has a message id. Otherwise
        // the conversation is created with no extension at all.
        if (!TextUtils.isEmpty(mailInfo.messageId)) {
            Map<String,String> ext = new HashMap<>();
            ext.put("mail_msg_id",mailInfo.messageId);
            createConversationParams.setExtension(ext);
        }

        Callback<Conversation> callback = new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                // A null conversation is treated like a failure and shows the same toast as
                // onException.
                if (result != null) {
                    // In the V2 path the mail is sent into the new conversation instead of opening
                    // it. Creation is asynchronous, so the calling activity may have finished by
                    // now. In that case the current foreground activity is used instead.
                    if (MailFeatureSwitch.isMailToChatV2Enabled()) {
                        MailSnippetModel info = mailInfo;
                        Activity act = context;
                        if(!ToastUtils.isActivityAlive(context)){
                            act = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
                        }
                        // The mail is passed by serverId; true and null are forwarded unchanged to
                        // the checker.
                        checkAndSendMailAndChat(act, senderId, info.serverId,result,true, null);

                    } else {
                        // Legacy path order: open the chat, clear its unread count, announce the
                        // new mail chat, then post the mail message into it.
                        navToConversation(context, result.conversationId(), isFromPreviewPage);
                        if (result.unreadMessageCount() > 0) {
                            result.resetUnreadCount();
                        }
                        MailInterface.getInstance().notifyMailChatCreated();
                        sendMailMessageToGroupChat(mailInfo, result.conversationId(), conversationExtViews);
                    }
                } else {
                    ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(StringRes3.create_con_error));
                }
            }

            @Override
            public void onException(String code, String reason) {
                AppLog.logApiError("navToChatWithMail, getIMService:", code, reason);
                ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(StringRes3.create_con_error));
            }

            @Override
            public void onProgress(Conversation conversation, int progress) {

            }

        };

        // Creation is asynchronous. All navigation and messaging happen in the callback above.
        IMEngine.getIMService(ConversationService.class).createConversation(callback, createConversationParams);
    }

    /**
     * 检查邮件账号后转发消息，消息为空时直接回调错误
     */
    public static void forwardMessages(final Context context,
                                       final Conversation targetConversation,
                                       final List<String> targetOpenUserIds,
                                       final List<UserIdentityObject> targetMailAddress,
                                       final String extraMessage,
                                       final List<Message> messages,
                                       final int replyMode,
                                       final ApiEventListener<Void> listener) {

        // A null or empty message list reports a parameter error to the listener, if one is given,
        // and never loads an account.
        if (CollectionUtils.isEmpty(messages)) {
            if (listener != null) {
                SDKError error = SDKError.FavriteParamError;
                listener.onException(error.getErrorCode(), error.getErrorMsg());
            }
            return;
        }

        // A null account name is passed with all flags false. All forwarding targets and options
        // travel inside the callback and are used only after the account has loaded.
        MailAccountLoader.loadAccount(context, null, false, false, false, new ForwardReceiversCallback(targetOpenUserIds, targetMailAddress, targetConversation
                , listener, context, extraMessage, messages, replyMode));

    }

    /**
     * Opens the limited-distribution org mail page. A null context is logged and ignored.
     */
    public static void navToLimitDistributeOrgEmails(final Context context, final long orgId) {
        if (context == null) {
            AppLog.log("navToLimitDistributeOrgEmails", "context == null");
            return;
        }

        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
        navigator.from(context).to("https://qr.dingtalk.com/mail/distribute_limit_org_mails.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // The org id is passed as a long extra under "org_id".
                intent.putExtra("org_id", orgId);
                return intent;
            }
        });
    }

    /**
     * Loads the given mail account, then opens the compose screen to reply, reply-all or forward
     * serverId. With a source conversation and a non-forward mode, the conversation's mails are
     * fetched first. The listener gets "2017" for bad input, the account-load error, or null data
     * once the account is ready.
     */
    public static void navToReplyOrForward(final Context context, final String accountName, final String serverId, final String Message,
                                           final int mode, final Conversation sourceConversation, final List<AddressModel> listMailAt, final int position, final ApiEventListener<Void> listener) {
        // A null context or empty account name fails immediately with code "2017". No account load
        // is attempted.
        if (context == null || TextUtils.isEmpty(accountName)) {
            if (listener != null)
                listener.onException("2017","data error");
            return;
        }

        // The loading dialog is only shown when the context is a DingtalkBaseActivity. Each path
        // that dismisses it checks for null first, so plain Contexts skip the dialog entirely.
        final DingtalkBaseActivity finalLoadingActivity;
        if (context instanceof DingtalkBaseActivity) {
            finalLoadingActivity = (DingtalkBaseActivity) context;
            finalLoadingActivity.showLoadingDialog();
        } else {
            finalLoadingActivity = null;
        }
        // An empty or null message gives an empty draft. The compose intents then leave out
        // "draft_message" instead of sending an empty string.
        final String draftMessage = !TextUtils.isEmpty(Message) ? EmailDataFormat.formatDraftText(Message) : "";

        MailAccountLoader.loadAccount(context, accountName, true, true, false, new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                // The caller's listener reports success as soon as the account is loaded. Later
                // failures (fetch, detail query) show toasts or logs only and do not reach this
                // listener.
                if (listener != null)
                    listener.onDataReceived(null);
                // Non-Alimei accounts never reach the compose screen. They go to the account list
                // only if the account exists among the current user's CMail accounts; otherwise
                // the request is logged and dropped.
                if (!AccountNameUtils.isAlimeiAccount(accountName)) {
                    if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUid(), accountName) != null) {
                        MailNavigator.navToAccountList(context, accountName, true);
                    } else {
                        AppLog.log("MailNavigatorV2", StringUtils.concat("[navToReplyOrForward] fail for accountName: ", accountName, " not in CMailAccounts"));
                    }
                    return;
                }

                final String packageName = AppContextHolder2.getInstance().getContext().getPackageName();
                // 转发时不需要先拉取会话中的邮件
                if (null != sourceConversation && mode != 3) {
                    new ConversationMailFetcher(sourceConversation, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<ConversationMailFetcher.FetchResult>() {
                        @Override
                        public void onDataReceived(final ConversationMailFetcher.FetchResult result) {
                            // A null result, a null mail list or an empty uuid stops here with a
                            // toast and a dismissed dialog. Without a uuid the compose intent
                            // could not link the mail back to the conversation.
                            if (null == result || null == result.mailList || TextUtils.isEmpty(result.uuid)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(context.getString(StringRes3.conv_mail_list_get_error));
                                    }
                                });
                                if (finalLoadingActivity != null) {
                                    finalLoadingActivity.dismissLoadingDialog();
                                }
                                return;
                            }

                            SDKListener<MailDetailModel> detailListener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<MailDetailModel>() {
                                @Override
                                public void onSuccess(final MailDetailModel data) {
                                    if (MailFeatureSwitch.isComposeV2Enabled()) {
                                        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                                        navigator.from(context).to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                                            @Override
                                            public Intent onIntentRewrite(Intent intent) {
                                                intent.putExtra("from_within_app", true);
                                                intent.setPackage(packageName);
                                                intent.putExtra("server_id", serverId);
                                                intent.putExtra("account_name", accountName);

                                                // Mode mapping: 5 is reply-all with attachments, 2
                                                // is reply-all, 3 is forward, and any other value is
                                                // a plain reply. Java picks the matching case
                                                // regardless of where default appears, so default
                                                // only covers unlisted modes. The same mapping is
                                                // repeated in the other three intent builders and
                                                // must be kept in sync.
                                                switch (mode) {
                                                    default:
                                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                        break;
                                                    case 5:
                                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                        intent.putExtra("reply_all_with_attach", true);
                                                        break;
                                                    case 2:
                                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                        break;

                                                    case 3:
                                                        intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                        break;
                                                }
                                                if (!TextUtils.isEmpty(draftMessage)) {
                                                    intent.putExtra("draft_message", draftMessage);
                                                }
                                                intent.putExtra("conversation", sourceConversation);
                                                intent.putExtra("mail_send_im_uuid", result.uuid);
                                                ArrayList<AddressModel> recipients = new ArrayList<>();
                                                // recipients starts empty and is passed to
                                                // buildToTip before it is attached as
                                                // "mail_address_list". This keeps the tip text and
                                                // the address list built from the same call.
                                                intent.putExtra("mail_to_tip", AttachmentGuard.buildMailToTip(data, mode, 3, recipients));
                                                intent.putParcelableArrayListExtra("mail_address_list", recipients);
                                                return intent;
                                            }
                                        });
                                        // The transition override is applied after the compose
                                        // screen is requested, so that it replaces the default
                                        // animation of that start.
                                        if (context instanceof Activity) {
                                            ((Activity) context).overridePendingTransition(AnimationRes.present, AnimationRes.pop_dialog_exit);
                                        }

                                    } else {
                                        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                                        navigator.from(context).to("https://qr.dingtalk.com/mail/compose.html", AppContextHolder2.getInstance().getContext().getPackageName(), new IntentRewriter() {
                                            @Override
                                            public Intent onIntentRewrite(Intent intent) {
                                                intent.putExtra("from_within_app", true);
                                                intent.setPackage(packageName);
                                                intent.putExtra("server_id", serverId);
                                                intent.putExtra("account_name", accountName);

                                                switch (mode) {
                                                    default:
                                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                        break;
                                                    case 5:
                                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                        intent.putExtra("reply_all_with_attach", true);
                                                        break;
                                                    case 2:
                                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                        break;

                                                    case 3:
                                                        intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                        break;
                                                }
                                                if (!TextUtils.isEmpty(draftMessage)) {
                                                    intent.putExtra("draft_message", draftMessage);
                                                }
                                                intent.putExtra("conversation", sourceConversation);
                                                intent.putExtra("mail_send_im_uuid", result.uuid);
                                                ArrayList<AddressModel> recipients = new ArrayList<>();
                                                intent.putExtra("mail_to_tip", AttachmentGuard.buildMailToTip(data, mode, 3, recipients));
                                                intent.putParcelableArrayListExtra("mail_address_list", recipients);
                                                return intent;
                                            }
                                        });
                                        if (context instanceof Activity) {
                                            ((Activity) context).overridePendingTransition(AnimationRes.present, AnimationRes.pop_dialog_exit);
                                        }
                                    }
                                }

                                @Override
                                public void onException(AlimeiSdkException exception) {
                                    AppLog.logException("navToReplyOrForward", exception);
                                    if (finalLoadingActivity != null)
                                        finalLoadingActivity.dismissLoadingDialog();
                                }
                            }, SDKListener.class, finalLoadingActivity);

                            // The loading dialog is dismissed as soon as the detail query is
                            // issued, not when it finishes, so the compose screen opens later from
                            // onSuccess with no dialog showing. onException below dismisses it
                            // again, which does nothing harmful if it is already gone.
                            MailApiProvider.getMailApi(accountName).queryMailDetail(serverId, false, detailListener);
                            if (finalLoadingActivity != null)
                                finalLoadingActivity.dismissLoadingDialog();
                        }

                        @Override
                        public void onException(String code, String reason) {
                            AppLog.logApiError("navToReplyOrForward", code, reason);
                            ToastUtils.showError(code, reason);
                            if (finalLoadingActivity != null)
                                finalLoadingActivity.dismissLoadingDialog();
                        }

                        @Override
                        public void onProgress(Object object, int onProgress) {

                        }

                    }, ApiEventListener.class, finalLoadingActivity)).fetch();
                } else {
                    // Without a fetch step there is nothing to wait for, so the dialog is
                    // dismissed before navigating.
                    if (finalLoadingActivity != null)
                        finalLoadingActivity.dismissLoadingDialog();
                    if (MailFeatureSwitch.isComposeV2Enabled()) {
                        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                        navigator.from(context).to("https://qr.dingtalk.com/mail/composev2.html", packageName, new IntentRewriter() {
                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                intent.putExtra("from_within_app", true);
                                intent.setPackage(packageName);
                                intent.putExtra("server_id", serverId);
                                intent.putExtra("account_name", accountName);
                                // The @-list and its position are only added when the list is
                                // non-empty. The list must be an ArrayList at runtime, or the cast
                                // throws.
                                if (null != listMailAt && !listMailAt.isEmpty()) {
                                    intent.putParcelableArrayListExtra("mail_at_list", (ArrayList<? extends Parcelable>) listMailAt);
                                    intent.putExtra("mail_position", position);
                                }
                                switch (mode) {
                                    default:
                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                        break;
                                    case 5:
                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                        intent.putExtra("reply_all_with_attach", true);
                                        break;
                                    case 2:
                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                        break;
                                    case 3:
                                        intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                        break;
                                }
                                if (!TextUtils.isEmpty(draftMessage)) {
                                    intent.putExtra("draft_message", draftMessage);
                                }
                                return intent;
                            }
                        });
                    } else {
                        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                        navigator.from(context).to("https://qr.dingtalk.com/mail/compose.html", packageName, new IntentRewriter() {
                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                intent.putExtra("from_within_app", true);
                                intent.setPackage(packageName);
                                intent.putExtra("server_id", serverId);
                                intent.putExtra("account_name", accountName);
                                if (null != listMailAt && !listMailAt.isEmpty()) {
                                    intent.putParcelableArrayListExtra("mail_at_list", (ArrayList<? extends Parcelable>) listMailAt);
                                    intent.putExtra("mail_position", position);
                                }
                                switch (mode) {
                                    default:
                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                        break;
                                    case 5:
                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                        intent.putExtra("reply_all_with_attach", true);
                                        break;
                                    case 2:
                                        intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                        break;
                                    case 3:
                                        intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                        break;
                                }
                                if (!TextUtils.isEmpty(draftMessage)) {
                                    intent.putExtra("draft_message", draftMessage);
                                }
                                return intent;
                            }
                        });
                    }

                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(AnimationRes.present, AnimationRes.pop_dialog_exit);
                    }
                }
            }

            // A failed account load dismisses the dialog and passes the same code and reason on to
            // the caller.
            @Override
            public void onException(String code, String reason) {
                AppLog.logApiError("navToReplyOrForward", code, reason);
                if (finalLoadingActivity != null)
                    finalLoadingActivity.dismissLoadingDialog();
                if (listener != null)
                    listener.onException(code, reason);
            }

            @Override
            public void onProgress(Object object, int onProgress) {

            }
        });
    }
	private static final int REQUEST_NEWACCOUNT = 100;
	private static final String PREF_KEY_HAS_NEWMAIL = "pref_key_has_newmail_unread";

    public static void setNewMailUnread(boolean hasUnread) {
        PreferenceStore.putBoolean(AppContextHolder2.get().getContext(), PREF_KEY_HAS_NEWMAIL, hasUnread);
    }

    public static void setCurrentFolder(FolderModel folder) {
        currentFolder = folder;
    }

    public static boolean isFloatStyle(ComposeParams composeParams) {
        // Float style needs the feature switch on and one of the two float open styles. Null
        // params never count as float.
        if (MailFeatureSwitch.isFloatComposeEnabled() && null != composeParams
                && (composeParams.getOpenStyle() == OpenStyle.FLOAT_HALF
                || composeParams.getOpenStyle() == OpenStyle.FLOAT_TOP)) {
            return true;
        }
        return false;
    }

    public static boolean isAliMailAccount() {
        return AccountManager.getInstance().isAliMail();
    }

    public static void navToLoginCheck(Context context) {
        checkLoginMode(context, true /*needLogin*/);
    }

    public static final void navToLoginCheck(Context context, String accountName) {
        navToLoginCheck(context);
    }

    public static void checkLoginMode(final Context context, final boolean needLogin) {
        ImService.getInstance().fetchOrgEmailLoginMode(new ApiEventListener<OrgEmailLoginMode>() {
            @Override
            public void onDataReceived(OrgEmailLoginMode mode) {
                // A forced org login mode skips the new account page
                if (mode == null || !TypeConvertUtils.toBoolean(mode.isForce, false)) {
                    navToNewAccount(context, needLogin);
                }
            }

            @Override
            public void onException(String code, String message) {
                // A failed lookup still shows the new account page, so a query error never blocks
                // login.
                navToNewAccount(context, needLogin);
            }

            @Override
            public void onProgress(Object o, int i) {
            }
        });
    }

	public static void navToDraft(final Context context, final long localId, final ApiEventListener<Void> listener) {
		// A null context fails at once with code "2017". A null listener is simply skipped here
		// and in every callback.
		if (context == null) {
			if (listener != null) {
				listener.onException("2017", "data error");
			}
			return;
		}

		MailAccountLoader.load(context, null /*accountName*/, true, true, false, new ApiEventListener<Boolean>() {

			@Override
			public void onDataReceived(Boolean aBoolean) {
				// The caller hears of success before the compose page is opened, and always gets
				// null data.
				if (listener != null) {
					listener.onDataReceived(null /*data*/);
				}
                // Both branches build the same edit-draft intent and differ only in the target
                // URL, so any extra added to one branch must also be added to the other.
                if (MailFeatureSwitch.isComposeV2Enabled()) {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                            .from(context)
                            .to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.get().getContext().getPackageName(), new IntentRewriter() {
                                @Override
                                public Intent onIntentRewrite(Intent originIntent) {
                                    originIntent.putExtra("from_within_app", true);
                                    originIntent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                                    originIntent.setPackage(AppContextHolder2.get().getContext().getPackageName());
                                    originIntent.putExtra("local_id", localId);
                                    // The account name is read when the intent is rewritten, not
                                    // when navToDraft is called, because this method takes no
                                    // account name and loads with a null one.
                                    originIntent.putExtra("account_name", AccountManager.getInstance().getCurrentAccountName());
                                    return originIntent;
                                }
                            });
                }else{
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                            .from(context)
                            .to("https://qr.dingtalk.com/mail/compose.html", AppContextHolder2.get().getContext().getPackageName(), new IntentRewriter() {
                                @Override
                                public Intent onIntentRewrite(Intent originIntent) {
                                    originIntent.putExtra("from_within_app", true);
                                    originIntent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                                    originIntent.setPackage(AppContextHolder2.get().getContext().getPackageName());
                                    originIntent.putExtra("local_id", localId);
                                    originIntent.putExtra("account_name", AccountManager.getInstance().getCurrentAccountName());
                                    return originIntent;
                                }
                            });
                }


			}

			@Override
			public void onProgress(Object o, int i) {

			}

			@Override
			public void onException(String s, String s1) {
				MailLogger.error("navToWriteMail, draft, checkLogin", s, s1);
				if (listener != null) {
					listener.onException(s, s1);
				}
			}
		});
	}

	public static void switchToAccount(Activity activity, UserAccountModel model, boolean skipCallback, ApiEventListener<Integer> listener) {
		String accountName = model.accountName;
		if (!skipCallback && listener != null) {
			listener.onDataReceived(null);
		}
	}

	public static void navToStandardMail(Context context, long localId, ApiEventListener<Void> listener) {
		clearMails(context, listener);
	}

	public static void navToAccountList(Context context, String accountName, boolean showList) {
		// Request code 100 is passed to navToLogin so the result can be matched to this request.
		navToLogin(context, accountName, REQUEST_NEWACCOUNT, showList, true);
	}

	public static void navToMailConfig(Context context, String accountName) {
		navToMailConfig(context, accountName, null);
	}

	public static void navToAlimeiAutoLogin(Context context) {
		// Does nothing.
    }

    public static void clearNotifications(Context context) {
		// Does nothing.
	}

	public static Intent putAccountName(String accountName, Intent intent) {
		intent.putExtra("account_name", accountName);
		return intent;
	}

	public static void navToMailPage(Context context, String accountName, String pageName, Bundle bundle, ApiEventListener<Void> listener) {
		MailAccountLoader.load(context, accountName, true, true, false, new MailPageLoginCallback(pageName, accountName, context, bundle, listener));
	}

	public static void navToStandardMail(Context context, String accountName, ComposeParams composeParams, Bundle bundle, ApiEventListener<Void> listener) {
		navToWriteMail(context, "com.alibaba.alimei.intent.action.standard.MAIL", accountName, composeParams, bundle, 0, null, listener);
	}

	public static void navToStandardMail(Context context, String accountName, ComposeParams composeParams, ApiEventListener<Void> listener) {
		navToWriteMail(context, "com.alibaba.alimei.intent.action.standard.MAIL", accountName, composeParams, null /*bundle*/, 0, null, listener);
	}

	public static void navToSession(final Context context, final String account, final String cid, final String subject, final FolderModel folder, final int sessionItemCount, final ApiEventListener<Void> listener) {
		// An empty account is rejected before any loading, with code "-1".
		if (context == null || TextUtils.isEmpty(account)) {
			if (listener != null) {
				listener.onException("-1", "Invalid Parameters");
			}
			return;
		}
		MailAccountLoader.load(context, account, false, true, false, new ApiEventListener<Boolean>() {
			@Override
			public void onDataReceived(Boolean aBoolean) {
				((Navigator) Doraemon.getArtifact("NAVIGATOR"))
						.from(context)
						.to("https://qr.dingtalk.com/mail/session.html",
								AppContextHolder2.get().getContext().getPackageName(),
								new IntentRewriter() {
									@Override
									public Intent onIntentRewrite(Intent originIntent) {
										originIntent.putExtra("account_name", account);
										originIntent.putExtra("mail_cid", cid);
										originIntent.putExtra("mail_subject", subject);
										// FolderModel must stay Parcelable or Serializable for
										// this putExtra overload to compile.
										originIntent.putExtra("mail_folder", folder);
										originIntent.putExtra("mail_session_item_count", sessionItemCount);
										return originIntent;
									}
								});
			}

			@Override
			public void onProgress(Object o, int i) {
			}

			@Override
			public void onException(String code, String message) {
				MailLogger.error("navToSession", code, message);
				if (listener != null) {
					listener.onException(code, message);
				}
			}
		});
	}

	public static void navToList(final Context context, final String accountName, final int flags, final boolean login) {
		MailLogger.info("MailNavigatorV2", "[navToList] begin");
        AccountNameUtils.checkShowStickTopTips(context);
		MailLogger.info("MailNavigatorV2", "[navToList] checkShowStickTopTips");
		((Navigator) Doraemon.getArtifact("NAVIGATOR"))
				.from(context)
				.to("https://qr.dingtalk.com/multi_mail/listv2.html",
						AppContextHolder2.get().getContext().getPackageName(),
						new IntentRewriter() {
							@Override
							public Intent onIntentRewrite(Intent originIntent) {
								originIntent.putExtra("mail_list_goto_login", login);
								// The account name and the flags are added only when they are set,
								// so the list page keeps its own defaults otherwise. A flags value
								// of 0 adds nothing.
								if(!TextUtils.isEmpty(accountName)) {
									originIntent.putExtra("account_name", accountName);
								}
								if(flags != 0 ) {
									originIntent.addFlags(flags);
								}
								return originIntent;
							}
						});
		MailLogger.info("MailNavigatorV2", "[navToList] end");
	}

	public static void navToSessionWithMailTip(Activity activity, String subject, String accountName, long msgId, int operationType) {
		// All four checks must pass. A msgId of 0 is allowed. On failure only a toast is shown,
		// with no broadcast and no navigation.
		if (activity != null && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(accountName) && msgId >= 0L) {
			Intent intent = new Intent("action_mail_to_im_top_tip");
			intent.putExtra("intent_key_mail_subject", subject);
			intent.putExtra("intent_key_mail_account_name", accountName);
			intent.putExtra("intent_key_mail_msg_id", msgId);
			intent.putExtra("intent_key_mail_operation_type", operationType);
			// The tip broadcast is sent before the main page is opened.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			((Navigator) Doraemon.getArtifact("NAVIGATOR"))
					.from(activity)
					.to(MainModuleInterface.getInstance().getMainPageUrl(), new IntentRewriter() {
						@Override
						public Intent onIntentRewrite(Intent originIntent) {
							originIntent.putExtra("to_page", "to_session");
							// setFlags replaces every flag already on the intent, unlike
							// navToList, which adds to the existing flags.
							originIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							return originIntent;
						}
					});
			return;
		}
		ToastUtils.showToast("Invalid Parameters");
	}

	public static void navToMailDetail(final Context context, final String alias, final String mailId, final ApiEventListener<Void> listener) {
		MailAccountLoader.load(context, alias, true, true, false, new ApiEventListener<Boolean>() {
			@Override
			public void onDataReceived(Boolean aBoolean) {
				String targetAccountName = AccountManager.getInstance().getTargetAccountNameByAlias(alias);
				// A logged-in account opens the mail, a known but logged-out account goes to the
				// account list, and an unknown account is only logged.
				if (AccountNameUtils.isLoggedIn(targetAccountName)) {
					navToMailDetailV2(context, targetAccountName, mailId, listener);
				} else if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUid(), targetAccountName) != null) {
					navToAccountList(context, targetAccountName, true);
				} else {
					MailLogger.info("MailNavigatorV2",
							StringUtils.concat("[navToMailDetail] fail accountName: ", targetAccountName,
									" not in accountModels"));
				}
				// This success callback fires on every branch, including the one that only logs an
				// unknown account and opens nothing.
				if (listener != null) {
					listener.onDataReceived(null);
				}
			}

			@Override
			public void onException(String code, String message) {
				MailLogger.info("MailNavigatorV2", StringUtils.concat("code: ", code, ", msg: ", message));
				if (listener != null) {
					listener.onException(code, message);
				}
			}

			@Override
			public void onProgress(Object o, int i) {
			}
		});
	}

	public static void navToMailDetailDirectly(final Context context, final String alias, final String mailId, final ApiEventListener<Void> listener) {
		MailAccountLoader.load(context, alias, false, true, false, new ApiEventListener<Boolean>() {
			@Override
			public void onDataReceived(Boolean aBoolean) {
				String targetAccountName = AccountManager.getInstance().getTargetAccountNameByAlias(alias);
				// This has the same three outcomes as navToMailDetail, with the branches in the
				// other order and the mail opened directly.
				if (!AccountNameUtils.isLoggedIn(targetAccountName)) {
					if (AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUid(), targetAccountName) != null) {
						navToAccountList(context, targetAccountName, true);
					} else {
						MailLogger.info("MailNavigatorV2",
								StringUtils.concat("[navToMailDetail] fail accountName: ", targetAccountName,
										" not in accountModels"));
					}
				} else {
					navToMailDetailV2(context, targetAccountName, mailId, listener);
				}
				if (listener != null) {
					listener.onDataReceived(null);
				}
			}

			@Override
			public void onException(String code, String message) {
				MailLogger.info("MailNavigatorV2", StringUtils.concat("code: ", code, ", msg: ", message));
				if (listener != null) {
					listener.onException(code, message);
				}
			}

			@Override
			public void onProgress(Object o, int i) {
			}
		});
	}

	public static void navToMailDetailAsync(Activity activity, String accountName, MailDetailModel model, String source, String extra,
			ApiEventListener<Void> listener) {
		// The task is posted rather than run, so the detail page opens after this method returns.
		MainHandler4.getHandler().post(new MailDetailTask(activity, source, accountName, model, extra, listener));
	}

	public static void navToMailMain(Context context, ApiEventListener<Void> listener) {
		// A null account name is passed on here.
		navToMailList(context, null, listener);
	}

	public static void navToMailMain(Context context, String source, String accountName, ApiEventListener<Void> listener) {
		// The source argument is dropped; only the account name is passed on.
		navToMailList(context, accountName, listener);
	}

    public static void showToast(final String msg) {
        // Posting to the main looper lets any thread call this. The toast always appears later,
        // even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });
	}

    public static void sendAttachment(Context context, AttachmentModel attachment, String mailId, String parentCid, ApiEventListener<Void> listener) {
        // The third String is passed through in the subject slot, with the flags fixed at true and
        // false.
        sendAttachmentWithOptions(context, attachment, mailId, parentCid, listener, true, false);
    }

    public static void forwardAttachment(Context context, AttachmentModel attachment, String mailId, String subject, ApiEventListener<Void> listener, boolean messageTypePage) {
        // Same two fixed flags as sendAttachment, but the caller's messageTypePage is passed as
        // the last argument.
        navigateToMailAttachment(context, attachment, mailId, subject, listener, true, false, messageTypePage);
    }

    public static void sendAttachmentWithOptions(Context context, AttachmentModel attachment, String mailId, String subject, ApiEventListener<Void> listener, boolean messageTypePage, boolean sessionId) {
        // Always passes false as the last argument.
        navigateToMailAttachment(context, attachment, mailId, subject, listener, messageTypePage, sessionId, false);
    }

    public static void setMailFlag(boolean b) {
        setTryingNavToList(b);
    }

    public static boolean checkMail(ComposeParams composeParams) {
        return isFloatStyle(composeParams);
    }

    public static void replyConversation(Context context, Conversation conversation, String path, MailDo mailDo, int select, ApiEventListener<Void> listener) {
        navigateToMailDetailWithoutLogin(context, conversation, path, mailDo, select, listener);
    }

    public static void forwardMail(Context context, MailDo mailDo, Conversation conversation, String subject, int select, ApiEventListener<Void> listener) {
        queryMailDetail(context, mailDo, conversation, subject, select, listener);
    }

    public static void fetchMailBatch(List<String> ids, int count, MailDo mailDo, ApiEventListener<String> listener) {
        queryMailDetailAcrossAccounts(ids, count, mailDo, listener);
    }

    public static void deleteMail(String message) {
        showToast(message);
    }

    public static void openMailDetail(Activity activity, String accountName, MailDetailModel mail, String messageId, String itemId, ApiEventListener<Void> listener) {
        navToMailDetailAsync(activity, accountName, mail, messageId, itemId, listener);
    }

    public static void saveDraft(Context context, String messageId, String content, String subject, ApiEventListener<Void> listener) {
        openAttachment(context, messageId, content, subject, listener);
    }

    public static void sendMailWithBundle(Context context, String to, String path, ComposeParams composeParams, Bundle bundle, int requestCode, String flags, ApiEventListener<Void> listener) {
        navToWriteMailWithAction(context, to, path, composeParams, bundle, requestCode, flags, listener);
    }

    public static void markAsRead(Context context, String accountName, long mid, ApiEventListener<Void> listener) {
        openMailDetail(context, accountName, mid, listener);
    }

    public static void moveMail(Context context, String folderId, String mid, ApiEventListener<Void> listener) {
        navToMailDetailDirectly(context, folderId, mid, listener);
    }

    public static void archiveMail(Context context, String mid, String from, ApiEventListener<Void> listener) {
        openMailDetailInner(context, mid, from, listener);
    }

    public static void starMail(Context context, String folderId, String mid, ApiEventListener<Void> listener) {
        navToMailDetail(context, folderId, mid, listener);
    }

    public static void trashMail(Context context, String mid, String accountName, ApiEventListener<Void> listener) {
        navToMailDetailV2(context, mid, accountName, listener);
    }

    public static void showPhotos(Activity activity, Bundle bundle, PhotoObject[] photos) {
        showPhotoBrowser(activity, bundle, photos, false);
    }

    public static void replyMail(Context context, MailDo mailDo, Conversation conversation, String subject, int select, ApiEventListener<Void> listener) {
        navigateToMailDetailWithoutLogin(context, conversation, subject, mailDo, select, listener);
    }

    public static void showPhotoBrowser(
            Activity activity,
            Bundle categoryIds,
            PhotoObject[] photoList,
            boolean sessionId) {

        // Always passes null as the fourth argument.
        openPhotoBrowser(activity, categoryIds, photoList, null, sessionId);
    }

    // Converts the snippets to MailDo objects off the main thread and hands the result to the listener.
    public static void convertSnippets(final List<MailSnippetModel> snippets, final ApiEventListener<List<MailDo>> listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<MailDo> mails = new ArrayList<>();
                // A null or empty list still reaches the listener, as an empty list, so callers
                // always get a callback when one is given.
                if (snippets != null && snippets.size() > 0) {
                    for (MailSnippetModel model : snippets) {
                        // Null entries are skipped, so the result can be shorter than the input;
                        // the remaining items keep their order.
                        if (model != null) {
                            // The current account name is read separately for each item when the
                            // task runs, not when the call is made, so every item is tagged with
                            // whichever account is current at that moment.
                            mails.add(MailConvertUtils.toMailDo(model, AccountManager.getInstance().getCurrentAccountName()));
                        }
                    }
                }
                // The listener is optional and is called on the pool thread, not the caller's
                // thread.
                if (listener != null) {
                    listener.onDataReceived(mails);
                }
            }
        };
        // Returns right away; the conversion and the callback happen later.
        Aether.getThreadPool().start(runnable);
    }

    public static void sendMail(Context context, String from, String subject, int select, Conversation conversation, ApiEventListener<Void> listener) {
        // The unused slots get null, null and 0.
        navToReplyOrForward(context, from, subject, null, select, conversation, null, 0, listener);
    }

    public static ApiEventListener<Void> getDefaultListener() {
        // Every caller receives the same shared instance.
        return commonListener;
    }

    public static void clearMails(Context context, ApiEventListener<Void> listener) {
        navToMailMain(context, listener);
    }

    public static MailSessions.MailSession getCurrentSession() {
        return currentSession;
    }

    public static FolderModel getCurrentFolder() {
        return currentFolder;
    }

    public static void updateFlag(Context context, String storage, boolean value) {
        navToList(context, storage, 0, value);
    }

    public static void resetMailManager(Context context) {
        // With a null context nothing is reset; the context is otherwise unused.
        if (context == null) return;

        MultiMailManager.getInstance().reset();
    }

    public static void openComposer(Context context, ComposeParams composeParams, ApiEventListener<Void> listener) {
        // Uses a fixed intent action, with null, 0 and null for the other slots.
        navToWriteMail(context, "com.alibaba.alimei.intent.action.standard.MAIL", null, composeParams, null, 0, null, listener);
    }
}
