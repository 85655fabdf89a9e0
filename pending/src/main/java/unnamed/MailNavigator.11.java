package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.framework.SDKError;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.sdk.utils.EmailDataFormat;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于处理邮件相关的页面转场
 */
public class MailNavigator {
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);

    public static boolean enabled = false;
    public static FolderModel currentFolder = null;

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
                        MailSendChecker.sendMailToConversation(act, senderId, info.serverId,result,true, null);

                    } else {
                        // Legacy path order: open the chat, clear its unread count, announce the
                        // new mail chat, then post the mail message into it.
                        navToLoginPage(context, result.conversationId(), isFromPreviewPage);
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
                                ((DingtalkBaseActivity)context).runOnUiThread(new Runnable() {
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
                                                intent.putExtra("mail_to_tip", AttachmentGuard.buildToTip(data, mode, 3, recipients));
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
                                                intent.putExtra("mail_to_tip", AttachmentGuard.buildToTip(data, mode, 3, recipients));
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

                    }, ApiEventListener.class, finalLoadingActivity)).start();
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

}
