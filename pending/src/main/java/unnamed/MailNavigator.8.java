package unnamed;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.mail.utils.MailAccountUtils;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.idl.AgentSettingModel;
import com.alibaba.android.dingtalk.userbase.idl.AgentSettingTypeEnum;
import com.alibaba.android.dingtalk.userbase.idl.OrgManageInfoModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import java.util.List;

// Static helpers that open mail screens and settings pages through the navigator,
// along with the shared static state they use.
public class MailNavigator {

    /**
     * A shared static map, created with room for one entry; every caller sees the same instance.
     */
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);

    public static boolean debugEnabled = false;

    public static int retryCount = 3;

    public static FolderModel currentFolder = null;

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

        AccountLoaderHolder.load(context, accountName, false, true, true, new ApiEventListener<Boolean>(){

            @Override
            public void onDataReceived(Boolean s) {
                // Success is reported to the caller before the login check, even when nothing is
                // opened afterwards.
                if (apiEventListener != null){
                    apiEventListener.onDataReceived(null);
                }

                // Only a logged-in account opens the list. Otherwise the account list opens only
                // when a model exists and cannot auto-login; a missing model just logs.
                if (MailAccountUtils.isAccountLogin(accountName)){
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
        AccountLoaderHolder.load(context, null, true, true, false, new ApiEventListener<Boolean>(){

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
        AccountLoaderHolder.load(context, accountName, true, true, false, new ApiEventListener<Boolean>(){

            @Override
            public void onDataReceived(Boolean s) {
                if (apiEventListener != null){
                    apiEventListener.onDataReceived(null);
                }

                MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToDetail] success and goto mailDetail page, accountName: ", accountName));

                // Unlike the list path, a logged-out account goes to the account list whenever its
                // model exists, without checking canAutoLogin.
                if (MailAccountUtils.isAccountLogin(accountName)){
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

}
