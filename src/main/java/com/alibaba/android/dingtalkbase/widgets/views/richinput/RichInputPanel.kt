/*
 * Implements a chat-style rich input bar that switches between a compact default view (hint text,
 * voice, emotion and menu entries) and an expanded edit view with toolbar and footer, driven by
 * RichInputState. State changes reach handleStateChanged, which maps each new state to hide,
 * showDefaultView, showInactiveView, showInputPanel or showFullScreenPanel, and keyboard show/hide
 * callbacks move the state back and forth. While the state is ActiveFullScreen, text, toolbar,
 * prediction and timing calls go to a lazily created RichInputFullPanel: showFullScreenPanel
 * copies content into it and collapseFullScreen copies it back. Delayed open and close requests
 * share one main-thread Handler, and each path cancels the other's pending runnable.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.input.OnDispatchKeyEventPreImeListener
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel

import unnamed.ChatTarget
import unnamed.RichInputContextCache
import unnamed.ToastUtils
import unnamed.GrayConfigUtil
import unnamed.IdRes4
import unnamed.InputPrediction
import unnamed.TraceUtil
import unnamed.ToolbarConfig
import unnamed.LayoutRes
import unnamed.RichInputUtils
import unnamed.DrawableRes2
import unnamed.SoftInputModeHelper
import unnamed.ImageInfo

/**
 * Layout: [LayoutRes.dt_rich_input_panel]
 *
 * **输入框输入模式**：
 * - 普通：[RichInputState.ActiveNormal]（[showInputPanel]、[activateInputPanel]）。
 * - 全屏：[RichInputState.ActiveFullScreen]（[showFullScreenPanel] / [collapseFullScreen]）。
 *
 * @see IInputPanel
 */
class RichInputPanel : BaseRichInputPanel, IInputPanel {

