/*
 * Connects a chat page's rich input panel to the current conversation and its sending paths.
 * Construction wires the toolbar, the mention watcher, drafts, paste, prediction and the input
 * pilot into the panel, and registers the helper as an observer of the activity lifecycle. Two
 * pieces of shared state, the reply target and the message being re-edited, rebuild the toolbar
 * when they appear or disappear. The reply target also drives the reply pilot and its guide
 * tooltip. On send, sendRichText either returns false so the caller sends plain text, sends a lone
 * picture, or builds a SendRichTextParam that goes out as a normal or a scheduled message.
 * onDestroy tears down the pilot and the guide and unregisters from the pilot API and the
 * lifecycle.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.alibaba.android.dingtalkbase.utils.StringUtils
import unnamed.TextUtilsHelper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.draft.IRichEditDraft
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonPlaceTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IKeyboardCallback
import com.alibaba.android.dingtalkbase.widgets.views.richinput.OnRichInputClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.OnRichInputStateChangedListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType
import com.alibaba.android.dingtalkim.R
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.SendRichTextParam
import com.alibaba.android.dingtalkim.base.model.InputPilotActionType
import com.alibaba.android.dingtalkim.base.model.InputPilotContext
import com.alibaba.android.dingtalkim.base.model.InputPilotParam
import com.alibaba.android.dingtalkim.chat.BaseLifecycleObserverWrapper
import com.alibaba.android.dingtalkim.chat.draft.DraftModel
import com.alibaba.android.dingtalkim.chat.input.monitor.SendType
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHelper
import com.alibaba.android.dingtalkim.chat.input.paste.RichInputPasteHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotHost
import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotManager
import com.alibaba.android.dingtalkim.chat.input.pilot.InputPilotApi
import com.alibaba.android.dingtalkim.chat.input.pilot.InputPilotManager
import com.alibaba.android.dingtalkim.chat.input.pilot.base.OnInputPilotActionListener
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.chat.input.pilot.msgreply.MsgReplyPilotGuideHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.predict.RichInputPredictHelper
import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState
import com.alibaba.android.dingtalkim.chat.input.reedit.IMsgReEditorHost
import com.alibaba.android.dingtalkim.imtools.ActivityCallbackWrapper
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyHandler
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils
import com.alibaba.android.dingtalkim.linkcard.RichTextToLinkCardUseCase
import com.alibaba.android.dingtalkim.richtext.RichTextActionType
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AtRoleUtils
import unnamed.ChatInputSettings
import unnamed.ChatParamsUtil
import unnamed.ChatTypeUtils
import unnamed.ConversationGuard
import unnamed.ConversationTypeUtils
import unnamed.DraftManager
import unnamed.DtAlertDialog
import unnamed.EmotionTabModel
import unnamed.FeatureFlagManager
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.MessageUtils2
import unnamed.MsgReEditor
import unnamed.MsgTranslateUtils
import unnamed.OrgSaveCallback
import unnamed.PermissionUtils
import unnamed.RequestHeaderUtils
import unnamed.ResourceUtils
import unnamed.RichEditToolbarParam
import unnamed.RichInputReporter
import unnamed.RichMarkdownReplyInfo
import unnamed.RichTextExtraUtils
import unnamed.RichTextPayloadHelper
import unnamed.RichTextRequestModel
import unnamed.SendParamUtils
import unnamed.PreferenceStore
import unnamed.SpmTracker
import unnamed.ThemeColorUtils
import unnamed.ToastUtils

/**
 * 聊天窗富文本输入相关逻辑
 */
