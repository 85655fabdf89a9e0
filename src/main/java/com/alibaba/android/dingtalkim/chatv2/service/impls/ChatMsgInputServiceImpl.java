/*
 * Backs the chat page's message input. It owns the rich input panel, its ChatRichInputHelper, the
 * input switch manager, and the edit-message and voice controllers. It routes text, @-mentions,
 * replies, drafts, typing signals and auto-translate state between them and sibling services found
 * through msgContext. The lifecycle is createService, then finishCreating (caches sibling
 * services), then initView (binds views and builds the helpers), and finally destroyService. Text
 * edits pass through inputTextWatcher, which throttles outgoing typing events and debounces draft
 * saves on two Handlers. Mention maps live inside the rich input helper and are reached through
 * getAtUidMap and getAtRoleMap, which the insert paths fill before they add spans to the panel.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.AddAppContainer;
import com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode;
import com.alibaba.android.dingtalkbase.widgets.views.CommonResponsePanelManager;
import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IKeyboardCallback;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.OnRichInputStateChangedListener;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel;
import com.alibaba.android.dingtalkim.IChatMsgView;
import com.alibaba.android.dingtalkim.audio.controller.ChatVoiceController;
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputCallback;
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputDelegate;
import com.alibaba.android.dingtalkim.chat.doclink.DocLinkInputWatcher;
import com.alibaba.android.dingtalkim.chat.editmsg.EditMsgHelper;
import com.alibaba.android.dingtalkim.chat.editmsg.IEditMsgCallback;
import com.alibaba.android.dingtalkim.chat.editmsg.IEditMsgHost;
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper;
import com.alibaba.android.dingtalkim.chat.input.IChatRichInputHost;
import com.alibaba.android.dingtalkim.chat.input.RichInputMenuView;
import com.alibaba.android.dingtalkim.chat.input.RichInputParam;
import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole;
import com.alibaba.android.dingtalkim.chat.personal.ChatInputHintHelper;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgInputView;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConversationService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgDraftService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgToolbarService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.imtools.ActivityCallbackWrapper;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.fastemotion.FastSendEmotionManager;
import com.alibaba.android.dingtalkim.imtools.popup.PopupGalleryManager;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyGenerateParam;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils;
import com.alibaba.android.dingtalkim.imtools.reply.PartialReplyObject;
import com.alibaba.android.dingtalkim.mdrender.MarkDownManager;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils;
import com.alibaba.android.dingtalkim.models.InputSwitchManager;
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper;
import com.alibaba.android.dingtalkim.thread.fragment.ConvThreadDetailsFromType;
import com.alibaba.android.dingtalkim.viewmodel.ChatViewModel;
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageBuilderParam;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AbstractChatMsgService;
import unnamed.ActivityTracker;
import unnamed.AtSpanFactory;
import unnamed.CameraImageHelper;
import unnamed.ChatFeatureFlags;
import unnamed.ChatMsgInputDelegateImpl;
import unnamed.ChatRichInputHostDefaults;
import unnamed.ChatScene;
import unnamed.ChatViewModelHelper;
import unnamed.ChatVoiceListenerDefaults;
import unnamed.ConvBanHelper;
import unnamed.ConvThreadHelper;
import unnamed.ConvThreadSubscription;
import unnamed.ConversationConfig;
import unnamed.ConversationLoader;
import unnamed.DomainChecker;
import unnamed.DraftManager;
import unnamed.EmotionBoardHelper;
import unnamed.EmotionTabScene;
import unnamed.FeatureFlags;
import unnamed.GrayConfigUtil;
import unnamed.IdRes;
import unnamed.InputContext;
import unnamed.IntentExtras;
import unnamed.Logger;
import unnamed.MainHandler;
import unnamed.MsgContext;
import unnamed.NameCacheHelper;
import unnamed.NameWrapper;
import unnamed.ResourceUtils;
import unnamed.RichTextCopyConfig;
import unnamed.RoleSpanFactory;
import unnamed.ServiceGroupReply;
import unnamed.SpmTracker;
import unnamed.StringRes;
import unnamed.SubConversationConfig;
import unnamed.TextUtilsHelper;
import unnamed.ToastUtils;
import unnamed.TranslateUtils;
import unnamed.TypingUtils;
import unnamed.VoiceAutoplayPolicy;
import unnamed.VoiceInputController;
import unnamed.VoiceModeHelper;
import unnamed.WwTabModel;

/**
 * 输入处理相关
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
public class ChatMsgInputServiceImpl extends AbstractChatMsgService implements ChatMsgInputService {
    /**
     * Consulted at the top of most methods of this class; anonymous classes below keep their own
     * copy. When AndroidInstantRuntime.support reports a replacement for a method's string key,
     * the call goes to ipc$dispatch with this and the arguments boxed in an array, and the method
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Set on the first showAppBoard call, so the add-app list is pushed to the panel only on that
     * call; later calls just show the board.
     */
    public boolean addAppBoardShown;
    /**
     * Emoji size in dp. 24 is only the starting value: initView replaces it with the panel's own
     * size and passes it to the emotion service and, through getEmotionDpSize, to the rich input
     * helper.
     */
    public float emotionDpSize = 24.0F;
    /**
     * Gate for both TYPING and CANCEL events in the text watcher. It starts false, and while it
     * stays false the watcher sends no typing event.
     */
    public boolean typingEnabled = false;
    public DingtalkBaseActivity activity;
    public IChatMsgInputView inputView;
    public RichInputPanel richInputPanel;
    public VoiceInputPanel voiceInputPanel;
    public RichInputMenuView richInputMenuView;
    /**
     * Created in initView after the rich input helper. The switch and broadcast paths null-check
     * it, because they can run before initView.
     */
    public InputSwitchManager inputSwitchManager;
    /**
     * Bottom padding of the message list, read from the page params in createService. On
     * collapsible pages the state listener sets the padding to 0 while the panel is shown and
     * restores this value when the panel hides.
     */
    public int listViewPaddingBottom;
    /**
     * Pending users and roles that buildAtContent consumes by index: users take 0 to size-1 and
     * roles take the indexes after them. A null list counts as empty.
     */
    public List<UserIdentityObject> atUserIdentities;
    public List<CustomGroupRole> groupRoles;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that builds the
     * service. It only schedules clearTypingRunnable, and destroyService removes everything queued
     * on it.
     */
    public final Handler typingHandler = new Handler();
    /**
     * Clears the typing title in the one-box and restores the normal title. onTypingEvent posts it
     * 3000 ms after the peer's last TYPING, or at once on CANCEL. It reads the cached
     * oneBoxService field, which is null until finishCreating.
     */
    public final Runnable clearTypingRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "994348112")) {
                ipChange.ipc$dispatch("994348112", new Object[]{this});
                return;
            }
            if (oneBoxService != null) {
                oneBoxService.setTypingTitle("");
                oneBoxService.restoreTitle();
            }
        }
    };
    /**
     * Wall-clock millis of the last TYPING this side sent, used to throttle to one event per 5000
     * ms. Zero (the initial value, or after resetLastTypingTime) lets the next non-empty change
     * send at once if the other checks pass.
     */
    public long lastTypingSendTime;
    /**
     * Wall-clock millis of the last TYPING received from the peer in this conversation; zero means
     * none yet. Outgoing TYPING needs this to be zero or no older than 60000 ms.
     */
    public long lastTypingTime;
    /**
     * Last command this side sent. Starting at CANCEL means that emptying the input sends CANCEL
     * only after a TYPING has actually gone out.
     */
    public Conversation.TypingCommand lastTypingCommand = Conversation.TypingCommand.CANCEL;

    /**
     * Kept apart from typingHandler, so the autosave debounce can be reset without touching typing
     * timers. destroyService clears it.
     */
    public final Handler draftHandler = new Handler();
    /**
     * Cleared in two places: by clearDraftIfHas, which also records a draftSync_send click, and by
     * the text watcher when a non-empty input is emptied.
     */
    public boolean draftSyncPending = false;

    /**
     * Stores the current text as the conversation draft through the no-argument draftService call.
     * It does nothing while draftService is still null.
     */
    public final Runnable storeDraftRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-813106351")) {
                ipChange.ipc$dispatch("-813106351", new Object[]{this});
            } else if (draftService != null) {
                draftService.storeConversationDraftText();
            }
        }
    };

    /**
     * Debounced autosave posted by afterTextChanged. It passes 2 to storeConversationDraftText
     * unless drafts are disabled for this conversation. That check happens when the runnable runs,
     * not when it is posted.
     */
    public final Runnable autoSaveDraftRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1674406482")) {
                ipChange.ipc$dispatch("1674406482", new Object[]{this});
                return;
            }
            boolean isDisabled = ConversationUtils.isDraftDisabled(conversation, true);
            if (!isDisabled && draftService != null) {
                draftService.storeConversationDraftText(2);
            }
        }
    };

    /**
     * Attached to the rich input panel in initView. beforeTextChanged records whether the text was
     * empty. onTextChanged drives typing events, the voice panel's has-text flag and fast-emotion
     * input. afterTextChanged schedules the draft autosave. Each callback also forwards to
     * docLinkInputWatcher when doc-link support created it.
     */
    public final TextWatcher inputTextWatcher = new TextWatcher() {
        private static transient IpChange $ipChange;
        // Whether the text was empty just before the current edit. It is written in
        // beforeTextChanged and read in afterTextChanged of the same edit.
        public boolean isEmpty;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2040104585")) {
                ipChange.ipc$dispatch("2040104585", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
                return;
            }
            this.isEmpty = s.length() == 0;
            if (docLinkInputWatcher != null) {
                docLinkInputWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-740956247")) {
                ipChange.ipc$dispatch("-740956247", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                return;
            }
            String input = s.toString();
            // Skips the whole update, including the doc-link forward, when the start offset lies
            // past the current text length.
            if (start <= s.length()) {
                if (!input.isEmpty()) {
                    // TYPING goes out at most once per 5000 ms. Example: with the last send at
                    // 10000, an edit at 13000 (3000 elapsed) is skipped, and an edit at 15500
                    // (5500 elapsed) sends and moves lastTypingSendTime to 15500. It also needs
                    // the conversation to allow typing, typingEnabled true, and either no peer
                    // TYPING yet or one within the last 60000 ms.
                    long now = System.currentTimeMillis();
                    if (now - lastTypingSendTime >= 5000L && TypingUtils.canSendTyping(conversation) && typingEnabled && (lastTypingTime == 0L || System.currentTimeMillis() - lastTypingTime <= 60000L)) {
                        conversation.sendTypingEvent(Conversation.TypingCommand.TYPING, Conversation.TypingType.TEXT);
                        lastTypingCommand = Conversation.TypingCommand.TYPING;
                        lastTypingSendTime = now;
                    }

                    // Tells the voice-to-text panel, when one is shown, that the input holds text.
                    // voiceInputPanel is set only by showVoiceToText.
                    if (voiceInputPanel != null) {
                        voiceInputPanel.setHasText(true);
                    }
                } else {
                    // The text became empty. CANCEL is sent only if the last command sent was
                    // TYPING, and it is then remembered, so further empty edits send nothing more.
                    if (TypingUtils.canSendTyping(conversation) && typingEnabled && lastTypingCommand == Conversation.TypingCommand.TYPING) {
                        conversation.sendTypingEvent(Conversation.TypingCommand.CANCEL, Conversation.TypingType.TEXT);
                        lastTypingCommand = Conversation.TypingCommand.CANCEL;
                    }

                    if (voiceInputPanel != null) {
                        voiceInputPanel.setHasText(false);
                    }
                }

                // Passes the full current text to the fast-send emotion manager, not just the
                // changed range.
                if (fastSendEmotionManager != null) {
                    fastSendEmotionManager.onInputChanged(input);
                }

                if (docLinkInputWatcher != null) {
                    docLinkInputWatcher.onTextChanged(s, start, before, count);
                }

            }
        }

        // Holds no logic beyond the dispatch check, so calling it from afterTextChanged has no
        // effect unless a replacement is dispatched.
        public final void onEditableChanged(Editable editable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1105144913")) {
                ipChange.ipc$dispatch("1105144913", new Object[]{this, editable});
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1466720762")) {
                ipChange.ipc$dispatch("1466720762", new Object[]{this, s});
                return;
            }
            this.onEditableChanged(s);

            // Restarts the 10000 ms autosave timer on every edit except one that leaves an empty
            // input empty. Example: typing "a" into an empty input and then deleting it both
            // reschedule, so the draft is saved 10 s after the last change.
            if (!this.isEmpty || s.length() != 0) {
                draftHandler.removeCallbacks(autoSaveDraftRunnable);
                draftHandler.postDelayed(autoSaveDraftRunnable, 10000L);
            }

            // isEmpty here is the watcher's own field. A pending draft sync is dropped once the
            // user clears a non-empty input completely.
            if (draftSyncPending && !isEmpty && s.length() == 0) {
                draftSyncPending = false;
            }

            if (docLinkInputWatcher != null) {
                docLinkInputWatcher.afterTextChanged(s);
            }
        }
    };

    public DocLinkInputWatcher docLinkInputWatcher;
    public FastSendEmotionManager fastSendEmotionManager;
    public ChatMsgOneBoxService oneBoxService;
    public ChatMsgEmotionService emotionService;
    public ChatMsgListService listService;
    public ChatMsgSendService sendService;
    public ChatMsgDraftService draftService;
    public EditMsgHelper editMsgHelper;
    public ChatInputHintHelper inputHintHelper;
    public boolean autoTranslateEnabled = false;
    public boolean autoTranslateOn = false;
    public ChatMsgInputService.OnSendListener sendListener = null;
    public ChatRichInputHelper chatRichInputHelper;
    public ChatViewModel chatViewModel;
    public IChatMsgInputCallback inputCallback;
    public IChatMsgInputDelegate inputDelegate;
    public ChatVoiceController voiceController;
    public VoiceInputController voiceToTextHelper;
    public BroadcastReceiver autoTranslateReceiver;
    public String translateRpcStatus;
    public long translateMessageId;
    public long pendingTimestamp = 0L;

    public final boolean richInputEnabled = ChatFeatureFlags.isRichInputEnabled();

    public List<ChatMsgInputService.OnKeyboardStatusChangeListener> keyboardStatusListeners;

    public List<ChatMsgInputService.OnQuickPraiseStatusChangeListener> quickPraiseStatusListeners;

    /**
     * Handles typing signals from the peer. Events for another conversation id, or with either
     * conversation null, are ignored. TYPING records the receive time, shows the typing title and
     * restarts a 3000 ms clear timer, so repeated TYPING keeps the title up. CANCEL removes the
     * pending clear and posts it to run at once.
     */
    @Override
    public void onTypingEvent(Conversation conversation, Conversation.TypingCommand cmd, Conversation.TypingType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1764065467")) {
            ipChange.ipc$dispatch("-1764065467", new Object[]{this, conversation, cmd, type});
        } else {
            Conversation currentConversation = this.conversation;
            if (cmd == Conversation.TypingCommand.TYPING && conversation != null && currentConversation != null && conversation.conversationId().equals(currentConversation.conversationId())) {
                this.lastTypingTime = System.currentTimeMillis();
                // Looks up the one-box service again here instead of reading the cached field, so
                // the title is set even while that field is still null.
                ChatMsgOneBoxService oneBoxService = this.msgContext.getService(ChatMsgOneBoxService.class);
                if (oneBoxService != null) {
                    oneBoxService.setTypingTitle(ResourceUtils.getString(this.activity, StringRes.im_typing));
                }

                if (this.typingHandler != null && this.clearTypingRunnable != null) {
                    this.typingHandler.removeCallbacks(this.clearTypingRunnable);
                    this.typingHandler.postDelayed(this.clearTypingRunnable, 3000L);
                }
            } else if (cmd == Conversation.TypingCommand.CANCEL && conversation != null && currentConversation != null && conversation.conversationId().equals(currentConversation.conversationId()) && this.typingHandler != null && this.clearTypingRunnable != null) {
                this.typingHandler.removeCallbacks(this.clearTypingRunnable);
                this.typingHandler.post(this.clearTypingRunnable);
            }

        }
    }

    /**
     * Adds the listener only if it is not already present, so duplicates are ignored. The list is
     * created in createService, so calling this earlier fails on a null list.
     */
    @Override
    public void addOnKeyboardStatusChangeListener(ChatMsgInputService.OnKeyboardStatusChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "906891556")) {
            ipChange.ipc$dispatch("906891556", new Object[]{this, listener});
        } else {
            if (!this.keyboardStatusListeners.contains(listener)) {
                this.keyboardStatusListeners.add(listener);
            }

        }
    }

    /**
     * Same add-once rule as the keyboard listeners, on the list created in createService.
     */
    @Override
    public void addQuickPraiseStatusChangeListener(ChatMsgInputService.OnQuickPraiseStatusChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "131844157")) {
            ipChange.ipc$dispatch("131844157", new Object[]{this, listener});
        } else {
            if (!this.quickPraiseStatusListeners.contains(listener)) {
                this.quickPraiseStatusListeners.add(listener);
            }

        }
    }

    /**
     * Merges the given users and roles into the helper's mention maps. putAll overwrites the name
     * of an id already present and keeps other entries. Either map may be null and is then
     * skipped.
     */
    @Override
    public void appendAtInfo(Map<Long, String> selectedUsers, Map<Long, String> selectedRoles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-31780255")) {
            ipChange.ipc$dispatch("-31780255", new Object[]{this, selectedUsers, selectedRoles});
        } else {
            if (selectedUsers != null) {
                this.getAtUidMap().putAll(selectedUsers);
            }

            if (selectedRoles != null) {
                this.getAtRoleMap().putAll(selectedRoles);
            }

        }
    }

    /**
     * Empties both mention maps in place. The panel text is not touched, so @ spans already in it
     * stay.
     */
    @Override
    public void clearAtInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-302720704")) {
            ipChange.ipc$dispatch("-302720704", new Object[]{this});
        } else {
            this.getAtUidMap().clear();
            this.getAtRoleMap().clear();
        }
    }

    /**
     * Clears the stored draft for this conversation. When a draft sync was pending, it also clears
     * the flag and records a draftSync_send control click, so the click is counted at most once
     * per pending sync.
     */
    @Override
    public void clearDraftIfHas() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1904534075")) {
            ipChange.ipc$dispatch("-1904534075", new Object[]{this});
            return;
        }

        DraftManager.getInstance().clearDraft(conversation);

        if (draftSyncPending) {
            this.draftSyncPending = false;
            SpmTracker.getInstance().ctrlClicked("draftSync_send");
        }

    }

    /**
     * Delegates to the helper with the given delay. It does nothing before initView has bound
     * richInputPanel.
     */
    @Override
    public void closeInputPanel(long delay) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1993843784")) {
            ipChange.ipc$dispatch("1993843784", new Object[]{this, delay});
            return;
        }

        if (this.richInputPanel == null) {
            return;
        }

        getRichInputHelper().closeInputPanel(delay);
    }

    /**
     * Uses the cached one-box service, so it is a no-op until finishCreating sets it.
     */
    public final void closeOneBox() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1985106289")) {
            ipChange.ipc$dispatch("1985106289", new Object[]{this});
        } else {
            if (oneBoxService != null) {
                oneBoxService.closeOneBox();
            }
        }
    }

    /**
     * Lets the doc-link watcher rewrite draft text when the watcher exists; otherwise the text
     * comes back unchanged.
     */
    @Override
    public String convertDraftContent(String textContent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1286752979") ? (String) ipChange.ipc$dispatch("1286752979", new Object[]{this, textContent}) : this.docLinkInputWatcher != null ? this.docLinkInputWatcher.convertDraft(textContent) : textContent;
    }

    /**
     * Forwards every touch event to the voice controller, which exists only after initView.
     */
    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1384599836")) {
            ipChange.ipc$dispatch("1384599836", new Object[]{this, ev});
        } else {
            if (this.voiceController != null) {
                this.voiceController.handleTouchEvent(ev);
            }
        }

    }

    public final void foldTopMenus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "324643868")) {
            ipChange.ipc$dispatch("324643868", new Object[]{this});
        } else {
            if (oneBoxService != null) {
                oneBoxService.foldTopMenus();
            }
        }

    }

    /**
     * Reads the container from the page service on every call, so callers get null while that
     * service is absent.
     */
    public final AddAppContainer getAddAppContainer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1099386925")) {
            return (AddAppContainer) ipChange.ipc$dispatch("-1099386925", new Object[]{this});
        } else {
            IChatMsgView pageService = (ChatMsgPageService) this.msgContext.getService(ChatMsgPageService.class);
            return pageService == null ? null : pageService.getAddAppContainer();
        }
    }

    /**
     * Null when either the page service or its container is missing. The rich input host hands
     * this result straight to the helper.
     */
    @Nullable
    public final List<View> getAddAppViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1174497283")) {
            return (List) ipChange.ipc$dispatch("1174497283", new Object[]{this});
        } else {
            AddAppContainer container = this.getAddAppContainer();
            return container != null ? container.getAddAppViews() : null;
        }
    }

    /**
     * Returns the helper's live role map, so callers change the shared state directly. Before
     * initRichInputHelper the helper is null, and each call returns a new empty map.
     */
    @Override
    @NonNull
    public Map<Long, String> getAtRoleMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2103400940")) {
            return (Map) ipChange.ipc$dispatch("-2103400940", new Object[]{this});
        }
        return getRichInputHelper() == null ? new HashMap<>() : getRichInputHelper().getAtRoleMap();
    }

    /**
     * Zero before the helper exists; otherwise the helper's value.
     */
    @Override
    public long getAtSeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1324118040")) {
            return (Long) ipChange.ipc$dispatch("-1324118040", new Object[]{this});
        }
        return chatRichInputHelper == null ? 0L : chatRichInputHelper.getAtSeed();
    }

    /**
     * Same contract as getAtRoleMap, for user ids: the helper's live map once initRichInputHelper
     * has run.
     */
    @Override
    @NonNull
    public Map<Long, String> getAtUidMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1492643854")) {
            return (Map) ipChange.ipc$dispatch("1492643854", new Object[]{this});
        } else {
            return this.getRichInputHelper() == null ? new HashMap<>() : this.getRichInputHelper().getAtUidMap();
        }
    }

    /**
     * Builds the delegate on the first call from the panel and helper held at that moment, then
     * returns the same instance. A first call before initView therefore builds it with null
     * references.
     */
    @Override
    public IChatMsgInputDelegate getInputDelegate() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1488723791") ? (IChatMsgInputDelegate) ipChange.ipc$dispatch("-1488723791", new Object[]{this}) : (this.inputDelegate == null ? (this.inputDelegate = new ChatMsgInputDelegateImpl(this.richInputPanel, this.chatRichInputHelper)) : this.inputDelegate);
    }

    /**
     * Takes the hint helper's text for the current translate state and chat page. In thread-detail
     * pages it is replaced by the thread reply hint when the user is not a subscriber of the
     * thread. The hint helper is created in createService, so that step must have run.
     */
    @Override
    public CharSequence getInputTextHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-860298394")) {
            return (CharSequence) ipChange.ipc$dispatch("-860298394", new Object[]{this});
        }
        CharSequence hint = this.inputHintHelper.getHint(this.autoTranslateOn, this.msgContext.getChatPage());
        return msgContext.pageParams.isConvThreadDetails() && !ConvThreadSubscription.isSubscriber(msgContext.conversation.getConvThread()) ? ResourceUtils.getString(this.activity, StringRes.dt_im_conv_thread_reply_hint) : hint;
    }

    /**
     * Null when the markdown service is missing.
     */
    public final MarkDownManager getMarkdownManager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "138252841")) {
            return (MarkDownManager) ipChange.ipc$dispatch("138252841", new Object[]{this});
        }
        ChatMsgMarkdownService service = msgContext.getService(ChatMsgMarkdownService.class);
        return service == null ? null : service.getMarkdownManager();
    }

    /**
     * Null until finishCreating resolves the send service. initVoiceController reads it, so the
     * voice controller gets a sender only when that service exists.
     */
    public final ChatMessageSender getMessageSender() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1940187485")) {
            return (ChatMessageSender) ipChange.ipc$dispatch("-1940187485", new Object[]{this});
        }
        return this.sendService == null ? null : this.sendService.getMessageSender();
    }

    /**
     * First lifecycle step. After the base class takes the context, it keeps the activity, reads
     * the translate switch and list padding, creates both listener lists and the hint helper,
     * obtains the shared ChatViewModel when an activity is present, and registers the
     * auto-translate receiver. Sibling services are looked up later, in finishCreating.
     */
    @Override
    public void createService(MsgContext msgContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-715780595")) {
            ipChange.ipc$dispatch("-715780595", new Object[]{this, msgContext});
        } else {
            super.createService(msgContext);
            this.activity = msgContext.activity;
            ActivityTracker.track(this.activity);
            this.autoTranslateEnabled = FeatureFlags.isInputTranslateEnabled();
            this.listViewPaddingBottom = msgContext.pageParams.getListViewPaddingBottom();
            //初始化键盘监听
            this.keyboardStatusListeners = new ArrayList<>();
            this.quickPraiseStatusListeners = new ArrayList<>();
            this.inputHintHelper = new ChatInputHintHelper(this.activity);
            if (this.activity != null) {
                this.chatViewModel = ChatViewModelHelper.INSTANCE.of(this.activity, ChatViewModel.class);
            }

            // Registration is skipped while a receiver already exists, so repeated calls do not
            // register twice.
            this.registerAutoTranslateReceiver();
        }
    }

    /**
     * Handles an at-picker result. It runs only while the page is resumed, and not in non-bot
     * single chats or conversations whose tag is 7 or 10. A role extra is inserted at once as a
     * role span with a trailing space. A user extra is inserted only after its display name loads
     * asynchronously.
     */
    @Override
    public void handleAtUser(Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2138878707")) {
            ipChange.ipc$dispatch("2138878707", new Object[]{this, data});
        } else if (this.isResumed()) {
            if (conversation.isSingleChat() && !ConversationUtils.isBotSingleChat(conversation) || this.conversation.tag() == 7L || this.conversation.tag() == 10L) {
                return;
            }
            final CustomGroupRole role = (CustomGroupRole) data.getParcelableExtra("group_role");
            // A role needs an id above 0 and a non-empty name. Example: id 0 or an empty name
            // skips the role entirely, but the user extra below is still handled.
            if (role != null && role.id > 0L && !TextUtils.isEmpty(role.name)) {
                // An id already in the map keeps its existing name; only new role ids are added.
                if (!this.getAtRoleMap().containsKey(role.id)) {
                    this.getAtRoleMap().put(role.id, role.name);
                }

                String content = TextUtilsHelper.appendSuffix(role.name, ' ');
                SpannableString sp = RoleSpanFactory.createRoleSpan(role.id, role.name, content);
                BaseRichInputPanel editText = this.getInputPanel();
                if (editText != null) {
                    // A negative selection start means the panel has no cursor position, so the
                    // span is appended at the end instead of inserted at the cursor.
                    int i = editText.getSelectionStart();
                    if (i < 0) {
                        editText.appendText(sp);
                    } else {
                        editText.insert(i, sp);
                    }

                    this.activateInputPanel();
                }
            }

            final UserProfileObject user = (UserProfileObject) data.getParcelableExtra("user");
            if (user != null) {
                final UserIdentityObject identity = UserIdentityObject.getUserIdentityObject(user);
                // The name follows the conversation's naming scheme for @ content and is resolved
                // against this conversation and its organisation. The callback is built through
                // EventButler.newCallback with the activity passed in. Its onProgress and
                // onException do nothing, so a failed lookup inserts nothing.
                DingtalkBaseConsts.NAME_SCHEME scheme = ConversationUtils.getNameScheme(this.conversation, DingtalkBaseConsts.NAME_SCHEME_CATEGORY.AT_CONTENT);
                NameCacheHelper.getDisplayName(this.conversationId, ConversationUtils.getOrgId(this.conversation), identity.uid, scheme, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<NameWrapper>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(NameWrapper result) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1666051149")) {
                            ipChange.ipc$dispatch("1666051149", new Object[]{this, result});
                        } else {
                            // Only a valid name is used; an invalid result inserts nothing and
                            // leaves the map unchanged.
                            if (result != null && result.isValid()) {
                                Map<Long, String> atUidMap = ChatMsgInputServiceImpl.this.getAtUidMap();
                                if (!atUidMap.containsKey(identity.uid)) {
                                    atUidMap.put(identity.uid, result.getName());
                                }

                                SpannableString atUserSpan = AtSpanFactory.createAtSpan(identity.uid, result.getName());
                                BaseRichInputPanel editText = ChatMsgInputServiceImpl.this.getInputPanel();
                                if (editText != null) {
                                    int start = editText.getSelectionStart();
                                    if (start < 0) {
                                        editText.appendText(atUserSpan);
                                    } else {
                                        editText.insert(start, atUserSpan);
                                    }

                                    ChatMsgInputServiceImpl.this.activateInputPanel();
                                }
                            }

                        }
                    }

                    @Override
                    public void onProgress(NameWrapper data, int progress) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "558449940")) {
                            ipChange.ipc$dispatch("558449940", new Object[]{this, data, Integer.valueOf(progress)});
                        }

                    }

                    @Override
                    public void onException(String code, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "495587270")) {
                            ipChange.ipc$dispatch("495587270", new Object[]{this, code, reason});
                        }

                    }
                }, Callback.class, this.activity));
            }

        }
    }

    /**
     * Builds a reply draft from a DING quick-reply broadcast. Unlike handleMarkdownBroadcast, it
     * checks neither the menu seed nor the ban state. It needs a non-empty user_name and a Message
     * extra that MarkdownReplyUtils accepts. A valid reply stops any message edit, switches to
     * text input and installs the reply marked fromDing.
     */
    @Override
    public void handleDingMarkdownBroadcast(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-985853181")) {
            ipChange.ipc$dispatch("-985853181", new Object[]{this, context, intent});
        } else {
            // The chaos guide is hidden first, even when the broadcast is rejected afterwards.
            this.hideChaosGuide();
            String userName = intent.getStringExtra("user_name");
            if (!TextUtils.isEmpty(userName)) {
                Serializable serializable = intent.getSerializableExtra("message");
                if (serializable instanceof Message) {
                    Message msg = (Message) serializable;
                    if (MarkdownReplyUtils.canReply(msg, userName)) {
                        ChatMsgMarkdownService service = this.msgContext.getService(ChatMsgMarkdownService.class);
                        if (service == null) {
                            return;
                        } else {
                            MarkDownManager md = service.getMarkdownManager();
                            String title = context.getString(StringRes.dt_im_ding_quick_reply_markdown_title, userName);
                            MarkdownReplyGenerateParam param = (new MarkdownReplyGenerateParam.Builder()).activity(this.msgContext.activity).message(msg).userName(userName).title(title).markdownManager(md).build();
                            MarkdownReplyInfo tempMarkdownReplyInfo = MarkdownReplyUtils.generateReplyInfo(param, this.richInputPanel);
                            this.fillReplyAtUsers(msg, intent, tempMarkdownReplyInfo);
                            if (tempMarkdownReplyInfo != null && tempMarkdownReplyInfo.isValid()) {
                                tempMarkdownReplyInfo.fromDing = true;
                                this.editMsgHelper.stopEditMsg(false);
                                if (this.inputSwitchManager != null) {
                                    this.inputSwitchManager.switchToInput(false);
                                }

                                // The reply is installed first. clearReplyAtInfo then empties the
                                // reply's own mention maps, and replaceAtInfo(null, null) clears
                                // both input maps and activates the panel, so a DING reply starts
                                // with no mentions.
                                this.getRichInputHelper().setReplyInfo(tempMarkdownReplyInfo);
                                this.clearReplyAtInfo(tempMarkdownReplyInfo);
                                this.replaceAtInfo(null, null);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The doc-link watcher rewrites outgoing text when it exists; otherwise the input is returned
     * unchanged.
     */
    @Override
    public String handleDocLinkInput(String input) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2060713510") ? (String) ipChange.ipc$dispatch("-2060713510", new Object[]{this, input}) : this.docLinkInputWatcher != null ? this.docLinkInputWatcher.onSendText(input) : input;
    }

    /**
     * Builds a reply draft from a reply broadcast meant for this page: the intent's menu seed must
     * equal the page's. Banned conversations get a toast, unless ConvBanHelper says to skip it,
     * and no reply. On success it stops any edit, fills and optionally inserts the reply's
     * mentions, merges mention maps and send_text from the intent, switches to text input and
     * installs the reply. A service-group answer may also be sent at once.
     */
    @Override
    public void handleMarkdownBroadcast(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1871046431")) {
            ipChange.ipc$dispatch("-1871046431", new Object[]{this, context, intent});
        } else {
            Serializable serializable = intent.getSerializableExtra("message");
            // A missing seed reads as 0, so such an intent matches only a page whose own seed is
            // 0.
            long id = intent.getLongExtra("intent_key_menu_seed", 0L);
            String name = intent.getStringExtra("user_name");
            if (!TextUtils.isEmpty(name) && id == msgContext.pageParams.getMenuSeed()) {
                if (!(serializable instanceof Message)) {
                    return;
                }

                Message message = (Message) serializable;
                if (!MarkdownReplyUtils.canReply(message, name)) {
                    return;
                }

                ChatMsgConversationService service = msgContext.getService(ChatMsgConversationService.class);
                if (service != null && service.isConversationBanned()) {
                    if (ConvBanHelper.shouldSkipBanToast(message.conversation())) {
                        return;
                    }

                    ToastUtils.showToast(StringRes.dt_banned_cannot_do_this_operation);
                    return;
                }

                boolean fromSvcGroup = intent.getBooleanExtra("extra_from_svc_grp", false);
                boolean sendDirectly = intent.getBooleanExtra("extra_reply_directly", false);
                ServiceGroupReply.AnswerInfo dingResultAnswerInfo = null;
                // Answer info is built only for service-group replies, and a missing result_msg_id
                // becomes -1. sendDirectly alone never triggers a send, because the send at the
                // end also needs this answer info.
                if (fromSvcGroup) {
                    final long resultMsgId = intent.getLongExtra("result_msg_id", -1L);
                    final String answerId = intent.getStringExtra("result_answer_id");
                    dingResultAnswerInfo = new ServiceGroupReply.AnswerInfo(resultMsgId, answerId, sendDirectly);
                }

                ChatMsgMarkdownService svc = msgContext.getService(ChatMsgMarkdownService.class);
                if (svc != null) {
                    MarkDownManager markdownManager = svc.getMarkdownManager();
                    boolean needAppendAt = IntentExtras.getBoolean(intent, "intent_key_need_append_at_info", true);
                    Serializable replyContext = IntentExtras.getSerializable(intent, "intent_key_chat_reply_context_extra");
                    PartialReplyObject replyPartOfContent = (PartialReplyObject) IntentExtras.getSerializable(intent, "intent_key_reply_part_of_text");
                    MarkdownReplyGenerateParam param = (new MarkdownReplyGenerateParam.Builder()).activity(this.msgContext.activity).message(message).partialReply(replyPartOfContent).userName(name).title(name).markdownManager(markdownManager).answerInfo(dingResultAnswerInfo).replyContext(replyContext).build();
                    // Editing is stopped before the reply is generated, even when the reply later
                    // turns out null or invalid and nothing else changes.
                    editMsgHelper.stopEditMsg(false);
                    MarkdownReplyInfo replyInfo = MarkdownReplyUtils.generateReplyInfo(param, this.richInputPanel);
                    // A null reply info ends without further changes, just like an invalid one.
                    if (replyInfo != null) {
                        if (!replyInfo.isValid()) {
                            return;
                        }

                        fillReplyAtUsers(message, intent, replyInfo);
                        // need_append_at defaults to true. When it is false, the reply's mentions
                        // are filled but not inserted into the text, while the intent's own maps
                        // are still merged on the next line.
                        if (needAppendAt) {
                            appendReplyAtInfo(replyInfo);
                        }

                        appendAtInfoFromIntent(intent);
                        // Runs after the mention maps are filled, because appendSendText converts
                        // the @ content of send_text using those maps.
                        appendSendText(intent);
                        if (this.inputSwitchManager != null) {
                            this.inputSwitchManager.switchToInput(false);
                        }

                        this.getRichInputHelper().setReplyInfo(replyInfo);
                        if (dingResultAnswerInfo != null && sendDirectly) {
                            performSendClick();
                        }

                    }
                }
            }
        }
    }

    /**
     * Resets the input after a send through the helper's afterSend. It is ignored before the
     * helper exists.
     */
    @Override
    public void handleOnMessageSend() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1599418022")) {
            ipChange.ipc$dispatch("1599418022", new Object[]{this});
            return;
        }
        if (chatRichInputHelper == null) {
            return;
        }
        chatRichInputHelper.afterSend();
    }

    public final void hideChaosGuide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-182610658")) {
            ipChange.ipc$dispatch("-182610658", new Object[]{this});
        } else {
            if (emotionService != null) {
                emotionService.hideChaosGuide();
            }
        }

    }

    /**
     * Tears down in a fixed order before the base class runs: the receiver is unregistered, and
     * every pending typing-clear and draft callback is removed, so no autosave or title reset
     * fires after destroy. Then the rich-text copy helper is released, and the voice controller is
     * stopped and released.
     */
    @Override
    public void destroyService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1223207053")) {
            ipChange.ipc$dispatch("-1223207053", new Object[]{this});
            return;
        }
        unregisterAutoTranslateReceiver();
        typingHandler.removeCallbacksAndMessages(null);
        draftHandler.removeCallbacksAndMessages(null);
        releaseRichTextCopyHelper();
        if (voiceController != null) {
            voiceController.stop();
            voiceController.release();
        }

        super.destroyService();
    }

    /**
     * Binds the views and builds the input machinery. createService and finishCreating must have
     * run, because it uses chatViewModel and calls draftService without a null check. rootView
     * must contain input_view. It sets view-type visibility, then attaches the text watcher and
     * builds the helper, doc-link watcher, footer state, switch manager, and the voice, edit and
     * copy helpers. It may then switch to voice mode, recovers the draft and reads auto-translate.
     */
    @Override
    public void initView(IChatMsgInputView inputView, View rootView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1501417174")) {
            ipChange.ipc$dispatch("1501417174", new Object[]{this, inputView, rootView});
        } else {
            this.inputView = inputView;
            this.richInputPanel = (RichInputPanel) rootView.findViewById(IdRes.input_view);
            this.richInputMenuView = (RichInputMenuView) rootView.findViewById(IdRes.menu_input_view);
            // The panel's emoji size becomes the shared value before anything below reads it.
            this.emotionDpSize = this.richInputPanel.getInputEmotionDp();
            this.richInputPanel.setInputContext(this.buildInputContext());
            EmotionBoardHelper emotionBoardHelper = this.msgContext.pageParams.getInputConfig();
            boolean emotionEnable = true;
            boolean voiceEnable = true;
            boolean useQuickPraiseFeature = true;
            if (emotionBoardHelper != null) {
                emotionEnable = emotionBoardHelper.isEmotionEnabled();
                voiceEnable = emotionBoardHelper.isVoiceEnabled();
                useQuickPraiseFeature = emotionBoardHelper.isQuickPraiseEnabled();
            }

            // The emotion board shows when the page config allows emotions and the conversation
            // does not forbid them. With the restrict feature on, a restricted conversation also
            // hides it. Example: enabled, not forbidden, feature on and restricted gives false.
            boolean emotionBoardVisible = emotionEnable && !ConversationUtils.isEmotionForbidden(this.conversation);
            if (FeatureFlags.isEmotionRestrictEnabled()) {
                emotionBoardVisible = emotionBoardVisible && !ConversationUtils.isEmotionRestricted(this.conversation);
            }

            boolean voiceViewVisible = voiceEnable;
            // Quick praise uses the same forbid check but ignores the restrict feature; voice
            // depends only on the page config.
            boolean quickPraiseViewVisible = useQuickPraiseFeature && !ConversationUtils.isEmotionForbidden(this.conversation);
            this.richInputPanel.setViewTypeVisible(RichInputViewType.Emotion, emotionBoardVisible);
            this.richInputPanel.setViewTypeVisible(RichInputViewType.Voice, voiceViewVisible);
            this.richInputPanel.setViewTypeVisible(RichInputViewType.QuickPraise, quickPraiseViewVisible);
            // Thread-detail pages drop the add-app entry and switch the toolbar to send mode.
            if (this.msgContext.pageParams.isConvThreadDetails()) {
                this.richInputPanel.setViewTypeVisible(RichInputViewType.AddApp, false);
                this.richInputPanel.setToolbarMode(RichEditToolbarMode.SEND);
            }

            // The watcher is attached before the helper is built and before the draft is recovered
            // at the end of this method.
            this.richInputPanel.addTextWatcher(this.inputTextWatcher);
            // Built here, after the panel is bound, because the helper takes the panel and the
            // getRichInputHelper calls below need a non-null helper.
            this.initRichInputHelper();
            if (FeatureFlags.isDocLinkEnabled()) {
                this.docLinkInputWatcher = new DocLinkInputWatcher(this.conversation, this.context, this.richInputPanel);
            }

            if (this.emotionService != null) {
                this.emotionService.setInputEmotionDp(this.emotionDpSize);
            }

            // Footer visibility comes from the read-only and tag checks. A collapsible page then
            // hides the panel regardless and keeps the footer when the keyboard shows; the state
            // listener shows the panel when input becomes active.
            int footerVisibility = this.getChatInputFooterVisibility();
            this.richInputPanel.setVisible(footerVisibility == View.VISIBLE);
            if (this.msgContext.pageParams.isInputCollapsible()) {
                this.richInputPanel.setVisible(false);
                this.richInputPanel.setHideFooterOnKeyboardShow(false);
            }

            // The view model's hidden flag follows the footer result, even on collapsible pages
            // where the panel has just been hidden.
            this.chatViewModel.getInputPanelHidden().setValue(footerVisibility != View.VISIBLE);
            // The hide callback reaches the board through getRichInputHelper, so the manager is
            // created only after initRichInputHelper.
            this.inputSwitchManager = new InputSwitchManager(new InputSwitchManager.InputSwitchListener() {
                private static transient IpChange $ipChange;

                @Override
                public void hideInputBoard(boolean ime) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-952327321")) {
                        ipChange2.ipc$dispatch("-952327321", new Object[]{this, ime});
                    } else {
                        ChatMsgInputServiceImpl.this.getRichInputHelper().hideInputBoard();
                    }

                }
            }, this.richInputPanel, this.richInputMenuView, rootView.findViewById(IdRes.fl_bottom_menu), this.chatViewModel);
            // If the conversation calls for voice mode, the panel switches to voice send after the
            // helpers exist, and any fast-send emotion prompt is dismissed.
            this.initVoiceController();
            this.initEditMsgHelper();
            this.initRichTextCopyHelper();
            if (this.shouldUseVoiceMode()) {
                this.richInputPanel.switchToVoiceSendMode();
                this.dismissFastSendEmotion();
            }

            // Called without a null check, so draftService must have been resolved in
            // finishCreating.
            this.draftService.recoverConversationDraftText(true);
            this.initAutoTranslate();
        }
    }

    /**
     * Decides whether opening the @ picker is blocked; true means block. It blocks when the
     * activity is unusable, the conversation is null, it is a non-bot single chat, the draft
     * service asks to avoid @, or the at-forbid feature is on and the conversation forbids @. The
     * finally block resets the avoid flag on every path, early returns included, so one avoid
     * request affects only one attempt.
     */
    public final boolean interceptNav2At(Conversation conversation) {
        IpChange ipChange = $ipChange;
        boolean intercept = false;
        if (AndroidInstantRuntime.support(ipChange, "-1923323870")) {
            return (Boolean) ipChange.ipc$dispatch("-1923323870", new Object[]{this, conversation});
        }
        try {
            if (!ToastUtils.isActivityAvailable(this.activity)) {
                return true;
            }

            if (conversation == null) {
                return true;
            }

            if (conversation.isSingleChat() && !ConversationUtils.isBotSingleChat(conversation)) {
                return true;
            }

            if (this.needAvoidAt()) {
                return true;
            }

            if (FeatureFlags.isAtForbidCheckEnabled() && ConversationUtils.isAtForbidden(conversation)) {
                intercept = true;
            }
        } finally {
            this.resetAvoidAt();
        }

        return intercept;
    }

    /**
     * False when the emotion service is missing.
     */
    public final boolean isEmotionSearchInterceptLayoutChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-845034351")) {
            return (Boolean) ipChange.ipc$dispatch("-845034351", new Object[]{this});
        }
        return this.emotionService != null && this.emotionService.isEmotionSearchInterceptLayoutChanged();
    }

    /**
     * Second lifecycle step: caches sibling services once all are created. These fields stay null
     * until here. Draft recovery in initView, the voice controller's message sender and the
     * typing-clear runnable depend on it.
     */
    @Override
    public void finishCreating() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1122067201")) {
            ipChange.ipc$dispatch("1122067201", new Object[]{this});
            return;
        }
        super.finishCreating();
        this.oneBoxService = this.msgContext.getService(ChatMsgOneBoxService.class);
        this.emotionService = this.msgContext.getService(ChatMsgEmotionService.class);
        this.listService = this.msgContext.getService(ChatMsgListService.class);
        this.sendService = this.msgContext.getService(ChatMsgSendService.class);
        this.draftService = this.msgContext.getService(ChatMsgDraftService.class);
    }

    /**
     * Looks up the list service on each call instead of using the cached field, and passes the
     * reason string through.
     */
    public final void listViewForceToBottom(String reason) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-88111350")) {
            ipChange.ipc$dispatch("-88111350", new Object[]{this, reason});
        } else {
            ChatMsgListService listService = this.msgContext.getService(ChatMsgListService.class);
            if (listService == null) {
                return;
            }

            listService.listViewForceToBottom(reason);
        }
    }

    /**
     * Shorthand for the two-argument form with force set to false.
     */
    public final void onToolbarStatusChanged(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1309854046")) {
            ipChange.ipc$dispatch("1309854046", new Object[]{this, visible});
        } else {
            this.onToolbarStatusChanged(visible, false);
        }
    }

    /**
     * Forwards to the toolbar service when it is present. The state listener passes its computed
     * visibility as changed.
     */
    public final void onToolbarStatusChanged(boolean changed, boolean force) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1950815542")) {
            ipChange.ipc$dispatch("1950815542", new Object[]{this, changed, force});
            return;
        }
        ChatMsgToolbarService toolbarService = this.msgContext.getService(ChatMsgToolbarService.class);
        if (toolbarService != null) {
            toolbarService.onToolbarStatusChanged(changed, force);
        }
    }

    /**
     * Delayed open through the panel; ignored before initView.
     */
    @Override
    public void openInputPanel(int delayMs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "943364779")) {
            ipChange.ipc$dispatch("943364779", new Object[]{this, delayMs});
        } else {
            if (this.richInputPanel != null) {
                this.richInputPanel.openInputPanelDelayed(delayMs);
            }

        }
    }

    /**
     * Merges the at_uid_map and choose_role_map extras into the mention maps. Any Throwable,
     * including a ClassCastException when an extra is not a HashMap, is swallowed, and a failed
     * cast leaves the maps unchanged.
     */
    public final void appendAtInfoFromIntent(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-850708552")) {
            ipChange.ipc$dispatch("-850708552", new Object[]{this, intent});
        } else {
            try {
                HashMap selectedUid = (HashMap) IntentExtras.getSerializable(intent, "intent_key_at_uid_map");
                HashMap selectedGroupRole = (HashMap) IntentExtras.getSerializable(intent, "choose_role_map");
                appendAtInfo(selectedUid, selectedGroupRole);
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Sends the current input through the send service; nothing happens before finishCreating.
     */
    @Override
    public void performSendClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-450685571")) {
            ipChange.ipc$dispatch("-450685571", new Object[]{this});
        } else {
            if (this.sendService != null) {
                this.sendService.sendInputContent();
            }

        }
    }

    /**
     * Inserts the reply's mentions without clearing the input's existing ones, passing copies of
     * the reply maps. It then empties the reply's own maps, so the mentions remain only in the
     * input maps. When the reply carries no mentions, insertAtInfo gets nulls, which adds nothing
     * but still activates the panel.
     */
    public final void appendReplyAtInfo(MarkdownReplyInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "584675840")) {
            ipChange.ipc$dispatch("584675840", new Object[]{this, info});
        } else {
            Map<Long, String> selectedUid = info.atUidMap;
            Map<Long, String> selectedRole = info.atRoleMap;
            if ((selectedUid != null && !selectedUid.isEmpty()) || selectedRole != null && !selectedRole.isEmpty()) {
                this.insertAtInfo(selectedUid != null ? new HashMap<>(selectedUid) : null, selectedRole != null ? new HashMap<>(selectedRole) : null, false);
                if (info.atUidMap != null) {
                    info.atUidMap.clear();
                }

                if (info.atRoleMap != null) {
                    info.atRoleMap.clear();
                }

            } else {
                this.insertAtInfo(null, null, false);
            }
        }
    }

    /**
     * Appends the send_text extra when it is non-empty. Its user and role @ markers are first
     * rewritten with the current mention maps and turned into display spans. The result goes at
     * the end of the text, not at the cursor.
     */
    public final void appendSendText(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "259508428")) {
            ipChange.ipc$dispatch("259508428", new Object[]{this, intent});
        } else {
            String text = IntentExtras.getString(intent, "send_text");
            if (!TextUtils.isEmpty(text)) {
                Map<Long, String> atUidMap = this.getAtUidMap();
                Map<Long, String> atRoleMap = this.getAtRoleMap();
                text = StringUtils.transUidAtContent(text, atUidMap);
                text = TextUtilsHelper.transRoleAtContent(text, atRoleMap);
                SpannableString spanned = this.transToDisplaySpan(text, atUidMap, atRoleMap);
                this.appendInputText(spanned);
            }

        }
    }

    /**
     * Resets the add-app models first, then stops if either the container or the panel is missing.
     * The red dot shows only when the container counts at least one red dot and CameraImageHelper
     * also finds one among the models. Example: a count of 2 with no model flagged keeps the dot
     * hidden.
     */
    @Override
    public void refreshChatAppsView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1285914428")) {
            ipChange.ipc$dispatch("-1285914428", new Object[]{this});
        } else {
            this.resetAddAppModels();
            AddAppContainer container = this.getAddAppContainer();
            if (container == null) {
                return;
            }

            if (this.richInputPanel == null) {
                return;
            }

            boolean show = container.getRedDotCount() > 0 && CameraImageHelper.hasRedDot(container.getAddAppModels());
            this.richInputPanel.setAddAppRedDotVisible(show);
            List<View> views = container.getAddAppViews();
            this.getRichInputHelper().refreshAddAppViews(views);
        }
    }

    /**
     * Ignored before the helper exists.
     */
    @Override
    public void refreshEmotionList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2053308898")) {
            ipChange.ipc$dispatch("-2053308898", new Object[]{this});
        } else {
            if (this.chatRichInputHelper == null) {
                return;
            }

            this.chatRichInputHelper.refreshEmotions();
        }
    }

    /**
     * Refreshes the hint and the thread state. Passing false means this path never opens a thread
     * page's panel automatically.
     */
    @Override
    public void refreshInputStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1193005445")) {
            ipChange.ipc$dispatch("-1193005445", new Object[]{this});
        } else {
            this.updateInputHint();//只是刷新inputTextHint
            this.updateInputState(false);
        }
    }

    public final void resetAddAppModels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1562992747")) {
            ipChange.ipc$dispatch("-1562992747", new Object[]{this});
        } else {
            ChatMsgPageService chatMsgPageService = this.msgContext.getService(ChatMsgPageService.class);
            if (chatMsgPageService == null) {
                return;
            }

            chatMsgPageService.resetAddAppModels();
        }
    }

    /**
     * Appends at the end of the panel text whatever the cursor position; a no-op before initView.
     */
    public final void appendInputText(CharSequence text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "937793319")) {
            ipChange.ipc$dispatch("937793319", new Object[]{this, text});
        } else {
            BaseRichInputPanel panel = this.richInputPanel;
            if (panel == null) {
                return;
            }

            panel.appendText(text);
        }
    }

    /**
     * Replaces the panel's text; ignored before initView.
     */
    @Override
    public void setInputText(CharSequence text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "951655307")) {
            ipChange.ipc$dispatch("951655307", new Object[]{this, text});
        } else {
            if (richInputPanel != null) {
                richInputPanel.setText(text);
            }
        }
    }

    /**
     * Shows the add-app board; the list is pushed only on the first call. The flag is set even
     * when the container is null then, so later calls never push the list from here.
     * richInputPanel is used unchecked, so initView must have run.
     */
    @Override
    public void showAppBoard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1063739194")) {
            ipChange.ipc$dispatch("1063739194", new Object[]{this});
        } else {
            this.richInputPanel.showViewType(RichInputViewType.AddApp);
            if (!this.addAppBoardShown) {
                this.addAppBoardShown = true;
                AddAppContainer container = this.getAddAppContainer();
                if (container != null) {
                    this.richInputPanel.refreshAddAppList(container.getAddAppViews());
                }
            }

        }
    }

    /**
     * Inserts mention spans for the pending users and roles. If the character just before the
     * cursor is "@", it is deleted first, so the spans replace the typed "@". buildAtContent
     * builds the spans in order, using the conversation's simplified name scheme. On success they
     * are inserted at the cursor. The panel is activated after 200 ms and the cursor shown after
     * 500 ms, both skipped if the service was destroyed meanwhile.
     */
    @Override
    public void showAtContent(String atContent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "997453199")) {
            ipChange.ipc$dispatch("997453199", new Object[]{this, atContent});
        } else {
            if (this.richInputPanel == null) {
                return;
            }

            int selectStart = this.richInputPanel.getSelectionStart();
            CharSequence inputText = this.richInputPanel.getText();
            // Example: with text "hi @" and the cursor at 4, substring(3, 4) is "@" and is
            // deleted, leaving "hi ". A cursor at 0 skips the check.
            if (selectStart > 0 && inputText != null && inputText.toString().substring(selectStart - 1, selectStart).endsWith("@")) {
                this.richInputPanel.delete(selectStart - 1, selectStart);
            }

            final SpannableStringBuilder builder = new SpannableStringBuilder();
            DingtalkBaseConsts.NAME_SCHEME_SIMPLIFY scheme = ConversationUtils.getSimplifyNameScheme(this.conversation, DingtalkBaseConsts.NAME_SCHEME_CATEGORY.AT_CONTENT);
            // The callback is wrapped with the activity through ActivityCallbackWrapper.wrap. Its
            // onProgress and onException do nothing, so if any name lookup fails, no span is
            // inserted at all.
            this.buildAtContent(atContent, builder, 0, scheme, ActivityCallbackWrapper.wrap(this.activity, new Callback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(Void data) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "630775014")) {
                        ipChange.ipc$dispatch("630775014", new Object[]{this, data});
                    } else {
                        final SpannableString spannableString = new SpannableString(builder);
                        MainHandler.get().postDelayed(new Runnable() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-509115195")) {
                                    ipChange.ipc$dispatch("-509115195", new Object[]{this});
                                } else if (!ChatMsgInputServiceImpl.this.isDestroyed()) {
                                    ChatMsgInputServiceImpl.this.activateInputPanel();
                                }

                            }
                        }, 200L);
                        int selectionStart = richInputPanel.getSelectionStart();//插入AT内容
                        richInputPanel.insert(selectionStart, spannableString);
                        CharSequence cs = richInputPanel.getText();
                        // The cursor moves to the end of the whole text, not just past the
                        // inserted spans. Null text puts it at 0.
                        richInputPanel.setSelection(cs != null ? cs.length() : 0);
                        MainHandler.get().postDelayed(new Runnable() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1978397638")) {
                                    ipChange.ipc$dispatch("1978397638", new Object[]{this});
                                } else if (!ChatMsgInputServiceImpl.this.isDestroyed()) {
                                    richInputPanel.setCursorVisible(true);
                                }

                            }
                        }, 500L);
                    }

                }

                @Override
                public void onProgress(Void data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-21396607")) {
                        ipChange.ipc$dispatch("-21396607", new Object[]{this, data, Integer.valueOf(progress)});
                    }

                }

                @Override
                public void onException(String error, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1429946041")) {
                        ipChange.ipc$dispatch("-1429946041", new Object[]{this, error, reason});
                    }

                }
            }));
        }
    }

    /**
     * Creates the voice-to-text controller on first use and requests recording permission on every
     * call. It then takes the panel's voice-to-text footer as voiceInputPanel, so the text watcher
     * can report whether there is text.
     */
    @Override
    public void showVoiceToText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-957318223")) {
            ipChange.ipc$dispatch("-957318223", new Object[]{this});
        } else {
            if (this.voiceToTextHelper == null) {
                this.voiceToTextHelper = new VoiceInputController(this.msgContext);
            }

            this.voiceToTextHelper.requestRecordPermission();
            this.voiceInputPanel = this.richInputPanel.getVoiceToTextFooterView();
        }
    }

    /**
     * Ignored until initView creates the switch manager.
     */
    @Override
    public void switchToBottomMenuView(boolean imeOpened) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1846103850")) {
            ipChange.ipc$dispatch("-1846103850", new Object[]{this, imeOpened});
        } else {
            if (inputSwitchManager != null) {
                inputSwitchManager.switchToBottomMenuView(imeOpened);
            }

        }
    }

    /**
     * Ignored until initView creates the switch manager.
     */
    @Override
    public void switchToLastView(boolean isOpenImeOrEmotion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-692654270")) {
            ipChange.ipc$dispatch("-692654270", new Object[]{this, isOpenImeOrEmotion});
        } else {
            if (inputSwitchManager != null) {
                inputSwitchManager.switchToLastView(isOpenImeOrEmotion);
            }

        }
    }

    /**
     * Applies an auto-translate toggle broadcast only when its cid equals this conversation's id
     * and the open extra is present. An empty cid or a missing extra is ignored rather than read
     * as false. setAutoTranslateOn runs only on a real change; for example, receiving true while
     * already on does nothing.
     */
    public final void handleAutoTranslateChange(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-907728644")) {
            ipChange.ipc$dispatch("-907728644", new Object[]{this, intent});
        } else {
            String cid = intent.getStringExtra("cid");
            if (!TextUtils.isEmpty(cid)) {
                if (!cid.equals(this.getConversationId())) {
                    return;
                }

                if (!intent.hasExtra("intent_key_auto_translate_open")) {
                    return;
                }

                boolean enabled = intent.getBooleanExtra("intent_key_auto_translate_open", false);
                if (this.autoTranslateOn != enabled) {
                    this.setAutoTranslateOn(enabled);
                }

            }
        }
    }

    /**
     * Returns true and shows a short toast when the conversation has forbid-until-reply enabled
     * and is waiting for a reply. The rich input host reports this as isInputOperationDisable, so
     * every such check can show the toast again.
     */
    public final boolean checkForbidUntilReply() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49983357")) {
            return (Boolean) ipChange.ipc$dispatch("49983357", new Object[]{this});
        } else {
            boolean forbidUntilReplyEnable = ConversationUtils.isForbidUntilReplyEnabled(this.conversation) && ConversationUtils.isWaitingForReply(this.conversation);
            if (forbidUntilReplyEnable) {
                DtToastTool.show(ResourceUtils.getString(this.activity, StringRes.dt_forbid_until_reply), Toast.LENGTH_SHORT);
            }

            return forbidUntilReplyEnable;
        }
    }

    /**
     * The quick-praise bar is visible only when requested and the page config, if there is one,
     * allows quick praise; a missing config counts as allowed. ConversationLoader applies the
     * result with the chat page, the panel and the quick-praise scene.
     */
    @Override
    public void updateInputPanelQuickParentVisible(boolean isQuickParentVisible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "636446614")) {
            ipChange.ipc$dispatch("636446614", new Object[]{this, isQuickParentVisible});
        } else {
            EmotionBoardHelper emotionBoardHelper = this.msgContext.pageParams.getInputConfig();
            //快捷评论条的可见性
            boolean isQuickViewTypeVisible = isQuickParentVisible && (emotionBoardHelper == null || emotionBoardHelper.isQuickPraiseEnabled());

            ConversationLoader.updateQuickParentVisible(this.msgContext.getChatPage(), this.richInputPanel, isQuickViewTypeVisible, this.msgContext.pageParams.getQuickPraiseScene());
        }
    }

    /**
     * Empties the reply's user and role maps in place; null maps are skipped.
     */
    public final void clearReplyAtInfo(MarkdownReplyInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1046192381")) {
            ipChange.ipc$dispatch("-1046192381", new Object[]{this, info});
        } else {
            Map<Long, String> selectedUid = info.atUidMap;
            Map<Long, String> selectedRole = info.atRoleMap;
            if (selectedUid != null) {
                selectedUid.clear();
            }

            if (selectedRole != null) {
                selectedRole.clear();
            }

        }
    }

    /**
     * Walks the pending users and then the roles by index, appending one span per entry to builder
     * and recursing with index + 1; past the end it calls result.onSuccess. Example with 2 users
     * and 1 role: indexes 0 and 1 are users, 2 maps to groupRoles.get(0), and 3 finishes. A user
     * whose uid is 10 gets the at_all_nick string. Other users either take rawContent as their
     * name or have it fetched asynchronously, and the walk continues from that callback.
     */
    public final void buildAtContent(final String rawContent, final SpannableStringBuilder builder, final int index, final DingtalkBaseConsts.NAME_SCHEME_SIMPLIFY nameScheme, final Callback<Void> result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1119514605")) {
            ipChange.ipc$dispatch("1119514605", new Object[]{this, rawContent, builder, index, nameScheme, result});
        } else {
            int userCount = this.atUserIdentities != null ? this.atUserIdentities.size() : 0;
            int roleCount = this.groupRoles != null ? this.groupRoles.size() : 0;
            if (index < userCount) {
                final Map<Long, String> atUsers = this.getAtUidMap();
                if (this.atUserIdentities.get(index).uid == 10L) { //AT所有人
                    if (!atUsers.containsKey(this.atUserIdentities.get(index).uid)) {
                        atUsers.put(this.atUserIdentities.get(index).uid, this.activity.getString(StringRes.at_all_nick));
                    }

                    builder.append(AtSpanFactory.createAtSpan(this.atUserIdentities.get(index).uid, this.activity.getString(StringRes.at_all_nick)));
                    buildAtContent(rawContent, builder, index + 1, nameScheme, result);
                    return;
                }

                // A non-empty rawContent becomes the display name of every user reached here, not
                // only the first.
                if (!TextUtils.isEmpty(rawContent)) { //AT确定的人
                    if (!atUsers.containsKey(this.atUserIdentities.get(index).uid)) {
                        atUsers.put(this.atUserIdentities.get(index).uid, rawContent);
                    }

                    builder.append(AtSpanFactory.createAtSpan(this.atUserIdentities.get(index).uid, rawContent));
                    buildAtContent(rawContent, builder, index + 1, nameScheme, result);
                } else { //AT普通人
                    NameCacheHelper.getSimplifyDisplayName(this.conversationId, ConversationUtils.getOrgId(this.conversation), this.atUserIdentities.get(index).uid, nameScheme, ActivityCallbackWrapper.wrap(this.activity, new Callback<NameWrapper>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(NameWrapper data) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1674975989")) {
                                ipChange.ipc$dispatch("-1674975989", new Object[]{this, data});
                            } else {
                                // An invalid name skips this user but the walk continues, so one
                                // unresolved user loses only its own span.
                                if (data != null && data.isValid()) {
                                    if (!atUsers.containsKey(ChatMsgInputServiceImpl.this.atUserIdentities.get(index).uid)) {
                                        atUsers.put(ChatMsgInputServiceImpl.this.atUserIdentities.get(index).uid, data.getName());
                                    }

                                    builder.append(AtSpanFactory.createAtSpan(ChatMsgInputServiceImpl.this.atUserIdentities.get(index).uid, data.getName()));
                                    ChatMsgInputServiceImpl.this.buildAtContent(rawContent, builder, index + 1, nameScheme, result);
                                } else {
                                    ChatMsgInputServiceImpl.this.buildAtContent(rawContent, builder, index + 1, nameScheme, result);
                                }

                            }
                        }

                        @Override
                        public void onProgress(NameWrapper data, int progress) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1828059566")) {
                                ipChange.ipc$dispatch("-1828059566", new Object[]{this, data, Integer.valueOf(progress)});
                            }

                        }

                        @Override
                        public void onException(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "939487944")) {
                                ipChange.ipc$dispatch("939487944", new Object[]{this, code, reason});
                            } else {
                                // A lookup exception ends the walk: result.onException fires and
                                // onSuccess never follows.
                                result.onException(code, reason);
                            }

                        }
                    }));
                }
            } else if (index < roleCount + userCount) {
                CustomGroupRole role = this.groupRoles.get(index - userCount);
                // A role id already in the map keeps its name. The span text gets a trailing
                // space.
                if (!this.getAtRoleMap().containsKey(role.id)) {
                    this.getAtRoleMap().put(role.id, role.name);
                }

                String content = TextUtilsHelper.appendSuffix(role.name, ' ');
                builder.append(RoleSpanFactory.createRoleSpan(role.id, role.name, content));
                buildAtContent(rawContent, builder, index + 1, nameScheme, result);
            } else if (result != null) {
                result.onSuccess(null);
            }

        }
    }

    /**
     * True only when the feature switch read in createService and the conversation's current
     * auto-translate state are both on.
     */
    public final boolean isInputTranslateEnable() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-975249425") ? (Boolean) ipChange.ipc$dispatch("-975249425", new Object[]{this}) : this.autoTranslateEnabled && this.autoTranslateOn;
    }

    /**
     * Registers one LocalBroadcastManager receiver for action_auto_translate_change; a call while
     * one exists does nothing. The receiver ignores null intents and other actions.
     */
    public final void registerAutoTranslateReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1596320618")) {
            ipChange.ipc$dispatch("1596320618", new Object[]{this});
        } else {
            if (this.autoTranslateReceiver == null) {
                this.autoTranslateReceiver = new BroadcastReceiver() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-952851512")) {
                            ipChange.ipc$dispatch("-952851512", new Object[]{this, context, intent});
                        } else if (intent == null) {
                            return;
                        } else {
                            if (TextUtils.equals("action_auto_translate_change", intent.getAction())) {
                                ChatMsgInputServiceImpl.this.handleAutoTranslateChange(intent);
                            }

                        }
                    }
                };
                IntentFilter filter = new IntentFilter();
                filter.addAction("action_auto_translate_change");
                LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.autoTranslateReceiver, filter);
            }

        }
    }

    /**
     * Releases the helper stored in the activity property, if one is stored; the property itself
     * stays set.
     */
    public final void releaseRichTextCopyHelper() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1228286309")) {
            ipChange.ipc$dispatch("-1228286309", new Object[]{this});
            return;
        }
        Object property = this.activity.getProperty("rich_text_copy_helper");
        if (property instanceof RichTextCopyHelper) {
            ((RichTextCopyHelper) property).release();
        }
    }

    /**
     * Activates the panel when it is bound.
     */
    public final void activateInputPanel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1009753757")) {
            ipChange.ipc$dispatch("-1009753757", new Object[]{this});
            return;
        }
        RichInputPanel panel = this.richInputPanel;
        if (panel != null) {
            panel.activate();
        }
    }

    /**
     * Unregisters and nulls the receiver, so a second call does nothing and a later register call
     * creates a new one.
     */
    public final void unregisterAutoTranslateReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "591928945")) {
            ipChange.ipc$dispatch("591928945", new Object[]{this});
        } else {
            if (this.autoTranslateReceiver != null) {
                LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.autoTranslateReceiver);
                this.autoTranslateReceiver = null;
            }

        }
    }

    /**
     * Stores the state, refreshes the hint and thread state, then gives the helper the combined
     * flag from isInputTranslateEnable. Turning it on also scrolls the list to the bottom. The
     * helper must exist.
     */
    public final void setAutoTranslateOn(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-355836804")) {
            ipChange.ipc$dispatch("-355836804", new Object[]{this, enabled});
        } else {
            this.autoTranslateOn = enabled;
            this.refreshInputStatus();
            this.getRichInputHelper().setInputTranslateEnabled(this.isInputTranslateEnable());
            if (enabled) {
                this.listViewForceToBottom("open auto translate");
            }

        }
    }

    /**
     * Acts only on thread-detail pages. A closed thread gets the closed-thread text and the Banned
     * state. Otherwise an active panel is left alone. An inactive one is set to Inactive and, when
     * show is true and the page came from the thread list reply icon, opened after 300 ms.
     */
    public final void updateInputState(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1746906759")) {
            ipChange.ipc$dispatch("-1746906759", new Object[]{this, show});
        } else {
            if (this.msgContext.pageParams.isConvThreadDetails()) {
                ConvThreadObject thread = this.msgContext.conversation.getConvThread();
                if (thread != null && ConvThreadHelper.INSTANCE.isThreadClosed(thread.getRootMsg())) {
                    this.richInputPanel.setBanedText(ResourceUtils.getString(this.activity, StringRes.dt_im_conv_thread_closed_hint));
                    this.richInputPanel.setState(RichInputState.Banned);
                } else {
                    if (this.richInputPanel.isActive()) {
                        return;
                    }

                    this.richInputPanel.setState(RichInputState.Inactive);
                    if (show && TextUtils.equals(this.msgContext.pageParams.getFromType(), ConvThreadDetailsFromType.ConvThreadListReplyIcon.getType())) {
                        this.richInputPanel.openInputPanelDelayed(300L);
                    }

                }
            }
        }
    }

    /**
     * Uses the panel without a null check, so initView must have run, and the hint helper from
     * createService.
     */
    public final void updateInputHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1589363175")) {
            ipChange.ipc$dispatch("-1589363175", new Object[]{this});
            return;
        }
        this.richInputPanel.setTextHint(getInputTextHint());
    }

    /**
     * Builds the translation attributes for an outgoing message. msg_trans_original,
     * translate_status "1", trans_to and send_trans_format are always set, and translate only when
     * non-null. translate_rpc_status is added only when translate differs from the original:
     * translate_rpc_status_doing while input translate is on, else the passed status. Example:
     * original "hi" with translate null differs, so the key is added; translate "hi" equals it, so
     * it is left out.
     */
    public final HashMap<String, String> buildTranslateExtension(String msgTransOriginal, String translate, String translateRpcStatus, boolean isAuto, String transLangCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1916606204")) {
            return (HashMap) ipChange.ipc$dispatch("1916606204", new Object[]{this, msgTransOriginal, translate, translateRpcStatus, isAuto, transLangCode});
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("msg_trans_original", msgTransOriginal);
            if (translate != null) {
                params.put("translate", translate);
            }

            params.put("translate_status", "1");
            if (!TextUtils.equals(translate, msgTransOriginal)) {
                params.put("translate_rpc_status", this.isInputTranslateEnable() ? "translate_rpc_status_doing" : translateRpcStatus);
            }

            params.put("trans_to", transLangCode);
            params.put("send_trans_format", TranslateUtils.getSendTransFormat(this.getConversation()));
            return params;
        }
    }

    /**
     * Ignored while the fast-send emotion manager is null.
     */
    public final void dismissFastSendEmotion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1685817378")) {
            ipChange.ipc$dispatch("-1685817378", new Object[]{this});
        } else {
            if (this.fastSendEmotionManager != null) {
                this.fastSendEmotionManager.dismiss();
            }

        }
    }

    /**
     * Returns false unless a replacement is dispatched. interceptKeyboard combines it with
     * isKeyboardBlocked and the emotion-search check.
     */
    public final boolean isKeyboardShowBlocked() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1880456517") ? (Boolean) ipChange.ipc$dispatch("-1880456517", new Object[]{this}) : false;
    }

    public final boolean isKeyboardBlocked() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "465806121") ? (Boolean) ipChange.ipc$dispatch("465806121", new Object[]{this}) : false;
    }

    /**
     * Passes this class's isConversationBanned, whose shown body returns false, to
     * VoiceModeHelper.
     */
    public final boolean shouldUseVoiceMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-766490090")) {
            return (Boolean) ipChange.ipc$dispatch("-766490090", new Object[]{this});
        }
        return VoiceModeHelper.shouldUseVoiceMode(this.conversation, this.isConversationBanned());
    }

    /**
     * False without the draft service. interceptNav2At reads it and then resets it on every path.
     */
    public final boolean needAvoidAt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-630608504")) {
            return (Boolean) ipChange.ipc$dispatch("-630608504", new Object[]{this});
        }
        return this.draftService != null && this.draftService.needAvoidAt();
    }

    /**
     * Hands the intent's at_uid_map, which may be null, and the message to MarkdownReplyUtils to
     * fill the reply's mentions.
     */
    public final void fillReplyAtUsers(Message message, Intent data, MarkdownReplyInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "233661629")) {
            ipChange.ipc$dispatch("233661629", new Object[]{this, message, data, info});
        } else {
            HashMap<Long, String> selectedUserMap = (HashMap) IntentExtras.getSerializable(data, "intent_key_at_uid_map");
            MarkdownReplyUtils.fillAtUsers(info, selectedUserMap, message);
        }
    }

    /**
     * Ignored without the draft service.
     */
    public final void resetAvoidAt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1493173373")) {
            ipChange.ipc$dispatch("1493173373", new Object[]{this});
        } else {
            if (this.draftService != null) {
                this.draftService.resetAvoidAt();
            }

        }
    }

    /**
     * Delegates to the helper without a null check, so initRichInputHelper must have run.
     */
    @Override
    public SpannableString transToDisplaySpan(String text, Map<Long, String> atUidMap, Map<Long, String> atRoleMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "334928123")) {
            return (SpannableString) ipChange.ipc$dispatch("334928123", new Object[]{this, text, atUidMap, atRoleMap});
        }
        return getRichInputHelper().transToDisplaySpan(text, atUidMap, atRoleMap);
    }

    /**
     * Reads the conversation's auto-translate state, refreshes the hint, and refreshes the thread
     * state with show true. This is the only path in this class that may auto-open a thread page's
     * panel.
     */
    public final void initAutoTranslate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1009768927")) {
            ipChange.ipc$dispatch("1009768927", new Object[]{this});
        } else {
            this.autoTranslateOn = TranslateUtils.isAutoTranslateOn(this.msgContext.conversation);
            this.updateInputHint();
            this.updateInputState(true);
            // At start-up the helper gets the combined flag. setAutoTranslateOn later passes the
            // combined flag as well.
            this.getRichInputHelper().setInputTranslateEnabled(this.isInputTranslateEnable());
        }
    }

    /**
     * Scene priority: secret chat first, then an activity base sub-domain that DomainChecker
     * matches, otherwise the default. initView builds this once and gives it to the panel before
     * the helper exists.
     */
    public final InputContext buildInputContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1282080713")) {
            return (InputContext) ipChange.ipc$dispatch("1282080713", new Object[]{this});
        }
        InputContext.Builder builder = new InputContext.Builder();
        builder.conversationId(this.conversation.conversationId());
        ChatScene scene = ChatScene.Default.INSTANCE;
        if (ConversationUtils.isSecretChat(this.conversation)) {
            scene = ChatScene.Secret.INSTANCE;
        } else if (DomainChecker.matches(this.msgContext.activity.getBaseSubDomain())) {
            scene = ChatScene.SubDomain.INSTANCE;
        }
        builder.scene(scene);
        return builder.build();
    }

    /**
     * Builds the edit-message helper, keyed by the page's menu seed, with a host that exposes this
     * service's panel, switch manager, markdown manager and ban state. The host's getInputPanel
     * and getRespPanelManager return null. When editing starts, the callback folds the top menus
     * and marks the message as edited in the rich input helper. When editing stops, it clears that
     * mark with null whatever clearContent is.
     */
    public final void initEditMsgHelper() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1073797337")) {
            ipChange.ipc$dispatch("1073797337", new Object[]{this});
        } else {
            IEditMsgHost host = new IEditMsgHost() {
                private static transient IpChange $ipChange;

                @Override
                public InputPanelView getInputPanel() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1714106899") ? (InputPanelView) ipChange.ipc$dispatch("1714106899", new Object[]{this}) : null;
                }

                @Override
                public boolean isRichInputEnable() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-82135390") ? (Boolean) ipChange.ipc$dispatch("-82135390", new Object[]{this}) : true;
                }

                @Override
                public SubConversationConfig getSubConversationConfig() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-243160761")) {
                        return (SubConversationConfig) ipChange.ipc$dispatch("-243160761", new Object[]{this});
                    } else {
                        ChatMsgSubConvService service = msgContext.getService(ChatMsgSubConvService.class);
                        return service == null ? null : service.getSubConfig();
                    }
                }

                // Ban state here comes from the conversation service, unlike the outer
                // isConversationBanned, whose shown body returns false.
                @Override
                public boolean isConversationBanned() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1155235874")) {
                        return (Boolean) ipChange.ipc$dispatch("-1155235874", new Object[]{this});
                    } else {
                        ChatMsgConversationService service = msgContext.getService(ChatMsgConversationService.class);
                        return service != null && service.isConversationBanned();
                    }
                }

                @Override
                public FragmentActivity getActivity() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-417128577") ? (FragmentActivity) ipChange.ipc$dispatch("-417128577", new Object[]{this}) : msgContext.activity;
                }

                @Override
                public CommonResponsePanelManager getRespPanelManager() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1187864638") ? (CommonResponsePanelManager) ipChange.ipc$dispatch("1187864638", new Object[]{this}) : null;
                }

                @Override
                public InputSwitchManager getInputSwitchManager() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-995698415") ? (InputSwitchManager) ipChange.ipc$dispatch("-995698415", new Object[]{this}) : ChatMsgInputServiceImpl.this.inputSwitchManager;
                }

                // Merges the mentions into the input maps first and then builds the display span
                // from the same maps.
                @Override
                public SpannableString transAtToDisplay(String prefix, Map<Long, String> atUidMap, Map<Long, String> atRoleMap) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "763109717")) {
                        return (SpannableString) ipChange.ipc$dispatch("763109717", new Object[]{this, prefix, atUidMap, atRoleMap});
                    }
                    ChatMsgInputServiceImpl.this.appendAtInfo(atUidMap, atRoleMap);
                    return ChatMsgInputServiceImpl.this.transToDisplaySpan(prefix, atUidMap, atRoleMap);
                }

                @Override
                public MarkDownManager getMarkdownManager() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "925404818") ? (MarkDownManager) ipChange.ipc$dispatch("925404818", new Object[]{this}) : ChatMsgInputServiceImpl.this.getMarkdownManager();
                }

                @Override
                public RichInputPanel getRichInputPanel() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1378657247") ? (RichInputPanel) ipChange.ipc$dispatch("1378657247", new Object[]{this}) : ChatMsgInputServiceImpl.this.richInputPanel;
                }
            };
            this.editMsgHelper = (new EditMsgHelper(host, this.msgContext.pageParams.getMenuSeed())).setCallback(new IEditMsgCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onStartEditMsg(Message message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2066913794")) {
                        ipChange.ipc$dispatch("2066913794", new Object[]{this, message});
                    } else {
                        ChatMsgOneBoxService oneBoxService = msgContext.getService(ChatMsgOneBoxService.class);
                        if (oneBoxService != null) {
                            oneBoxService.foldTopMenus();
                        }

                        this.applyEditMessage(message);
                    }

                }

                @Override
                public void onStopEditMsg(boolean clearContent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2028528964")) {
                        ipChange.ipc$dispatch("2028528964", new Object[]{this, clearContent});
                    } else {
                        this.applyEditMessage(null);
                    }

                }

                public final void applyEditMessage(Message message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-433208149")) {
                        ipChange.ipc$dispatch("-433208149", new Object[]{this, message});
                    } else {
                        ChatMsgInputServiceImpl.this.getRichInputHelper().setEditingMessage(message);
                    }

                }
            });
        }
    }

    /**
     * Creates the rich input helper once; later calls return at once. The host wires the helper
     * back to this service for mentions, translation, sending, edits, pictures and scrolling. The
     * state listener and the keyboard callback are installed right after construction.
     */
    public final void initRichInputHelper() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "100582722")) {
            ipChange.ipc$dispatch("100582722", new Object[]{this});
        } else if (this.chatRichInputHelper != null) {
        } else {
            (this.chatRichInputHelper = new ChatRichInputHelper(new IChatRichInputHost() {
                private static transient IpChange $ipChange;

                @Override
                @NonNull
                public List<WwTabModel> getEmotionTabModels() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-829328224")) {
                        return (List) ipChange.ipc$dispatch("-829328224", new Object[]{this});
                    } else if (GrayConfigUtil.isNewEmotionTabEnabled()) {
                        return EmotionUtils.getGrayEmotionTabModels(EmotionTabScene.CHAT);
                    } else {
                        ChatMsgPageType pageType = ChatMsgPageType.Default;
                        if (msgContext.pageParams.isConvThreadAll()) {
                            pageType = ChatMsgPageType.ConvThreadAll;
                        } else if (msgContext.pageParams.isConvThreadDetails()) {
                            pageType = ChatMsgPageType.ConvThreadDetails;
                        }

                        return EmotionUtils.getEmotionTabModels(pageType);
                    }
                }

                // The original is the panel's current rich text. The helper's translated text is
                // passed only when auto translate is on for the conversation, otherwise null,
                // which buildTranslateExtension treats as different from the original.
                @Override
                public Map<String, String> getTranslateExtension(String transLangCode) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "521255513")) {
                        return (Map) ipChange.ipc$dispatch("521255513", new Object[]{this, transLangCode});
                    }
                    String original = ChatMsgInputServiceImpl.this.richInputPanel.getRichText().getContent().toString();
                    String translatedRichText = ChatMsgInputServiceImpl.this.getRichInputHelper().getTranslatedRichText();
                    String translated = !TranslateUtils.isAutoTranslateOn(getConversation()) ? null : translatedRichText;
                    return ChatMsgInputServiceImpl.this.buildTranslateExtension(original, translated, ChatMsgInputServiceImpl.this.translateRpcStatus, true, transLangCode);
                }

                // Only notifies the listener set through setOnSendListener; with none set, this
                // call does nothing.
                @Override
                public void send() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12161825")) {
                        ipChange.ipc$dispatch("12161825", new Object[]{this});
                    } else {
                        if (sendListener != null) {
                            sendListener.onSend();
                        }

                    }
                }

                @Override
                public void appendAtInfo(Map<Long, String> atUidMap, Map<Long, String> atRoleMap) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1378145134")) {
                        ipChange.ipc$dispatch("1378145134", new Object[]{this, atUidMap, atRoleMap});
                    } else {
                        ChatMsgInputServiceImpl.this.appendAtInfo(atUidMap, atRoleMap);
                    }

                }

                @Override
                @Nullable
                public List<View> getAddAppViews() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1976694230") ? (List) ipChange.ipc$dispatch("1976694230", new Object[]{this}) : ChatMsgInputServiceImpl.this.getAddAppViews();
                }

                @Override
                public DingtalkBaseActivity getDingtalkActivity() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1794750086") ? (DingtalkBaseActivity) ipChange.ipc$dispatch("1794750086", new Object[]{this}) : msgContext.activity;
                }

                @Override
                public void editTextMsg(@NotNull MessageBuilderParam builder, @Nullable Map<String, String> attrs) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-155977836")) {
                        ipChange.ipc$dispatch("-155977836", new Object[]{this, builder, attrs});
                    } else {
                        // editMsgHelper is created in initEditMsgHelper after this helper, so this
                        // path needs initView to have finished.
                        ChatMsgInputServiceImpl.this.editMsgHelper.editMsg(builder, attrs);
                    }

                }

                @Override
                public void reeditTextMsg(@NotNull Message message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "414287368")) {
                        ipChange.ipc$dispatch("414287368", new Object[]{this, message});
                    }

                }

                @Override
                @NotNull
                public Map<Long, String> getAtRoleMap() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "2120229153") ? (Map) ipChange.ipc$dispatch("2120229153", new Object[]{this}) : ChatMsgInputServiceImpl.this.getAtRoleMap();
                }

                @Override
                @NotNull
                public Map<Long, String> getAtUidMap() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "520511329") ? (Map) ipChange.ipc$dispatch("520511329", new Object[]{this}) : ChatMsgInputServiceImpl.this.getAtUidMap();
                }

                @Override
                @NonNull
                public ChatVoiceController getChatVoiceController() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1165683102") ? (ChatVoiceController) ipChange.ipc$dispatch("1165683102", new Object[]{this}) : ChatMsgInputServiceImpl.this.voiceController;
                }

                @Override
                public Activity getActivity() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1836472844") ? (Activity) ipChange.ipc$dispatch("1836472844", new Object[]{this}) : ChatMsgInputServiceImpl.this.activity;
                }

                @Override
                public Conversation getConversation() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "265876418") ? (Conversation) ipChange.ipc$dispatch("265876418", new Object[]{this}) : ChatMsgInputServiceImpl.this.conversation;
                }

                @Override
                @Nullable
                public MsgContext getChatMsgContext() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-1866891363") ? (MsgContext) ipChange.ipc$dispatch("-1866891363", new Object[]{this}) : msgContext;
                }

                @Override
                public long getMenuSeed() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-300120817") ? ((Long) ipChange.ipc$dispatch("-300120817", new Object[]{this})).longValue() : ChatMsgInputServiceImpl.this.getMenuSeed();
                }

                @Override
                public boolean isInputTranslateEnable() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "931654012") ? (Boolean) ipChange.ipc$dispatch("931654012", new Object[]{this}) : ChatMsgInputServiceImpl.this.isInputTranslateEnable();
                }

                // Maps to checkForbidUntilReply, which shows its toast each time it returns true.
                @Override
                public boolean isInputOperationDisable() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1792331460") ? (Boolean) ipChange.ipc$dispatch("1792331460", new Object[]{this}) : ChatMsgInputServiceImpl.this.checkForbidUntilReply();
                }

                @Override
                public boolean isConversationBanned() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-83790974") ? (Boolean) ipChange.ipc$dispatch("-83790974", new Object[]{this}) : ChatMsgInputServiceImpl.this.isConversationBanned();
                }

                @Override
                public void nav2PickPicture() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1941735085")) {
                        ipChange.ipc$dispatch("-1941735085", new Object[]{this});
                        return;
                    }
                    // The album pick of the page, whose pictures ActivityResultHandler sends.
                    ChatMsgPageService pageService = ChatMsgInputServiceImpl.this.msgContext.getService(ChatMsgPageService.class);
                    if (pageService != null) {
                        pageService.gotoPickPicture(false, null);
                    }

                }

                @Override
                public boolean interceptNav2At(Conversation conversation) {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "2037810613") ? (Boolean) ipChange.ipc$dispatch("2037810613", new Object[]{this, conversation}) : ChatMsgInputServiceImpl.this.interceptNav2At(conversation);
                }

                @Override
                public PopupGalleryManager getPopupGalleryManager() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "123192417") ? (PopupGalleryManager) ipChange.ipc$dispatch("123192417", new Object[]{this}) : null;
                }

                @Override
                public boolean onClick(@NonNull OnTextContextMenuClickListener.Menu item) {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "345677919") ? (Boolean) ipChange.ipc$dispatch("345677919", new Object[]{this, item}) : docLinkInputWatcher != null && docLinkInputWatcher.onClick(item);
                }

                @Override
                public void sendPictures(@NotNull List<String> files, boolean isOriginal) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-608350761")) {
                        ipChange.ipc$dispatch("-608350761", new Object[]{this, files, Boolean.valueOf(isOriginal)});
                    } else {
                        // Uses sendService unchecked; it is set in finishCreating.
                        ChatMsgInputServiceImpl.this.sendService.sendPicture(files, isOriginal);
                    }

                }

                @Override
                public float getEmotionDpSize() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-263255769") ? (Float) ipChange.ipc$dispatch("-263255769", new Object[]{this}) : ChatMsgInputServiceImpl.this.emotionDpSize;
                }

                @Override
                public void setTimeZoneVisible(boolean visible) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1006347998")) {
                        ipChange.ipc$dispatch("-1006347998", new Object[]{this, visible});
                    }

                }

                @Override
                public void onEmotionClick(@Nullable View addIconView) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1111320565")) {
                        ipChange.ipc$dispatch("1111320565", new Object[]{this, addIconView});
                    }

                }

                @Override
                public boolean nav2RichInput(RichInputParam param) {
                    return ChatRichInputHostDefaults.nav2RichInput(this, param);
                }

                @Override
                public void stopEditMsg() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "705885676")) {
                        ipChange.ipc$dispatch("705885676", new Object[]{this});
                    } else {
                        ChatMsgInputServiceImpl.this.editMsgHelper.stopEditMsg(false);
                    }

                }

                @Override
                public long getTranslateMessageId() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "291069355") ? ((Long) ipChange.ipc$dispatch("291069355", new Object[]{this})).longValue() : ChatMsgInputServiceImpl.this.translateMessageId;
                }

                @Override
                public VoiceMixInputListener getVoiceMixInputListener(OnNetStateChangeListener onNetStateChangeListener) {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-535660648") ? (VoiceMixInputListener) ipChange.ipc$dispatch("-535660648", new Object[]{this, onNetStateChangeListener}) : null;
                }

                @Override
                public boolean userCustomTextContextOnClickListener() {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "-1708830346") ? (Boolean) ipChange.ipc$dispatch("-1708830346", new Object[]{this}) : false;
                }

                @Override
                public void scrollToBottom() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "866093910")) {
                        ipChange.ipc$dispatch("866093910", new Object[]{this});
                    } else {
                        ChatMsgInputServiceImpl.this.listViewForceToBottom("richInputPanel active");
                    }

                }

                @Override
                public boolean isRichInputEnable() {
                    return ChatRichInputHostDefaults.isRichInputEnable(this);
                }
            }, this.richInputPanel)).setOnRichInputStateChangedListener(new OnRichInputStateChangedListener() {
                private static transient IpChange $ipChange;

                // Runs on each state change. It notifies inputCallback and derives visibility from
                // whether the helper counts the new state as active. On collapsible pages it also
                // shows or hides the panel and swaps the list padding. Example with
                // listViewPaddingBottom 120: an active state sets padding 0, an inactive one
                // restores 120. Any state other than Inactive hides the chaos guide and fast
                // emotions. An active state also closes the one-box, folds menus and calls
                // onRichInputActive. An inactive one resets toolbar formatting when that feature
                // is on.
                @Override
                public void onRichInputStateChanged(@NotNull RichInputState oldState, @NotNull RichInputState state) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1468469136")) {
                        ipChange.ipc$dispatch("-1468469136", new Object[]{this, oldState, state});
                    } else {
                        if (ChatMsgInputServiceImpl.this.inputCallback != null) {
                            ChatMsgInputServiceImpl.this.inputCallback.onRichInputStateChanged(oldState, state);
                        }

                        ChatRichInputHelper helper = ChatMsgInputServiceImpl.this.getRichInputHelper();
                        boolean visible = helper.isActiveState(state);
                        //每次状态变换时切换输入框的显示
                        if (ChatMsgInputServiceImpl.this.msgContext.pageParams.isInputCollapsible()) {
                            ChatMsgInputServiceImpl.this.richInputPanel.setVisible(visible);
                            if (ChatMsgInputServiceImpl.this.listService != null) {
                                ChatMsgInputServiceImpl.this.listService.setListViewPaddingBottom(ChatMsgPageType.Default, visible ? 0 : ChatMsgInputServiceImpl.this.listViewPaddingBottom);
                            }
                        }
                        ChatMsgInputServiceImpl.this.onToolbarStatusChanged(visible);

                        if (state != RichInputState.Inactive) {
                            ChatMsgInputServiceImpl.this.hideChaosGuide();
                            ChatMsgInputServiceImpl.this.dismissFastSendEmotion();
                        }
                        if (visible) {
                            ChatMsgInputServiceImpl.this.closeOneBox();
                            ChatMsgInputServiceImpl.this.foldTopMenus();
                            helper.onRichInputActive();
                        } else if (FeatureFlags.isToolbarResetEnabled()) {
                            ChatMsgInputServiceImpl.this.richInputPanel.getToolbar().resetFormatState();
                        }
                    }

                }
            });
            // While the emotion search has taken over the layout, hiding the keyboard returns
            // focus to the input and tells the emotion service, and showing it tells the service
            // too. A height change always asks the service to adjust.
            this.chatRichInputHelper.setKeyboardCallback(new IKeyboardCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onKeyboardHide() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1097629983")) {
                        ipChange.ipc$dispatch("1097629983", new Object[]{this});
                    } else {
                        if (ChatMsgInputServiceImpl.this.isEmotionSearchInterceptLayoutChanged()) {
                            ChatMsgInputServiceImpl.this.richInputPanel.requestInputFocus();
                            if (ChatMsgInputServiceImpl.this.emotionService != null) {
                                ChatMsgInputServiceImpl.this.emotionService.handleImeVisibleChanged(false);
                            }
                        }

                    }
                }

                @Override
                public void onKeyboardShow() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2042665596")) {
                        ipChange.ipc$dispatch("-2042665596", new Object[]{this});
                    } else {
                        if (ChatMsgInputServiceImpl.this.isEmotionSearchInterceptLayoutChanged()) {
                            if (ChatMsgInputServiceImpl.this.emotionService != null) {
                                ChatMsgInputServiceImpl.this.emotionService.handleImeVisibleChanged(true);
                            }
                        }

                    }
                }

                @Override
                public void onKeyboardHeightChange(int keyboardHeight) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2142291527")) {
                        ipChange.ipc$dispatch("-2142291527", new Object[]{this, keyboardHeight});
                    } else {
                        if (ChatMsgInputServiceImpl.this.emotionService != null) {
                            ChatMsgInputServiceImpl.this.emotionService.adjustImeHeight();
                        }

                    }
                }

                // Intercepts when the keyboard is blocked, when the emotion search intercepts the
                // layout, or when showing while showing is blocked. Both block checks return false
                // in their shown bodies, so the emotion-search check decides.
                @Override
                public boolean interceptKeyboard(boolean shown) {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "1008932670") ? (Boolean) ipChange.ipc$dispatch("1008932670", new Object[]{this, shown}) : ChatMsgInputServiceImpl.this.isKeyboardBlocked() || ChatMsgInputServiceImpl.this.isEmotionSearchInterceptLayoutChanged() || (shown && ChatMsgInputServiceImpl.this.isKeyboardShowBlocked());
                }
            });
        }
    }

    /**
     * Runs only when RichTextCopyConfig is enabled. It keeps one helper per activity under the
     * rich_text_copy_helper property, reusing an existing one. releaseRichTextCopyHelper in
     * destroyService releases whichever helper is stored there.
     */
    public final void initRichTextCopyHelper() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1983788576")) {
            ipChange.ipc$dispatch("-1983788576", new Object[]{this});
        } else if (!RichTextCopyConfig.getInstance().isEnabled()) {
        } else {
            Object helper = this.activity.getProperty("rich_text_copy_helper");
            if (helper == null) {
                helper = new RichTextCopyHelper(this.activity);
                this.activity.setProperty("rich_text_copy_helper", helper);
            }

        }
    }

    /**
     * Creates the controller once, with the message sender and a listener bound to this service.
     * On every call it then re-applies voice autoplay from ConversationConfig, runs init and sets
     * secret-chat mode. The sender comes from sendService, so finishCreating must have run for it
     * to be non-null.
     */
    public final void initVoiceController() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1776526128")) {
            ipChange.ipc$dispatch("1776526128", new Object[]{this});
        } else {
            if (this.voiceController == null) {
                this.voiceController = ChatVoiceController.create(this.activity, null, null, null, null, this.getMessageSender(), new ChatVoiceController.ChatVoiceListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onVoiceInputEnd(boolean startAfter) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-679828488")) {
                            ipChange.ipc$dispatch("-679828488", new Object[]{this, startAfter});
                        } else {
                            // The helper is told first; the list scrolls only when startAfter is
                            // true.
                            ChatMsgInputServiceImpl.this.getRichInputHelper().onVoiceInputEnd(startAfter);
                            if (startAfter) {
                                this.scrollToBottom();
                            }

                        }
                    }

                    @Override
                    public void onVoicePanelStateChange(boolean active) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1460498500")) {
                            ipChange.ipc$dispatch("1460498500", new Object[]{this, active});
                        }

                    }

                    @Override
                    public Conversation getConversation() {
                        IpChange ipChange = $ipChange;
                        return AndroidInstantRuntime.support(ipChange, "245539043") ? (Conversation) ipChange.ipc$dispatch("245539043", new Object[]{this}) : ChatMsgInputServiceImpl.this.conversation;
                    }

                    @Override
                    public void acquireScreenLock() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1578887731")) {
                            ipChange.ipc$dispatch("1578887731", new Object[]{this});
                        }

                    }

                    @Override
                    public InputPanelView getInputPanelView() {
                        return ChatVoiceListenerDefaults.getInputPanelView(this);
                    }

                    @Override
                    public void releaseScreenLock() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-955966814")) {
                            ipChange.ipc$dispatch("-955966814", new Object[]{this});
                        }

                    }

                    @Override
                    public void scrollBy(int start, int finish) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-94215066")) {
                            ipChange.ipc$dispatch("-94215066", new Object[]{this, Integer.valueOf(start), Integer.valueOf(finish)});
                        }

                    }

                    @Override
                    public void setTimeZoneVisible(boolean inMask) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1070861345")) {
                            ipChange.ipc$dispatch("1070861345", new Object[]{this, inMask});
                        }

                    }

                    @Override
                    public boolean isRichTextInputEnabled() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-136549404")) {
                            return (Boolean) ipChange.ipc$dispatch("-136549404", new Object[]{this});
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public void scrollToBottom() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1274918135")) {
                            ipChange.ipc$dispatch("1274918135", new Object[]{this});
                        } else {
                            ChatMsgInputServiceImpl.this.listViewForceToBottom("ChatVoiceController");
                        }

                    }

                    @Override
                    public void fling(int scrollDirection) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "212252511")) {
                            ipChange.ipc$dispatch("212252511", new Object[]{this, scrollDirection});
                        }

                    }

                    @Override
                    public boolean autoplayDisable() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1864944865")) {
                            return (Boolean) ipChange.ipc$dispatch("-1864944865", new Object[]{this});
                        } else {
                            // Reports autoplay as disabled according to VoiceAutoplayPolicy for
                            // this conversation. setVoiceAutoPlay below takes its value from
                            // ConversationConfig.
                            return VoiceAutoplayPolicy.getInstance().isAutoplayDisabled(ChatMsgInputServiceImpl.this.conversation);
                        }
                    }
                });
            }

            this.voiceController.setVoiceAutoPlay(ConversationConfig.getInstance().isVoiceAutoPlay(this.conversation));
            this.voiceController.init();
            this.voiceController.setSecretChat(ConversationUtils.isSecretChat(this.conversation));
        }
    }

    /**
     * Returns false in its shown body; shouldUseVoiceMode and the rich input host read it.
     */
    public final boolean isConversationBanned() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-948344139")) {
            return (Boolean) ipChange.ipc$dispatch("-948344139", new Object[]{this});
        }
        return false;
    }

    @Override
    public String getServiceName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1004079256")) {
            return (String) ipChange.ipc$dispatch("-1004079256", new Object[]{this});
        } else {
            return "ChatMsgInputServiceImpl";
        }
    }

    /**
     * Delegates to the edit helper, which exists only after initView.
     */
    @Override
    public boolean editMsg(MessageBuilderParam builderParam, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1585741576")) {
            return (Boolean) ipChange.ipc$dispatch("-1585741576", new Object[]{this, builderParam, map});
        } else {
            return this.editMsgHelper.editMsg(builderParam, map);
        }
    }

    @Override
    public void enterSelectMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "295357079")) {
            ipChange.ipc$dispatch("295357079", new Object[]{this});
        }
    }

    @Nullable
    @Override
    public RichInputPanel getInputPanel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1295356004")) {
            return (RichInputPanel) ipChange.ipc$dispatch("1295356004", new Object[]{this});
        } else {
            return richInputPanel;
        }
    }

    @Override
    public long getMenuSeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-752936836")) {
            return ((Long) ipChange.ipc$dispatch("-752936836", new Object[]{this})).longValue();
        } else {
            return this.msgContext.pageParams.getMenuSeed();
        }
    }

    /**
     * Returns the helper's editing-message id, or 0 before the helper exists.
     */
    @Override
    public long getQuoteMsgId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-120497460")) {
            return ((Long) ipChange.ipc$dispatch("-120497460", new Object[]{this})).longValue();
        } else {
            return chatRichInputHelper != null ? chatRichInputHelper.getEditingMessageId() : 0L;
        }
    }

    /**
     * No null check, so the helper must exist.
     */
    @Override
    public long getReplyMessageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "573980148")) {
            return ((Long) ipChange.ipc$dispatch("573980148", new Object[]{this})).longValue();
        } else {
            return getRichInputHelper().getReplyMessageId();
        }
    }

    @Override
    public MarkdownReplyInfo getReplyMsgContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1943716927")) {
            return (MarkdownReplyInfo) ipChange.ipc$dispatch("1943716927", new Object[]{this});
        } else {
            return getRichInputHelper().getReplyInfo();
        }
    }

    @NonNull
    @Override
    public ChatRichInputHelper getRichInputHelper() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1876670433")) {
            return (ChatRichInputHelper) ipChange.ipc$dispatch("-1876670433", new Object[]{this});
        } else {
            return chatRichInputHelper;
        }
    }

    @Override
    public RichInputPanel getRichInputPanel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1461395304")) {
            return (RichInputPanel) ipChange.ipc$dispatch("1461395304", new Object[]{this});
        } else {
            return richInputPanel;
        }
    }

    @Override
    public long getTimingTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "672754458")) {
            return ((Long) ipChange.ipc$dispatch("672754458", new Object[]{this})).longValue();
        } else {
            return (chatRichInputHelper != null) ? chatRichInputHelper.getTimingTimestamp() : 0L;
        }
    }

    /**
     * Unlike isMsgEditing, this does not check editMsgHelper for null.
     */
    @Override
    public boolean hasEditMsgContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-673010080")) {
            return (Boolean) ipChange.ipc$dispatch("-673010080", new Object[]{this});
        }
        return editMsgHelper.getEditMsgContext() != null;
    }

    @Override
    public boolean isMsgEditing(long l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-308427891")) {
            return (Boolean) ipChange.ipc$dispatch("-308427891", new Object[]{this, Long.valueOf(l)});
        }
        if (editMsgHelper == null) {
            return false;
        }

        return editMsgHelper.isEditing(l);
    }

    /**
     * Reports whether the helper holds rich content; false before the helper exists.
     */
    @Override
    public boolean isMute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1843659229")) {
            return (Boolean) ipChange.ipc$dispatch("1843659229", new Object[]{this});
        }
        return chatRichInputHelper != null && chatRichInputHelper.hasRichContent();
    }

    /**
     * Reports the helper's isTimingSet; false before the helper exists.
     */
    @Override
    public boolean isQuoting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1852836963")) {
            return (Boolean) ipChange.ipc$dispatch("1852836963", new Object[]{this});
        }
        return chatRichInputHelper != null && chatRichInputHelper.isTimingSet();
    }

    /**
     * True while a reply info is installed in the helper, as the broadcast handlers do.
     */
    @Override
    public boolean isResponsing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "506095448")) {
            return (Boolean) ipChange.ipc$dispatch("506095448", new Object[]{this});
        }
        return getRichInputHelper().getReplyInfo() != null;
    }

    @Override
    public boolean isVoiceInMoveState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "423941997")) {
            return (Boolean) ipChange.ipc$dispatch("423941997", new Object[]{this});
        }
        return voiceController != null && voiceController.isInMoveState();
    }

    /**
     * The helper decides whether the back press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "455887510")) {
            return (Boolean) ipChange.ipc$dispatch("455887510", new Object[]{this});
        } else {
            return getRichInputHelper().handleBackPress();
        }
    }

    @Override
    public void reeditMsg(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1244101016")) {
            ipChange.ipc$dispatch("-1244101016", new Object[]{this, message});
        } else {
            getRichInputHelper().reeditMessage(message);
        }
    }

    @Override
    public void removeOnKeyboardStatusChangeListener(ChatMsgInputService.OnKeyboardStatusChangeListener onKeyboardStatusChangeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1144968935")) {
            ipChange.ipc$dispatch("-1144968935", new Object[]{this, onKeyboardStatusChangeListener});
        } else {
            keyboardStatusListeners.remove(onKeyboardStatusChangeListener);
        }
    }

    @Override
    public void removeQuickPraiseStatusChangeListener(
            ChatMsgInputService.OnQuickPraiseStatusChangeListener quickPraiseStatusChangeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-844636750")) {
            ipChange.ipc$dispatch("-844636750", new Object[]{this, quickPraiseStatusChangeListener});
        } else {
            quickPraiseStatusListeners.remove(quickPraiseStatusChangeListener);
        }
    }

    /**
     * Zeroes lastTypingSendTime, not lastTypingTime, so the next non-empty edit may send TYPING at
     * once while the 60000 ms peer window stays as it was.
     */
    @Override
    public void resetLastTypingTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-982259899")) {
            ipChange.ipc$dispatch("-982259899", new Object[]{this});
        } else {
            lastTypingSendTime = 0L;
        }
    }

    @Override
    public boolean sendIfRichText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-473547950")) {
            return (Boolean) ipChange.ipc$dispatch("-473547950", new Object[]{this});
        } else {
            return getRichInputHelper().sendIfRichText();
        }
    }

    /**
     * Replaces any earlier callback; it receives every state change before this service reacts to
     * it.
     */
    @Override
    public void setInputCallback(IChatMsgInputCallback inputCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-994700595")) {
            ipChange.ipc$dispatch("-994700595", new Object[]{this, inputCallback});
        } else {
            this.inputCallback = inputCallback;
        }
    }

    /**
     * Replaces any earlier listener; the rich input host's send() notifies only this one.
     */
    @Override
    public void setOnSendListener(ChatMsgInputService.OnSendListener onSendListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230667067")) {
            ipChange.ipc$dispatch("-1230667067", new Object[]{this, onSendListener});
        } else {
            sendListener = onSendListener;
        }
    }

    @Override
    public void showDraft(long time, boolean focus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "895862106")) {
            ipChange.ipc$dispatch("895862106", new Object[]{this, Long.valueOf(time), Boolean.valueOf(focus)});
        }
    }

    @Override
    public void showPreText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2125498459")) {
            ipChange.ipc$dispatch("-2125498459", new Object[]{this, text});
        }

    }

    /**
     * Delegates to the edit helper, which exists only after initView.
     */
    @Override
    public void startEditMsg(Message message, boolean openInputPanel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "145337449")) {
            ipChange.ipc$dispatch("145337449", new Object[]{this, message, openInputPanel});
        } else {
            this.editMsgHelper.startEditMsg(message, openInputPanel);
        }
    }

    /**
     * Writes the value straight into the view model's hidden flag, so true means hidden.
     */
    @Override
    public void updateInputPanelVisibility(boolean override) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "947217325")) {
            ipChange.ipc$dispatch("947217325", new Object[]{this, override});
        } else {
            chatViewModel.getInputPanelHidden().setValue(override);
        }
    }

    /**
     * Clears both mention maps before inserting, unlike the insertAtInfo call in
     * appendReplyAtInfo, which keeps them.
     */
    public final void replaceAtInfo(HashMap<Long, String> selectedUid, HashMap<Long, String> selectedRole) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1394421976")) {
            ipChange.ipc$dispatch("1394421976", new Object[]{this, selectedUid, selectedRole});
        } else {
            this.insertAtInfo(selectedUid, selectedRole, true);
        }
    }

    /**
     * Users before roles, each appended at the end of the text; the panel is then activated even
     * when nothing was added.
     */
    public final void insertAtInfo(HashMap<Long, String> selectedUid, HashMap<Long, String> selectedRole, boolean resetRichInputPanel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "277454076")) {
            ipChange.ipc$dispatch("277454076", new Object[]{this, selectedUid, selectedRole, Boolean.valueOf(resetRichInputPanel)});
        } else {
            this.appendAtUsers(selectedUid, resetRichInputPanel);
            this.appendAtRoles(selectedRole, resetRichInputPanel);
            this.activateInputPanel();
        }
    }

    /**
     * Merges the picked users into the map, then appends one @ span per user in the map's key
     * order. Entries with an empty name stay in the map but get no span. Example: {1:"X", 2:""}
     * adds both ids and appends only the span for 1.
     */
    public final void appendAtUsers(HashMap<Long, String> selectedUid, boolean resetRichInputPanel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-895207964")) {
            ipChange.ipc$dispatch("-895207964", new Object[]{this, selectedUid, resetRichInputPanel});
        } else {
            Map<Long, String> atUidMap = this.getAtUidMap();
            if (resetRichInputPanel) {
                atUidMap.clear();
            }

            if (selectedUid != null && !selectedUid.isEmpty()) {
                atUidMap.putAll(selectedUid);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (Long id : selectedUid.keySet()) {
                    String name = selectedUid.get(id);
                    if (!TextUtils.isEmpty(name)) {
                        SpannableString userSpan = AtSpanFactory.createAtSpan(id.longValue(), name);
                        sb.append(userSpan);
                    }
                }
                this.appendInputText(sb);
            }

        }
    }

    /**
     * Same as appendAtUsers for roles, except that each span's text is the name with a trailing
     * space.
     */
    public final void appendAtRoles(HashMap<Long, String> selectedRole, boolean resetRichInputPanel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-983200433")) {
            ipChange.ipc$dispatch("-983200433", new Object[]{this, selectedRole, resetRichInputPanel});
        } else {
            Map<Long, String> atRoleMap = this.getAtRoleMap();
            if (resetRichInputPanel) {
                atRoleMap.clear();
            }

            if (selectedRole != null && !selectedRole.isEmpty()) {
                atRoleMap.putAll(selectedRole);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (Long id : selectedRole.keySet()) {
                    String name = selectedRole.get(id);
                    if (!TextUtils.isEmpty(name)) {
                        String expName = TextUtilsHelper.appendSuffix(name, Character.valueOf(' '));
                        SpannableString roleSpan = RoleSpanFactory.createRoleSpan(id.longValue(), name, expName);
                        sb.append(roleSpan);
                    }
                }

                this.appendInputText(sb);
            }

        }
    }

    /**
     * Uses the helper's afterSend reset, the same call as handleOnMessageSend but without its null
     * check.
     */
    @Override
    public void clearInputText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-871026798")) {
            ipChange.ipc$dispatch("-871026798", new Object[]{this});
        } else {
            getRichInputHelper().afterSend();
        }
    }

    /**
     * 输入框底部区域的可见性：只读会话与轻应用会话不显示
     */
    public int getChatInputFooterVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-511541281")) {
            return (Integer) ipChange.ipc$dispatch("-511541281", new Object[]{this});
        } else if (this.msgContext.pageParams.readOnly) {
            Logger.info("ChatMsgInputServiceImpl", "getChatInputFooterVisibility footer invisible from read-only");
            return View.GONE;
        } else if (conversation != null && conversation.tag() == 24L) {
            Logger.info("ChatMsgInputServiceImpl", "getChatInputFooterVisibility footer invisible from lightapp");
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }


}