    constructor(context: Context) : super(context) {
        // Every constructor turns on hiding the footer when the keyboard shows, so the panel
        // starts with the same footer behaviour whichever constructor inflates it.
        setMHideFooterOnKeyboardShow(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setMHideFooterOnKeyboardShow(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setMHideFooterOnKeyboardShow(true)
    }


    /**
     * Assigned in initView; reading editView or defaultView before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editView: RichInputEditView
    lateinit var defaultView: RichInputDefaultView

    /**
     * Stays null until the first showFullScreenPanel on an Activity context, then is reused for
     * every later full-screen session instead of being re-added.
     */
    var fullPanel: RichInputFullPanel? = null
    /**
     * Kept so that each new full-screen session can re-attach the extend view, even when
     * setExtendView was called while not in full screen.
     */
    var anchorView: View? = null
    var anchorLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Panel background, saved while the edit view is shown
     * and restored when the default view is shown again.
     */
    var savedBackground: Drawable? = null

    /**
     * activateInputPanel 时置位，showInputPanel 时据此恢复 footer
     */
    var pendingShowFooter = false

    /**
     * Posted by openInputPanelDelayed; by the time it runs the panel may have been detached or
     * banned, so it only activates if it is still attached and input is enabled.
     */
    val openRunnable = Runnable {
        if (isAttachedToWindow && isInputEnabled()) {
            RichInputUtils.d(TAG, "delay execute openInputPanel")
            activateInputPanel()
            return@Runnable
        }
        RichInputUtils.d(TAG, "delay execute openInputPanel return")
    }
    /**
     * Mirror of openRunnable for delayed closing, with the same attached and enabled check before
     * deactivating.
     */
    val closeRunnable = Runnable {
        if (isAttachedToWindow && isInputEnabled()) {
            RichInputUtils.d(TAG, "delay execute closeInputPanel")
            deactivateInputPanel()
            return@Runnable
        }
        RichInputUtils.d(TAG, "delay execute closeInputPanel return")
    }
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction, so a change to this gray switch only affects panels created
     * afterwards; it selects between the footer-height-aware keyboard handling and the plain
     * hide-footer handling below.
     */
    val useKeyboardHideMode = GrayConfigUtil.isRichInputPanelOptEnabled()

    override fun getLayoutId(): Int = LayoutRes.dt_rich_input_panel

    /**
     * Binds the edit view's RichEditText and toolbar to the base controller, so base text
     * operations act on the inline editor. Tablet layout swaps backgrounds and fixes the default
     * view at 48dp.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        editView = findViewById(IdRes4.rich_input_edit_view)
        editView.setOnRichInputClickListener(this)
        editView.setBackgroundResource(DrawableRes2.dt_bg_rich_input_edit_layout)
        if (isTabletLayout()) {
            editView.setBackgroundResource(DrawableRes2.dt_bg_rich_input_edit_layout_v8)
        }
        mQuoteView = editView.findViewById(IdRes4.quote_view)
        defaultView = findViewById(IdRes4.rich_input_default_view)
        defaultView.setOnRichInputClickListener(this)
        if (this.isTabletLayout()) {
            defaultView.layoutParams?.height = ToastUtils.dp2px(context, 48f)
            defaultView.setBackgroundResource(DrawableRes2.dt_bg_rich_input_default_view_v8)
        }
        val editText: RichEditText = editView.getRichEditText()
        val toolbar: RichEditToolbar = editView.findViewById(IdRes4.rich_input_edit_toolbar)
        // Passes false as the third argument to bindRichEditText.
        bindRichEditText(editText, toolbar, false)
        // Routes the host's voice-mode request back to this panel's override, so the default view
        // switches to voice and the input deactivates.
        setRichInputHost(object : IRichInputHost {
            override fun switchToVoiceSendMode() {
                this@RichInputPanel.switchToVoiceSendMode()
            }
        })
    }

    override fun resetPanel() {
        // In full screen both editors hold state, so the full panel is reset in addition to the
        // base reset.
        if (isFullScreenMode()) {
            fullPanel?.resetPanel()
        }
        super.resetPanel()
    }

    override fun resetToolbar() {
        if (isFullScreenMode()) {
            fullPanel?.resetToolbar()
            // Resets the inline editor's toolbar explicitly through the base editor, because
            // getRichEditText here would return the full panel's editor.
            resetToolbar(super.getRichEditText().getToolbar())
        } else {
            super.resetToolbar()
        }
    }

    override fun hasInputContent(): Boolean {
        // This and the following getters follow one pattern: in full screen the full panel is the
        // source of truth, and a missing fullPanel yields false, null or 0L instead of the base
        // value.
        return if (isFullScreenMode()) {
            fullPanel?.hasInputContent() ?: false
        } else {
            super.hasInputContent()
        }
    }

    override fun isMute(): Boolean {
        return if (isFullScreenMode()) {
            fullPanel?.isMute() ?: false
        } else {
            super.isMute()
        }
    }

    /**
     * Input counts as enabled in every state except Hide and Banned, including Inactive; most
     * activation paths check this first.
     */
    override fun isInputEnabled(): Boolean {
        return !isHidden() && getMRichInputState() != RichInputState.Banned
    }

    /**
     * Changes both the default-view entry and any matching toolbar button, unlike the quick-parent
     * and menu setters that only touch the default view.
     */
    override fun setVoiceButtonVisible(visible: Boolean) {
        setViewTypeVisible(RichInputViewType.Voice, visible)
    }

    override fun setQuickParentVisible(visible: Boolean) {
        setDefaultViewTypeVisible(RichInputViewType.QuickParent, visible)
    }

    override fun setDispatchKeyEventPreImeListener(listener: OnDispatchKeyEventPreImeListener?) {
        editView.getRichEditText().setDispatchKeyEventPreImeListener(listener)
    }

    override fun setMenuButtonVisible(visible: Boolean) {
        setDefaultViewTypeVisible(RichInputViewType.Menu, visible)
    }

    override fun setMenuButtonOnClickListener(listener: View.OnClickListener) {
        defaultView.setMenuButtonOnClickListener(listener)
    }

    override fun hasEmotionIcon(): Boolean {
        return defaultView.hasEmotionIcon()
    }

    override fun hideEmotionNewIcon() {
        defaultView.hideEmotionNewIcon()
    }

    override fun isEmotionHasGifTips(): Boolean {
        return defaultView.isEmotionHasGifTips()
    }

    override fun setEmotionHasGifTips(hasGif: Boolean) {
        defaultView.setEmotionHasGifTips(hasGif)
    }

    /**
     * The keyboard is hidden before the base hides its panels; the full panel is hidden as well
     * only while in full screen.
     */
    override fun hidePanel(force: Boolean) {
        hideKeyboard()
        super.hidePanel(force)
        if (isFullScreenMode()) {
            fullPanel?.hidePanel(force)
        }
    }

    override fun setEmotionIcon(emotionStr: String?) {
        defaultView.setEmotionIcon(emotionStr)
    }

    override fun clearInputText() {
        // In full screen both editors are cleared so stale text cannot return after collapsing;
        // the default view's mirrored text is cleared in either mode.
        if (isFullScreenMode()) {
            fullPanel?.clearInputText()
            clearEditText(super.getRichEditText())
        } else {
            super.clearInputText()
        }
        setDefaultText(null)
    }

    override fun getFirstImageInfo(): ImageInfo? {
        return if (isFullScreenMode()) {
            fullPanel?.getFirstImageInfo()
        } else {
            super.getFirstImageInfo()
        }
    }

    override fun getPrediction(): InputPrediction? {
        return if (isFullScreenMode()) {
            fullPanel?.getPrediction()
        } else {
            super.getPrediction()
        }
    }

    override fun applyPrediction(prediction: InputPrediction?): Boolean {
        return if (isFullScreenMode()) {
            fullPanel?.applyPrediction(prediction) ?: false
        } else {
            super.applyPrediction(prediction)
        }
    }

    override fun getTimingTimestamp(): Long {
        return if (isFullScreenMode()) {
            fullPanel?.getTimingTimestamp() ?: 0L
        } else {
            super.getTimingTimestamp()
        }
    }

    override fun getStatisticsArgs(): Map<String, String>? {
        return if (isFullScreenMode()) {
            fullPanel?.getStatisticsArgs()
        } else {
            super.getStatisticsArgs()
        }
    }

    /**
     * Binds the footer to this panel on every call, so callers always get a footer that reports
     * back here and not to the full panel.
     */
    override fun getEmotionFooter(): IEmotionFooter? {
        val emotionFooter = super.getEmotionFooter()
        emotionFooter?.setInputPanel(this)
        return emotionFooter
    }

    /**
     * Maps the new state to a view: for example moving from Inactive to ActiveNormal calls
     * showInputPanel, which shows the edit view, focuses it and may restore the footer. States not
     * listed cause no view change here.
     */
    override fun handleStateChanged(oldState: RichInputState, newState: RichInputState) {
        super.handleStateChanged(oldState, newState)
        when (newState) {
            RichInputState.Hide -> hide()
            RichInputState.Banned -> showDefaultView(true)
            RichInputState.Inactive -> showInactiveView()
            RichInputState.ActiveNormal -> showInputPanel()
            RichInputState.ActiveFullScreen -> showFullScreenPanel()
            else -> {}
        }
    }

    /**
     * Leaving full screen by any transition hides the full panel, so collapseFullScreen does not
     * need to be the only exit path.
     */
    override fun onStateChanged(oldState: RichInputState, state: RichInputState) {
        super.onStateChanged(oldState, state)
        if (oldState == RichInputState.ActiveFullScreen) {
            fullPanel?.hide()
        }
    }

    /**
     * Ignored while hidden. In full screen the inline editor also gets focus before the full panel
     * is activated; in normal mode the edit view is only shown again if the state is already
     * active.
     */
    override fun requestInputActive(showFooter: Boolean) {
        if (isHidden()) {
            return
        }
        super.requestInputActive(showFooter)
        if (isFullScreenMode()) {
            requestEditTextFocus(super.getRichEditText())
            fullPanel?.requestInputActive(showFooter)
        } else if (isStateActive()) {
            showInputPanel(showFooter)
        }
    }

    /**
     * After the base handling, a null type stops here and the listener may veto the click;
     * otherwise an event named from the type, e.g. "RichInputPanel_Emotion_click", is committed
     * and the listener is notified last, after this panel has acted.
     */
    override fun onRichInputClick(type: RichInputViewType?, view: View?) {
        super.onRichInputClick(type, view)
        if (type == null) {
            return
        }
        if (mOnRichInputClickListener?.interceptRichInputClick(type) == true) {
            return
        }
        commitEvent("RichInputPanel_${type}_click")
        when (type) {
            RichInputViewType.Emotion -> {
                commitEvent("new_emoji_click")
                showPanel(type)
            }

            RichInputViewType.Voice -> {
                switchToVoiceSendMode()
            }

            RichInputViewType.KeyBoard -> {
                switchToTextSendMode()
            }

            RichInputViewType.AddApp -> {
                showPanel(type)
            }

            // With keyboard-hide mode this goes through activateInputPanel, which also marks the
            // footer for restoring; otherwise it switches straight to ActiveNormal.
            RichInputViewType.DefaultText -> {
                if (useKeyboardHideMode) {
                    openDefaultInput()
                } else {
                    setState(RichInputState.ActiveNormal)
                }
            }

            RichInputViewType.Expand -> {
                commitEvent("new_open_fullscreen_input_click")
                showFullScreenPanel()
            }

            RichInputViewType.Collapse -> {
                commitEvent("new_close_fullscreen_input_click")
                collapseFullScreen()
            }

            else -> {}
        }
        mOnRichInputClickListener?.onRichInputClick(type, view)
    }

    /**
     * Opening a panel cancels any pending delayed close, so a close scheduled just before cannot
     * collapse the panel that was just shown.
     */
    override fun showPanel(type: RichInputViewType) {
        if (!isInputEnabled()) {
            return
        }
        if (isFullScreenMode()) {
            fullPanel?.showPanel(type)
            return
        }
        mainHandler.removeCallbacks(closeRunnable)
        // Voice-to-text lives in the toolbar rather than in a base footer panel, so it is handled
        // here and never reaches super.showPanel.
        if (type == RichInputViewType.VoiceToText) {
            getToolbar().showVoiceToText()
            return
        }
        if (type == RichInputViewType.Emotion) {
            hideEmotionNewIcon()
        }
        super.showPanel(type)
    }

    fun setVoiceOnTouchListener(listener: View.OnTouchListener) {
        defaultView.setHoldToTalkOnTouchListener(listener)
    }

    /**
     * Types without a RichEditButtonType only affect the default view; mapped types also update
     * the inline toolbar and, if it exists, the full panel's toolbar.
     */
    fun setViewTypeVisible(type: RichInputViewType, visible: Boolean) {
        defaultView.setEntryVisible(type, visible)
        type.getRichEditButtonType()?.let {
            setButtonVisible(it, visible)
            fullPanel?.setButtonVisible(it, visible)
        }
    }

    fun setAddAppRedDotVisible(visible: Boolean) {
        defaultView.setAddAppRedDotVisible(visible)
        setButtonRedDotVisible(RichEditButtonTypeEnum.ADD_APP, visible)
    }

    @Throws(Throwable::class)
    fun setDefaultAddAppDrawable(drawable: Drawable?) {
        defaultView.setAddAppDrawable(drawable)
    }

    override fun setToolbar(toolbar: ToolbarConfig) {
        super.setToolbar(toolbar)
        fullPanel?.setToolbar(toolbar)
    }

    /**
     * For toolbar types "visible" means the toolbar button is selected; a type with no button
     * mapping reports false, and voice-to-text checks its footer view's visibility.
     */
    fun isViewTypeVisible(type: RichInputViewType): Boolean {
        if (type == RichInputViewType.VoiceToText) {
            return getVoiceToTextFooterView()?.visibility == View.VISIBLE
        }
        return type.getRichEditButtonType()?.let { getToolbar().isButtonSelected(it) } ?: false
    }


    /**
     * Ignored while in the Hide state, and otherwise routed to setVisible instead of View
     * visibility; internal code calls super.setVisibility to bypass this.
     */
    override fun setVisibility(visibility: Int) {
        if (isHidden()) {
            return
        }
        setVisible(visibility == View.VISIBLE)
    }

    override fun hide() {
        hidePanel(true)
    }


    fun isInputActive(): Boolean {
        return isStateActive()
    }

    /**
     * In full screen the full panel handles the keyboard itself, since its own observer is
     * disabled. When not intercepted, the footer is resized or hidden, the normal soft-input mode
     * is applied, listeners are told, and input becomes active.
     */
    override fun onKeyboardShow() {
        if (isFullScreenMode()) {
            RichInputUtils.d(TAG, "onKeyboardShow, isFullScreenMode")
            fullPanel?.onKeyboardShow()
            return
        }
        if (interceptKeyboard(true)) {
            RichInputUtils.d(TAG, "onKeyboardShow, interceptKeyboard")
            dispatchKeyboardShow()
            return
        }
        RichInputUtils.d(TAG, "onKeyboardShow")
        if (useKeyboardHideMode) {
            updateFooterHeight()
            hideFooterIfNeeded()
        } else {
            hideFooter()
        }
        SoftInputModeHelper.applyNormalMode(this.context)
        dispatchKeyboardShow()
        activeInput()
    }


    /**
     * Returns early after notifying listeners when the keyboard is intercepted or a footer is
     * showing, so opening a footer (which hides the keyboard) does not deactivate the input.
     * Otherwise the footer may be hidden and the panel drops to Inactive.
     */
    override fun onKeyboardHide() {
        if (isFullScreenMode()) {
            RichInputUtils.d(TAG, "onKeyboardHide, isFullScreenMode")
            fullPanel?.onKeyboardHide()
            return
        }
        if (interceptKeyboard(false)) {
            RichInputUtils.d(TAG, "onKeyboardHide, interceptKeyboard")
            dispatchKeyboardHide()
            return
        }
        if (isFooterShowing()) {
            RichInputUtils.d(TAG, "onKeyboardHide, input footer showing")
            dispatchKeyboardHide()
            return
        }
        RichInputUtils.d(TAG, "onKeyboardHide")
        if (useKeyboardHideMode) {
            if (canHideWithKeyboard()) {
                RichInputUtils.d(TAG, "canHideWithKeyboard")
                hideFooter()
            }
        } else if (!isFooterShowing()) {
            hideFooter()
        }
        dispatchKeyboardHide()
        deactivateIfVisible()
    }

    /**
     * Both editors' toolbars get the height, so footer panels in either mode can be sized to match
     * the keyboard.
     */
    override fun onKeyboardHeightChange(height: Int) {
        fullPanel?.getRichEditText()?.getToolbar()?.setKeyboardHeight(height)
        super.getRichEditText().getToolbar().setKeyboardHeight(height)
        getMKeyboardCallback()?.onKeyboardHeightChange(height)
    }

    fun getVoiceToTextFooterView(): VoiceInputPanel? {
        return getToolbar().getVoiceToTextFooterView()
    }


    /**
     * Orientation or size changes can reset the soft-input mode, so it is re-applied, and the
     * footer height is recalculated while the keyboard is up.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateKeyboardMode()
        if (useKeyboardHideMode && isKeyboardShowing()) {
            updateFooterHeight()
        }
    }

    /**
     * Drops every pending open/close runnable and releases the cached input context for this
     * Context before the base detach work.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        RichInputContextCache.release(context)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            TraceUtil.commit("RichInputPanel_expose")
        }
    }

    override fun closeInputPanel() {
        closeInputPanelDelayed(0)
    }

    /**
     * In normal mode the delay argument is not used; activation always goes through
     * setStateActive, which waits 200ms before showing the keyboard.
     */
    override fun showEditTextKeyboard(delay: Long) {
        if (isFullScreenMode()) {
            fullPanel?.showEditTextKeyboard(delay)
            return
        }
        activeInput()
    }

    /**
     * Passes true so that activation requests during full screen are ignored instead of knocking
     * the state back to ActiveNormal.
     */
    override fun activeInput() {
        setStateActive(true)
    }


    override fun setTextHint(hint: CharSequence?) {
        super.setTextHint(hint)
        defaultView.setTextHint(formatHint(hint))
    }

    override fun setText(text: CharSequence?) {
        super.setText(text)
        setDefaultText(text)
    }

    override fun switchToTextSendMode() {
        defaultView.switchToText()
        activeInput()
    }

    override fun switchToVoiceSendMode() {
        defaultView.switchToVoice()
        deactivateIfVisible()
    }

    override fun getTranslateText(): CharSequence = super.getTranslateText()

    //========================================全屏逻辑====================================

    /**
     * 显示全屏输入
     */
    fun showFullScreenPanel() {
        // Returns when already in full screen or when the context is not an Activity, because the
        // full panel is attached to the Activity's content frame.
        if (isFullScreenMode()) return
        val activity = context as? Activity ?: return
        val richInputHost = getMRichInputHost()
        val inputContext = getMInputContext()
        val aiEntrance = isAiSelected()
        val keyboardCallback = getMKeyboardCallback()
        val richText = getRichText()
        val inputHint = getTextHint()
        // All controller settings, listeners and content are captured first so they can be handed
        // over to the full panel as one snapshot.
        this.clearInputFocus()
        val toolBar = getMRichInputController().getToolbarConfig()
        val toolBarMode = getMRichInputController().getToolbarMode()
        val onRichInputStateChangedListener = mOnRichInputStateChangedListener
        val onTextContextMenuClickListener = mOnTextContextMenuClickListener
        val onSendStatusListener = getMRichInputController().getOnSendStatusListener()
        val expandEditListener = mExpandEditListener
        val onRichEditImageClickListener = getMRichInputController().getOnImageClickListener()
        val textToLinkConverter = getMRichInputController().getTextToLinkConverter()
        val textWatcherList = getMRichInputController().getTextWatchers()
        val sendStatusWatcherList = getMRichInputController().getSendStatusWatchers()
        val onRichInputTextChangedListenerList = getMRichInputController().getTextChangedListeners()
        val richEditDraft = getMRichEditDraft()
        val enableEnterToSend = getMRichInputController().isEnterToSend()
        val isPasteEnable = getMRichInputController().isPasteEnable()
        val customPasteAction = getMRichInputController().getCustomPasteAction()
        val timing = getTimingTimestamp()
        val mute = isMute()
        val prediction = getMRichInputController().getPrediction()
        val requestModel = getMRichInputController().getRequestModel()
        val inputFocusChangeListener = getMRichInputController().getOnInputFocusChangeListener()
        // Created once and added over the whole content frame with MATCH_PARENT in both
        // directions; later sessions reuse the same instance.
        if (fullPanel == null) {
            fullPanel = RichInputFullPanel(context).apply {
                activity.findViewById<FrameLayout>(android.R.id.content).addView(
                    this, ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        fullPanel?.apply {
            // Carries the inline AI toggle over to the full panel's AI button, if that button
            // exists.
            getToolbarButton(RichEditButtonTypeEnum.AI)?.isSelected = aiEntrance
            setRichInputHost(richInputHost)
            if (inputContext != null) {
                setInputContext(inputContext)
            }
            // The full panel's own keyboard observer is turned off; keyboard events reach it only
            // through this panel's onKeyboardShow, onKeyboardHide and onKeyboardHeightChange
            // forwarding.
            setKeyboardObserverEnable(false)
            setKeyboardCallback(keyboardCallback)
            setQuoteText(this@RichInputPanel.getMQuoteText())

            if (toolBar != null) setToolbar(toolBar)
            setToolbarMode(toolBarMode)

            setOnRichInputClickListener(this@RichInputPanel)
            setOnRichInputStateChangedListener(onRichInputStateChangedListener)
            setOnTextContextMenuClickListener(onTextContextMenuClickListener)
            setOnSendStatusListener(onSendStatusListener)
            registerExpandEditListener(expandEditListener)
            setOnRichEditImageClickListener(onRichEditImageClickListener)
            setOnInputFocusChangeListener(inputFocusChangeListener)

            setTextToLinkConverter(textToLinkConverter)

            textWatcherList.forEach {
                addTextWatcher(it)
            }
            sendStatusWatcherList.forEach {
                addSendStatusWatcher(it)
            }
            onRichInputTextChangedListenerList.forEach {
                addOnRichInputTextChangedListener(it)
            }
            setCustomDraft(richEditDraft)
            setEnterToSend(enableEnterToSend)
            setPasteEnable(isPasteEnable)
            setCustomPasteAction(customPasteAction)
            getEmotionFooter()?.setInputPanel(this@RichInputPanel)
            setTiming(timing)
            setMute(mute)
            setRequestModel(requestModel)
            // The full panel is shown before text, hint and prediction are applied to it.
            show()
            // Only the string form of the rich text content is passed over.
            setRichText(richText.getContent().toString())
            setTextHint(inputHint)
            applyPrediction(prediction)

            setExtendView(anchorView, anchorLayoutParams)
        }
        // Clears selected buttons on the inline toolbar, then enters ActiveFullScreen so later
        // calls are forwarded to the full panel.
        getToolbar().resetSelectedState()
        setState(RichInputState.ActiveFullScreen)
    }

    /**
     * 设置扩展 View 及其布局参数
     */
    fun setExtendView(anchor: View?, layoutParams: ViewGroup.LayoutParams?) {
        // A null anchor is ignored and keeps any earlier anchor; a non-null one is stored and, in
        // full screen, applied to the open full panel at once.
        if (anchor == null) {
            return
        }
        anchorView = anchor
        anchorLayoutParams = layoutParams
        if (isFullScreenMode()) {
            fullPanel?.setExtendView(anchor, layoutParams)
        }
    }

    /**
     * 关闭全屏输入
     */
    fun collapseFullScreen() {
        // Reads text, hint, timing, mute and prediction from the full panel before hiding it,
        // since the forwarding getters stop pointing at it once the state changes.
        if (!isFullScreenMode()) return
        val fullPanel = fullPanel ?: return

        val aiEntrance = isAiSelected()
        val savedRichText: ChatTarget = fullPanel.getRichText()
        val textHint = fullPanel.getTextHint()
        val timing = fullPanel.getTimingTimestamp()
        val mute = fullPanel.isMute()
        val prediction = fullPanel.getPrediction()

        fullPanel.hide()

        val richEditText = super.getRichEditText()
        syncAiSelected(richEditText, aiEntrance)

        setDefaultText(savedRichText.getDisplayText())
        // Leaving ActiveFullScreen here matters: the following setTextHint, applyPrediction and
        // similar calls are overridden to forward to the full panel while in full screen, so they
        // only reach the inline editor once the state has changed. With the keyboard up the state
        // becomes ActiveNormal via setStateActive(false), which is not skipped in full screen.
        if (!isKeyboardShowing()) deactivateIfVisible() else setStateActive(false)

        setEditText(richEditText, savedRichText.getContent().toString())
        setTextHint(textHint)
        setTiming(timing)
        setMute(mute)
        applyPrediction(prediction)

        // With a footer open the full-screen soft-input mode is kept and the keyboard hidden so
        // the footer stays in place; otherwise normal mode is restored.
        if (isFooterShowing()) {
            SoftInputModeHelper.applyFullScreenMode(this.context)
            hideKeyboard()
        } else {
            SoftInputModeHelper.applyNormalMode(this.context)
        }
        fullPanel.getToolbar().resetSelectedState()
    }

    fun exitFullScreenMode() {
        collapseFullScreen()
    }

    override fun getRichEditText(): RichEditText {
        // Relies on fullPanel having been created, which showFullScreenPanel does before setting
        // ActiveFullScreen.
        return if (isFullScreenMode()) fullPanel!!.getRichEditText() else super.getRichEditText()
    }

    fun isFullScreenMode(): Boolean {
        return getMRichInputState() == RichInputState.ActiveFullScreen
    }

    /**
     * Switches to ActiveNormal only when input is enabled, then shows the keyboard 200ms later.
     * Passing true makes it do nothing while in full screen.
     */
    private fun setStateActive(skipInFullScreen: Boolean) {
        if (skipInFullScreen && isFullScreenMode()) {
            RichInputUtils.d(TAG, "setStateActive return, isFullScreenMode")
            return
        }
        if (isInputEnabled()) {
            setState(RichInputState.ActiveNormal)
            showKeyboardDelayed(200L)
        }
    }

    /**
     * The condition reads (footer not showing and showFooter) or pendingShowFooter, so a footer
     * marked pending by activateInputPanel is restored even when showFooter is false. The pending
     * flag is always cleared afterwards.
     */
    fun showInputPanel(showFooter: Boolean = true) {
        showEditView()
        requestInputFocus()
        if (!isFooterShowing() && showFooter || pendingShowFooter) {
            restoreFooter()
        }
        pendingShowFooter = false
    }

    /**
     * Restores the background saved by showEditView and brings back the default view; any footer
     * and keyboard are closed, and banned controls how the default view shows itself.
     */
    fun showDefaultView(banned: Boolean) {
        super.setVisibility(View.VISIBLE)
        val drawable = savedBackground
        if (drawable != null) {
            background = drawable
        }
        defaultView.show(banned)
        editView.hide()
        hideFooter()
        SoftInputModeHelper.applyNormalMode(context)
        if (isKeyboardShowing()) {
            hideKeyboard()
        }
    }

    fun showInactiveView() {
        showDefaultView(false)
        // The default view mirrors the current rich text, so text typed in the edit view still
        // shows after deactivation.
        setDefaultText(getRichText().getDisplayText())
    }

    fun showEditView() {
        super.setVisibility(View.VISIBLE)
        // Keeps the earlier saved drawable when background is already null, so repeated calls do
        // not lose the original background.
        savedBackground = background ?: savedBackground
        background = null
        defaultView.hide()
        editView.show()
        // When the footer is not hidden on keyboard show, its height is recalculated up front so
        // it matches the keyboard.
        if (useKeyboardHideMode && !getMHideFooterOnKeyboardShow()) {
            updateFooterHeight()
        }
    }

    fun deactivateIfVisible() {
        if (isInputEnabled()) {
            setState(RichInputState.Inactive)
        }
    }

    /**
     * Cancels a pending delayed open even when input is disabled, so an old open cannot fire after
     * a close request.
     */
    fun deactivateInputPanel() {
        mainHandler.removeCallbacks(openRunnable)
        if(!isInputEnabled()) return
        setState(RichInputState.Inactive)
    }

    /**
     * Cancels a pending delayed close and does nothing if input is disabled or already active. In
     * keyboard-hide mode it marks the footer for restoring by the next showInputPanel.
     */
    fun activateInputPanel() {
        mainHandler.removeCallbacks(closeRunnable)
        if(!isInputEnabled() || isStateActive()) {
            return
        }
        if (useKeyboardHideMode) {
            pendingShowFooter = true
        }

        setState(RichInputState.ActiveNormal)
    }

    fun openDefaultInput() {
        openInputPanelDelayed(0)
    }

    fun updateKeyboardMode() {
        // Compat mode always uses the normal soft-input mode; otherwise full screen gets its own
        // mode.
        if (RichInputUtils.isCompatMode()) {
            SoftInputModeHelper.applyNormalMode(context)
        } else {
            if (isFullScreenMode()) {
                SoftInputModeHelper.applyFullScreenMode(context)
            } else {
                SoftInputModeHelper.applyNormalMode(context)
            }
        }
    }

    fun isHidden(): Boolean {
        return getMRichInputState() == RichInputState.Hide
    }

    fun setHideFooterOnKeyboardShow(hide: Boolean) {
        setMHideFooterOnKeyboardShow(hide)
    }

    fun setDefaultViewTypeVisible(type: RichInputViewType, visible: Boolean) {
        defaultView.setViewVisible(type, visible)
    }

    fun setBanedText(bannedText: String) {
        defaultView.setBanedText(bannedText)
    }

    fun setDefaultText(text: CharSequence?) {
        // The text goes through emotion parsing at the default view's emoji size before being
        // shown, so emotion codes in drafts render as images.
        defaultView.setText(parseEmotionText(text, defaultView.getEmotionSizeDp()))
    }

    fun showVoiceToText() {
        showPanel(RichInputViewType.VoiceToText)
    }

    val quickPraiseView: TextView
        get() = defaultView.getQuickPraiseView()
    val quickCelebrateView: ImageView
        get() = defaultView.getQuickCelebrateView()

    @Deprecated("废弃")
    fun getDefaultKeyboardBtn(): View {
        return defaultView.getKeyboardBtn()
    }

    @Deprecated("废弃")
    fun getDefaultVoiceBtn(): View {
        return defaultView.getVoiceBtn()
    }

    /**
     * A positive delay replaces any pending open with a new one, e.g. 300 runs openRunnable once,
     * 300ms later, if still attached and enabled. Zero or a negative delay activates at once.
     */
    fun openInputPanelDelayed(delay: Long) {
        RichInputUtils.d(TAG, "openInputPanel delay:$delay")
        if (delay > 0) {
            mainHandler.removeCallbacks(openRunnable)
            mainHandler.postDelayed(openRunnable, delay)
        } else {
            activateInputPanel()
        }
    }

    /**
     * Same scheduling as openInputPanelDelayed, but for deactivation.
     */
    fun closeInputPanelDelayed(delay: Long) {
        RichInputUtils.d(TAG, "closeInputPanel delay:$delay")
        if (delay > 0) {
            mainHandler.removeCallbacks(closeRunnable)
            mainHandler.postDelayed(closeRunnable, delay)
        } else {
            deactivateInputPanel()
        }
    }

    fun isTabletLayout(): Boolean {
        // Tablet styling follows the UI v8 bubble gray switch, which is read on each call.
        return GrayConfigUtil.isUiV8BubbleEnabled()
    }

    companion object {
        private const val TAG = "RichInputPanel"
    }
}
