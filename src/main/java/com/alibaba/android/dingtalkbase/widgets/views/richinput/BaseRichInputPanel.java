/*
 * Runs an input panel as one widget: an edit text, its toolbar, footer panels and a mention list,
 * moving among RichInputState values. The constructor inflates the subclass's layout, and initView
 * must then call bindRichEditText; most methods here dereference the bound edit text or its
 * toolbar. setState is the single place the state changes. It calls the subclass hooks and then
 * the expand and state listeners. A global layout listener infers the soft keyboard from the
 * window's visible frame and forwards show, hide and height to the toolbar and the keyboard
 * callback. Toolbar taps open footers in place of the keyboard. The picture button starts a picker
 * whose result returns through onActivityResult.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter;
import com.alibaba.android.dingtalkbase.widgets.richedit.OnRichEditImageClickListener;
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText;
import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction;
import com.alibaba.android.dingtalkbase.widgets.richedit.draft.IRichEditDraft;
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener;
import com.alibaba.android.rimet.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatTarget;
import unnamed.ImageInfo;
import unnamed.InputPrediction;
import unnamed.RichTextRequestModel;
import unnamed.SpmTracker;
import unnamed.ToolbarConfig;
import unnamed.WwTabModel;

/**
 * A rich input: an edit text with its toolbar and footer panels, in one of the
 * {@link RichInputState}s, following the soft keyboard. Subclasses give the layout and bind their
 * edit text and toolbar in {@link #initView}.
 */
