/*
 * Runs the chat page's emotion features: the emotion footer of the rich input panel, the topic GIF
 * center with its search center, and the quick praise and celebrate "chaos scene" render. Setup is
 * lazy. showEmotionBoard calls initInputEmotionBoard, which runs once and calls setupChaosScene,
 * which in turn calls setupEmotionFooter and finally registers this instance with
 * ChatEmotionRegistry. Sibling services are looked up from msgContext on each use, and a missing
 * one makes that step return quietly. Listeners on the custom emotion and package managers are
 * added when the footer attaches and removed when it detaches, and their change callbacks refresh
 * the list through the input service. destroyService unregisters the instance and destroys both
 * topic centers.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.DynamicEmotionRecorder;
import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.EmotionFavActivity;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.gifemotion.search.TopicEmotionSearchCenter;
import com.alibaba.android.dingtalkim.imtools.ChatEmotionInterface;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.QuickPraiseController;
import com.alibaba.android.dingtalkim.imtools.picinteractive.PicInteractiveIconManager;
import com.alibaba.android.dingtalkim.imtools.scene.CelebrateSceneHelper;
import com.alibaba.android.dingtalkim.imtools.scene.ChaosSceneRender;
import com.alibaba.android.dingtalkim.imtools.scene.FallingView;
import com.alibaba.android.dingtalkim.imtools.scene.QuickPraiseSceneHelper;
import com.alibaba.android.dingtalkim.mgr.emotion.CustomEmotionMgr;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionPackageMgr;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils;
import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper;
import com.alibaba.android.dingtalkim.views.DtPresetEmotionPagerView;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the page's ChatMsgEmotionService and as a ChatEmotionInterface. It is added to
 * ChatEmotionRegistry only at the end of a fully successful setupChaosScene and removed in
 * destroyService.
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
public class ChatMsgEmotionServiceImpl extends AbstractChatMsgService implements ChatMsgEmotionService, ChatEmotionInterface {

    /**
     * Built together with the other two listeners on the first getVisibilityListener call and null
     * before that; a full update of custom emotions refreshes the emotion list.
     */
    public CustomEmotionMgr.CustomEmotionListener customEmotionListener;

    /**
     * Refreshes the list on uninstall, finish and change, and on a successful finish also selects
     * the package in the footer; the other callbacks do nothing.
     */
    public EmotionPackageMgr.EmotionPackageListener emotionPackageListener;

    /**
     * Assigned only in setupEmotionFooter, so it stays null until setup runs or if the panel has
     * no footer; every use below checks for null.
     */
    public TopicEmotionCenter topicEmotionCenter;// 表情输入区域

    public TopicEmotionSearchCenter topicEmotionSearchCenter;// 搜索表情中心

    public boolean isEmotionBoardReady = false;
    public boolean isTopicSearchOpen = false;

    /**
     * Null until setupChaosScene gets past all of its service and view checks;
     * updateChaosSceneVisibility and hideChaosGuide do nothing while it is null.
     */
    public ChaosSceneRender chaosSceneRender;

    public long lastSendTime = 0L;// 用于判断表情消息发送间隔

    /**
     * Size handed to both span builders when a text or dynamic emotion is inserted into the input;
     * setInputEmotionDp replaces it.
     */
    public float inputEmotionDp = 24.0f;

    public EmotionFooterView.VisibilityListener visibilityListener;

    public PicInteractiveIconManager picInteractiveIconManager;
    /**
     * Set to true before setupChaosScene runs, so a nested showEmotionBoard call from inside setup
     * returns early instead of building everything twice; nothing in this class sets it back to
     * false.
     */
    public boolean isInputEmotionBoardInit;
    public int emotionSpanCount = 1;

    @Override
    public String getServiceName() {
        return "ChatMsgEmotionServiceImpl";
    }

    @Override
    public String getRemindSource() {
        return null;
    }

    /**
     * Creates all three listeners only on the first call, guarded by visibilityListener being
     * null. Later calls return the same objects, so the removeListener calls on detach match the
     * earlier addListener calls on attach. The manager listeners receive nothing until the footer
     * is attached to a window.
     */
    public final EmotionFooterView.VisibilityListener getVisibilityListener() {
        if (null == visibilityListener) {
            this.customEmotionListener = new CustomEmotionMgr.CustomEmotionListener() {
                @Override
                public void onUpdateAll(List<EmotionDetailObject> emotionDetailObjects) {
                    Logger.e("ChatMsgEmotionServiceImpl", "onUpdateAll() -> refreshEmotionImpl()");
                    refreshEmotionList();
                }
            };

            this.emotionPackageListener = new EmotionPackageMgr.EmotionPackageListener() {
                @Override
                public void onUninstall(long packageId) {
                    Logger.e("ChatMsgEmotionServiceImpl", "onUninstall() -> refreshEmotionImpl()");
                    refreshEmotionList();
                }

                @Override
                public void onInstalling(long packageId) {

                }

                @Override
                public void onFinish(long packageId, boolean bSuccess) {
                    Logger.e("ChatMsgEmotionServiceImpl", "onFinish() -> refreshEmotionImpl()");
                    refreshEmotionList();

                    // Runs after the refresh, so the selection by package id is applied to the
                    // refreshed list; a failed install only refreshes.
                    if (bSuccess) {
                        selectEmotionPackage(packageId);
                    }
                }

                @Override
                public void onError(long packageId, String reason) {

                }

                @Override
                public void onDownloading(long packageId, int progress) {

                }

                @Override
                public void onStart(long packageId) {

                }

                @Override
                public void onChange() {
                    Logger.e("ChatMsgEmotionServiceImpl", "onChange() -> refreshEmotionImpl()");
                    refreshEmotionList();
                }
            };

            this.visibilityListener = new EmotionFooterView.VisibilityListener() {
                @Override
                public void onAttachToWindow() {
                    CustomEmotionMgr.getInstance().addListener(customEmotionListener);
                    EmotionPackageMgr.getInstance().addListener(emotionPackageListener);
                }

                @Override
                public void onDetachToWindow() {
                    CustomEmotionMgr.getInstance().removeListener(customEmotionListener);
                    EmotionPackageMgr.getInstance().removeListener(emotionPackageListener);
                }
            };
        }
        return this.visibilityListener;
    }

    /**
     * Returns before building anything if the panel or any of the list, send, input or float
     * services is missing. The steps run in this order: resize the praise view, build the praise
     * controller and celebrate helper, create the render, apply its visibility, handle the board
     * flag, set up the footer, and register in the registry.
     */
    public final void setupChaosScene(final RichInputPanel inputPanel) {
        if (inputPanel == null) {
            return;
        }

        final ChatMsgListService listService = msgContext.getService(ChatMsgListService.class);
        if (listService == null) {
            return;
        }

        final ChatMsgSendService sendService = msgContext.getService(ChatMsgSendService.class);
        if (sendService == null) {
            return;
        }

        final ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        // 初始化点赞表情和礼炮的浮层
        ChatMsgFloatService floatService = msgContext.getService(ChatMsgFloatService.class);
        if (floatService == null) {
            return;
        }
        final DingtalkBaseActivity activity = msgContext.activity;
        // 初始化点赞表情
        ImageView quickPraiseView = floatService.getQuickPraiseView();
        // Forces the floating praise view to a 135 dp square, converted to pixels; at a density of
        // 3 each side is roughly 405 px.
        ViewGroup.LayoutParams layoutParams = quickPraiseView.getLayoutParams();
        layoutParams.width = ToastUtils.dp2px(activity, 135.0f);
        layoutParams.height = ToastUtils.dp2px(activity, 135.0f);
        quickPraiseView.setLayoutParams(layoutParams);

        View mListView = listService.getListView(MsgFilter.getChatMsgPageType(msgContext));
        // Debug builds fail loudly on a missing list view. Release builds return here and skip the
        // render, the footer setup and the registry registration.
        if (mListView == null) {
            if (DebugFlags.isDebug()) {
                throw new RuntimeException("listView is null");
            } else {
                return;
            }
        }
        // The anonymous subclass sets the praise icon from a string resource. It reads
        // isQuickPraiseEnabled from pageConfig on every call, so config changes take effect
        // without rebuilding the controller.
        QuickPraiseController quickPraiseController = new QuickPraiseController(activity,
                inputPanel.getQuickPraiseView(), quickPraiseView, mListView, null, ImEmotionManager.getInstance()) {

            @Override
            public void setupPraiseIcon(@NonNull TextView textView) {
                textView.setText(StringRes3.ding_icons_Like_L_outlined);
            }

            @Override
            public boolean isPraiseEnabled() {
                return msgContext.pageConfig.isQuickPraiseEnabled();
            }
        };

        FallingView fallingView = floatService.getFallingView();
        CelebrateSceneHelper celebrateSceneHelper = new CelebrateSceneHelper(activity, inputPanel.getQuickCelebrateView(),
                fallingView, floatService.getQuickCelebrateView(), mListView);

        QuickPraiseSceneHelper quickPraiseSceneHelper = new QuickPraiseSceneHelper(quickPraiseController);

        // The render drives both helpers; each time one of its animations starts, the list is
        // scrolled to the bottom with the reason "chaos_render".
        chaosSceneRender = new ChaosSceneRender(quickPraiseSceneHelper, celebrateSceneHelper, new ChaosSceneRender.OnAnimationStatusListener() {
            @Override
            public void onAnimationStart() {
                listService.listViewForceToBottom("chaos_render");
            }
        });
        // The sender and conversation are captured once, at setup time.
        chaosSceneRender.setMessageSender(sendService.getMessageSender());
        chaosSceneRender.setConversation(msgContext.getConversation());
        // Applied right after creation because calls made before this point found the render null
        // and did nothing.
        updateChaosSceneVisibility();

        // ---------------- 处理表情面板 ----------------

        ChatMsgSubConvService subConvService = msgContext.getService(ChatMsgSubConvService.class);
        if (subConvService == null || !subConvService.isOnlyShowDefaultEmotion()) {
            ImEmotionManager.getInstance();
        }

        ChatPageConfig configContainer = msgContext.pageConfig;
        // A positive board flag opens the emotion board; otherwise the flag is reset. When setup
        // was reached through initInputEmotionBoard, the init flag is already true, so
        // showEmotionBoard only switches the panel to the Emotion view.
        if (configContainer.getEmotionBoardFlag() > 0) {
            showEmotionBoard();
        } else {
            configContainer.resetEmotionBoardFlag();
        }

        EmotionUtils.init();
        if (subConvService != null) {
            subConvService.isOnlyShowDefaultEmotion();
        }

        // 设置表情面板
        setupEmotionFooter(inputPanel);

        // Reached only when every earlier check passed, so early-returning setups are never
        // registered.
        ChatEmotionRegistry.getInstance().register(this);
    }

    /**
     * Here the send and input services are optional: a null sender is passed as-is to both topic
     * centers, and button actions that need the input service skip themselves. A missing footer
     * returns before any center is created.
     */
    public final void setupEmotionFooter(final RichInputPanel inputPanel) {
        final ChatMsgSendService sendService = msgContext.getService(ChatMsgSendService.class);
        ChatMessageSender sender = null;
        if (null != sendService) {
            sender = sendService.getMessageSender();
        }
        final ChatMessageSender msgSender = sender;

        final ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);

        final ImEmotionManager manager = ImEmotionManager.getInstance();
        IEmotionFooter emotionFooter = inputPanel.getEmotionFooter();
        if (null == emotionFooter) {
            return;
        }

        emotionFooter.setVisibilityListener(getVisibilityListener());
        // Footer sync requests are forwarded to CustomEmotionMgr with the EMOTION_TAB trigger.
        emotionFooter.setCustomEmotionSyncDelegate(new EmotionFooterView.CustomEmotionSyncDelegate() {
            @Override
            public void doAction() {
                Logger.e("ChatMsgEmotionServiceImpl", "CustomEmotionMgr.getInstance().sync");
                CustomEmotionMgr.getInstance().sync(null, CustomEmotionMgr.TriggerType.EMOTION_TAB);
            }
        });

        // Preset package pages go onto the footer before TopicEmotionCenter is built on that same
        // footer.
        setPresetEmotionViews(emotionFooter);

        topicEmotionCenter = new TopicEmotionCenter(this.msgContext, inputPanel, emotionFooter, manager);
        topicEmotionCenter.initViews();
        topicEmotionCenter.setMessageSender(msgSender);
        // The center starts inactive; showGifEmotionTab later asks it to show a GIF tab.
        topicEmotionCenter.setActive(false);

        // The search center inflates from the activity's ViewStub with id
        // vs_chat_topic_emotion_search. Its listener and sender are set before init is called.
        topicEmotionSearchCenter = new TopicEmotionSearchCenter(msgContext.activity, topicEmotionCenter, (ViewStub) msgContext.activity.findViewById(IdRes5.vs_chat_topic_emotion_search), manager);
        topicEmotionSearchCenter.setSearchListener(new TopicEmotionSearchCenter.TopicEmotionSearchListener() {
            @Override
            public void onDynamicEmotionSearchShowed() {

            }

            @Override
            public void onTopicEmotionSearchSent() {
                // After a search result is sent, the list is scrolled to the bottom through this
                // class's own helper, which passes the page type.
                listViewForceToBottom("topic_emotion_search_sent");
            }

            @Override
            public void onImeVisibleChanged(boolean visible) {

            }
        });
        topicEmotionSearchCenter.setMessageSender(msgSender);
        topicEmotionSearchCenter.init();

        // 表情切换按钮（搜索、发送、情感库）点击事件
        emotionFooter.setOnEmotionButtonClickListener(new EmotionFooterView.OnEmotionButtonClickListener() {
            @Override
            public void onEmotionButtonClick(EmotionFooterView.EmotionButtonTypeEnum type, View button) {
                if (type == null)
                    return;
                switch (type) {
                    case Send:
                        if (inputService != null) {
                            inputService.performSendClick();
                        }
                        break;
                    case Enter:
                        // With the gray flag on, the current selection is replaced by a newline
                        // and the caret is placed right after it. For example, selecting 3..7
                        // leaves "\n" at index 3 and the caret at 4. With the flag off, Enter does
                        // nothing here.
                        if (GrayConfigUtil.isEnterNewLineEnabled()) {
                            int selStart = inputPanel.getSelectionStart();
                            int selEnd = inputPanel.getSelectionEnd();
                            inputPanel.replace(selStart, selEnd, "\n");
                            inputPanel.setSelection(selStart + 1);
                        }
                        break;
                    case EmotionStore:
                        // The store and settings buttons navigate through SpmTracker; only the
                        // store button also logs ClickEmotionStoreIcon.
                        SpmTracker.from(msgContext.context).to("https://qr.chatapp.example/im/emotion_store.html");
                        ChatParamsUtil.logEvent(msgContext.chatParams, "ClickEmotionStoreIcon");
                        break;
                    case EmotionSetting:
                        SpmTracker.from(msgContext.context).to("https://qr.chatapp.example/im/emotion_mine.html");
                        break;
                    case EmotionSearch:
                        // Search opens only when the center exists and reports that search is
                        // enabled; the tapped button is passed along to openSearch.
                        if (topicEmotionCenter != null && topicEmotionCenter.isSearchEnabled()) {
                            topicEmotionCenter.openSearch(button);
                            SpmTracker.getInstance().ctrlClicked("dt_im_gif_search_click_v2");
                        }
                        break;
                    case AiGraffiti:
                        // Both this action and VipGuide close the input panel before navigating
                        // away, and each is gated by its own flag.
                        if (GrayConfigUtil.isAiGraffitiEnabled()) {
                            if (inputService != null) {
                                inputService.closeInputPanel(0L);
                            }
                            ChatNavigator.openUrl(msgContext.context, "https://docs.chatapp.example/draw/create?target=panel&showmenu=true&dd_full_screen=false&dd_enable_replace=true&plugin=emotion&source=emotion&filename=ai-emotion&ai_type=emotion&top_bar=native&main_toolbar=false&drawing_toolbar=false&context_toolbar=false&aux_toolbar=false", true, true);
                        }
                        break;
                    case VipGuide: {
                        if (FeatureFlags.isSuperEmotionEnabled()) {
                            if (inputService != null) {
                                inputService.closeInputPanel(0L);
                            }
                            SchatLogger.logGuide("emoji", "sendemoji");
                            Map<String, String> params = new HashMap<>(1);
                            // This channel code marks the panel tip entry and differs from the one
                            // used when a locked emotion is tapped.
                            params.put("channelCode", "Emoji_superemoji_panel_tip");
                            DingVipInterface.getInstance().openBenefit(msgContext.context, DingtalkVipBenefit.SUPER_EMOTION, params);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // 点击表情逻辑
        emotionFooter.setEmotionClickListener(new EmotionGridView.OnEmotionClickListener() {// 手动点发送表情处理
            // Dispatches on the type of view.data. EmotionDetailObject sends a message;
            // TextEmotion and ImageSource insert a span into the input; otherwise, an item whose
            // resId is the fav-add drawable opens EmotionFavActivity.
            @Override
            public void onEmotionClick(final EmotionGridView.EmotionItem view) {
                if (view.data instanceof EmotionDetailObject) {// 点击自定义动态表情或默认文字gif表情
                    if (FeatureFlags.isSuperEmotionEnabled()) {// 点击权益表情逻辑
                        final EmotionDetailObject emotion = (EmotionDetailObject) view.data;
                        // Emotions with benefitType 1 are sent only if the user holds the
                        // SUPER_EMOTION benefit or the emotion has canTryOut set. Otherwise the
                        // panel closes, the benefit page opens and nothing is sent. With the
                        // feature flag off, this check is skipped.
                        if (emotion.benefitType == 1) {
                            if (DingVipInterface.getInstance().hasBenefit(DingtalkVipBenefit.SUPER_EMOTION) || emotion.canTryOut) {
                                SchatLogger.logUse("emoji", "sendemoji");
                            } else {
                                if (inputService != null) {
                                    inputService.closeInputPanel(0L);
                                }
                                SchatLogger.logGuide("emoji", "sendemoji");
                                Map<String, String> params = new HashMap<>(1);
                                params.put("channelCode", "Emoji_superemoji_panel_send");
                                DingVipInterface.getInstance().openBenefit(msgContext.context, DingtalkVipBenefit.SUPER_EMOTION, params);
                                return;
                            }
                        }
                    }
                    // Sending runs on a worker named after ChatMsgActivity and builds a new
                    // ChatMessageSender from chatParams each time, rather than reusing the
                    // footer's sender.
                    ToastUtils.createWorker(ChatMsgActivity.class.getName()).start(new Runnable() {
                        @Override
                        public void run() {
                            ChatMessageSender sender = new ChatMessageSender(msgContext.chatParams);
                            // A pending reply (id > 0, feature on) sends the emotion as a reply
                            // and clears the input on the UI thread. This path returns before the
                            // one-second throttle and leaves lastSendTime unchanged.
                            if (FeatureFlags.isEmotionReplyEnabled() && inputService != null && inputService.getReplyMessageId() > 0) {
                                sender.sendEmotionReply((EmotionDetailObject) view.data, inputService.getReplyMessageId());
                                CallbackUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputService.clearInputText();
                                    }
                                });
                                return;
                            }
                            long now = System.currentTimeMillis();
                            // A send at 5000 ms after the last one at 0 passes (5000 > 1000) and
                            // becomes the new mark; a click at 5600 gives 600, which shows the
                            // too-frequent toast; a click at 6001 gives 1001 and sends.
                            if (now - lastSendTime > 1 * 1000) {// 一秒内只允许发送一次
                                lastSendTime = now;
                                sender.sendEmotion((EmotionDetailObject) view.data);
                            } else {
                                ToastUtils.showToast(StringRes3.dt_im_send_msg_too_frequent);
                            }
                        }
                    });
                } else if (view.data instanceof EmotionParser.TextEmotion) {// 点击文本表情
                    EmotionParser.TextEmotion emotionUnify = (EmotionParser.TextEmotion) view.data;
                    // The text is parsed into a span at inputEmotionDp and inserted at the caret.
                    // Click logging happens only for non-empty text, and tabType 1 picks the
                    // "recent" event name.
                    SpannableString sbEmotion = EmotionSpanParser.getInstance().parse(msgContext.context, emotionUnify.getText(), inputEmotionDp);
                    insertTextToInput(sbEmotion);
                    if (!TextUtils.isEmpty(emotionUnify.getText())) {
                        HashMap<String, String> logMap = new HashMap<>();
                        logMap.put("name", emotionUnify.getText());
                        if (view.tabType == 1) {
                            SpmTracker.getInstance().ctrlClicked("dt_im_recent_emoji_click", logMap);
                        } else {
                            SpmTracker.getInstance().ctrlClicked("dt_im_emoji_click", logMap);
                        }
                    }
                } else if (view.data instanceof ImageSource) {
                    ImageSource imageSource = (ImageSource) view.data;
                    if (!TextUtils.isEmpty(imageSource.getName())) {
                        // Non-empty names are recorded with DynamicEmotionRecorder before the span
                        // is built. The span is then inserted and logged like a text emotion,
                        // using the dynamic event names.
                        DynamicEmotionRecorder.getInstance().record(imageSource.getName());
                    }
                    SpannableString sbEmotion = DefaultEmotionHelper.getInstance().buildSpan(msgContext.context, imageSource.getName(), inputEmotionDp, true, false);
                    insertTextToInput(sbEmotion);
                    if (!TextUtils.isEmpty(imageSource.getName())) {
                        HashMap<String, String> logMap = new HashMap<>();
                        logMap.put("name", imageSource.getName());
                        if (view.tabType == 1) {
                            SpmTracker.getInstance().ctrlClicked("dt_im_dynamic_recent_emoji_click", logMap);
                        } else {
                            SpmTracker.getInstance().ctrlClicked("dt_im_dynamic_emoji_click", logMap);
                        }
                    }
                } else if (view.resId == DrawableIds3.emotion_bg_fav_add) {
                    Intent intent = new Intent(msgContext.context, EmotionFavActivity.class);
                    msgContext.context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds one DtPresetEmotionPagerView per preset package, tagged with its package id, in the
     * map's key iteration order. An empty map gives the footer an empty list.
     */
    public final void setPresetEmotionViews(IEmotionFooter emotionFooter) {
        Map<Long, EmotionPackageMgr.PresetPackage> packages = EmotionPackageMgr.getInstance().getPresetPackages();
        List<View> viewList = new ArrayList<>(packages.size());

        for (Long packageId : packages.keySet()) {
            EmotionPackageMgr.PresetPackage pkg = packages.get(packageId);
            DtPresetEmotionPagerView emotionPagerView = new DtPresetEmotionPagerView(msgContext.context);
            emotionPagerView.bindPackage(pkg);
            emotionPagerView.setTag(packageId);
            viewList.add(emotionPagerView);
        }

        emotionFooter.setPresetEmotionView(viewList);
    }

    /**
     * Inserts at the selection start without removing any selected text, unlike the Enter button.
     * Does nothing when the input service or its panel is missing.
     */
    public final void insertTextToInput(SpannableString text) {
        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        BaseRichInputPanel inputPanel = inputService.getInputPanel();
        if (inputPanel == null) {
            return;
        }

        int start = inputPanel.getSelectionStart();
        inputPanel.insert(start, text);

    }

    /**
     * Called by all of the manager listeners; the refresh itself is done by the input service, and
     * nothing happens without it.
     */
    public final void refreshEmotionList() {
        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        inputService.refreshEmotionList();
    }

    /**
     * Walks from the input service to its rich panel to the footer, stopping quietly at the first
     * null.
     */
    public final void selectEmotionPackage(long packageId) {
        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        RichInputPanel inputPanel = inputService.getRichInputPanel();
        if (inputPanel == null) {
            return;
        }

        IEmotionFooter footer = inputPanel.getEmotionFooter();
        if (footer == null) {
            return;
        }

        footer.setSelectionByPackageId(packageId);
    }

    /**
     * Used by the search-sent callback. It passes the page type, while the chaos render's
     * animation callback calls the list service with the reason only.
     */
    public final void listViewForceToBottom(final String reason) {
        ChatMsgListService listService = msgContext.getService(ChatMsgListService.class);
        if (listService != null) {
            // Uses the page type from MsgFilter, the same one setupChaosScene looks up the list
            // view by.
            listService.listViewForceToBottom(MsgFilter.getChatMsgPageType(msgContext), reason);
        }
    }

    @Override
    public void showEmotionBoard() {
        Logger.e("ChatMsgEmotionServiceImpl", "showEmotionBoard()...");
        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        // Init runs before the panel lookup, so the first call completes lazy setup even if the
        // panel turns out to be missing.
        initInputEmotionBoard();

        RichInputPanel inputDtPanel = inputService.getRichInputPanel();
        if (inputDtPanel == null) {
            return;
        }
        inputDtPanel.showInputView(RichInputViewType.Emotion);
        inputDtPanel.getEmotionFooter();
    }

    @Override
    public void showGifEmotionTab(long sceneid) {
        // Acts only while the activity is alive, and casts the context to Activity. If setup never
        // created the topic center, the board opens without switching to a GIF tab.
        if (ToastUtils.isActivityAlive((Activity) msgContext.context)) {
            showEmotionBoard();
            if (null != topicEmotionCenter) {
                topicEmotionCenter.showGifTab(sceneid);
            }
        }
    }

    @Override
    public void setAtInputContent(List<UserIdentityObject> atParticipants) {
        if (atParticipants != null) {
            atParticipants.size();
        }
    }

    @Override
    public TopicEmotionCenter getTopicEmotionCenter() {
        return topicEmotionCenter;
    }

    @Override
    public boolean isEmotionSearchInterceptLayoutChanged() {
        // True only when the search center exists and reports that it intercepts layout changes.
        if (topicEmotionSearchCenter != null && topicEmotionSearchCenter.isInterceptLayoutChanged()) {
            return true;
        }

        return false;
    }

    @Override
    public void initInputEmotionBoard() {
        if (isDestroyed()) {
            return;
        }
        if (isInputEmotionBoardInit) {
            Logger.e("ChatMsgEmotionServiceImpl", "mIsInputEmotionBoardInit = true");
            return;
        }
        // The flag is set before the input service check, so a call made while that service is
        // absent still marks the board initialized, and later calls do not retry setup.
        isInputEmotionBoardInit = true;
        Logger.e("ChatMsgEmotionServiceImpl", "initInputEmotionBoard()...");
        refreshEmotionList();

        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        setupChaosScene(inputService.getInputPanel());
    }

    @Override
    public PicInteractiveIconManager getPicInteractiveIconManager() {
        // Created on first request and reused afterwards.
        if (picInteractiveIconManager == null) {
            picInteractiveIconManager = new PicInteractiveIconManager();
        }
        return picInteractiveIconManager;
    }

    /**
     * The scene is enabled unless the sub-conversation service says not to show input likes, the
     * conversation has the chaos scene hidden, or, with the filter flag on, the conversation is
     * filtered. The result is applied only if the render exists.
     */
    public final void updateChaosSceneVisibility() {

        ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
        if (inputService == null) {
            return;
        }

        boolean isVisible = true;
        ChatMsgSubConvService subConvService = msgContext.getService(ChatMsgSubConvService.class);
        if (subConvService != null && !subConvService.isShowInputLike()) {
            isVisible = false;
        }

        Conversation conversation = msgContext.getConversation();

        isVisible = isVisible && !ConversationUtils.isChaosSceneHidden(conversation);

        if (FeatureFlags.isChaosSceneFilterEnabled()) {
            isVisible = isVisible && !ConversationUtils.isChaosSceneFiltered(conversation);
        }

        if (chaosSceneRender != null) {
            chaosSceneRender.setEnabled(isVisible);
        }
    }

    @Override
    public void adjustImeHeight() {
        if (topicEmotionSearchCenter != null) {
            topicEmotionSearchCenter.adjustImeHeight();
        }
    }

    @Override
    public void handleImeVisibleChanged(boolean visible) {
        if (topicEmotionSearchCenter != null) {
            topicEmotionSearchCenter.onImeVisibleChanged(visible);
        }
    }

    @Override
    public void hideChaosGuide() {
        if (chaosSceneRender != null) {
            chaosSceneRender.hideGuide();
        }
    }

    /**
     * Back is consumed only through the search center, and only while it intercepts layout
     * changes; otherwise this returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (isEmotionSearchInterceptLayoutChanged()) {
            if (null != topicEmotionSearchCenter) {
                return topicEmotionSearchCenter.onBackPressed();
            }
            return false;
        }
        return false;
    }

    @Override
    public void setInputEmotionDp(float inputEmotionDp) {
        this.inputEmotionDp = inputEmotionDp;
    }

    /**
     * Calls the base teardown first, then unregisters and destroys both centers; the null checks
     * cover setups that never created them.
     */
    @Override
    public void destroyService() {
        super.destroyService();
        ChatEmotionRegistry.getInstance().unregister(this);
        if (null != topicEmotionCenter) {
            topicEmotionCenter.destroy();
        }

        if (topicEmotionSearchCenter != null) {
            topicEmotionSearchCenter.destroy();
        }
    }

}
