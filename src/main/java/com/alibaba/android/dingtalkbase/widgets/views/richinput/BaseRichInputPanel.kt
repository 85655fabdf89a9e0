package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.graphics.Rect
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import com.alibaba.android.dingtalkbase.widgets.richedit.OnRichEditImageClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction
import com.alibaba.android.dingtalkbase.widgets.richedit.draft.IRichEditDraft
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import unnamed.ChatTarget
import unnamed.ImageInfo
import unnamed.InputPrediction
import unnamed.RichTextRequestModel
import unnamed.SpmTracker
import unnamed.ToolbarConfig

/**
 * A rich input: an edit text with its toolbar and footer panels, in one of the
 * [RichInputState]s, following the soft keyboard. Subclasses give the layout and find their
 * edit text and toolbar in it ([initView], [bindRichEditText]).
 */
abstract class BaseRichInputPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnRichInputClickListener, IKeyboardCallback,
    OnRichEditButtonClickListener {

    /** Told when the input goes into or out of full screen. */
    fun interface ExpandEditListener {
        fun onExpandChanged(expanded: Boolean)
    }

    /** What the panel was set up with, so that another panel can take it over. */
    class RichInputController {
        private var toolbarConfig: ToolbarConfig? = null
        private var toolbarMode: RichEditToolbarMode? = null
        private var onSendStatusListener: RichEditText.OnSendStatusListener? = null
        private var onImageClickListener: OnRichEditImageClickListener? = null
        private var textToLinkConverter: ITextToLinkConverter? = null
        private val textWatchers = ArrayList<TextWatcher>()
        private val sendStatusWatchers = ArrayList<RichEditText.OnSendStatusListener>()
        private val textChangedListeners = ArrayList<OnRichInputTextChangedListener>()
        private var enterToSend = false
        private var pasteEnable = true
        private var customPasteAction: ICustomPasteAction? = null
        private var prediction: InputPrediction? = null
        private var requestModel: RichTextRequestModel? = null
        private var onInputFocusChangeListener: View.OnFocusChangeListener? = null

        fun getToolbarConfig() = toolbarConfig
        fun getToolbarMode() = toolbarMode
        fun getOnSendStatusListener() = onSendStatusListener
        fun getOnImageClickListener() = onImageClickListener
        fun getTextToLinkConverter() = textToLinkConverter
        fun getTextWatchers(): List<TextWatcher> = textWatchers
        fun getSendStatusWatchers(): List<RichEditText.OnSendStatusListener> = sendStatusWatchers
        fun getTextChangedListeners(): List<OnRichInputTextChangedListener> = textChangedListeners
        fun isEnterToSend() = enterToSend
        fun isPasteEnable() = pasteEnable
        fun getCustomPasteAction() = customPasteAction
        fun getPrediction() = prediction
        fun getRequestModel() = requestModel
        fun getOnInputFocusChangeListener() = onInputFocusChangeListener

        internal fun set(
            config: ToolbarConfig? = toolbarConfig, mode: RichEditToolbarMode? = toolbarMode,
            sendStatus: RichEditText.OnSendStatusListener? = onSendStatusListener,
            imageClick: OnRichEditImageClickListener? = onImageClickListener,
            linkConverter: ITextToLinkConverter? = textToLinkConverter, enter: Boolean = enterToSend,
            paste: Boolean = pasteEnable, pasteAction: ICustomPasteAction? = customPasteAction,
            predict: InputPrediction? = prediction, request: RichTextRequestModel? = requestModel,
            focus: View.OnFocusChangeListener? = onInputFocusChangeListener
        ) {
            toolbarConfig = config; toolbarMode = mode; onSendStatusListener = sendStatus
            onImageClickListener = imageClick; textToLinkConverter = linkConverter; enterToSend = enter
            pasteEnable = paste; customPasteAction = pasteAction; prediction = predict
            requestModel = request; onInputFocusChangeListener = focus
        }

        internal fun addTextWatcher(watcher: TextWatcher) = textWatchers.add(watcher)
        internal fun addSendStatusWatcher(watcher: RichEditText.OnSendStatusListener) = sendStatusWatchers.add(watcher)
        internal fun addTextChangedListener(listener: OnRichInputTextChangedListener) = textChangedListeners.add(listener)
    }

    @JvmField
    protected var mRichInputState: RichInputState = RichInputState.Inactive

    @JvmField
    protected var mIsFloat = false

    @JvmField
    protected var mHideFooterOnKeyboardShow = false

    @JvmField
    protected var mOnRichInputClickListener: OnRichInputClickListener? = null

    @JvmField
    protected var mOnRichInputStateChangedListener: OnRichInputStateChangedListener? = null

    @JvmField
    var mOnTextContextMenuClickListener: OnTextContextMenuClickListener? = null

    @JvmField
    protected var mExpandEditListener: ExpandEditListener? = null

    @JvmField
    protected var mQuoteView: RichInputQuoteView? = null

    private val mRichInputController = RichInputController()
    private lateinit var mRichEditText: RichEditText
    private var mRichInputHost: IRichInputHost? = null
    private var mInputContext: Any? = null
    private var mKeyboardCallback: IKeyboardCallback? = null
    private var mQuoteText: CharSequence? = null
    private var mRichEditDraft: IRichEditDraft? = null
    private var mTimingTimestamp = 0L
    private var mMute = false
    private var mLastFooter: RichEditButtonTypeEnum? = null
    private var mKeyboardShowing = false
    private var mKeyboardHeight = 0
    private var mKeyboardObserverEnabled = true
    private val mKeyboardObserver = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboard() }

    init {
        initAttributes(context, attrs)
        val root = LayoutInflater.from(context).inflate(getLayoutId(), this, false)
        addView(root)
        initView(root)
    }

    abstract fun getLayoutId(): Int

    open fun initAttributes(context: Context, attrs: AttributeSet?) {}

    open fun initView(rootView: View) {}

    // ---------------------------------------------------------------- state

    fun getMRichInputState(): RichInputState = mRichInputState

    fun getMHideFooterOnKeyboardShow(): Boolean = mHideFooterOnKeyboardShow

    fun setMHideFooterOnKeyboardShow(hide: Boolean) {
        mHideFooterOnKeyboardShow = hide
    }

    fun getMRichInputController(): RichInputController = mRichInputController

    fun setState(state: RichInputState) {
        val oldState = mRichInputState
        if (oldState == state) {
            return
        }
        mRichInputState = state
        handleStateChanged(oldState, state)
        onStateChanged(oldState, state)
        if (oldState == RichInputState.ActiveFullScreen || state == RichInputState.ActiveFullScreen) {
            mExpandEditListener?.onExpandChanged(state == RichInputState.ActiveFullScreen)
        }
        mOnRichInputStateChangedListener?.onRichInputStateChanged(oldState, state)
    }

    open fun handleStateChanged(oldState: RichInputState, newState: RichInputState) {}

    open fun onStateChanged(oldState: RichInputState, state: RichInputState) {}

    fun isStateActive(): Boolean =
        mRichInputState == RichInputState.ActiveNormal || mRichInputState == RichInputState.ActiveFullScreen

    open fun isInputEnabled(): Boolean = mRichInputState != RichInputState.Banned

    open fun activeInput() {
        setState(RichInputState.ActiveNormal)
    }

    open fun requestInputActive(showFooter: Boolean) {
        requestInputFocus()
    }

    /** Visible in any state but [RichInputState.Hide]; hiding also moves to that state. */
    fun setVisible(visible: Boolean) {
        if (visible) {
            super.setVisibility(View.VISIBLE)
            if (mRichInputState == RichInputState.Hide) {
                setState(RichInputState.Inactive)
            }
        } else {
            setState(RichInputState.Hide)
            super.setVisibility(View.GONE)
        }
    }

    fun isVisible(): Boolean = visibility == View.VISIBLE && mRichInputState != RichInputState.Hide

    // ---------------------------------------------------------------- listeners and hosts

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        mOnRichInputClickListener = listener
    }

    fun setOnRichInputStateChangedListener(listener: OnRichInputStateChangedListener?) {
        mOnRichInputStateChangedListener = listener
    }

    fun setOnTextContextMenuClickListener(listener: OnTextContextMenuClickListener?) {
        mOnTextContextMenuClickListener = listener
    }

    fun registerExpandEditListener(listener: ExpandEditListener?) {
        mExpandEditListener = listener
    }

    fun unregisterExpandEditListener(listener: ExpandEditListener?) {
        if (mExpandEditListener === listener) {
            mExpandEditListener = null
        }
    }

    fun getMRichInputHost(): IRichInputHost? = mRichInputHost

    fun setRichInputHost(host: IRichInputHost?) {
        mRichInputHost = host
    }

    fun getMInputContext(): Any? = mInputContext

    fun setInputContext(inputContext: Any) {
        mInputContext = inputContext
    }

    fun getMKeyboardCallback(): IKeyboardCallback? = mKeyboardCallback

    fun setKeyboardCallback(callback: IKeyboardCallback?) {
        mKeyboardCallback = callback
    }

    fun getMQuoteText(): CharSequence? = mQuoteText

    fun setQuoteText(text: CharSequence?) {
        mQuoteText = text
        mQuoteView?.setQuoteText(text)
    }

    fun getMRichEditDraft(): IRichEditDraft? = mRichEditDraft

    fun setCustomDraft(draft: IRichEditDraft?) {
        mRichEditDraft = draft
    }

    fun setOnSendStatusListener(listener: RichEditText.OnSendStatusListener?) {
        mRichInputController.set(sendStatus = listener)
    }

    fun addSendStatusWatcher(watcher: RichEditText.OnSendStatusListener) {
        mRichInputController.addSendStatusWatcher(watcher)
    }

    fun setOnRichEditImageClickListener(listener: OnRichEditImageClickListener?) {
        mRichInputController.set(imageClick = listener)
    }

    fun setTextToLinkConverter(converter: ITextToLinkConverter?) {
        mRichInputController.set(linkConverter = converter)
    }

    fun setPasteEnable(enable: Boolean) {
        mRichInputController.set(paste = enable)
    }

    fun setCustomPasteAction(action: ICustomPasteAction?) {
        mRichInputController.set(pasteAction = action)
    }

    fun setRequestModel(model: RichTextRequestModel?) {
        mRichInputController.set(request = model)
    }

    fun setOnInputFocusChangeListener(listener: View.OnFocusChangeListener?) {
        mRichInputController.set(focus = listener)
        mRichEditText.onFocusChangeListener = listener
    }

    fun addTextWatcher(watcher: TextWatcher) {
        mRichInputController.addTextWatcher(watcher)
        mRichEditText.addTextChangedListener(watcher)
    }

    fun addOnRichInputTextChangedListener(listener: OnRichInputTextChangedListener) {
        mRichInputController.addTextChangedListener(listener)
        mRichEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                listener.onRichInputTextChanged(s)
            }
        })
    }

    /** With enter-to-send the keyboard's action key runs the toolbar's send action. */
    fun setEnterToSend(enable: Boolean) {
        mRichInputController.set(enter = enable)
        if (enable) {
            mRichEditText.imeOptions = EditorInfo.IME_ACTION_SEND
            mRichEditText.setOnEditorActionListener { v, actionId, _ ->
                val send = mRichInputController.getToolbarConfig()?.getOnSendClickListener()
                if (actionId == EditorInfo.IME_ACTION_SEND && send != null) {
                    send.onClick(v)
                    true
                } else {
                    false
                }
            }
        } else {
            mRichEditText.setOnEditorActionListener(null)
        }
    }

    // ---------------------------------------------------------------- edit text and toolbar

    /** Binds the edit text and the toolbar under it; [fullScreen] builds full-screen-only buttons. */
    fun bindRichEditText(editText: RichEditText, toolbar: RichEditToolbar, fullScreen: Boolean) {
        mRichEditText = editText
        editText.bindToolbar(toolbar)
        toolbar.setOnButtonClickListener(this)
        mRichInputController.getToolbarConfig()?.let { toolbar.applyConfig(it, fullScreen) }
    }

    fun initRichEdit(editText: RichEditText, toolbar: RichEditToolbar, fullScreen: Boolean) {
        bindRichEditText(editText, toolbar, fullScreen)
    }

    open fun getRichEditText(): RichEditText = mRichEditText

    fun getToolbar(): RichEditToolbar = getRichEditText().getToolbar()

    fun getToolbarButton(type: RichEditButtonTypeEnum): BaseRichEditButton? = getToolbar().getButton(type)

    open fun setToolbar(toolbar: ToolbarConfig) {
        mRichInputController.set(config = toolbar)
        mRichEditText.getToolbar().applyConfig(toolbar, mRichInputState == RichInputState.ActiveFullScreen)
    }

    fun setToolbarMode(mode: RichEditToolbarMode?) {
        mRichInputController.set(mode = mode)
        mRichEditText.getToolbar().setMode(mode)
    }

    fun setButtonVisible(type: RichEditButtonTypeEnum, visible: Boolean) {
        getToolbar().setButtonVisible(type, visible)
    }

    fun setButtonRedDotVisible(type: RichEditButtonTypeEnum, visible: Boolean) {
        getToolbar().setButtonRedDotVisible(type, visible)
    }

    fun isAiSelected(): Boolean = getToolbar().isButtonSelected(RichEditButtonTypeEnum.AI)

    fun syncAiSelected(editText: RichEditText, selected: Boolean) {
        editText.getToolbar().getButton(RichEditButtonTypeEnum.AI)?.isSelected = selected
    }

    open fun resetPanel() {
        clearInputText()
        resetToolbar()
        hideFooter()
    }

    open fun resetToolbar() {
        resetToolbar(getToolbar())
    }

    fun resetToolbar(toolbar: RichEditToolbar) {
        toolbar.resetSelectedState()
        toolbar.resetFormatState()
    }

    open fun getRichText(): ChatTarget = getRichEditText().getRichText()

    fun setRichText(content: String?) {
        getRichEditText().setRichText(content)
    }

    fun setEditText(editText: RichEditText, content: String?) {
        editText.setRichText(content)
    }

    fun clearEditText(editText: RichEditText) {
        editText.setText("")
    }

    open fun clearInputText() {
        clearEditText(getRichEditText())
    }

    open fun hasInputContent(): Boolean = !getRichEditText().text.isNullOrBlank()

    fun getTextHint(): CharSequence? = getRichEditText().hint

    open fun setTextHint(hint: CharSequence?) {
        getRichEditText().hint = hint
    }

    open fun setText(text: CharSequence?) {
        getRichEditText().setText(text ?: "")
    }

    open fun getTranslateText(): CharSequence = getRichEditText().text ?: ""

    /** The hint on one line, as the collapsed input shows it. */
    fun formatHint(hint: CharSequence?): CharSequence? = hint?.toString()?.replace('\n', ' ')

    /** The text as the collapsed input shows it; emotions are drawn by the edit text's handler. */
    fun parseEmotionText(text: CharSequence?, sizeDp: Float): CharSequence? = text

    open fun getFirstImageInfo(): ImageInfo? = null

    open fun getTimingTimestamp(): Long = mTimingTimestamp

    fun setTiming(timestamp: Long) {
        mTimingTimestamp = timestamp
        getToolbarButton(RichEditButtonTypeEnum.TIMING)?.isSelected = timestamp > 0
    }

    open fun isMute(): Boolean = mMute

    fun setMute(mute: Boolean) {
        mMute = mute
        getToolbarButton(RichEditButtonTypeEnum.MUTE)?.isSelected = mute
    }

    open fun getPrediction(): InputPrediction? = mRichInputController.getPrediction()

    /** Shows [prediction] only while the text is still the text it follows. */
    open fun applyPrediction(prediction: InputPrediction?): Boolean {
        if (prediction == null || getRichEditText().text?.toString() != prediction.prefix) {
            mRichInputController.set(predict = null)
            return false
        }
        mRichInputController.set(predict = prediction)
        return true
    }

    open fun getStatisticsArgs(): Map<String, String>? = mapOf(
        "textLength" to (getRichEditText().text?.length ?: 0).toString(),
        "timing" to (mTimingTimestamp > 0).toString(),
        "mute" to mMute.toString()
    )

    open fun getEmotionFooter(): IEmotionFooter? = getToolbar().getFooterView(RichEditButtonTypeEnum.EMOTION) as? IEmotionFooter

    fun commitEvent(name: String) {
        SpmTracker.getInstance().ctrlClicked(name)
    }

    // ---------------------------------------------------------------- focus and keyboard

    fun requestInputFocus() {
        getRichEditText().requestFocus()
    }

    fun requestEditTextFocus(editText: RichEditText) {
        editText.requestFocus()
    }

    fun clearInputFocus() {
        getRichEditText().clearFocus()
    }

    fun isKeyboardShowing(): Boolean = mKeyboardShowing

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(getRichEditText().windowToken, 0)
    }

    fun showInputKeyboard() {
        val editText = getRichEditText()
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showKeyboardDelayed(delay: Long) {
        postDelayed({ showInputKeyboard() }, delay)
    }

    open fun showEditTextKeyboard(delay: Long) {
        showKeyboardDelayed(delay)
    }

    fun setKeyboardObserverEnable(enable: Boolean) {
        mKeyboardObserverEnabled = enable
        if (!enable) {
            viewTreeObserver.removeOnGlobalLayoutListener(mKeyboardObserver)
        } else if (isAttachedToWindow) {
            viewTreeObserver.addOnGlobalLayoutListener(mKeyboardObserver)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mKeyboardObserverEnabled) {
            viewTreeObserver.addOnGlobalLayoutListener(mKeyboardObserver)
        }
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(mKeyboardObserver)
        super.onDetachedFromWindow()
    }

    /** The keyboard counts as shown when it covers more than a fifth of the window. */
    private fun checkKeyboard() {
        val root = rootView ?: return
        if (root.height <= 0) {
            return
        }
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.height - frame.bottom
        val showing = height > root.height / 5
        if (showing && height != mKeyboardHeight) {
            mKeyboardHeight = height
            onKeyboardHeightChange(height)
        }
        if (showing != mKeyboardShowing) {
            mKeyboardShowing = showing
            if (showing) onKeyboardShow() else onKeyboardHide()
        }
    }

    override fun onKeyboardShow() {
        dispatchKeyboardShow()
    }

    override fun onKeyboardHide() {
        dispatchKeyboardHide()
    }

    override fun onKeyboardHeightChange(keyboardHeight: Int) {
        getToolbar().setKeyboardHeight(keyboardHeight)
        mKeyboardCallback?.onKeyboardHeightChange(keyboardHeight)
    }

    override fun interceptKeyboard(show: Boolean): Boolean = mKeyboardCallback?.interceptKeyboard(show) ?: false

    fun dispatchKeyboardShow() {
        mKeyboardCallback?.onKeyboardShow()
    }

    fun dispatchKeyboardHide() {
        mKeyboardCallback?.onKeyboardHide()
    }

    /** When the keyboard goes, the panel goes too unless a footer took the keyboard's place. */
    fun canHideWithKeyboard(): Boolean = !isFooterShowing()

    fun hideWithKeyboard() {
        hide()
    }

    /** With the keyboard up, a footer set to give way to it is closed. */
    fun adjustForKeyboard() {
        hideFooterIfNeeded()
    }

    fun updatePanelLayout() {
        updateFooterHeight()
        requestLayout()
    }

    // ---------------------------------------------------------------- footers

    fun updateFooterHeight() {
        if (mKeyboardHeight > 0) {
            getToolbar().setKeyboardHeight(mKeyboardHeight)
        }
    }

    fun isFooterShowing(): Boolean = getToolbar().isFooterShowing()

    fun hideFooter() {
        getToolbar().hideInputFooters()
    }

    fun hideFooterIfNeeded() {
        if (mHideFooterOnKeyboardShow) {
            hideFooter()
        }
    }

    /** Opens again the footer last shown. */
    fun restoreFooter() {
        val last = mLastFooter ?: return
        getToolbar().showInputFooter(last)
    }

    /** Shows the footer panel of [type] in place of the keyboard. */
    open fun showPanel(type: RichInputViewType) {
        val buttonType = type.getRichEditButtonType() ?: return
        mLastFooter = buttonType
        hideKeyboard()
        getToolbar().showInputFooter(buttonType)
    }

    /** A toolbar button tapped on opens its footer; tapped off it gives the keyboard back. */
    override fun onButtonClick(button: BaseRichEditButton) {
        val viewType = RichInputViewType.values().firstOrNull { it.getRichEditButtonType() == button.type } ?: return
        if (button.isSelected) {
            onRichInputClick(viewType, button)
        } else {
            getToolbar().hideInputFooter(button.type)
            hideFooter()
            showInputKeyboard()
        }
    }

    // ---------------------------------------------------------------- show and hide

    open fun show() {
        super.setVisibility(View.VISIBLE)
        onShowPanel(!mKeyboardShowing)
        onPanelShown()
    }

    open fun onShowPanel(keyboardHidden: Boolean) {}

    open fun onPanelShown() {}

    open fun hide() {
        hidePanel(true)
    }

    /** Closes the footer; [force] also dismisses the panel. */
    open fun hidePanel(force: Boolean) {
        val keyboardHidden = !mKeyboardShowing
        hideFooter()
        if (force) {
            onPanelDismissed(keyboardHidden)
        }
    }

    open fun onPanelDismissed(keyboardHidden: Boolean) {}
}
