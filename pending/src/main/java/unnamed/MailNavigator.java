package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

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
            MonitorInfoProvider.commitFail(MonitorPriority.High, "CMail", "cmail_entry", code, reason, callStack);
        }

        @Override
        public void onDataReceived(Void result) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1257523411")) {
                ipChange.ipc$dispatch("1257523411", new Object[]{this, result});
                return;
            }
            MonitorInfoProvider.commitSuccess(MonitorPriority.High, "CMail", "cmail_entry", "");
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
                DtToastTool.showToast(ResourceUtils.getString(StringRes3.dt_cmail_has_no_mail_available), 0);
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
                            // FLAG_ACTIVITY_NEW_TASK
                            newIntent.addFlags(268435456);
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
                        // FLAG_ACTIVITY_NEW_TASK
                        newIntent.addFlags(268435456);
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
     * Mutates and returns the same intent. 872415232 is 0x34000000: 0x20000000 | 0x10000000 |
     * 0x04000000.
     */
    public static Intent putAccountIntent(String curAccount, Intent i) {
        i.putExtra("account_name", curAccount);
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        i.addFlags(872415232);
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
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        i.addFlags(872415232);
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
                        // FLAG_ACTIVITY_SINGLE_TOP
                        intent.addFlags(536870912);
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

}