public abstract class BaseRichInputPanel extends FrameLayout
        implements OnRichInputClickListener, IKeyboardCallback, OnRichEditButtonClickListener {

    /** Told when the input goes into or out of full screen. */
    public interface ExpandEditListener {
        /**
         * Called only on moves into or out of ActiveFullScreen, with true when entering it.
         */
        void onExpandChanged(boolean expanded);
    }

    /**
     * Emotion size in dp used when the layout has no rich_input_default_view to ask.
     */
    private static final float DEFAULT_EMOTION_DP = 18f;

    /**
     * Starts Inactive; change it only through setState so the hooks and listeners run.
     */
    protected RichInputState mRichInputState = RichInputState.Inactive;
    protected boolean mIsFloat;
    /**
     * Read by hideFooterIfNeeded: when true, a footer closes as the keyboard comes up.
     */
    protected boolean mHideFooterOnKeyboardShow;
    protected OnRichInputClickListener mOnRichInputClickListener;
    protected OnRichInputStateChangedListener mOnRichInputStateChangedListener;
    protected OnTextContextMenuClickListener mOnTextContextMenuClickListener;
    protected ExpandEditListener mExpandEditListener;
    protected RichInputQuoteView mQuoteView;

    /**
     * Holds listeners and settings for the input. bindRichEditText reads toolbarConfig from here,
     * so a config set before binding still reaches the toolbar.
     */
    private final RichInputController mRichInputController = new RichInputController();
    /**
     * Null until bindRichEditText runs; calls such as addTextWatcher or setEnterToSend before that
     * would hit a null field.
     */
    private RichEditText mRichEditText;
    private IRichInputHost mRichInputHost;
    private Object mInputContext;
    private IKeyboardCallback mKeyboardCallback;
    private CharSequence mQuoteText;
    private IRichEditDraft mRichEditDraft;
    /**
     * 0 means no scheduled send; any value above 0 selects the TIMING button.
     */
    private long mTimingTimestamp;
    private boolean mMute;
    /**
     * Set by showPanel and read by restoreFooter; null until a footer has been opened.
     */
    private RichEditButtonTypeEnum mLastFooter;
    private boolean mKeyboardShowing;
    /**
     * Updated only while the keyboard is showing, so it keeps the last real height after the
     * keyboard hides, for updateFooterHeight.
     */
    private int mKeyboardHeight;
    private boolean mKeyboardObserverEnabled = true;
    /**
     * One listener object is kept so the same instance can be removed from the tree observer
     * later.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mKeyboardObserver = this::checkKeyboard;

    public BaseRichInputPanel(Context context) {
        this(context, null);
    }

    public BaseRichInputPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRichInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes and initView run from this constructor, before any subclass field
        // initializers. A value a subclass assigns to its own fields there can be reset by those
        // initializers afterwards.
        initAttributes(context, attrs);
        // Inflated with attachToRoot false and then added, so the root keeps the layout params its
        // XML declares.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(root);
        initView(root);
    }

    public abstract int getLayoutId();

    public void initAttributes(Context context, AttributeSet attrs) {
    }

    public void initView(View rootView) {
    }

    // ------------------------------------------------------------------ state

    public RichInputState getMRichInputState() {
        return mRichInputState;
    }

    public RichInputState getState() {
        return mRichInputState;
    }

    public boolean getMHideFooterOnKeyboardShow() {
        return mHideFooterOnKeyboardShow;
    }

    public void setMHideFooterOnKeyboardShow(boolean hide) {
        mHideFooterOnKeyboardShow = hide;
    }

    public RichInputController getMRichInputController() {
        return mRichInputController;
    }

    /**
     * Does nothing when the state is unchanged, so hooks and listeners never see a same-to-same
     * change. Order: handleStateChanged, onStateChanged, expand listener, state listener. Example:
     * ActiveNormal to ActiveFullScreen sends onExpandChanged(true); ActiveFullScreen to Inactive
     * sends onExpandChanged(false).
     */
    public void setState(RichInputState state) {
        RichInputState oldState = mRichInputState;
        if (oldState == state) {
            return;
        }
        mRichInputState = state;
        handleStateChanged(oldState, state);
        onStateChanged(oldState, state);
        if ((oldState == RichInputState.ActiveFullScreen || state == RichInputState.ActiveFullScreen)
                && mExpandEditListener != null) {
            mExpandEditListener.onExpandChanged(state == RichInputState.ActiveFullScreen);
        }
        if (mOnRichInputStateChangedListener != null) {
            mOnRichInputStateChangedListener.onRichInputStateChanged(oldState, state);
        }
    }

    public void handleStateChanged(RichInputState oldState, RichInputState newState) {
    }

    public void onStateChanged(RichInputState oldState, RichInputState state) {
    }

    /**
     * Inactive, Hide and Banned count as not active here.
     */
    public boolean isStateActive() {
        return mRichInputState == RichInputState.ActiveNormal || mRichInputState == RichInputState.ActiveFullScreen;
    }

    public boolean isFullScreen() {
        return mRichInputState == RichInputState.ActiveFullScreen;
    }

    public boolean isInputEnabled() {
        return mRichInputState != RichInputState.Banned;
    }

    public void activeInput() {
        setState(RichInputState.ActiveNormal);
    }

    /**
     * Only moves focus to the edit text; showFooter is not read and the state does not change.
     */
    public void requestInputActive(boolean showFooter) {
        requestInputFocus();
    }

    /** Opens the input after [delay] ms. */
    public void openInputPanel(long delay) {
        // Posted to the view's handler, so activeInput runs on the UI thread after delay ms.
        postDelayed(this::activeInput, delay);
    }

    /** Leaves the active state after [delay] ms. */
    public void hideInputPanel(long delay) {
        postDelayed(() -> {
            // The check runs when the post fires, not when it is made. A panel banned or hidden in
            // the meantime keeps that state instead of dropping to Inactive.
            if (isInputEnabled() && mRichInputState != RichInputState.Hide) {
                setState(RichInputState.Inactive);
            }
        }, delay);
    }

    /** The footer panel or the full-screen input is open. */
    public boolean isPanelOpened() {
        return isFooterShowing() || isFullScreen();
    }

    public void expand() {
        // Sends Expand through onRichInputClick; this class acts only on Image there, so
        // subclasses override it to handle Expand and Collapse.
        onRichInputClick(RichInputViewType.Expand, null);
    }

    public void exitFullScreen() {
        if (isFullScreen()) {
            onRichInputClick(RichInputViewType.Collapse, null);
        }
    }

    /** Visible in any state but Hide; hiding also moves to that state. */
    public void setVisible(boolean visible) {
        if (visible) {
            super.setVisibility(View.VISIBLE);
            // Showing again leaves Hide for Inactive, but keeps any other state, e.g. Banned stays
            // Banned.
            if (mRichInputState == RichInputState.Hide) {
                setState(RichInputState.Inactive);
            }
        } else {
            // The state moves to Hide before the view goes GONE, so state listeners fire while the
            // view is still laid out.
            setState(RichInputState.Hide);
            super.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        // Both the view visibility and the state must agree; a view made visible by plain
        // setVisibility while still in Hide reads as not visible.
        return getVisibility() == View.VISIBLE && mRichInputState != RichInputState.Hide;
    }

    public void setSoftInputVisible(boolean visible) {
        if (visible) {
            showInputKeyboard();
        } else {
            hideKeyboard();
        }
    }

    // ------------------------------------------------------------------ listeners and hosts

    public void setOnRichInputClickListener(OnRichInputClickListener listener) {
        mOnRichInputClickListener = listener;
    }

    public void setOnRichInputStateChangedListener(OnRichInputStateChangedListener listener) {
        mOnRichInputStateChangedListener = listener;
    }

    public OnTextContextMenuClickListener getOnTextContextMenuClickListener() {
        return mOnTextContextMenuClickListener;
    }

    public void setOnTextContextMenuClickListener(OnTextContextMenuClickListener listener) {
        mOnTextContextMenuClickListener = listener;
    }

    public void registerExpandEditListener(ExpandEditListener listener) {
        mExpandEditListener = listener;
    }

    public void unregisterExpandEditListener(ExpandEditListener listener) {
        if (mExpandEditListener == listener) {
            mExpandEditListener = null;
        }
    }

    public IRichInputHost getMRichInputHost() {
        return mRichInputHost;
    }

    public void setRichInputHost(IRichInputHost host) {
        mRichInputHost = host;
    }

    public Object getMInputContext() {
        return mInputContext;
    }

    public void setInputContext(Object inputContext) {
        mInputContext = inputContext;
    }

    public IKeyboardCallback getMKeyboardCallback() {
        return mKeyboardCallback;
    }

    public void setKeyboardCallback(IKeyboardCallback callback) {
        mKeyboardCallback = callback;
    }

    public CharSequence getMQuoteText() {
        return mQuoteText;
    }

    public CharSequence getQuoteText() {
        return mQuoteText;
    }

    public void setQuoteText(CharSequence text) {
        mQuoteText = text;
        if (mQuoteView != null) {
            mQuoteView.setQuoteText(text);
        }
    }

    public IRichEditDraft getMRichEditDraft() {
        return mRichEditDraft;
    }

    public void setCustomDraft(IRichEditDraft draft) {
        mRichEditDraft = draft;
    }

    public void setOnSendStatusListener(RichEditText.OnSendStatusListener listener) {
        // The setters below only store values in the controller. The edit text does not see them
        // from this class.
        mRichInputController.onSendStatusListener = listener;
    }

    public void addSendStatusWatcher(RichEditText.OnSendStatusListener watcher) {
        mRichInputController.sendStatusWatchers.add(watcher);
    }

    public void setOnRichEditImageClickListener(OnRichEditImageClickListener listener) {
        mRichInputController.onImageClickListener = listener;
    }

    public void setTextToLinkConverter(ITextToLinkConverter converter) {
        mRichInputController.textToLinkConverter = converter;
    }

    public void setPasteEnable(boolean enable) {
        mRichInputController.pasteEnable = enable;
    }

    public ICustomPasteAction getCustomPasteAction() {
        return mRichInputController.customPasteAction;
    }

    public void setCustomPasteAction(ICustomPasteAction action) {
        mRichInputController.customPasteAction = action;
    }

    public void setRequestModel(RichTextRequestModel model) {
        mRichInputController.requestModel = model;
    }

    public void setOnInputFocusChangeListener(View.OnFocusChangeListener listener) {
        mRichInputController.onInputFocusChangeListener = listener;
        // Stored in the controller and set on the current edit text, so the edit text must already
        // be bound.
        mRichEditText.setOnFocusChangeListener(listener);
    }

    public void addTextWatcher(TextWatcher watcher) {
        mRichInputController.textWatchers.add(watcher);
        mRichEditText.addTextChangedListener(watcher);
    }

    public void addOnRichInputTextChangedListener(OnRichInputTextChangedListener listener) {
        mRichInputController.textChangedListeners.add(listener);
        // The wrapper forwards only afterTextChanged, giving the listener the whole Editable after
        // each change.
        mRichEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onRichInputTextChanged(s);
            }
        });
    }

    /** With enter-to-send the keyboard's action key runs the toolbar's send action. */
    public void setEnterToSend(boolean enable) {
        mRichInputController.enterToSend = enable;
        if (!enable) {
            // Turning it off removes the action listener; the IME options set by an earlier enable
            // stay as they were.
            mRichEditText.setOnEditorActionListener(null);
            return;
        }
        mRichEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // The send listener is looked up when the key is pressed, so a toolbar config set after
        // this call is still used.
        mRichEditText.setOnEditorActionListener((v, actionId, event) -> {
            ToolbarConfig config = mRichInputController.toolbarConfig;
            View.OnClickListener send = config == null ? null : config.getOnSendClickListener();
            if (actionId != EditorInfo.IME_ACTION_SEND || send == null) {
                // Returning false for other actions, or with no send listener, lets the edit text
                // handle the key as usual.
                return false;
            }
            send.onClick(v);
            return true;
        });
    }

    // ------------------------------------------------------------------ edit text and toolbar

    /** Binds the edit text and the toolbar under it; fullScreen builds full-screen-only buttons. */
    public void bindRichEditText(RichEditText editText, RichEditToolbar toolbar, boolean fullScreen) {
        mRichEditText = editText;
        // The edit text is bound to the toolbar before the toolbar's click listener and config are
        // set.
        editText.bindToolbar(toolbar);
        toolbar.setOnButtonClickListener(this);
        if (mRichInputController.toolbarConfig != null) {
            // A config stored before binding is applied now; fullScreen chooses the full-screen
            // buttons.
            toolbar.applyConfig(mRichInputController.toolbarConfig, fullScreen);
        }
    }

    public void initRichEdit(RichEditText editText, RichEditToolbar toolbar, boolean fullScreen) {
        bindRichEditText(editText, toolbar, fullScreen);
    }

    public RichEditText getRichEditText() {
        return mRichEditText;
    }

    public RichEditToolbar getToolbar() {
        return getRichEditText().getToolbar();
    }

    public BaseRichEditButton getToolbarButton(RichEditButtonTypeEnum type) {
        return getToolbar().getButton(type);
    }

    public BaseRichEditButton findToolbarButton(RichEditButtonTypeEnum type) {
        return getToolbarButton(type);
    }

    public void setToolbar(ToolbarConfig toolbar) {
        mRichInputController.toolbarConfig = toolbar;
        // Reapplied at once, with full-screen buttons only while in ActiveFullScreen.
        mRichEditText.getToolbar().applyConfig(toolbar, mRichInputState == RichInputState.ActiveFullScreen);
    }

    public void updateToolbarButtons(List<RichEditButtonConfig> configs) {
        ToolbarConfig config = mRichInputController.toolbarConfig;
        if (config == null) {
            // With no earlier config a new one is made, so this call can create the toolbar setup
            // from nothing.
            config = new ToolbarConfig();
        }
        config.setButtonConfigs(configs);
        setToolbar(config);
    }

    public void refreshAddAppList(List<View> views) {
        ToolbarConfig config = mRichInputController.toolbarConfig;
        // Does nothing until a toolbar config exists.
        if (config != null) {
            config.setAddAppViews(views);
            setToolbar(config);
        }
    }

    public void refreshEmotionList(List<WwTabModel> tabs) {
        ToolbarConfig config = mRichInputController.toolbarConfig;
        if (config != null) {
            // Updates the stored config without reapplying it, unlike refreshAddAppList.
            config.setEmotionTabModels(tabs);
        }
    }

    public void setToolbarMode(RichEditToolbarMode mode) {
        mRichInputController.toolbarMode = mode;
        mRichEditText.getToolbar().setMode(mode);
    }

    public void setButtonVisible(RichEditButtonTypeEnum type, boolean visible) {
        getToolbar().setButtonVisible(type, visible);
    }

    public void setButtonRedDotVisible(RichEditButtonTypeEnum type, boolean visible) {
        getToolbar().setButtonRedDotVisible(type, visible);
    }

    /** Shows or hides a part of the collapsed input. */
    public void setViewVisible(RichInputViewType type, boolean visible) {
        // The layout need not contain this view; without it the call does nothing.
        RichInputDefaultView defaultView = findViewById(R.id.rich_input_default_view);
        if (defaultView != null) {
            defaultView.setViewVisible(type, visible);
        }
    }

    /** Back to typing: the collapsed input shows its text line, and [activate] opens it. */
    public void switchToTextInput(boolean activate) {
        RichInputDefaultView defaultView = findViewById(R.id.rich_input_default_view);
        if (defaultView != null) {
            defaultView.switchToText();
        }
        if (activate) {
            activeInput();
        }
    }

    public float getInputEmotionDp() {
        RichInputDefaultView defaultView = findViewById(R.id.rich_input_default_view);
        // The fallback DEFAULT_EMOTION_DP applies when the layout lacks the default view.
        return defaultView != null ? defaultView.getEmotionSizeDp() : DEFAULT_EMOTION_DP;
    }

    public boolean isAiSelected() {
        return getToolbar().isButtonSelected(RichEditButtonTypeEnum.AI);
    }

    public void syncAiSelected(RichEditText editText, boolean selected) {
        BaseRichEditButton button = editText.getToolbar().getButton(RichEditButtonTypeEnum.AI);
        if (button != null) {
            button.setSelected(selected);
        }
    }

    public void resetPanel() {
        // Order: text cleared, toolbar selection and format reset, then the footer closed.
        clearInputText();
        resetToolbar();
        hideFooter();
    }

    public void resetToolbar() {
        resetToolbar(getToolbar());
    }

    public void resetToolbar(RichEditToolbar toolbar) {
        toolbar.resetSelectedState();
        toolbar.resetFormatState();
    }

    public void resetToolbarState() {
        resetToolbar();
    }

    /** Drops the quote, the schedule and the mute choice. */
    public void resetInputState() {
        // setTiming(0) and setMute(false) also deselect their toolbar buttons when present.
        setQuoteText(null);
        setTiming(0L);
        setMute(false);
    }

    // ------------------------------------------------------------------ text

    public ChatTarget getRichText() {
        return getRichEditText().getRichText();
    }

    public ChatTarget toRichText(CharSequence sequence) {
        return getRichEditText().toRichText(sequence);
    }

    public void setRichText(String content) {
        // The current text is copied before it is replaced, so undo can restore it.
        keepForUndo();
        getRichEditText().setRichText(content);
    }

    public void insertRichText(String payload, int position) {
        keepForUndo();
        // The String variant keeps an undo copy; the RichTextModel overload below does not.
        getRichEditText().insertRichText(RichTextModel.parse(payload), position);
    }

    public void insertRichText(RichTextModel model, int position) {
        getRichEditText().insertRichText(model, position);
    }

    public void insertImages(List<String> urls) {
        for (String url : urls) {
            // The cursor is read again for each url, so images go in one after another at the
            // moving cursor.
            getRichEditText().insertImage(url, getSelection());
        }
    }

    public void pasteImage(String path) {
        // The path is turned into a file URI before insertion.
        getRichEditText().insertImage("file://" + path, getSelection());
    }

    public CharSequence getText() {
        CharSequence text = getRichEditText().getText();
        // Never returns null; callers such as subSequence and getStatisticsArgs rely on that.
        return text != null ? text : "";
    }

    public int getSelection() {
        return getRichEditText().getSelectionStart();
    }

    public int getSelectionStart() {
        return getRichEditText().getSelectionStart();
    }

    public int getSelectionEnd() {
        return getRichEditText().getSelectionEnd();
    }

    public CharSequence subSequence(int start, int end) {
        return getText().subSequence(start, end);
    }

    public void delete(int start, int end) {
        Editable editable = getRichEditText().getText();
        if (editable != null) {
            editable.delete(start, end);
        }
    }

    public void replace(int start, int end, CharSequence text) {
        Editable editable = getRichEditText().getText();
        if (editable != null) {
            editable.replace(start, end, text);
        }
    }

    public void appendText(CharSequence text) {
        if (text != null) {
            getRichEditText().append(text);
        }
    }

    /** Puts the text in at the position (the end when the position is past it). */
    public void insert(int position, CharSequence text) {
        Editable editable = getRichEditText().getText();
        if (editable != null && text != null) {
            // The position is clamped into the text: with length 5, position 9 becomes 5 and -2
            // becomes 0.
            editable.insert(Math.min(Math.max(position, 0), editable.length()), text);
        }
    }

    public void setSelection(int position) {
        // Clamped like insert, so an out-of-range position cannot throw from setSelection.
        getRichEditText().setSelection(Math.min(Math.max(position, 0), getText().length()));
    }

    public void setCursorVisible(boolean visible) {
        getRichEditText().setCursorVisible(visible);
    }

    /** The input is in use (not in its inactive state). */
    public boolean isActive() {
        // Any state but Inactive counts, including Hide and Banned, unlike isStateActive.
        return getState() != RichInputState.Inactive;
    }

    /** Makes the input the one in use, with the keyboard. */
    public void activate() {
        openInputPanel(0);
    }

    /** Opens the board of the type under the input. */
    public void showViewType(RichInputViewType type) {
        showPanel(type);
    }

    public void moveCursorToEnd() {
        getRichEditText().setSelection(getText().length());
    }

    /** Takes back the last change the input pilot made: the text it replaced. */
    public void undo() {
        // One level only: the copy is dropped after use, so a second undo does nothing until
        // setRichText or insertRichText keeps a new one.
        if (mUndoText != null) {
            getRichEditText().setText(mUndoText);
            mUndoText = null;
            moveCursorToEnd();
        }
    }

    private CharSequence mUndoText;

    private void keepForUndo() {
        CharSequence text = getRichEditText().getText();
        // A SpannableStringBuilder copy, so later edits to the live Editable do not change the
        // saved text.
        mUndoText = text == null ? null : new android.text.SpannableStringBuilder(text);
    }

    public void setEditText(RichEditText editText, String content) {
        editText.setRichText(content);
    }

    public void clearEditText(RichEditText editText) {
        editText.setText("");
    }

    public void clearInputText() {
        clearEditText(getRichEditText());
    }

    public boolean hasInputContent() {
        CharSequence text = getRichEditText().getText();
        // Text made only of whitespace counts as no content.
        return text != null && text.toString().trim().length() > 0;
    }

    public CharSequence getTextHint() {
        return getRichEditText().getHint();
    }

    public void setTextHint(CharSequence hint) {
        getRichEditText().setHint(hint);
    }

    public void setText(CharSequence text) {
        getRichEditText().setText(text != null ? text : "");
    }

    public CharSequence getTranslateText() {
        return getText();
    }

    /** The hint on one line, as the collapsed input shows it. */
    public CharSequence formatHint(CharSequence hint) {
        // Newlines become spaces so a multi-line hint fits the single collapsed line.
        return hint == null ? null : hint.toString().replace('\n', ' ');
    }

    /** The text as the collapsed input shows it. */
    public CharSequence parseEmotionText(CharSequence text, float sizeDp) {
        // Hook that returns the text unchanged here; sizeDp is left for subclasses.
        return text;
    }

    public ImageInfo getFirstImageInfo() {
        return null;
    }

    public long getTimingTimestamp() {
        return mTimingTimestamp;
    }

    public void setTiming(long timestamp) {
        mTimingTimestamp = timestamp;
        // The toolbar may have no TIMING button; then only the stored time changes.
        BaseRichEditButton button = getToolbarButton(RichEditButtonTypeEnum.TIMING);
        if (button != null) {
            button.setSelected(timestamp > 0);
        }
    }

    public boolean isMute() {
        return mMute;
    }

    public boolean isMuteChecked() {
        return isMute();
    }

    public void setMute(boolean mute) {
        mMute = mute;
        BaseRichEditButton button = getToolbarButton(RichEditButtonTypeEnum.MUTE);
        if (button != null) {
            button.setSelected(mute);
        }
    }

    public InputPrediction getPrediction() {
        return mRichInputController.prediction;
    }

    /** Shows the prediction only while the text is still the text it follows. */
    public boolean applyPrediction(InputPrediction prediction) {
        CharSequence text = getRichEditText().getText();
        // Kept only when the whole current text equals the prediction's prefix. With prefix "hel",
        // the text "hel" keeps it and "help" clears it.
        if (prediction == null || text == null || !text.toString().equals(prediction.prefix)) {
            mRichInputController.prediction = null;
            return false;
        }
        mRichInputController.prediction = prediction;
        return true;
    }

    public Map<String, String> getStatisticsArgs() {
        Map<String, String> args = new HashMap<>();
        // Reports the length of the text, whether a schedule is set and the mute choice, all as
        // strings.
        args.put("textLength", String.valueOf(getText().length()));
        args.put("timing", String.valueOf(mTimingTimestamp > 0));
        args.put("mute", String.valueOf(mMute));
        return args;
    }

    public IEmotionFooter getEmotionFooter() {
        View view = getToolbar().getFooterView(RichEditButtonTypeEnum.EMOTION);
        // Null when the emotion footer is missing or is not an IEmotionFooter.
        return view instanceof IEmotionFooter ? (IEmotionFooter) view : null;
    }

    public void commitEvent(String name) {
        SpmTracker.getInstance().ctrlClicked(name);
    }

    // ------------------------------------------------------------------ focus and keyboard

    public void requestInputFocus() {
        getRichEditText().requestFocus();
    }

    public void requestEditTextFocus(RichEditText editText) {
        editText.requestFocus();
    }

    public void clearInputFocus() {
        getRichEditText().clearFocus();
    }

    public boolean isKeyboardShowing() {
        return mKeyboardShowing;
    }

    public void hideKeyboard() {
        // Hides using the edit text's window token; this does nothing when the view is not
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getRichEditText().getWindowToken(), 0);
        }
    }

    public void showInputKeyboard() {
        RichEditText editText = getRichEditText();
        // Focus comes first, since the input method shows for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showKeyboardDelayed(long delay) {
        postDelayed(this::showInputKeyboard, delay);
    }

    public void showEditTextKeyboard(long delay) {
        showKeyboardDelayed(delay);
    }

    public void setKeyboardObserverEnable(boolean enable) {
        mKeyboardObserverEnabled = enable;
        if (!enable) {
            // Removing before adding prevents a second registration of the same listener when it
            // is enabled twice.
            getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardObserver);
        } else if (isAttachedToWindow()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardObserver);
            getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration waits for attachment, because the tree observer changes once the view is in
        // a window.
        if (mKeyboardObserverEnabled) {
            getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the super call, while getViewTreeObserver still returns the observer it
        // was added to.
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardObserver);
        super.onDetachedFromWindow();
    }

    /** The keyboard counts as shown when it covers more than a fifth of the window. */
    private void checkKeyboard() {
        View root = getRootView();
        // A zero root height before the first layout would make every fifth-of-height test
        // meaningless, so those passes are skipped.
        if (root == null || root.getHeight() <= 0) {
            return;
        }
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // The keyboard height is the root height minus the visible frame's bottom. With root 2000
        // and bottom 1200, 800 exceeds 400 and counts as shown; bottom 1900 gives 100, not shown.
        int height = root.getHeight() - frame.bottom;
        boolean showing = height > root.getHeight() / 5;
        // Height changes are reported only while shown, and before onKeyboardShow, so listeners
        // already know the height when told it is shown.
        if (showing && height != mKeyboardHeight) {
            mKeyboardHeight = height;
            onKeyboardHeightChange(height);
        }
        if (showing != mKeyboardShowing) {
            mKeyboardShowing = showing;
            if (showing) {
                onKeyboardShow();
            } else {
                onKeyboardHide();
            }
        }
    }

    @Override
    public void onKeyboardShow() {
        dispatchKeyboardShow();
    }

    @Override
    public void onKeyboardHide() {
        dispatchKeyboardHide();
    }

    @Override
    public void onKeyboardHeightChange(int keyboardHeight) {
        // The toolbar gets the height first, then the keyboard callback.
        getToolbar().setKeyboardHeight(keyboardHeight);
        if (mKeyboardCallback != null) {
            mKeyboardCallback.onKeyboardHeightChange(keyboardHeight);
        }
    }

    @Override
    public boolean interceptKeyboard(boolean show) {
        // False when no callback is set, so the keyboard is never intercepted by default.
        return mKeyboardCallback != null && mKeyboardCallback.interceptKeyboard(show);
    }

    public void dispatchKeyboardShow() {
        if (mKeyboardCallback != null) {
            mKeyboardCallback.onKeyboardShow();
        }
    }

    public void dispatchKeyboardHide() {
        if (mKeyboardCallback != null) {
            mKeyboardCallback.onKeyboardHide();
        }
    }

    /** When the keyboard goes, the panel goes too unless a footer took the keyboard's place. */
    public boolean canHideWithKeyboard() {
        // True only when no footer shows, so a footer opened in place of the keyboard keeps the
        // panel up.
        return !isFooterShowing();
    }

    public void hideWithKeyboard() {
        hide();
    }

    /** With the keyboard up, a footer set to give way to it is closed. */
    public void adjustForKeyboard() {
        hideFooterIfNeeded();
    }

    public void updatePanelLayout() {
        updateFooterHeight();
        requestLayout();
    }

    // ------------------------------------------------------------------ footers

    public void updateFooterHeight() {
        // Skipped until a keyboard has been measured, leaving the toolbar's own height in place.
        if (mKeyboardHeight > 0) {
            getToolbar().setKeyboardHeight(mKeyboardHeight);
        }
    }

    public boolean isFooterShowing() {
        return getToolbar().isFooterShowing();
    }

    public void hideFooter() {
        getToolbar().hideInputFooters();
    }

    public void hideFooterIfNeeded() {
        if (mHideFooterOnKeyboardShow) {
            hideFooter();
        }
    }

    /** Opens again the footer last shown. */
    public void restoreFooter() {
        // Does nothing until showPanel has opened a footer once.
        if (mLastFooter != null) {
            getToolbar().showInputFooter(mLastFooter);
        }
    }

    /** Shows the footer panel of the type in place of the keyboard. */
    public void showPanel(RichInputViewType type) {
        RichEditButtonTypeEnum buttonType = type.getRichEditButtonType();
        // Types with no toolbar button do nothing, and mLastFooter keeps its old value.
        if (buttonType == null) {
            return;
        }
        mLastFooter = buttonType;
        // The keyboard is hidden before the footer opens, so the footer takes its place.
        hideKeyboard();
        getToolbar().showInputFooter(buttonType);
    }

    /** Shows the view of the type in place of the keyboard, as the chat page's services name it. */
    public void showInputView(RichInputViewType type) {
        showPanel(type);
    }

    /**
     * The picture button of a panel whose host takes no clicks (the rich editor) picks pictures for
     * the rich text itself: they come back to onActivityResult and go in at the cursor.
     */
    @Override
    public void onRichInputClick(RichInputViewType type, View view) {
        // Only with no click listener set does this class open the picker. The extra marks the
        // request so onActivityResult can tell these picks from others.
        if (type == RichInputViewType.Image && mOnRichInputClickListener == null) {
            Bundle args = new Bundle();
            args.putString("choose_picture_type", "choose_picture_type_rich_text");
            unnamed.PhotoPickHelper.openPicker(unnamed.ToastUtils.getActivity(getContext()), null, 108,
                    "rich_text", false, false, false, false, args);
        }
    }

    /** A toolbar button tapped on opens its footer; tapped off it gives the keyboard back. */
    @Override
    public void onButtonClick(BaseRichEditButton button) {
        RichInputViewType viewType = null;
        // No break: when several view types map to one button type, the last in declaration order
        // wins.
        for (RichInputViewType t : RichInputViewType.values()) {
            if (t.getRichEditButtonType() == button.type) {
                viewType = t;
            }
        }
        if (viewType == null) {
            return;
        }
        if (viewType == RichInputViewType.Image) {
            // A pick, not a footer: the button does not stay on.
            button.setSelected(false);
            onRichInputClick(viewType, button);
            return;
        }
        // The button's selected flag at callback time decides. Selected opens its view through
        // onRichInputClick; unselected closes that footer and any other, then brings the keyboard
        // back.
        if (button.isSelected()) {
            onRichInputClick(viewType, button);
        } else {
            getToolbar().hideInputFooter(button.type);
            hideFooter();
            showInputKeyboard();
        }
    }

    // ------------------------------------------------------------------ show and hide

    public void show() {
        super.setVisibility(View.VISIBLE);
        // Subclasses learn whether the keyboard was already hidden when the panel showed.
        onShowPanel(!mKeyboardShowing);
        onPanelShown();
    }

    public void onShowPanel(boolean keyboardHidden) {
    }

    public void onPanelShown() {
    }

    public void hide() {
        hidePanel(true);
    }

    /** Closes the footer; force also dismisses the panel. */
    public void hidePanel(boolean force) {
        // Read before hideFooter runs, so onPanelDismissed gets the keyboard state from before
        // closing.
        boolean keyboardHidden = !mKeyboardShowing;
        hideFooter();
        if (force) {
            onPanelDismissed(keyboardHidden);
        }
    }

    public void onPanelDismissed(boolean keyboardHidden) {
    }

    // ------------------------------------------------------------------ mentions and results

    private RichInputAtPanel mAtPanel;

    /** Shows the members that can be mentioned over the input. */
    public void showAtPanel(String keyword, Object atAll,
            Map<Long, String> uidToRoleIdMap, String groupCid, RichInputAtPanel.OnAtListener listener) {
        // Created once on first use and added as a child of this panel; later calls reuse it.
        if (mAtPanel == null) {
            mAtPanel = new RichInputAtPanel(getContext());
            addView(mAtPanel);
        }
        // Only the keyword, role map and listener reach the mention panel.
        mAtPanel.show(keyword, uidToRoleIdMap, listener);
    }

    public void hideAtPanel() {
        if (mAtPanel != null) {
            mAtPanel.hide();
        }
    }

    /** Replaces the whole text with the given rich text. */
    public void replaceText(String content) {
        // Goes through setRichText, so the replaced text stays available to undo.
        setRichText(content);
    }

    public void removeTextWatcher(TextWatcher watcher) {
        mRichInputController.textWatchers.remove(watcher);
        getRichEditText().removeTextChangedListener(watcher);
    }

    /**
     * Pictures picked for the rich text come back here and go in at the cursor; other picks (an
     * album pick the chat page sends) are left to the page.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Results that failed, carry no intent, or lack the rich-text tag set in onRichInputClick
        // are left to the page.
        if (resultCode != android.app.Activity.RESULT_OK || data == null
                || !"choose_picture_type_rich_text".equals(data.getStringExtra("choose_picture_type"))) {
            return;
        }
        java.io.Serializable results = data.getSerializableExtra(PICKED_PICTURES);
        // A missing or non-list extra ends here without inserting anything.
        if (!(results instanceof List)) {
            return;
        }
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        for (Object item : (List<?>) results) {
            // Items of another type, or with a null url, are skipped; the rest go in at the cursor
            // in list order.
            if (item instanceof com.alibaba.laiwang.photokit.picker.PhotoPickResult
                    && ((com.alibaba.laiwang.photokit.picker.PhotoPickResult) item).url != null) {
                urls.add(((com.alibaba.laiwang.photokit.picker.PhotoPickResult) item).url);
            }
        }
        insertImages(urls);
    }

    /**
     * Intent extra key under which the picker returns its picked pictures.
     */
    private static final String PICKED_PICTURES = "com.workapp.choose.pictire.from.album.results";
}
