package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static entry points that open mail pages through the NAVIGATOR artifact. Each one picks a route
 * URL and sets intent extras in an IntentRewriter. Methods that take a callback report bad
 * arguments at once with onException and pass login-check failures on unchanged. Once login
 * succeeds they call onDataReceived(null), before any page is opened.
 */
public class MailNavigator {

    private static transient IpChange $ipChange;

    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);

    public static boolean debugEnabled = false;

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
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires
                            // when an activity is started from a context that is not an Activity.
                            // All three notification routes set it.
                            intent.addFlags(268435456);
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
                            intent.addFlags(268435456);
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
                            intent.addFlags(268435456);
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

}
