package unnamed;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.cmail.CMailRpcError;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Static entry points that open mail pages through the Doraemon navigator. Most of them report
 * back through an optional ApiEventListener, and every success callback passes null.
 */
public class MailNavigator {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Account names keyed by a long id, with an initial capacity of 1.
     */
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray(1);
    /**
     * Folder that shouldSwitchFolder compares against. Null makes the next call treat the new
     * folder as the first one chosen.
     */
    public static FolderModel currentFolder = null;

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
}