@SuppressLint("ClickableViewAccessibility")
class ChatRichInputHelper(
    val host: IChatRichInputHost,
    private val mRichInputPanel: RichInputPanel
) : BaseLifecycleObserverWrapper(),
    OnRichInputClickListener,
    OnRichInputStateChangedListener,
    RichEditText.OnSendStatusListener,
    IKeyboardCallback,
    InputPilotApi.InputPilotListener {

    /** The panel as the paste host and the voice listener read it. */
    val richInputPanel: RichInputPanel
        get() = mRichInputPanel

    /**
     * Outer receiver of keyboard events. While it is null, show, hide and height events are
     * dropped, and interceptKeyboard falls back to the interface's default.
     */
    private var keyboardCallback: IKeyboardCallback? = null
    /**
     * Set only by the markdownReplyInfo setter: true when the last assignment replaced the target
     * with a value that is not equal to it.
     */
    private var replyChanged = false

    /**
     * Outside code changes this only through setReplyInfo, startReply, startReplyDelayed,
     * showReplyInfo and cancelReply. Each of these runs the setter's side effects, even when it
     * assigns null.
     */
    var markdownReplyInfo: MarkdownReplyInfo? = null
        /**
         * reply message or quote text
         */
        private set(value) {
            // The old target is kept so the setter can compare it with the new one before and
            // after the field changes.
            val oldTarget: MarkdownReplyInfo? = field
            field = value
            // Uses equals(). Assigning an equal target again leaves this false but still runs the
            // pilot and guide steps below.
            replyChanged = (oldTarget != value)

            // The toolbar is rebuilt only on a switch between null and non-null, because
            // buildToolbarButtons drops TIMING and MUTE while a reply is set. For example, null to
            // A rebuilds the toolbar, but A to B does not.
            if (oldTarget == null && value != null || oldTarget != null && value == null) {
                refreshToolbar()
            }

            // Runs on every assignment, including null, so the pilot's reply scene is prepared
            // whenever the target changes.
            prepareReplyPilot()

            // Starts only if the AI button is selected and the panel is active. See
            // shouldStartReplyPilot.
            startReplyPilot()
            // 回复引导tooltip
            refreshReplyGuide()
        }

    /**
     * The last parameter passed to applyRichInputParam, kept as given.
     */
    private var richInputParam: RichInputParam? = null

    /**
     * Public setter. As with the reply target, only a switch between null and non-null rebuilds
     * the toolbar, since the editing state decides whether the edit buttons and the TIMING and
     * MUTE buttons are offered.
     */
    var editingMessage: Message? = null
        /**
         * reeditMessage
         */
        set(value) {
            val oldMessage = field
            field = value
            if (oldMessage == null && value != null || oldMessage != null && value == null) {
                refreshToolbar()
            }
        }

    /**
     * Created by initInputPilot, and only when the pilot is available. getInputPilotManager tries
     * to create it again on each call while it is still null.
     */
    private var inputPilotManager: IInputPilotManager? = null
    private var richInputStateListener: OnRichInputStateChangedListener? = null

    // 是否支持输入助手，首次使用时计算并缓存
    private var pilotSupported: Boolean? = null

    // 按下语音前 pilot 是否在展示，语音结束后恢复
    private var pendingPilotShow: Boolean = false
    /**
     * Created by initReplyGuideTooltipHelper once the AI button exists in the toolbar. Released
     * and set to null in onDestroy.
     */
    private var replyGuideHelper: MsgReplyPilotGuideHelper? = null
    /**
     * Non-null only when prediction was enabled at construction.
     */
    private var richInputPredictHelper: RichInputPredictHelper? = null

    /**
     * Captured from the host once. Every dialog, string lookup and callback wrapper in this class
     * uses this activity.
     */
    var activity: DingtalkBaseActivity = host.dingtalkActivity
    /**
     * Built once from the activity and copied into every SendRichTextParam.mPayload.
     */
    private val payloadKey = RichTextPayloadHelper.buildPayload(activity)
    /**
     * The feature flags below are read once, when the helper is built, so a flag that changes
     * later does not affect this instance.
     */
    private var editTextToRichTextV2Enabled = FeatureFlags.getIsEditTextToRichTextV2Enabled()
    private var msgReplyPilotEnabled = FeatureFlags.getIsMsgReplyPilotEnabled()
    private var inputPolishEnabled = FeatureFlags.getIsInputPolishEnabled()
    private var richEditDraftEnabled = FeatureFlags.getIsRichEditDraftEnabled()
    /**
     * Key under which this helper is registered in InputPilotApi. It is computed once, so register
     * and unregister use the same value.
     */
    private val chatPageId = hashCode().toString()
    private val vkaFlagEnabled = if (FeatureFlags.getIsVkaFlagEnabled()) true else false
    private val voiceMixInputEnabled = if (FeatureFlags.getIsEnVoiceMixInputEnabled()) true else false

    /**
     * Forced in init by setToolbar. At that moment it builds the button list, which also computes
     * and caches pilot support.
     */
    private val toolbarParam: RichEditToolbarParam by lazy {
        val param = RichEditToolbarParam()
        param.setButtonConfigs(buildToolbarButtons())
        param.setOnEmotionListener(ToolbarEmotionHandler())
        param.setAtEnabled(ChatTypeUtils.isAtSupported(getConversation()))
        // The at button reuses the mention watcher's navigation, the same path as typing "@".
        param.setOnAtClickListener { atTextWatcher.navigateToAt() }
        param.setOnSendClickListener { sendMessage() }
        // Toolbar voice handler. Only ACTION_DOWN is handled; any other action returns false, so
        // the event is not consumed here. When audio input is disabled, the down event is consumed
        // and nothing else happens.
        param.setVoiceTouchListener { view, event ->
            if (event.action != MotionEvent.ACTION_DOWN) {
                false
            } else if (isAudioInputDisabled()) {
                true
            } else {
                // Remembers whether the pilot was showing before it is hidden, so onVoiceInputEnd
                // can show it again after recording.
                if (isPilotAvailable()) {
                    pendingPilotShow = getInputPilotManager()?.isPilotShowing() == true
                    inputPilotManager?.hidePilot()
                }

                val chatVoiceController = host.chatVoiceController
                // With no voice controller, the down event is consumed and nothing is recorded.
                if (chatVoiceController == null) {
                    true
                } else {
                    val onTouch = chatVoiceController.onTouch(view, event)
                    // In this path the keyboard is hidden and the panel grows to the record
                    // panel's height only when the controller did not consume the touch. The work
                    // is posted so it runs after the current touch dispatch.
                    if (!onTouch) {
                        mRichInputPanel.post {
                            mRichInputPanel.setSoftInputVisible(false)
                            mRichInputPanel.layoutParams.height = chatVoiceController.getRecordPanelHeight()
                            mRichInputPanel.requestLayout()
                        }
                    }
                    onTouch
                }
            }
        }
        param.setEmotionTabModels(host.emotionTabModels)
        param.setEmotionSearchEnabled(host.enableEmotionSearch())
        param.setEmotionStoreEnabled(host.enableEmotionStore())
        param.setAddAppViews(host.addAppViews)
        // 定时消息列表
        param.setOnTimingBottomClickListener {
            val cid = host.conversation.conversationId()
            val url = if (FeatureFlags.getIsScheduledMessageUrlV2Enabled()) {
                buildChatUrl(cid)
            } else {
                "https://n.app.example/frontend/h5-modal-collection/scheduleMsgs/index.html?" +
                        "dd_darkmode=true&" +
                        "cid=$cid&" +
                        "dd_mini_app_id=MINI_APP_ID"
            }
            val uri = Uri.parse(url)
            // The address is opened through the main module's URI router with no extra arguments.
            MainModuleInterface.getInstance().openUri(activity, uri, null)
        }
        param.setTimingBottomText(ResourceUtils.getString(activity, R.string.dt_im_rich_edit_timing_bottom_text))
        param.setOnFeedbackListener(ToolbarFeedbackCallback())
        // The button selection and voice mix listeners get this helper, or a listener bound to it,
        // so they can call back into it.
        param.setOnButtonSelectedListener(ToolbarButtonSelectedListener(this))
        param.setVoiceMixInputListener(host.getVoiceMixInputListener(NetStateChangeListener(this)))
        param
    }

    /**
     * In a read-only chat, mentions resolve against the parent conversation taken from the message
     * context, not against the host's own conversation.
     */
    private val atTextWatcher = RichInputAtTextWatcher(object : RichInputAtTextWatcher.IAtTextWatcherHost {
        override fun conversation(): Conversation? {
            if (isReadOnlyChat()) {
                return host.chatMsgContext?.msgContext?.getParentConversation()
            }
            return host.conversation
        }

        override fun activity(): DingtalkBaseActivity = this@ChatRichInputHelper.activity
    }, mRichInputPanel, object : RichInputAtTextWatcher.OnInterceptNav2AtListener {
        // The host may take over the jump to the mention picker; the return value is passed
        // through unchanged.
        override fun onInterceptNav2At(conversation: Conversation?): Boolean {
            return host.interceptNav2At(conversation)
        }
    })

    /**
     * Read once. It decides in init whether a prediction helper is created.
     */
    private val predictEnabled = ChatInputSettings.isPredictEnabled()

    /**
     * Focus changes on the input are forwarded to prediction and to the pilot; either may be null.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        richInputPredictHelper?.onFocusChange(view, hasFocus)
        inputPilotManager?.onFocusChange(view, hasFocus)
    }

    /**
     * 本地输入 >> 保存草稿
     */
    private val richEditDraft: IRichEditDraft = object : IRichEditDraft {
        // The dialog title depends on whether a draft existed before this save: "updated" if one
        // did, otherwise "saved". Its action button clears the input and resets the toolbar
        // through clearAndClose.
        private fun showDraftToast(hasDraft: Boolean) {
            val text = if (hasDraft) {
                ResourceUtils.getString(activity, R.string.dt_im_rich_input_draft_updated)
            } else {
                ResourceUtils.getString(activity, R.string.dt_im_rich_input_draft_saved)
            }
            val listener = View.OnClickListener { clearAndClose() }
            DtAlertDialog.show(activity,
                DtAlertDialog.Options().apply {
                    title = text
                    showIcon = true
                    actionText = ResourceUtils.getString(activity, R.string.dt_im_rich_input_clear_content)
                    onActionClick = listener
                    iconText = ResourceUtils.getString(activity, R.string.icon_checkbox_fill)
                    iconColor = ResourceUtils.getColor(activity, R.color.ui_common_blue1_color)
                }
            )
        }

        // The draft is removed in the finally block, so it is consumed even if reading it throws.
        // Its mention maps go to the host before the rich text is returned to the panel.
        override fun loadDraft(): String? {
            try {
                val loadContent = DraftManager.getInstance().getDraft(getConversation())
                host.appendAtInfo(loadContent?.atUidMap, loadContent?.atRoleIdMap)
                return loadContent?.richDraftText
            } finally {
                DraftManager.getInstance().removeDraft(getConversation())
            }
        }

        // Empty content is refused with a toast and nothing is stored.
        override fun saveDraft(content: String?) {
            if (content.isNullOrEmpty()) {
                ToastUtils.showToast(R.string.dt_im_chat_draft_saving_input_is_empty)
                return
            }
            // Checked before saving. For example, the first save shows "saved", and a second save
            // in the same conversation shows "updated".
            val hasDraft = hasDraft()
            // The draft stores the host's current mention maps alongside the rich text, so
            // loadDraft can restore them.
            val model = DraftModel().apply {
                richDraftText = content
                atUidMap = host.atUidMap
                atRoleIdMap = host.atRoleMap
            }
            DraftManager.getInstance().saveDraft(getConversation(), model)
            showDraftToast(hasDraft)
        }

        override fun hasDraft(): Boolean {
            return DraftManager.getInstance().hasDraft(getConversation())
        }
    }

    /**
     * Created on first use, which is init's call to init(). The adapter gives the paste helper
     * access back to this helper.
     */
    private val richInputPasteHelper: IRichInputPasteHelper by lazy {
        RichInputPasteHelper(PasteHostAdapter(this))
    }

    /**
     * Applies pilot results to the panel. onClose also deselects the AI button, through
     * resetPilot.
     */
    private val inputPilotActionListener = object : OnInputPilotActionListener {
        override fun onClose() {
            resetPilot()
        }

        override fun onExpand() {
            mRichInputPanel.expand()
        }

        // Inserts the pilot's rich text at the current selection, without replacing the existing
        // input.
        override fun onInsert(payloadV2: String) {
            mRichInputPanel.insertRichText(payloadV2, mRichInputPanel.selection)
        }

        // Replaces the whole input with the pilot's rich text.
        override fun onReplace(payloadV2: String) {
            mRichInputPanel.setRichText(payloadV2)
        }

        override fun onUndo() {
            mRichInputPanel.undo()
        }
    }

    /**
     * Built only when first needed: re-editing a message that is not rich text, or
     * convertToSpannable.
     */
    private val msgReEditor: MsgReEditor by lazy { createMsgReEditor() }

    /**
     * Order matters here: setToolbar forces toolbarParam, and so the button list and the cached
     * pilot support, before listeners are attached. initInputPilot comes last, after the panel is
     * fully set up.
     */
    init {
        activity.lifecycle.addObserver(this)
        mRichInputPanel.setKeyboardCallback(this)
        mRichInputPanel.setBackgroundColor(ThemeColorUtils.getInputBackgroundColor(activity))
        // The same headers are used for uploads and downloads of rich text media.
        val headers = RequestHeaderUtils.buildHeaders(null, null, null)
        val requestModel = RichTextRequestModel()
        requestModel.setUploadHeaders(headers)
        requestModel.setDownloadHeaders(headers)
        mRichInputPanel.setRequestModel(requestModel)
        mRichInputPanel.setToolbar(toolbarParam)
        mRichInputPanel.setOnSendStatusListener(this)
        mRichInputPanel.setOnRichInputClickListener(this)
        mRichInputPanel.setOnRichInputStateChangedListener(this)
        mRichInputPanel.addTextWatcher(atTextWatcher)
        // The prediction helper exists only when prediction was enabled at construction; the focus
        // listener and onKeyboardHide tolerate its absence.
        if (predictEnabled) {
            richInputPredictHelper = RichInputPredictHelper(this, mRichInputPanel)
        }
        mRichInputPanel.setOnInputFocusChangeListener(focusChangeListener)
        // The custom draft store is installed only when the draft flag was on at construction.
        if (richEditDraftEnabled) {
            mRichInputPanel.setCustomDraft(richEditDraft)
        }
        mRichInputPanel.setOnRichEditImageClickListener { curImageUrl ->
            ChatInputSettings.previewImage(host.activity, curImageUrl)
        }
        mRichInputPanel.setTextToLinkConverter(RichTextToLinkConverter())
        richInputPasteHelper.init()
        // This sets the panel's own voice touch listener, which checks the audio permission first.
        // It is separate from the voice listener set on the toolbar parameter.
        setupVoiceTouchListener()
        initInputPilot()
    }

    /**
     * Appends the three edit buttons in a fixed order: text style, album, emotion.
     */
    private fun addEditButtons(quickCelebrateList: MutableList<RichEditButtonConfig>) {
        //文字样式
        quickCelebrateList.add(RichEditButtonConfig(RichEditButtonTypeEnum.LITERAL))
        //相册
        quickCelebrateList.add(RichEditButtonConfig(RichEditButtonTypeEnum.IMAGE))
        //表情
        quickCelebrateList.add(RichEditButtonConfig(RichEditButtonTypeEnum.EMOTION))
    }

    /**
     * Input is disabled when the host blocks input operations, or when the audio record flag check
     * fails. In the second case the flag's message is shown as a toast.
     */
    private fun isAudioInputDisabled(): Boolean {
        if (host.isInputOperationDisable) {
            return true
        }
        val result = FeatureFlagManager.checkEnabled("im_is_audio_record_enable", true)
        if (!result.enabled) {
            ToastUtils.showTextToast(result.message)
            return true
        }
        return false
    }

    /**
     * Jumps to the message being edited, or else to the reply source. It does nothing if the
     * activity is not a ChatMsgBaseActivity.
     */
    private fun jumpToAnchor() {
        val editingMessageId = getEditingMessageId()
        val chatActivity = activity as? ChatMsgBaseActivity
        if (chatActivity != null) {
            chatActivity.checkLoadToAnchor(getConversation()?.conversationId(), editingMessageId, false)
        }
    }

    /**
     * All three conditions must hold: the preference has not been turned off, a reply target is
     * set, and the panel is in an active state.
     */
    fun canShowGuideTooltip(): Boolean {
        val isActive = isActiveState(mRichInputPanel.state)
        val shouldShow = PreferenceStore.getBoolean("key_show_reply_guide_tooltip", true)
        Logger.info(TAG, "canShowGuideTooltip:$shouldShow")
        return shouldShow && (markdownReplyInfo != null) && isActive
    }

    /**
     * Only REEDIT is handled. A locally cached re-edit draft is restored first, then the message
     * is fetched and re-edited, unless the parameter names another conversation.
     */
    fun applyRichInputParam(param: RichInputParam) {
        this.richInputParam = param
        when (param.actionType) {
            RichTextActionType.REEDIT -> {
                val conversation = getConversation()
                // Without a conversation id, nothing is restored or fetched.
                val cid = conversation?.conversationId() ?: return
                // 本地缓存草稿
                val uidAtRichDraft = ConversationGuard.getReEditDraft(cid, param.mid)
                if (uidAtRichDraft != null) {
                    mRichInputPanel.setRichText(uidAtRichDraft.richText)
                    mRichInputPanel.moveCursorToEnd()
                }
                // An empty or missing msgCid counts as the current conversation. For example, with
                // msgCid empty the fetch proceeds; with msgCid set to another id it stops here,
                // after any draft has already been shown.
                if (!param.msgCid.isNullOrEmpty() && param.msgCid != cid) {
                    return
                }
                val listener: OrgSaveCallback<Message> =
                    object : OrgSaveCallback<Message>() {
                        override fun onDataReceived(message: Message?) {
                            if (message == null) {
                                return
                            }
                            reEditMessage(message)
                        }
                    }
                // The callback is wrapped with the activity, and a null message is ignored.
                IMInterface.getInstance().fetchMessage(cid, param.mid, ActivityCallbackWrapper.wrap(activity, listener))
            }

            else -> Unit
        }
    }

    /**
     * Returns true when the back press is consumed. Full screen is exited first. An open panel is
     * closed, and the result then depends on the back behavior flag: with the flag on it returns
     * false, so back handling continues after the panel closes.
     */
    fun handleBackPress(): Boolean {
        if (isRichInputActive()) {
            mRichInputPanel.exitFullScreen()
            return true
        }
        if (mRichInputPanel.isPanelOpened()) {
            closeInputPanel()
            return !FeatureFlags.getIsRichTextBackBehaviorFixEnabled()
        }
        return false
    }

    /**
     * Clears text and reply state, then returns the toolbar to its default state.
     */
    private fun clearAndClose() {
        clearInput()
        mRichInputPanel.resetToolbarState()
    }

    /**
     * Assigning null runs the reply setter, which refreshes the toolbar and the guide. The host is
     * told to stop editing only when a message is being edited.
     */
    private fun cancelReply() {
        markdownReplyInfo = null
        if (editingMessage != null) {
            host.stopEditMsg()
        }
    }

    private fun clearInput() {
        clearInputText()
        clearReplyState()
    }

    /**
     * The panel's input state is reset before the reply is cancelled.
     */
    private fun clearReplyState() {
        mRichInputPanel.resetInputState()
        cancelReply()
    }

    /**
     * Runs after a send completes on the local side: scroll to the newest message, clear the input
     * and the reply, reset the pilot, then leave full screen by closing the panel.
     */
    fun afterSend() {
        host.scrollToBottom()
        clearAndClose()
        resetPilot()
        if (isRichInputActive()) {
            closeInputPanel()
        }
    }

    /**
     * When the record permission is missing, it is requested with code 123 and the touch is
     * consumed. This touch does not start recording; the user has to press again after granting.
     */
    fun onVoiceTouchWithPermission(view: View, event: MotionEvent): Boolean {
        if (PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
            return onVoiceTouch(view, event)
        }
        PermissionUtils.requestPermissions(
            activity,
            123,
            arrayOf("android.permission.RECORD_AUDIO"),
            RecordAudioPermissionCallback()
        )
        return true
    }

    /**
     * The re-editor reaches the host and the conversation through this adapter. Its trailing
     * lambda receives the rebuilt text and appends it to the panel.
     */
    private fun createMsgReEditor(): MsgReEditor {
        return MsgReEditor(object : IMsgReEditorHost {
            override fun appendAtInfo(map: Map<Long, String>?, map1: Map<Long, String>?) {
                host.appendAtInfo(map, map1)
            }

            override fun getActivity(): DingtalkBaseActivity {
                return this@ChatRichInputHelper.activity
            }

            override fun getConversation(): Conversation? {
                return this@ChatRichInputHelper.getConversation()
            }

            override fun getEmotionSizeDp(): Float {
                return host.emotionDpSize
            }

            override fun getMenuSeed(): Long {
                return host.menuSeed
            }
        }) { sequence -> appendText(sequence) }
    }

    /**
     * In voice mix mode the panel becomes inactive and its height goes back to wrap content. That
     * branch returns early, so the panel is not closed and the pilot is not shown again.
     */
    fun onVoiceInputEnd(closePanel: Boolean) {
        if (voiceMixInputEnabled) {
            mRichInputPanel.setState(RichInputState.Inactive)
            mRichInputPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }
        // Otherwise the panel is either closed, or switched back to text input when the message
        // context exists and does not disable input.
        if (closePanel) {
            mRichInputPanel.closeInputPanel()
        } else {
            val msgContext = host.chatMsgContext?.msgContext
            if (msgContext != null && !msgContext.isInputDisabled()) {
                mRichInputPanel.switchToTextInput(false)
            }
        }
        mRichInputPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mRichInputPanel.requestLayout()
        // Shows the pilot again only if it was showing when voice input began and the pilot is
        // still available. The flag is then cleared.
        if (pendingPilotShow && isPilotAvailable()) {
            getInputPilotManager()?.showPilot()
            pendingPilotShow = false
        }
    }

    @SuppressLint("ResourceType")
    private fun sendMessage() {
        // While a translation is in progress, the send is blocked with a warning. A translation
        // error only warns, and the send still goes ahead.
        if (inputPilotManager?.getTranslateState() == TranslateContainerState.TRANSLATING) {
            DtToastTool.showWarning(
                ResourceUtils.getString(activity, R.string.dt_im_input_translate_send_unfinish_tips),
                0
            )
            return
        } else if (inputPilotManager?.getTranslateState() == TranslateContainerState.ERROR) {
            DtToastTool.showWarning(
                ResourceUtils.getString(
                    activity,
                    R.string.dt_im_input_translate_send_unsuccess_tips
                ), 0
            )
        }
        host.send()
    }

    /**
     * Rich text messages restore their reply header from their own reply info, then load payloadV2
     * into the panel. Other messages take their reply source from MessageUtils2 and are rebuilt by
     * msgReEditor.
     */
    fun reEditMessage(message: Message) {
        if (MessageUtils2.isRichTextMessage(message)) {
            if (MessageUtils2.isRichTextReplyMessage(message)) {
                // The cast relies on isRichTextReplyMessage having matched rich text content. A
                // reply header is shown only when the source message is present.
                val replyInfo = (message.messageContent() as MessageContent.RichTextMessageContent).replyInfo
                val referMessage = replyInfo.sourceMessage
                if (referMessage != null) {
                    val senderNick = replyInfo.sourceNick
                    showReplyInfo(referMessage, buildReplyContent(referMessage, senderNick), senderNick)
                    Logger.info(TAG, "reedit rich text reply message, mid:${message.messageId()}, refer mid:${referMessage.messageId()}")
                }
            }
            val content = message.messageContent() as MessageContent.RichTextMessageContent
            mRichInputPanel.setRichText(content.payloadV2)
            mRichInputPanel.moveCursorToEnd()
        } else {
            if (MessageUtils2.isReplyMessage(message)) {
                val content = message.messageContent() as MessageContent.ReplyMessageContent
                val referMessage = MessageUtils2.getReplySourceMessage(message)
                if (referMessage != null) {
                    val senderNick = content.sourceNick
                    showReplyInfo(referMessage, buildReplyContent(referMessage, senderNick), senderNick)
                }
            }
            msgReEditor.reEdit(message)
        }
    }

    /**
     * Appends the text, then moves the cursor to the end.
     */
    fun appendText(textToAppend: CharSequence?) {
        mRichInputPanel.appendText(textToAppend)
        mRichInputPanel.moveCursorToEnd()
    }

    fun refreshEmotions() {
        val emotionTabModels = host.emotionTabModels
        mRichInputPanel.refreshEmotionList(emotionTabModels)
    }

    /**
     * Tries to create the manager again on each call while it is null. This succeeds only once the
     * pilot becomes available.
     */
    private fun getInputPilotManager(): IInputPilotManager? {
        if (inputPilotManager == null) {
            initInputPilot()
        }
        return inputPilotManager
    }

    /**
     * The reply setter's side effects run at once, while the panel opens after delayMs.
     */
    fun startReplyDelayed(target: MarkdownReplyInfo, delayMs: Long) {
        markdownReplyInfo = target
        mRichInputPanel.openInputPanel(delayMs)
    }

    /**
     * Resets the pilot and deselects the AI button, so the pilot's state and the button's state
     * stay in line.
     */
    private fun resetPilot() {
        getInputPilotManager()?.resetPilot()
        findAiButton()?.isSelected = false
    }

    /**
     * A timestamp above 0 sends a scheduled message. In that case the input is cleared later, in
     * the success callback through clearInputAndExit. A normal send calls afterSend at once,
     * without waiting for the server.
     */
    private fun dispatchRichText(param: SendRichTextParam) {
        val timestamp = getTimingTimestamp()
        if (timestamp > 0L) {
            param.sendTime = timestamp
            sendScheduleMessage(param)
            RichInputReporter.reportSendRichText(
                host.chatMsgContext,
                SendType.SCHEDULE_RICH_TEXT,
                isRichContentTimingOrReply(),
                isReplyingOrEditing(),
                SendParamUtils.getReportInfo(param)
            )
        } else {
            sendNormalMessage(param)
            RichInputReporter.reportSendRichText(
                host.chatMsgContext,
                SendType.RICH_TEXT,
                isRichContentTimingOrReply(),
                isReplyingOrEditing(),
                SendParamUtils.getReportInfo(param)
            )
            afterSend()
        }
    }

    /**
     * 发送富文本，返回 false 时由调用方按普通文本发送
     */
    fun sendRichText(): Boolean {
        // When editing with the V2 flag on, a message that is not rich text goes back to the
        // caller as plain text only while the input is still plain. Adding an image turns it into
        // rich text. Without the flag, any edited message that is not rich text returns false.
        val richText = mRichInputPanel.richText
        editingMessage?.let {
            if (editTextToRichTextV2Enabled) {
                if (!MessageUtils2.isRichTextMessage(it) && richText.isPlainText()) {
                    return false
                }
            } else if (!MessageUtils2.isRichTextMessage(it)) {
                return false
            }
        } ?: run {
            // For a new message: plain text, no send time and mute unchecked means the caller
            // sends plain text.
            if (richText.isPlainText() && getTimingTimestamp() <= 0L && !isRichContentTimingOrReply()) {
                return false
            }
            // A lone image, with no send time, mute unchecked and no reply, is sent as a picture
            // message instead of rich text. This needs a non-empty local file path; otherwise it
            // falls through to the rich text path.
            if (richText.isSingleImage() && getTimingTimestamp() <= 0L && !isRichContentTimingOrReply() && !isReplyingOrEditing()) {
                val firstImageInfo = mRichInputPanel.firstImageInfo
                if (firstImageInfo != null) {
                    val filePath = firstImageInfo.filePath
                    if (!filePath.isNullOrEmpty()) {
                        Logger.info(TAG, "only one image, send as image msg, filePath:$filePath")
                        host.sendPictures(listOf(filePath), firstImageInfo.isOriginal)
                        RichInputReporter.reportSend(host.chatMsgContext, SendType.SINGLE_IMAGE)
                        afterSend()
                        return true
                    }
                }
            }
        }
        // The limit counts the panel's plain text. Going over it returns true, so the caller does
        // not also send the text.
        val text = mRichInputPanel.text.toString()
        if (text.length > ChatTypeUtils.getRichTextMaxLength()) {
            DtToastTool.showError(ResourceUtils.getString(activity, R.string.dt_im_richtext_max_char_count_tips), Toast.LENGTH_SHORT)
            RichInputReporter.reportTextOverLimit()
            return true
        }
        // Keeps only the mentions of members and roles that still appear in the text, taken from
        // the host's maps.
        val atUidMap = HashMap<Long, String>()
        ChatTypeUtils.parseAtUids(text, host.atUidMap, atUidMap)
        val atRoleMap = HashMap<Long, String>()
        AtRoleUtils.parseAtRoles(text, host.atRoleMap, atRoleMap)
        val content = richText.toRichTextModel(true)
        val param = SendRichTextParam()
        val translateEnabled = MsgTranslateUtils.isTranslateSupported(getConversation()) && host.isInputTranslateEnable
        // An edit is marked with the EDIT_MSG action; a new message has no action.
        param.mAction = if (editingMessage != null) RichTextActionType.EDIT_MSG.action else null
        // When translation applies, the pilot's description is used. If it is null, or no pilot
        // exists, the rich text's own description is used.
        param.mDesc = (if (translateEnabled) inputPilotManager?.getDesc() else null) ?: richText.getDesc()
        param.mPayload = payloadKey
        param.mPayloadV2 = content.toString()
        param.mAtUidMap = atUidMap
        param.mAtRoleMap = atRoleMap
        val translateExtension = if (translateEnabled) host.getTranslateExtension(getTargetLanguage()) else null
        param.mExtra = RichTextExtraUtils.buildExtra(richText.getDesc(), isRichContentTimingOrReply(), translateExtension)
        // The DLP status is copied only from the edited message; a new message sends an empty
        // string.
        param.mDlpStatus = editingMessage?.let { MessageUtils2.getDlpStatus(it).toString() } ?: ""
        // Both ids are 0 when unset: mReferMid when there is no reply, mMid when no message is
        // being edited.
        param.mReferMid = getReplyMessageId()
        param.mMid = editingMessage?.messageId() ?: 0L
        // When this flag is on, dispatch waits for the link-card conversion. Otherwise it happens
        // at once.
        if (vkaFlagEnabled) {
            val conversation = getConversation()
            // The link-card conversion completes through a callback, so dispatch and the input
            // clearing happen only after it finishes. param.mPayloadV2 is serialized again once
            // convert has finished.
            RichTextToLinkCardUseCase(conversation).convert(content) {
                param.mPayloadV2 = content.toString()
                dispatchRichText(param)
            }
        } else {
            dispatchRichText(param)
        }
        // Returns true in both branches, including the deferred one, since the rich text path now
        // owns the send.
        return true
    }

    /**
     * A regenerate request first resets the pilot's input status. The context then takes the
     * current cid, the reply source id, the input payload, the transaction id and the quote text.
     */
    override fun getInputPilotContext(param: InputPilotParam): InputPilotContext {
        if (param.isRegenerate) {
            getInputPilotManager()?.resetInputStatus()
        }
        val context = InputPilotContext()
        context.cid = host.conversation.conversationId()
        context.msgId = markdownReplyInfo?.getSourceMessage()?.messageId()
        context.payloadV2 = mRichInputPanel.richText.toPayloadJson().toString()
        context.transactionId = getInputPilotManager()?.getTransactionId()
        context.quoteContent = mRichInputPanel.quoteText.toString()
        return context
    }

    // 即时回调
    private fun sendNormalMessage(param: SendRichTextParam) {
        val listener: OrgSaveCallback<Message> =
            object : OrgSaveCallback<Message>() {
                override fun onDataReceived(message: Message?) {
                    Logger.info(TAG, "sendRichTextMessage success, mid:${message?.messageId()}")
                    RichInputReporter.reportSendSuccess(false)
                }

                override fun onException(code: String?, reason: String?) {
                    Logger.info(TAG, "sendRichTextMessage exception, code:$code, reason:$reason")
                    if (!TextUtils.isEmpty(reason)) {
                        ToastUtils.showTextToast(reason)
                    } else {
                        ToastUtils.showErrorToast(code, reason)
                    }
                    RichInputReporter.reportSendFail(false, code, reason)
                }
            }
        IMInterface.getInstance().sendRichTextMessage(getConversation(), param, ActivityCallbackWrapper.wrap(activity, listener))
    }

    /**
     * The edited message's id wins when it is positive; otherwise the reply source id is used. For
     * example, with no edit and a reply to message 42 it returns 42, and with neither it returns
     * 0.
     */
    fun getEditingMessageId(): Long {
        val idMessage = editingMessage?.messageId() ?: 0L
        return if (idMessage > 0) idMessage else getReplyMessageId()
    }

    // 定时回调
    private fun sendScheduleMessage(param: SendRichTextParam) {
        val listener: OrgSaveCallback<String> =
            object : OrgSaveCallback<String>() {
                override fun onDataReceived(scheduleMsgId: String?) {
                    Logger.info(TAG, "sendScheduleMessage success, scheduleMsgId:$scheduleMsgId")
                    clearInputAndExit()
                    RichInputReporter.reportSendSuccess(true)
                }

                override fun onException(code: String?, reason: String?) {
                    Logger.info(TAG, "sendScheduleMessage exception, code:$code, reason:$reason")
                    if (!TextUtils.isEmpty(reason)) {
                        ToastUtils.showTextToast(reason)
                    } else {
                        ToastUtils.showErrorToast(code, reason)
                    }
                    RichInputReporter.reportSendFail(true, code, reason)
                }
            }
        IMInterface.getInstance().sendScheduleRichTextMessage(getConversation(), param, ActivityCallbackWrapper.wrap(activity, listener))
    }

    /**
     * Emotion and add-app clicks are swallowed while host input is disabled, and voice clicks
     * while audio is disabled. Everything else goes to the interface default.
     */
    override fun interceptRichInputClick(viewType: RichInputViewType?): Boolean {
        when (viewType) {
            RichInputViewType.Emotion,
            RichInputViewType.AddApp -> {
                if (host.isInputOperationDisable) {
                    return true
                }
            }

            RichInputViewType.Voice -> {
                if (isAudioInputDisabled()) {
                    return true
                }
            }

            else -> Unit
        }
        return super<OnRichInputClickListener>.interceptRichInputClick(viewType)
    }

    /**
     * By default the sender's nick is appended to the quote text.
     */
    private fun buildReplyContent(msg: Message, senderNick: String?, appendSenderNickToDesc: Boolean = true): CharSequence {
        val activity = activity
        return MarkdownReplyUtils.buildQuoteText(activity, msg, senderNick, appendSenderNickToDesc)
    }

    /**
     * A null message ends editing and also clears the input and resets the toolbar.
     */
    fun setMsgReEditorMessage(message: Message?) {
        editingMessage = message
        if (message == null) {
            clearAndClose()
        }
    }

    /**
     * Order: destroy the pilot, release the guide, unregister this page's id from the pilot API,
     * then stop observing the lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.info(TAG, "onDestroy")
        getInputPilotManager()?.destroy()
        replyGuideHelper?.release()
        replyGuideHelper = null
        InputPilotApi.getInstance().unregister(chatPageId)
        activity.lifecycle.removeObserver(this)
    }

    /**
     * Forwards the event first, then hides any prediction.
     */
    override fun onKeyboardHide() {
        keyboardCallback?.onKeyboardHide()
        richInputPredictHelper?.hidePredict()
    }

    /**
     * The interface default runs first. Then each view type is tracked, or routed to the host or
     * to local handling.
     */
    @SuppressLint("InflateParams")
    override fun onRichInputClick(type: RichInputViewType?, view: View?) {
        super<OnRichInputClickListener>.onRichInputClick(type, view)
        val conversation = getConversation()
        when (type) {
            RichInputViewType.Emotion -> host.onEmotionClick(view)
            RichInputViewType.AddApp -> {
                val map = HashMap<String, String>()
                if (conversation != null) {
                    // The conversation's group tag extension is sent with the plus-button tracking
                    // event.
                    map["group_tag_cfg"] = conversation.extension("groupTagConfig")
                }
                ChatParamsUtil.trackEvent(conversation, "chat_plus_button_click", map)
                host.popupGalleryManager?.hide()
            }

            RichInputViewType.Voice -> {
                SpmTracker.getInstance().ctrlClicked("chat_change_voicetype_click")
                // Saves the chosen input mode for this conversation: voice here, keyboard in the
                // next branch.
                updateVoiceInputMode(true)
            }

            RichInputViewType.KeyBoard -> {
                ChatParamsUtil.trackClick(conversation, "chat_change_keyboardtype_click")
                updateVoiceInputMode(false)
            }

            // Tapping the quote jumps to its anchor message; closing the quote cancels the reply
            // and any edit.
            RichInputViewType.Quote -> jumpToAnchor()
            RichInputViewType.CloseQuote -> cancelReply()
            RichInputViewType.Image -> host.nav2PickPicture()
            RichInputViewType.DefaultText -> {
                val map = HashMap<String, String>()
                if (conversation != null) {
                    map["chat_type"] = if (ConversationTypeUtils.isSingleChat(conversation)) "oto" else "mtm"
                }
                SpmTracker.getInstance().ctrlClicked("chat_keyboard_show", map)
            }

            else -> Unit
        }
    }

    /**
     * The pilot sees every state change. The list scrolls to the bottom 300 ms after the panel
     * goes from not active to ActiveNormal; going from ActiveFullScreen to ActiveNormal does not
     * scroll.
     */
    override fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {
        super<OnRichInputStateChangedListener>.onRichInputStateChanged(oldState, newState)
        getInputPilotManager()?.onRichInputStateChanged(oldState, newState)
        if (!isActiveState(oldState) && isActiveNormal(newState)) {
            mRichInputPanel.postDelayed({ host.scrollToBottom() }, 300L)
        }
        // The time zone view is visible while the panel is in either active state.
        host.setTimeZoneVisible(isActiveState(newState))
        refreshReplyGuide()
        // The external listener is told last, after the guide has been refreshed.
        richInputStateListener?.onRichInputStateChanged(oldState, newState)
    }

    /**
     * A null message leaves the current reply untouched. Otherwise a new reply info, with its
     * handler, goes through the setter.
     */
    private fun showReplyInfo(message: Message?, quoteText: CharSequence, senderNick: String?) {
        if (message == null) {
            return
        }
        val info: MarkdownReplyInfo = RichMarkdownReplyInfo(activity, message, quoteText, senderNick, mRichInputPanel)
        info.replyHandler = MarkdownReplyHandler(info)
        markdownReplyInfo = info
    }

    /**
     * Returns an empty list when the conversation disables the toolbar. Otherwise the order is:
     * AI, voice or voice mix, at, then the edit group and TIMING and MUTE.
     */
    private fun buildToolbarButtons(): List<RichEditButtonConfig> {
        val list = ArrayList<RichEditButtonConfig>()
        if (ConversationUtils.isInputToolbarDisabled(getConversation())) {
            return list
        }
        // Pilot support is computed and cached on first build; the AI button is offered when it
        // is supported.
        if (isPilotSupported()) {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.AI))
        }
        if (voiceMixInputEnabled) {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.VOICE_MIX))
        } else {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.VOICE))
        }
        if (ChatTypeUtils.isAtSupported(getConversation())) {
            list.add(RichEditButtonConfig(RichEditButtonTypeEnum.AT))
        }
        // Editing a message that is not rich text, with the V2 flag off, gets no edit buttons. For
        // example, that case yields only AI, voice and at.
        editingMessage?.let {
            if (MessageUtils2.isRichTextMessage(it) || editTextToRichTextV2Enabled) {
                addEditButtons(list)
            }
        } ?: run {
            addEditButtons(list)
            // TIMING and MUTE are offered only for a new message with no reply, in a chat that is
            // neither special nor read-only, and they show only in full screen.
            if (!isReplyingOrEditing() && !isSpecialConversation() && !isReadOnlyChat()) {
                val placeType = RichEditButtonPlaceTypeEnum.FullscreenOnly
                list.add(RichEditButtonConfig(RichEditButtonTypeEnum.TIMING, placeType))
                list.add(RichEditButtonConfig(RichEditButtonTypeEnum.MUTE, placeType))
            }
        }
        return list
    }

    /**
     * The helper may still be null if the AI button is not in the toolbar yet; the tooltip is
     * shown only when canShowGuideTooltip allows it.
     */
    private fun refreshReplyGuide() {
        initReplyGuideTooltipHelper()
        if (canShowGuideTooltip()) {
            replyGuideHelper?.showTooltip()
        }
    }

    /**
     * Unlike the toolbar handler, this one hides the keyboard and resizes the panel whatever the
     * controller returns. It does not hide the pilot.
     */
    private fun onVoiceTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        if (isAudioInputDisabled()) {
            return true
        }
        val chatVoiceController = host.chatVoiceController ?: return true
        val onTouch = chatVoiceController.onTouch(view, event)
        mRichInputPanel.post {
            mRichInputPanel.setSoftInputVisible(false)
            mRichInputPanel.layoutParams.height = chatVoiceController.getRecordPanelHeight()
            mRichInputPanel.requestLayout()
        }
        return onTouch
    }

    /**
     * Resets the pilot before starting the reply scene, then records the click for tracking.
     */
    private fun startReplyPilot() {
        if (!shouldStartReplyPilot()) {
            return
        }
        getInputPilotManager()?.resetPilot()
        getInputPilotManager()?.startPilot(InputPilotScene.MSG_REPLY)
        SpmTracker.getInstance().ctrlClicked("AIreply_click")
    }

    /**
     * Does nothing when neither pilot support nor translation is available. The helper registers
     * with InputPilotApi before the manager exists, and the manager reads live panel state through
     * this adapter.
     */
    private fun initInputPilot() {
        if (!isPilotAvailable()) {
            return
        }
        InputPilotApi.getInstance().register(chatPageId, this)
        val manager = InputPilotManager(object : IInputPilotHost {
            override fun getActivity(): DingtalkBaseActivity {
                return this@ChatRichInputHelper.activity
            }

            override fun getChatPageId(): String {
                return this@ChatRichInputHelper.chatPageId
            }

            override fun getConversation(): Conversation? {
                return this@ChatRichInputHelper.getConversation()
            }

            override fun getInputRichText(): String {
                return mRichInputPanel.richText.toPayloadJson().toString()
            }

            override fun getInputText(): String {
                return mRichInputPanel.text.toString()
            }

            override fun getReplyMsgId(): Long {
                return this@ChatRichInputHelper.getReplyMessageId()
            }

            override fun getTranslateMessageId(): Long {
                return host.translateMessageId
            }

            override fun isAIButtonSelected(): Boolean {
                return isAiButtonSelected()
            }

            override fun isInputActive(): Boolean {
                return isActiveState(mRichInputPanel.state)
            }

            override fun isInputPolishEnable(): Boolean {
                return inputPolishEnabled
            }

            override fun isInputTranslateEnable(): Boolean {
                return host.isInputTranslateEnable
            }

            override fun isMsgReplyPilotEnable(): Boolean {
                return msgReplyPilotEnabled
            }

            override fun isRichText(): Boolean {
                return !mRichInputPanel.richText.isPlainText()
            }

            override fun openInputPanel(delayMs: Long) {
                mRichInputPanel.openInputPanel(delayMs)
            }

            override fun send() {
                sendMessage()
            }
        }, mRichInputPanel)
        manager.setOnActionListener(inputPilotActionListener)
        inputPilotManager = manager
    }

    /**
     * Tells both the pilot and the guide that the AI button's selection changed.
     */
    fun updateAiButtonSelected() {
        getInputPilotManager()?.onAIButtonSelectedChanged()
        replyGuideHelper?.onAiButtonSelectedChanged()
    }

    /**
     * Empty payloads are ignored. Otherwise the pilot page is closed and the panel focused; INSERT
     * uses the current selection, REPLACE swaps the whole input, and other action types change
     * nothing.
     */
    override fun useInputPilot(context: Context, param: InputPilotParam) {
        val payloadV2 = param.payloadV2
        if (payloadV2.isNullOrEmpty()) {
            return
        }
        getInputPilotManager()?.closePilotPage(context)
        val panel = mRichInputPanel
        panel.requestFocus()
        val selection = panel.selection
        when (param.actionType) {
            InputPilotActionType.INSERT -> panel.insertRichText(payloadV2, selection)
            InputPilotActionType.REPLACE -> panel.setRichText(payloadV2)
            else -> Unit
        }
    }

    /**
     * Builds the guide once the AI button exists. Until then it logs and returns, and
     * refreshReplyGuide calls it again on the next reply or state change.
     */
    private fun initReplyGuideTooltipHelper() {
        if (replyGuideHelper != null) {
            return
        }
        val guideHost = object : MsgReplyPilotGuideHelper.IReplyGuideHost {
            override fun getAnchorView(): View? {
                return findAiButton()
            }

            override fun getContext(): Context {
                val activity = host.activity
                return activity
            }
        }
        if (guideHost.getAnchorView() == null) {
            Logger.info(TAG, "anchorView  = null in initReplyGuideTooltipHelper")
            return
        }
        replyGuideHelper = MsgReplyPilotGuideHelper(guideHost)
    }

    /**
     * Turning translation on while the panel is inactive is ignored. Turning it off is always
     * forwarded.
     */
    fun onTranslateSwitchChanged(enabled: Boolean) {
        if (enabled && !isActiveState(mRichInputPanel.state)) {
            return
        }
        getInputPilotManager()?.onTranslateStateChanged(enabled)
    }

    /**
     * Keeps only PhotoPickResult items with a non-empty url, in their order. An empty list is
     * still passed to insertImages.
     */
    fun onPickPicturesResult(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        val results = bundle.getSerializable("com.workapp.choose.pictire.from.album.results") as List<*>?
        if (results.isNullOrEmpty()) {
            return
        }
        val list = ArrayList<String>()
        for (item in results) {
            if (item !is PhotoPickResult) {
                continue
            }
            if (item.url.isNullOrEmpty()) {
                continue
            }
            list.add(item.url)
        }
        mRichInputPanel.insertImages(list)
    }

    /**
     * Computed once and cached. With both pilot flags off, the answer is false without asking
     * ChatInputSettings.
     */
    private fun isPilotSupported(): Boolean {
        if (pilotSupported == null) {
            pilotSupported = if (!msgReplyPilotEnabled && !inputPolishEnabled) {
                false
            } else {
                ChatInputSettings.isInputPilotSupported(activity, getConversation())
            }
        }
        return pilotSupported ?: false
    }

    private fun isActiveNormal(state: RichInputState): Boolean = state == RichInputState.ActiveNormal

    private fun isSpecialConversation(): Boolean = ConversationUtils.isSpecialConversation(getConversation())

    private fun isReadOnlyChat(): Boolean = host.chatMsgContext?.msgContext?.isReadOnly() == true

    fun isRichInputActive(): Boolean = mRichInputPanel.isFullScreen()

    /**
     * True when the pilot is supported or the host enables input translation.
     */
    private fun isPilotAvailable(): Boolean = isPilotSupported() || host.isInputTranslateEnable

    /**
     * Returns the panel's mute check state as it stands.
     */
    fun isRichContentTimingOrReply(): Boolean = mRichInputPanel.isMuteChecked()

    fun hasEditingMessageId(): Boolean = getEditingMessageId() > 0L

    /**
     * Checks only the reply target, not editingMessage.
     */
    fun isReplyingOrEditing(): Boolean = markdownReplyInfo != null

    /**
     * Both conditions are read at call time, from the AI button and the panel state.
     */
    private fun shouldStartReplyPilot(): Boolean = isAiButtonSelected() && isActiveState(mRichInputPanel.state)

    private fun clearInputText() {
        mRichInputPanel.clearInputText()
    }

    private fun clearInputAndExit() {
        // afterSend touches views and is called from send callbacks, so it is posted to the UI
        // thread. Only the scheduled path calls it; the normal path clears at once.
        CallbackUtils.runOnUiThread { afterSend() }
    }

    fun closeInputPanel() {
        mRichInputPanel.closeInputPanel()
    }

    fun hideInputPanel(delayMs: Long) {
        mRichInputPanel.hideInputPanel(delayMs)
    }

    private fun getConversation(): Conversation? = host.conversation

    fun pasteRichInput(onPrePaste: (() -> Unit)?): Boolean = richInputPasteHelper.paste2RichInput(onPrePaste)

    fun copyRichTextMenu(menu: OnTextContextMenuClickListener.Menu): Boolean = richInputPasteHelper.copyRichText(menu)

    private fun prepareReplyPilot() {
        getInputPilotManager()?.preparePilot(InputPilotScene.MSG_REPLY)
    }

    private fun findAiButton(): BaseRichEditButton? = mRichInputPanel.findToolbarButton(RichEditButtonTypeEnum.AI)

    fun getAtUidMap(): Map<Long, String> = atTextWatcher.getAtUidMap()

    fun refreshAddAppList(list: List<View>?) {
        mRichInputPanel.refreshAddAppList(list)
    }

    fun getAtSeed(): Long = atTextWatcher.getAtSeed()

    fun getAtRoleMap(): Map<Long, String> = atTextWatcher.getAtRoleMap()

    fun refreshEmotionList(list: List<EmotionTabModel>?) {
        mRichInputPanel.refreshEmotionList(list)
    }

    /**
     * Rebuilds the buttons from the current reply, editing and conversation state.
     */
    fun refreshToolbar() {
        mRichInputPanel.updateToolbarButtons(buildToolbarButtons())
    }

    /**
     * Opens the panel 300 ms after the reply is set.
     */
    fun startReply(target: MarkdownReplyInfo) {
        startReplyDelayed(target, 300L)
    }

    override fun closeInputPilotPage(context: Context) {
        getInputPilotManager()?.closePilotPage(context)
    }

    val quickCelebrateView: ImageView
        get() = mRichInputPanel.quickCelebrateView

    /**
     * Uses the pilot's target language, falling back to the conversation's send language when
     * there is no pilot or it returns null.
     */
    private fun getTargetLanguage(): String {
        return getInputPilotManager()?.getTargetLanguage()
            ?: MsgTranslateUtils.getSendMsgLanguage(getConversation())
    }

    /**
     * Both getters return an empty string when there is no pilot or it has no result.
     */
    fun getTranslatedRichText(): String {
        return getInputPilotManager()?.getTranslatedRichText() ?: ""
    }

    fun getTranslatedText(): String {
        return getInputPilotManager()?.getTranslatedText() ?: ""
    }

    val quickPraiseView: TextView
        get() = mRichInputPanel.quickPraiseView

    /**
     * The outer callback decides when set; otherwise the interface default does.
     */
    override fun interceptKeyboard(show: Boolean): Boolean {
        return keyboardCallback?.interceptKeyboard(show) ?: super<IKeyboardCallback>.interceptKeyboard(show)
    }

    fun setKeyboardCallback(callback: IKeyboardCallback) {
        keyboardCallback = callback
    }

    /**
     * Returns 0 when there is no reply or its source message is null.
     */
    fun getReplyMessageId(): Long {
        val message = markdownReplyInfo?.getSourceMessage()
        if (message != null) {
            return message.messageId()
        }
        return 0L
    }

    /**
     * Reads the helper stored on the activity under COPY_HELPER_KEY; it is null when nothing is
     * stored.
     */
    fun getCopyHelper(): RichTextCopyHelper? = activity.getProperty(COPY_HELPER_KEY) as RichTextCopyHelper?

    fun setRichInputStateListener(listener: OnRichInputStateChangedListener?) {
        richInputStateListener = listener
    }

    // The same as above under the names the chat page's input service calls.
    fun setOnRichInputStateChangedListener(listener: OnRichInputStateChangedListener?): ChatRichInputHelper {
        // Returns this helper so calls can be chained.
        setRichInputStateListener(listener)
        return this
    }

    fun sendIfRichText(): Boolean = sendRichText()

    fun reeditMessage(message: Message) = reEditMessage(message)

    /**
     * This overload hides the panel after a delay, unlike the no-argument closeInputPanel, which
     * closes it.
     */
    fun closeInputPanel(delayMs: Long) = hideInputPanel(delayMs)

    fun setReplyInfo(info: MarkdownReplyInfo?) {
        markdownReplyInfo = info
    }

    fun getReplyInfo(): MarkdownReplyInfo? = markdownReplyInfo

    /** The input holds more than plain text (pictures, formats). */
    fun hasRichContent(): Boolean = !mRichInputPanel.richText.isPlainText()

    /** A send time is set, so the next send is scheduled. */
    fun isTimingSet(): Boolean = getTimingTimestamp() > 0L

    /** The text with its "@id" mentions of members and roles written as "@name". */
    fun transToDisplaySpan(text: String?, atUidMap: Map<Long, String>?, atRoleMap: Map<Long, String>?): SpannableString =
        SpannableString(TextUtilsHelper.restoreRoleText(StringUtils.restoreAtText(text ?: "", atUidMap), atRoleMap) ?: "")

    /** Input translation was turned on or off: the toolbar's buttons follow. */
    fun setInputTranslateEnabled(enabled: Boolean) {
        // Rebuilds the toolbar from the current state. Pilot support inside it stays as first
        // cached.
        refreshToolbar()
    }

    /** Hides the keyboard and the boards under the input. */
    fun hideInputBoard() {
        mRichInputPanel.hideKeyboard()
        mRichInputPanel.hidePanel(false)
    }

    fun refreshAddAppViews(views: List<View>?) {
        mRichInputPanel.refreshAddAppList(views)
    }

    /** The input became active: the reply pilot starts where it is chosen. */
    fun onRichInputActive() {
        startReplyPilot()
    }

    /**
     * The conversation id is appended as the last query parameter of the page address.
     */
    private fun buildChatUrl(conversationId: String): String {
        val url =
            "https://n.app.example/frontend/web-modal-collection/index/index.html?" +
                    "dd_darkmode=true&" +
                    "dd_progress=false&" +
                    "dt_editor=true&" +
                    "dd_hide_multi_task=true&" +
                    "dd_share=false&" +
                    "showmenu=false&" +
                    "cid=$conversationId"
        return url
    }

    fun setQuickPraiseVisible(visible: Boolean) {
        mRichInputPanel.setViewVisible(RichInputViewType.QuickPraise, visible)
    }

    override fun onKeyboardHeightChange(keyboardHeight: Int) {
        keyboardCallback?.onKeyboardHeightChange(keyboardHeight)
    }

    override fun onKeyboardShow() {
        keyboardCallback?.onKeyboardShow()
    }

    override fun onSendStatusChanged(isLoading: Boolean) {
        getInputPilotManager()?.onSendStatusChanged(isLoading)
    }

    /**
     * Zero or less means no send time is set; dispatchRichText and sendRichText test for a value
     * above 0.
     */
    fun getTimingTimestamp(): Long = mRichInputPanel.timingTimestamp

    private fun setupVoiceTouchListener() {
        mRichInputPanel.setVoiceOnTouchListener { view, event -> onVoiceTouchWithPermission(view, event) }
    }

    /**
     * Forces msgReEditor to be created if it does not exist yet.
     */
    fun convertToSpannable(
        text: String?,
        atUidMap: Map<Long, String>?,
        atRoleIdMap: Map<Long, String>?
    ): SpannableString? {
        return msgReEditor.toSpannable(text, atUidMap, atRoleIdMap)
    }

    private fun updateVoiceInputMode(isVoice: Boolean) {
        ChatInputSettings.saveVoiceInputMode(getConversation(), isVoice)
    }

    /**
     * False when the AI button is not in the toolbar.
     */
    private fun isAiButtonSelected(): Boolean {
        val view: View? = findAiButton()
        return view != null && view.isSelected
    }

    /**
     * Both ActiveNormal and ActiveFullScreen count as active.
     */
    fun isActiveState(state: RichInputState): Boolean {
        return state == RichInputState.ActiveNormal || state == RichInputState.ActiveFullScreen
    }

    /**
     * COPY_HELPER_KEY is the activity property name read by getCopyHelper.
     */
    companion object {
        private const val TAG = "ChatRichInputHelper"
        private const val COPY_HELPER_KEY = "rich_text_copy_helper"
    }
}
