package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points that open mail screens through the NAVIGATOR artifact. Each one picks a v2
 * or legacy page URL by MailFeatureSwitch.isV2Enabled() and fills in the outgoing intent inside an
 * IntentRewriter.
 */
public class MailNavigator {
    // Hot-patch hook: when a patch supports a method, the call is dispatched to it instead.
    private static transient IpChange $ipChange = null;
    public static boolean debugEnabled = false;
    public static int retryCount = 3;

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
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. setFlags replaces every
                            // flag already on the intent, not just this one. NEW_TASK lets the
                            // start work when the context is not an Activity.
                            intent.setFlags(268435456);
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
                        intent.setFlags(268435456);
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
            LoginHelper.checkLogin(context, null, true, true, false, new ApiEventListener<Boolean>() {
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
     * Opens the compose page with a caller-chosen intent action. Addresses, body, subject and
     * attachments come from composeParams. The context falls back to the application context when
     * it is null or a finished Activity. Both branches differ only in the page URL.
     */
    public static void navToWriteMail2(Context context, String accountName, String action, ComposeParams composeParams, Bundle bundle, int flags, String mimeType, ApiEventListener<Void> apiEventListener) {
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
                                intent.addFlags(268435456);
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
                            intent.addFlags(268435456);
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
}
