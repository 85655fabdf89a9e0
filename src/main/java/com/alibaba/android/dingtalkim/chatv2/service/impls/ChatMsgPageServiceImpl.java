/*
 * Runs one chat page's eagerly loaded service: it listens for local broadcasts, starts camera,
 * file, location, sign-in and burn-chat flows, and routes activity results. It also serves as the
 * IChatMsgHost for the page's chat plugin. createService builds the helpers, registers the
 * receivers and starts the forward handler; finishCreating then caches the input, send and list
 * services, so those fields are null until it runs. Broadcast and activity-result handling go to
 * handler objects that are created on first use and that reach back into this service through host
 * adapters. destroyService undoes the receiver registration and releases the forward handler, the
 * burn-chat context and the profile loader.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.dingtalkbase.models.AddAppContainer;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.base.CreateBurnChatContext;
import com.alibaba.android.dingtalkim.base.parameter.TaopaiBizParameter;
import com.alibaba.android.dingtalkim.chat.grouptheme.GroupThemeVO;
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper;
import com.alibaba.android.dingtalkim.chat.input.RichInputParam;
import com.alibaba.android.dingtalkim.chat.input.plus.IChatMsgActivityResultHost;
import com.alibaba.android.dingtalkim.chat.input.plus.IChatMsgBroadcastHost;
import com.alibaba.android.dingtalkim.chat.navbar.ChatTemplateContract;
import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin;
import com.alibaba.android.dingtalkim.chat.preload.ChatMsgLayoutPreloadManager;
import com.alibaba.android.dingtalkim.chat.preload.ChatMsgLayoutPreloadManagerCombine;
import com.alibaba.android.dingtalkim.chat.preload.ChatMsgLayoutScrollPreLoader;
import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj;
import com.alibaba.android.dingtalkim.chatv2.profile.IChatMsgProfileCallback;
import com.alibaba.android.dingtalkim.chatv2.profile.IChatMsgProfileHost;
import com.alibaba.android.dingtalkim.chatv2.profile.IChatMsgProfileLoader;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgUserService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.forward.ChatMsgForwardHandler;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.models.MessagesSelectManager;
import com.alibaba.android.dingtalkim.models.VideoPlayManager;
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost;
import com.alibaba.android.dingtalkim.statistic.CameraShootingStatistic;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.models.LocationMarker;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityResultHandler;
import unnamed.AbstractChatMsgService;
import unnamed.AppendScreenshotHelper;
import unnamed.BubbleDrawables;
import unnamed.BurnChatManager;
import unnamed.CameraImageHelper;
import unnamed.ChatAddAppController;
import unnamed.ChatMsgBroadcastHandler;
import unnamed.ChatPageHelper;
import unnamed.ChatParamsUtil;
import unnamed.ChatPluginManager;
import unnamed.ChatProfileLoader;
import unnamed.ChatTemplatePresenter;
import unnamed.ConvThreadHelper;
import unnamed.DataCallback;
import unnamed.DrawableIds3;
import unnamed.FeatureFlagResult;
import unnamed.FeatureFlags;
import unnamed.GrayConfigUtil;
import unnamed.Logger;
import unnamed.Logger4;
import unnamed.MarkdownParseCacher;
import unnamed.MsgContext;
import unnamed.PermissionHelper;
import unnamed.PhotoPickHelper;
import unnamed.PmdManager;
import unnamed.ResourceUtils;
import unnamed.SettingsReader2;
import unnamed.SignInPageHelper;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.ToastUtils;

/**
 * Each service method runs against the MsgContext set up by the base class. Other services are
 * looked up through msgContext.getService, and any lookup may return null, so every use of one is
 * guarded.
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
public class ChatMsgPageServiceImpl extends AbstractChatMsgService
        implements ChatMsgPageService, IChatMsgHost {
    /**
     * Assigned in registerBroadcasts. destroyService unregisters through it, so that method relies
     * on createService having run first.
     */
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Filled once in registerBroadcasts with the fixed actions plus three per-conversation tags.
     * It is used only for chatReceiver.
     */
    private final IntentFilter broadcastFilter = new IntentFilter();

    /**
     * Set by startShortVideo. It makes startVideoRecord pick scene 102 when no other rule applies,
     * and isOpenCameraDefaultPhoto reports it.
     */
    private boolean openCameraDefault;
    /**
     * Created in createService by ChatPluginManager with this service as its host.
     * resetAddAppModels gives it the first chance to handle a reset.
     */
    public IChatPlugin chatPlugin;

    /**
     * Receives every action in broadcastFilter and passes it to handleBroadcast, which drops it
     * when the page is destroyed or inactive.
     */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcast(context, intent);
        }
    };

    /**
     * Registered only for "intent_action_show_markdown_response". It forwards to the input service
     * and then folds the one-box top menus.
     */
    private final BroadcastReceiver markdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleMarkdownBroadcast(context, intent);
        }
    };

    /**
     * Registered and unregistered only when the Ding quick-reply flag is on, for the
     * "im_action_quick_reply_markdown" action.
     */
    private final BroadcastReceiver quickReplyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleDingMarkdownBroadcast(context, intent);
        }
    };

    /**
     * 用于打开摄像头拍照回来后知道拍照后的图片路径.
     */
    private String cameraImagePath;

    /**
     * Holds a per-conversation action name that is built before registerBroadcasts, so that the
     * camera result broadcast matches this page's filter. Both host adapters expose it as the
     * image-from-camera action.
     */
    private String cameraActionTag;

    /**
     * 转发治理服务
     */
    private ChatMsgForwardHandler forwardHandler;

    /**
     * 延迟加载的数据
     */
    private ChatMsgLayoutPreloadManager preloadManager;
    /**
     * Created lazily and shared: getLayoutPreloadManager passes this same instance into the
     * combined preload manager.
     */
    private ChatMsgLayoutScrollPreLoader scrollPreLoader;
    private GroupThemeVO groupTheme;
    private ChatTemplateContract.Presenter templatePresenter;
    private AddAppContainer addAppContainer;
    private ChatAddAppController addAppPresenter;
    private IChatMsgProfileLoader profileLoader;
    private CreateBurnChatContext burnChatContext;
    /**
     * The input, send and list services are cached in finishCreating. Before that they are null,
     * and every method that reads them checks for null.
     */
    private ChatMsgInputService inputService;
    private ChatMsgSendService sendService;
    private ChatMsgListService listService;

    /**
     * Both handlers are built on first use rather than in createService. By the time they run,
     * finishCreating has usually filled the cached services that their adapters read.
     */
    private ChatMsgBroadcastHandler broadcastHandler;
    private ActivityResultHandler activityResultHandler;

    /**
     * The order of steps matters here. initCameraActionTag must come before registerBroadcasts
     * because the filter includes cameraActionTag, and forwardHandler must exist before
     * registerBroadcasts because that method calls forwardHandler.start().
     */
    @Override
    public void createService(MsgContext msgContext) {
        super.createService(msgContext);
        initCameraActionTag();
        chatPlugin = ChatPluginManager.getInstance().createChatPlugin(this);
        // The template view is a placeholder: isActive returns false and every callback does
        // nothing, so the presenter's updates have no visible effect here.
        templatePresenter = new ChatTemplatePresenter(new ChatTemplateContract.View() {
            @Override
            public boolean isActive() {
                return false;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void showError(String code, String message) {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void onNavBarConfigUpdate(@Nullable NavBarConfigObj navBarConfig) {

            }

            @Override
            public void setPresenter(BasePresenter presenter) {

            }
        });
        addAppContainer = new AddAppContainer(msgContext.context);
        addAppContainer.init("im");
        addAppPresenter = new ChatAddAppController(this, this);
        forwardHandler = new ChatMsgForwardHandler(getActivity(),
                msgContext.session.getConversation().conversationId(), msgContext.session.getSeed());
        // Runs during createService, when the input service may not yet be reachable through
        // msgContext. In that case the refresh is silently skipped.
        chatAppsViewChanged();
        registerBroadcasts();
        initProfileLoader();
    }

    /**
     * The services are fetched here rather than in createService, presumably because all services
     * must exist before one can be looked up.
     */
    @Override
    public void finishCreating() {
        super.finishCreating();
        inputService = msgContext.getService(ChatMsgInputService.class);
        sendService = msgContext.getService(ChatMsgSendService.class);
        listService = msgContext.getService(ChatMsgListService.class);
    }

    /**
     * Unregistration mirrors registerBroadcasts: the quick-reply receiver is removed under the
     * same feature flag that decided whether it was registered.
     */
    @Override
    public void destroyService() {
        super.destroyService();
        localBroadcastManager.unregisterReceiver(chatReceiver);
        localBroadcastManager.unregisterReceiver(markdownReceiver);
        if (FeatureFlags.isDingQuickReplyFixEnabled()) {
            localBroadcastManager.unregisterReceiver(quickReplyReceiver);
        }
        forwardHandler.release();
        releaseBurnChatContext();
        if (profileLoader != null) {
            profileLoader.destroy();
        }
    }

    /**
     * Releases the current burn-chat context and clears the field, so the method can be called
     * more than once. toBurnChat calls it before creating a new context, so at most one context is
     * held.
     */
    private void releaseBurnChatContext() {
        if (burnChatContext != null) {
            burnChatContext.release();
            burnChatContext = null;
        }
    }

    /**
     * Builds "ChatMsgPageServiceImpl_filepicker/" followed by the conversation id; for id "abc"
     * that gives "ChatMsgPageServiceImpl_filepicker/abc". The same string is registered in the
     * filter and passed to the file picker, so the picker's result broadcast reaches this page.
     */
    private String getFilePickerTag() {
        return DDStringBuilderProxy.getDDStringBuilder().append("ChatMsgPageServiceImpl").append("_filepicker").append("/").append(msgContext.currentConversation().conversationId()).toString();
    }

    /**
     * Returns null when the profile loader has not been created. The result is used only when
     * creating a burn-chat context.
     */
    private UserProfileObject getLoaderUserProfile() {
        return profileLoader != null ? profileLoader.getSingleChatUserProfile() : null;
    }

    /**
     * With the Taopai camera enabled, the capture scene is chosen in this order. Special or
     * customized conversations get 100; otherwise openCameraDefault gives 102; otherwise it stays
     * 101. isForPic then forces 100 whatever came before. Both Taopai paths use request code 107,
     * while the legacy path uses 110.
     */
    private void startVideoRecord(boolean isForPic) {
        if (FeatureFlags.isTaopaiCameraEnabled()) {
            CameraShootingStatistic.record(CameraShootingStatistic.StatisticType.SHOOT);
            // capture scene: 100 prefers pictures, 102 prefers video, 101 allows both
            int scene = 101;
            if (ConversationUtils.isSpecialConversation(msgContext.conversation) || (FeatureFlags.isCustomizeTyqwPlusMenuEnabled() && ConversationUtils.isCustomizedConversation(msgContext.conversation))) {
                scene = 100;
            } else if (openCameraDefault) {
                scene = 102;
            }
            if (isForPic) {
                scene = 100;
            }
            // The watermark variant passes the same request code and scene, and adds only the
            // watermark parameters.
            if (FeatureFlags.isCameraUnifyWatermarkEnabled()) {
                TaopaiBizParameter taopaiBizParameter = new TaopaiBizParameter();
                taopaiBizParameter.useUnifyWatermark = true;
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put("waterMarkSource", "im_camera");
                taopaiBizParameter.extraParams = extraParams;
                VideoPlayManager.getInstance().startPhotoCaptureWithParam(context, 107, scene, taopaiBizParameter);
            } else {
                VideoPlayManager.getInstance().startPhotoCapture(context, 107, scene);
            }
        } else {
            CameraShootingStatistic.record(isForPic ? CameraShootingStatistic.StatisticType.PIC : CameraShootingStatistic.StatisticType.VIDEO);
            VideoPlayManager.getInstance().startVideoCapture(context, 110);
        }
    }

    /**
     * Asks for camera and microphone with request code 3. The Runnable handed to PermissionHelper
     * is what starts the capture.
     */
    private void checkCameraPermissionAndShoot(final boolean isForPic) {
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        PermissionHelper.requestPermissions(context, permissions, 3, new Runnable() {
            @Override
            public void run() {
                startVideoRecord(isForPic);
            }
        });
    }

    /**
     * For example, openCameraWithCheck calls this with true, which sets openCameraDefault and so
     * yields scene 102 in an ordinary conversation. The capture request itself always passes
     * isForPic as false. When the "im_is_video_record_enable" flag is off, nothing is recorded and
     * only the flag's message is shown as a toast.
     */
    private void startShortVideo(boolean b) {
        openCameraDefault = b;
        FeatureFlagResult result = SettingsReader2.instance.readFlag("im_is_video_record_enable", true);
        if (result.enabled) {
            addAppModelClickStatistic("chat_shortvideo_button_click", new HashMap<String, String>());
            checkCameraPermissionAndShoot(false);
        } else {
            ToastUtils.showToast(result.message);
        }
    }

    /**
     * A broadcast is ignored after destruction. It is also ignored, with a debug log, when the
     * page is neither resumed nor active, so background pages do not act on shared actions.
     */
    private void handleBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if (isDestroyed()) {
            return;
        }
        if (!isResumed() && !isActive()) {
            Logger.debug("ChatMsgPageServiceImpl", "handleBroadcast page not active, intent action: ", action, ", intent:", intent);
            return;
        }
        // The host adapter is built only once. Many of its callbacks are intentionally empty or
        // return constants: getMdParseCacher returns null, decryptMsgInConversation returns 0 and
        // is365Vip returns false.
        if (broadcastHandler == null) {
            broadcastHandler = new ChatMsgBroadcastHandler(new IChatMsgBroadcastHost() {
                @Override
                public DingtalkBaseActivity getActivity() {
                    return msgContext.activity;
                }

                @Override
                public ChatMessageSender getChatMessageSender() {
                    return getMessageSender();
                }

                @Override
                public Conversation getConversation() {
                    return conversation;
                }

                @Override
                public MarkdownParseCacher getMdParseCacher() {
                    return null;
                }

                @Override
                public boolean isValidPeer() {
                    return ChatMsgPageServiceImpl.this.isValidPeer();
                }

                @Override
                public boolean isRichInputEnable() {
                    return true;
                }

                @Override
                public void set365Vip(boolean is365Vip) {

                }

                @Override
                public long getMenuSeed() {
                    return msgContext.session.getSeed();
                }

                @Override
                public void showEmotionBoard() {

                }

                @Override
                public void setChatTitle(String title) {

                }

                @Override
                public void listViewForceToBottom(String from) {
                    forceListToBottom(from);
                }

                @Override
                public void setCid(String cid) {

                }

                @Override
                public void handleSendPicture(Intent intent) {

                }

                @Override
                public void setConversationInfo(boolean isFromLocal) {

                }

                @Override
                public void initRightMenu() {

                }

                @Override
                public int decryptMsgInConversation() {
                    return 0;
                }

                @Override
                public void checkEnterpriseBackground() {

                }

                @Override
                public void notifyDataSetChanged(String from) {

                }

                @Override
                public boolean is365Vip() {
                    return false;
                }

                @Override
                public String getFileTag() {
                    return getFilePickerTag();
                }

                @Override
                public String getImageTag() {
                    return getQuickSendPicTag();
                }

                @Override
                public String getImageFromCameraAction() {
                    return cameraActionTag;
                }

                @Override
                public void processScreenShot(List<Message> filterRecords) {
                    handleMultiSelectScreenshot(filterRecords);
                }

                @Override
                public IInputPanel getInputPanel() {
                    // The input-panel, at-seed and at-user calls fall back to null, 0 or no action
                    // while inputService is not yet cached.
                    return inputService != null ? inputService.getInputPanel() : null;
                }

                @Override
                public long getAtSeed() {
                    return inputService != null ? inputService.getAtSeed() : 0;
                }

                @Override
                public void handleAtUser(Intent intent) {
                    if (inputService != null) {
                        inputService.handleAtUser(intent);
                    }
                }

                @Override
                public void handleEnterprise(boolean isEnterprise) {

                }

                @Override
                public void popupExitChatActivity(String action) {

                }

                @Override
                public void showAtContent(String content) {
                    if (inputService != null) {
                        inputService.showAtContent(content);
                    }
                }


            });
        }
        broadcastHandler.onBroadcastReceived(intent, action);
    }

    /**
     * Builds a long screenshot of the selected messages. It needs both the one-box and list
     * services. The height is the one-box height plus the selection height: for example, 120 + 880
     * gives 1000. A height of 0 aborts the process, and a height at or above getMaxHeight aborts
     * with a toast, because the check uses >=.
     */
    private void handleMultiSelectScreenshot(final List<Message> filterRecords) {
        ChatMsgOneBoxService oneBoxService = msgContext.getService(ChatMsgOneBoxService.class);
        ChatMsgListService chatMsgListService = msgContext.getService(ChatMsgListService.class);
        if (oneBoxService == null || chatMsgListService == null) {
            Logger.error("ChatMsgPageServiceImpl", "handleMultiSelectScreenshot service is null");
            return;
        }
        final MessagesSelectManager messagesSelectManager = chatMsgListService.getMessageSelectManager();
        int totalHeight = oneBoxService.getOneBoxMeasuredHeight() + messagesSelectManager.getMeasuredHeight();
        if (totalHeight == 0) {
            Logger.error("ChatMsgPageServiceImpl", "handleMultiSelectScreenshot totalHeight is 0");
            return;
        }
        final Context context = msgContext.context;
        if (totalHeight >= messagesSelectManager.getMaxHeight()) {
            DtToastTool.show(ResourceUtils.getString(context, StringRes6.dt_im_screenshot_height_oversize_tips), Toast.LENGTH_SHORT);
            Logger.error("ChatMsgPageServiceImpl", "handleMultiSelectScreenshot totalHeight is oversize");
            return;
        }
        if (messagesSelectManager.getInputQueue() == null) {
            Logger.error("ChatMsgPageServiceImpl", "handleMultiSelectScreenshot multiInputProcessQueue is null");
            return;
        }
        // The selected messages are copied into a new list before they are handed to the helper.
        final AppendScreenshotHelper screenshotHelper = new AppendScreenshotHelper(ToastUtils.getRootView(context), totalHeight, null, BubbleDrawables.getDrawable(context));
        screenshotHelper.setMessages(new ArrayList<Message>(messagesSelectManager.getSelectedMessages()));
        // The loading dialog is requested with a 500 ms delay, and only when the context is a
        // DingtalkBaseActivity.
        if (context instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) context).showLoadingDialogDelay(StringRes6.dt_im_screenshot_forward_generating_tips, 500L);
        }
        // Only the first filter record is passed on, or null for a null or empty list. Both
        // outcomes end in showScreenshot, and an exception counts as a failure.
        oneBoxService.startScreenshot(screenshotHelper, filterRecords == null || filterRecords.isEmpty() ? null: filterRecords.get(0), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                showScreenshot(screenshotHelper, aBoolean);
            }

            @Override
            public void onException(String s, String s1) {
                showScreenshot(screenshotHelper, false);
            }
        });
    }

    /**
     * Makes a per-conversation action such as "action_send_image_from_camera_abc". When the id is
     * empty it falls back to this object's hashCode, so the tag is still unique to this instance.
     */
    private void initCameraActionTag() {
        String conversationId = msgContext.session.getConversation().conversationId();
        if (!TextUtils.isEmpty(conversationId)) {
            cameraActionTag = "action_send_image_from_camera_" + conversationId;
        } else {
            cameraActionTag = "action_send_image_from_camera_" + hashCode();
        }
    }

    /**
     * Most actions go to the single chatReceiver. The camera, file-picker and quick-send-picture
     * tags depend on the conversation, so they are computed here rather than being fixed strings.
     */
    private void registerBroadcasts() {
        broadcastFilter.addAction("finish_chat");
        broadcastFilter.addAction("com.workapp.choose.people.from.group.member");
        broadcastFilter.addAction("com.workapp.ding.settings");
        broadcastFilter.addAction("com.workapp.conversation.title.CHANGED");
        broadcastFilter.addAction("com.workapp.msg.at");
        broadcastFilter.addAction("com.workapp.CONVERSATION_ENTERPRISE_CHANGED");
        broadcastFilter.addAction("com.workapp.msg.update");
        broadcastFilter.addAction("action_emotion_reply_fail");
        broadcastFilter.addAction("com.workapp.msg.sender.update");
        broadcastFilter.addAction("com.workapp.msg.send");
        broadcastFilter.addAction("com.workapp.choose.people.from.contact");
        broadcastFilter.addAction("com.workapp.action.poi_info");
        broadcastFilter.addAction("com.workapp.org.sync");
        broadcastFilter.addAction("com.workapp.org_employee_change");
        broadcastFilter.addAction("action_decrypt_msg_in_conversation");
        broadcastFilter.addAction("intent_key_back_to_chat_msg_activity_show_keyboard");

        broadcastFilter.addAction("broadcast_action_send_red_bomb_success");
        //拍照结束监听
        broadcastFilter.addAction(cameraActionTag);
        //文件选择结束监听
        broadcastFilter.addAction(getFilePickerTag());
        broadcastFilter.addAction(getQuickSendPicTag());
        broadcastFilter.addAction("broad_cast_action_clear_manual");

        broadcastFilter.addAction("action_msg_list_scroll_to");
        broadcastFilter.addAction("intent_action_multiselect_screenshot");
        broadcastFilter.addAction("intent_action_refresh_setting_red_dot");

        broadcastFilter.addAction("com.workapp.action.darkthemechange.notify.recreate");

        broadcastFilter.addAction("action_group_nick_updated");
        broadcastFilter.addAction("exit_chat_activity");

        broadcastFilter.addAction("dynamic_emotion_multi_skin_update");

        broadcastFilter.addAction("action.robotSupportCallChanged");

        broadcastFilter.addAction("intent_action_send_message");

        broadcastFilter.addAction("com.workapp.did.set.dingtalk.id");

        // The local broadcast manager is taken from the app context of msgContext, and the same
        // instance is used later in destroyService.
        localBroadcastManager = LocalBroadcastManager.getInstance(msgContext.context);
        localBroadcastManager.registerReceiver(chatReceiver, broadcastFilter);
        localBroadcastManager.registerReceiver(markdownReceiver, new IntentFilter("intent_action_show_markdown_response"));
        if (FeatureFlags.isDingQuickReplyFixEnabled()) {
            localBroadcastManager.registerReceiver(quickReplyReceiver, new IntentFilter("im_action_quick_reply_markdown"));
        }
        // Starts the forward handler only after the receivers are registered. destroyService
        // releases it.
        forwardHandler.start();
    }

    /**
     * The loader is built once, with a scroll state fixed at 0 and callbacks that do nothing.
     * init() runs on every call, including when the loader already exists.
     */
    private void initProfileLoader() {
        if (profileLoader == null) {
            (profileLoader = new ChatProfileLoader(new IChatMsgProfileHost() {
                @NonNull
                @Override
                public MsgContext chatMsgContext() {
                    return msgContext;
                }

                @Override
                public int getScrollState() {
                    return 0;
                }
            })).setCallback(new IChatMsgProfileCallback() {
                @Override
                public void onSingleChatUserProfileGet(UserProfileObject profile) {

                }

                @Override
                public void onTitleViewChanged(String title) {

                }

                @Override
                public void setCanRefreshOnIdle(boolean can) {

                }
            });
        }
        profileLoader.init();
    }

    /**
     * Asks the location page to return an image centred on a marker. The anchor of (0, -0.35)
     * shifts the marker relative to the point, and the session seed is passed along with the
     * request.
     */
    private void navToLocationPage() {
        Bundle extras = new Bundle();
        extras.putBoolean("return_location_image", true);
        LocationMarker marker = new LocationMarker();
        marker.redId = DrawableIds3.msg_select_location_mark;
        marker.anchorX = 0.0f;
        marker.anchorY = -0.35f;
        extras.putSerializable("location_center_marker", marker);
        extras.putLong("intent_key_seed", msgContext.session.getSeed());
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToLocationPage(msgContext.context, extras);
    }

    /**
     * The helper's pair supplies the file path, kept so the result can be found later, and the
     * output URI put into the capture intent. The PIC statistic is recorded even when the pair is
     * null and no camera starts.
     */
    private void openCamera() {
        try {
            Pair pair = CameraImageHelper.createCameraImage(context);
            if (pair != null) {
                cameraImagePath = (String) pair.first;
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", (Parcelable) pair.second);
                context.startActivityForResult(intent, 107);
            }
            CameraShootingStatistic.record(CameraShootingStatistic.StatisticType.PIC);
        } catch (IllegalStateException unused) {
            ToastUtils.showToast(StringRes6.sdcard_unavailable);
            Logger4.log("im", null, "openCamera error: sd card not found!");
        } catch (Exception e) {
            Logger4.log("im", null, StringUtils.concat("openCamera error:", e.getMessage()));
        }
    }

    /**
     * Uses request code 2. Opening the camera waits for the Runnable that PermissionHelper runs.
     */
    private void requestCameraAndStoragePermission() {
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        PermissionHelper.requestPermissions(context, permissions, 2, new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
    }

    /**
     * Behaves the same as forceToBottom. Before finishCreating caches listService, it does
     * nothing.
     */
    private void forceListToBottom(String reason) {
        if (listService != null) {
            listService.listViewForceToBottom(reason);
        }
    }

    /**
     * When the float service is absent, the screenshot result is simply dropped.
     */
    private void showScreenshot(AppendScreenshotHelper screenshotHelper, boolean success) {
        ChatMsgFloatService floatService = msgContext.getService(ChatMsgFloatService.class);
        if (floatService == null) {
            return;
        }
        floatService.showScreenshotView(screenshotHelper, success);
    }

    /**
     * The service is looked up fresh instead of using the cached field. If the input service is
     * missing, the top menus are not folded either.
     */
    private void handleMarkdownBroadcast(Context context, Intent intent) {
        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }
        inputService.handleMarkdownBroadcast(context, intent);
        ChatMsgOneBoxService oneBoxService = msgContext.getService(ChatMsgOneBoxService.class);
        if (oneBoxService == null) {
            return;
        }
        oneBoxService.foldTopMenus();
    }

    private void handleDingMarkdownBroadcast(Context context, Intent intent) {
        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }
        inputService.handleDingMarkdownBroadcast(context, intent);
    }

    /**
     * The map starts with pageid "0", and the caller's attributes are added after it. A "pageid"
     * key in the attributes therefore replaces the default. Null attributes are allowed.
     */
    @Override
    public void addAppModelClickStatistic(String kpi, Map<String, String> attributes) {
        Map<String, String> params = new HashMap<>();
        ChatMsgInputService service = msgContext.getService(ChatMsgInputService.class);
        if (service != null) {
            service.getInputPanel();
        }
        params.put("pageid", String.valueOf(0));

        if (attributes != null) {
            params.putAll(attributes);
        }
        ChatParamsUtil.recordClick(msgContext.currentConversation(), kpi, params);
    }

    @Override
    public boolean isRichInputEnable() {
        return true;
    }

    @Override
    public boolean nav2RichInput(RichInputParam param) {
        return ChatPageHelper.navToRichInput(this, param);
    }

    /**
     * 带权限检测的地理定位页面.
     */
    @Override
    public void navToLocationPageWithCheck() {
        Logger.error("ChatMsgPageServiceImpl", "navToLocationPageWithCheck");
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        PermissionHelper.requestPermissions(context, permissions,
                0,
                new Runnable() {
                    @Override
                    public void run() {
                        navToLocationPage();
                    }
                });
    }

    /**
     * 带权限检测的实时位置共享页面.
     */
    @Override
    public void navToShareLocationPageWithCheck() {
        Logger.error("ChatMsgPageServiceImpl", "navToShareLocationPageWithCheck");
        String[] permissions = {
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };

        PermissionHelper.requestPermissions(context, permissions,
                1,
                new Runnable() {
                    @Override
                    public void run() {
                        navToPmdPage();
                    }
                });
    }

    @Override
    public void onClickAddAppVoiceInput() {
        Logger.error("ChatMsgPageServiceImpl", "onClickAddAppVoiceInput");
        ChatMsgInputService service = msgContext.getService(ChatMsgInputService.class);
        if (service != null) {
            service.showVoiceToText();
        }
    }

    /**
     * 打开系统相机拍照发图片.
     */
    @Override
    public void openCameraWithCheck() {
        Logger.error("ChatMsgPageServiceImpl", "openCameraWithCheck");
        if (FeatureFlags.isTaopaiCameraEnabled()) {
            startShortVideo(true);
        } else {
            try {
                requestCameraAndStoragePermission();
            } catch (Throwable ignore) {

            }
        }
    }

    @Override
    public void showSelectFile() {
        Logger.error("ChatMsgPageServiceImpl", "showSelectFile");
        MainModuleInterface.getInstance().openFilePicker(context, context.getPackageName(),
                getFilePickerTag(), 9);
    }


    // 开启群阅后即焚
    @Override
    public void toBurnChat(String source) {

        Logger.error("ChatMsgPageServiceImpl", "toBurnChat");
        if ("plus_boss".equals(source)) { // Boss 直聊点击的埋点
            addAppModelClickStatistic("chat_bosschat_click", null);
        } else { // 普通群阅后即焚
            SpmTracker.getInstance().ctrlClicked("chat_sunglass_click");
        }
        if (!isBurnChatSupported() || !BurnChatManager.getInstance().canCreate(conversation, conversationId)) {
            return;
        }
        // The previous context is released before a new one is created. Only errors are reported
        // to the user; success needs no action here.
        releaseBurnChatContext();
        burnChatContext = BurnChatManager.getInstance().createContext(msgContext.activity, getLoaderUserProfile(), conversation, conversationId, source, new CreateBurnChatContext.ListenerV2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ToastUtils.showError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Burn chat is allowed unless ConversationUtils marks the conversation as blocked.
     */
    private boolean isBurnChatSupported() {
        return !ConversationUtils.isBurnChatBlocked(conversation);
    }

    @Override
    public void gotoVideoRecordWithCheck() {
        Logger.error("ChatMsgPageServiceImpl", "gotoVideoRecordWithCheck");
        startShortVideo(false);
    }

    /**
     * Combines the "quick_send_pic" prefix with the conversation id. The result serves both as a
     * filter action and as the image tag the broadcast handler reports.
     */
    public String getQuickSendPicTag() {
        return StringUtils.concat("quick_send_pic", msgContext.conversation.conversationId());
    }

    private void navToPmdPage() {
        PmdManager.getInstance().openPmdPage(context, conversation);
    }

    /**
     * Returns false until finishCreating has cached the send service.
     */
    private boolean isValidPeer() {
        return sendService != null && sendService.isValidPeer();
    }

    @Override
    public void checkLoadToAnchor(String uuid, long msgId, boolean jumpToIfExist) {
    }

    @Override
    public String getServiceName() {
        return "ChatMsgPageServiceImpl";
    }

    @Override
    public void setupAppsAddButton() {
        ChatMsgInputService service = msgContext.getService(ChatMsgInputService.class);
    }

    /**
     * Returns null until the send service is cached. Both host adapters pass this value on.
     */
    private ChatMessageSender getMessageSender() {
        return sendService == null ? null : sendService.getMessageSender();
    }

    /**
     * The result handler and its host adapter are built once. The adapter reads the cached input
     * and send services on each call, and isLocalContact always returns false.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultHandler == null) {
            activityResultHandler = new ActivityResultHandler(new IChatMsgActivityResultHost() {
                @Override
                public Activity getActivity() {
                    return msgContext.activity;
                }

                @Override
                public Conversation getConversation() {
                    return conversation;
                }

                @Override
                public String getImageFromCameraAction() {
                    return cameraActionTag;
                }

                @Override
                public void listViewForceToBottom(String from) {
                    forceListToBottom(from);
                }

                @Override
                public boolean isRichInputEnable() {
                    return true;
                }

                @Override
                public ChatRichInputHelper getRichInputHelper() {
                    return inputService != null ? inputService.getRichInputHelper() : null;
                }

                @Override
                public ChatMessageSender getChatMessageSender() {
                    return getMessageSender();
                }

                @Override
                public boolean isValidPeer() {
                    return ChatMsgPageServiceImpl.this.isValidPeer();
                }

                @Override
                public void clearInputText() {
                    ChatMsgPageServiceImpl.this.clearInputText();
                }

                @Override
                public RichInputPanel getRichInputPanel() {
                    return inputService != null ? inputService.getRichInputPanel() : null;
                }

                @Override
                public boolean isLocalContact() {
                    return false;
                }
            });
        }
        activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    private void clearInputText() {
        if (inputService != null) {
            inputService.clearInputText();
        }
    }

    /**
     * Returns the context field inherited from the base class, which is also used elsewhere for
     * startActivityForResult.
     */
    @Override
    public Activity getActivity() {
        return context;
    }

    @Override
    public DingtalkBaseActivity getDingtalkActivity() {
        return ChatPageHelper.resolveActivity(this);
    }

    @Override
    public GroupThemeVO getGroupTheme() {
        return groupTheme;
    }

    @Override
    public void setGroupTheme(GroupThemeVO groupTheme) {
        this.groupTheme = groupTheme;
    }

    @Override
    public String getConversationID() {
        return msgContext.currentConversation().conversationId();
    }

    @Override
    public AddAppContainer getAddAppContainer() {
        return addAppContainer;
    }

    @Override
    public boolean isDefaultSendOriginPicture() {
        return false;
    }

    /**
     * Both preload objects are created on first request. The combined manager is built with the
     * scroll preloader, so the two getters share one preloader.
     */
    @NonNull
    @Override
    public ChatMsgLayoutPreloadManager getLayoutPreloadManager() {
        if (preloadManager == null) {
            preloadManager = new ChatMsgLayoutPreloadManagerCombine(context, getLayoutPreloadScrollPreLoader());
        }
        return preloadManager;
    }

    @Override
    public ChatMsgLayoutScrollPreLoader getLayoutPreloadScrollPreLoader() {
        if (scrollPreLoader == null) {
            scrollPreLoader = new ChatMsgLayoutScrollPreLoader(context);
        }
        return scrollPreLoader;
    }

    @Override
    public UserProfileObject getSingleChatUserProfile() {
        ChatMsgUserService userService = msgContext.getService(ChatMsgUserService.class);
        return userService != null ? userService.getSingleChatUserProfile() : null;
    }

    @Override
    public ChatTemplateContract.Presenter getChatTemplatePresenter() {
        return templatePresenter;
    }

    /**
     * A gray-release setting chooses which of two icon resources to return.
     */
    @Override
    public int getBurnChatImgResource() {
        return GrayConfigUtil.isUiV8BubbleEnabled() ? StringRes6.ding_icons_SecretChat_L_filled : StringRes6.im_miliao_filled;
    }

    @Override
    public void forceToBottom(String from) {
        if (listService != null) {
            listService.listViewForceToBottom(from);
        }
    }

    /**
     * Opens the picker with request code 108. The last flag is true only when the IM gate feature
     * is on and the session is not restricted.
     */
    @Override
    public void gotoPickPicture(boolean enableVideo, Bundle args) {
        Logger.debug("ChatMsgPageServiceImpl", "gotoPickPicture enableVideo=", enableVideo);
        PhotoPickHelper.openPicker(context, msgContext.currentConversation(), 108,
                "empty_ChatMsgConsts", isDefaultSendOriginPicture(), true,
                enableVideo, FeatureFlags.isImGateEnabled() && !msgContext.session.isRestricted(), args);
    }

    /**
     * Unlike the no-argument overload, this overload skips the video-record flag check and leaves
     * openCameraDefault unchanged.
     */
    @Override
    public void gotoVideoRecordWithCheck(boolean forPic) {
        Logger.debug("ChatMsgPageServiceImpl", "gotoVideoRecordWithCheck, onlyForPic=", forPic);
        checkCameraPermissionAndShoot(forPic);
    }

    /**
     * Looks up the list service each time, so it can work before finishCreating, and asks for the
     * list view of the current page type.
     */
    @Override
    public View getMessageListView() {
        ChatMsgListService listService = msgContext.getService(ChatMsgListService.class);
        return listService != null ? listService.getListView(ConvThreadHelper.getChatMsgPageType(msgContext)) : null;
    }

    @Override
    public boolean isOpenCameraDefaultPhoto() {
        return openCameraDefault;
    }

    /**
     * The app is copied into a final local so the Runnable can use it. A null app is allowed and
     * only changes the logged name.
     */
    @Override
    public void nav2SignInPageWithCheck(boolean isHistory, MicroAPPObject app) {
        final MicroAPPObject app2 = app;
        String appName = app != null? app.name: null;
        Logger.debug("ChatMsgPageServiceImpl", "nav2SignInPageWithCheck showRedDot=", isHistory, " appName=", appName);
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        PermissionHelper.requestPermissions(context, permissions,
                0, new Runnable() {
                    @Override
                    public void run() {
                        SignInPageHelper.navToSignInPage(msgContext.activity, conversation, app2);
                    }
                });
    }

    @Override
    public void chatAppsViewChanged() {
        ChatMsgInputService service = msgContext.getService(ChatMsgInputService.class);
        if (service != null) {
            service.refreshChatAppsView();
        }
    }

    /**
     * The plugin gets the first chance to handle the reset; if it returns true, nothing else
     * happens. Otherwise the container is created if it is missing, or reset if it exists, and
     * then the add-app controller is refreshed.
     */
    @Override
    public void resetAddAppModels() {
        if (chatPlugin != null && chatPlugin.resetAddAppModels(addAppContainer)) {
            return;
        }
        // 如果addAppContainer不存在，需要初始化
        if (addAppContainer == null) {
            addAppContainer = new AddAppContainer(msgContext.context);
            addAppContainer.init("im");
        } else {
            addAppContainer.reset();
        }
        if (addAppPresenter != null) {
            addAppPresenter.refresh();
        }
    }

    @Override
    public IChatMsgHost getChatMsgHost() {
        return this;
    }

    @Override
    public IChatPlugin getChatPlugin() {
        return chatPlugin;
    }

}
