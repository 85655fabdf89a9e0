package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.FloatDialogDo;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Navigation helpers that open chats, mail sign pages and the recipient address picker.
public class MailNavigator {
    private static transient IpChange $ipChange;
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);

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
                                intent.setFlags(67108864);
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
                            dingtalkBaseActivity.dismissLoadingDialog();
                        }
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
                            AttachmentOpener.checkSendMailAndChat(activity, accountName, mailSnippetModel.serverId, conversation, true, null);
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
                        intent.setFlags(67108864);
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
}
