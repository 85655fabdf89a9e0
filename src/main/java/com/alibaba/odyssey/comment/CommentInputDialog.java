/*
 * Shows a full-screen, transparent comment input dialog whose input panel sits either above the
 * soft keyboard or above an emotion board, and reports the typed text and @ mapping to an
 * OnCommentInputListener. The constructor builds and styles the panel, wires its callbacks, and
 * seeds the keyboard height from a saved preference. On show, a global layout listener on the
 * activity measures the keyboard, stores its height and lifts the panel by that margin. panelState
 * records which board is open and is switched by showInputBoard, showEmotionBoard and
 * hideInputBoard. The send, back-key, overlay, focus-loss and keyboard-closing paths end in
 * dismiss, which notifies the listener once and detaches the layout listener.
 */
package com.alibaba.odyssey.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.ViewIds;
import unnamed.ResourceUtils;
import unnamed.DrawableIds;
import unnamed.DimenIds;
import unnamed.GlobalLayoutHelper;
import unnamed.ToastUtils;
import unnamed.RecentEmotionStore;
import unnamed.LayoutIds;
import unnamed.StyleIds;
import unnamed.Logger8;
import unnamed.FeedDimenRes;
import unnamed.UiDimens;
import unnamed.EditTextUtils;
import unnamed.PreferenceStore;
import unnamed.EmotionSpanHelper;

/**
 * Most methods first check AndroidInstantRuntime.support for the static change object and a
 * per-method id; when it reports support, the call is forwarded to ipc$dispatch with the receiver
 * and arguments, and the method body is skipped.
 */
public class CommentInputDialog extends AppCompatDialog {

    private static transient IpChange $ipChange;

    public final Activity activity;
    public CommentInputPanelView inputPanel;
    /**
     * Board to open on show: 1 opens the keyboard, 2 opens the emotion board, and any other value
     * opens neither.
     */
    public final int initialPanelState;
    public final String hint;

    // 0: none, 1: keyboard, 2: emotion board
    public int panelState = 0;
    /**
     * Height in pixels used for the panel's bottom margin in keyboard mode and for the panel
     * footer; setKeyboardHeight never lets it fall below defaultKeyboardHeight once set.
     */
    public int keyboardHeight = 0;
    /**
     * Lazily read from a dimension resource on the first setKeyboardHeight call; 0 means not read
     * yet.
     */
    public int defaultKeyboardHeight = 0;
    /**
     * Draft text restored into the edit box after show, converted to emotion spans.
     */
    public final String initialContent;
    public final Map<Long, String> atUidMap;
    /**
     * True while the @ picker is open, so focus loss and keyboard hiding do not dismiss the
     * dialog.
     */
    public boolean choosingAt = false;
    /**
     * Once set by the send button, dismiss reports an empty draft instead of the edit box content.
     */
    public boolean sendClicked;

    /**
     * Created in onDialogShow and removed and cleared in dismiss.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Cleared in dismiss after its onDismiss call, so the listener hears about at most one
     * dismissal.
     */
    public OnCommentInputListener inputListener;


    /**
     * initViews must run before bindListeners and setKeyboardHeight, because both use inputPanel,
     * which initViews looks up.
     */
    public CommentInputDialog(Activity activity,
                              int initKeyboardStatus,
                              String initInputContent,
                              Map<Long, String> atUidMap,
                              String hint) {
        super(activity, StyleIds.FeedCommentInputDialog);
        logEvent("new, initKeyboardStatus:", String.valueOf(initKeyboardStatus), ", initInputContent:", initInputContent);
        this.activity = activity;
        this.initialPanelState = initKeyboardStatus;
        this.initialContent = initInputContent;
        this.atUidMap = atUidMap;
        this.hint = hint;
        initViews();
        bindListeners();
        // Uses the height saved by an earlier dialog; with no saved value the 0 is raised to the
        // resource default inside setKeyboardHeight.
        int keyboardHeight = PreferenceStore.getInt(activity, "pref_keyboard_height", 0);
        setKeyboardHeight(keyboardHeight);
    }

    /**
     * Sets the window to fill the screen with a transparent background, inflates the layout,
     * styles the input panel as a one-line editor with the face button and without app or voice
     * buttons, and routes the panel's @ picker events into choosingAt.
     */
    public final void initViews() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-489470721")) {
            change.ipc$dispatch("-489470721", new Object[]{this});
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Adjust-pan keeps the window from resizing when the keyboard opens; the panel's own
            // bottom margin places it above the keyboard instead.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // transparent and fullscreen
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setCancelable(true);

        setContentView(LayoutIds.feed_dialog_comment_input);

        inputPanel = (CommentInputPanelView) findViewById(ViewIds.v_input_panel);

        // The operation views are initialised after the face flag is set, then refreshed after the
        // app and voice buttons are turned off, so the panel shows only the buttons enabled here.
        inputPanel.setIsOneLineMode(true);
        inputPanel.setMessageEditCursorVisible(true);
        inputPanel.setFace(true);
        inputPanel.initOperationViews();
        inputPanel.setAddApp(false);
        inputPanel.setVoiceRecord(false);
        inputPanel.refreshOperationViews();

        // background color
        inputPanel.getRootView().setBackgroundColor(ResourceUtils.getColor(activity, FeedDimenRes.input_panel_bg_color));
        //edit text bg
        inputPanel.setSendMsgBg(ResourceUtils.getDrawable(activity, DrawableIds.feed_input_panel_edit_bg));
        inputPanel.getSendMessageEditText().setHeight(ToastUtils.dp2px(activity, 23.0F));
        // text padding
        inputPanel.getSendMessageEditText().setPadding(UiDimens.textPaddingLeft, 0, 0, 0);
        // setTextCursorDrawable with a resource id exists only from API 29, so older devices keep
        // the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            inputPanel.getSendMessageEditText().setTextCursorDrawable(DrawableIds.feed_color_cursor);
        }
        // edittext padding
        inputPanel.setMiddleOperationPaddingLeft(UiDimens.operationPaddingLeft);
        // edittext hint
        inputPanel.setTexthint(hint);
        //edittext margin
        View editText = inputPanel.getSendMessageEditText();
        if (editText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) editText.getLayoutParams();
            margin.leftMargin = UiDimens.editTextMarginLeft;
            editText.setLayoutParams(margin);
        }
        // emojis
        inputPanel.setRecentEmotions(RecentEmotionStore.getRecentEmotions());

        inputPanel.setAtUidMap(atUidMap);
        inputPanel.setOnCommentInputEventListener(new CommentInputPanelView.OnCommentInputEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAtChoose() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-940255049")) {
                    change.ipc$dispatch("-940255049", new Object[]{this});
                    return;
                }
                // choosing someone to @
                choosingAt = true;
            }

            @Override
            public void onAtChooseFinish() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "454968740")) {
                    change.ipc$dispatch("454968740", new Object[]{this});
                    return;
                }
                // finish choosing @
                // show comment input dialog again
                choosingAt = false;
                // Shows the dialog again once the @ picker finishes, which runs onDialogShow and
                // its initial-board logic again.
                show();
            }
        });
    }

    /**
     * Connects panel, key, show and overlay events to the private handlers below; inputPanel must
     * already exist, so this runs after initViews.
     */
    public final void bindListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1868098674")) {
            change.ipc$dispatch("-1868098674", new Object[]{this});
            return;
        }
        inputPanel.setSendButtonOnClicker(view -> onSendButtonClick(view));
        inputPanel.getSendMessageEditText().setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(view, hasFocus));
        inputPanel.setRecentInnerEmotionSynDelegate(this::refreshRecentEmotions);
        inputPanel.setEmotionDeleteClickListener(this::clearSendText);
        inputPanel.setEmotionClickListener(item -> onEmotionSelected(item));
        inputPanel.getFaceButton().setOnClickListener(view -> onFaceButtonClick(view));
        setOnKeyListener((dialog, keyCode, event) -> onKeyPressed(dialog, keyCode, event));
        setOnShowListener(this::onDialogShow);
        // The overlay is the area outside the panel; tapping it closes any open board and then
        // dismisses.
        findViewById(ViewIds.v_overlay).setOnClickListener(this::onOverlayClick);
    }

    private void onOverlayClick(View view) {
        hideInputBoard(false);
        dismiss();
    }

    /**
     * Losing focus dismisses the dialog, except while choosingAt is set, so the dialog stays until
     * onAtChooseFinish shows it again.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        logEvent("onFocusChange");
        if (choosingAt) {
            logEvent("onFocusChange, during choose");
            return;
        }
        if (!hasFocus) {
            dismiss();
        }
    }

    /**
     * Only the first event of a back-key press dismisses; held-key repeats return false and pass
     * through.
     */
    private boolean onKeyPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Installs the keyboard-watching layout listener, opens the requested initial board, and
     * restores any draft text.
     */
    private void onDialogShow(DialogInterface dialog) {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private static transient IpChange $ipChange;
            // Keyboard height measured on the previous layout pass; a change from 0 or less to a
            // positive value marks the keyboard opening, and the reverse marks it closing.
            public int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1593138611")) {
                    change.ipc$dispatch("1593138611", new Object[]{this});
                    return;
                }
                // The listener detaches itself for the duration of the pass and re-attaches at the
                // end, including when the activity window is missing, so it still sees later
                // layouts.
                GlobalLayoutHelper.removeListener(activity, layoutListener);
                Window window = activity.getWindow();
                if (window == null) {
                    GlobalLayoutHelper.addListener(activity, layoutListener);
                    return;
                }
                final View decorView = window.getDecorView();
                Rect decorRect = new Rect();
                decorView.getWindowVisibleDisplayFrame(decorRect);
                final int currentHeight = decorView.getHeight();
                int rootBottomInset = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && decorView.getRootWindowInsets() != null) {
                    rootBottomInset = decorView.getRootWindowInsets().getStableInsetBottom();
                }
                // height on the bottom of visible area and usable area covered by keyboard
                final int keyboardHeight = currentHeight - decorRect.bottom - rootBottomInset;
                // Values of 300 or less are not treated as a keyboard, so small gaps such as a
                // bottom bar are ignored.
                if (keyboardHeight > 300) {
                    // keyboard shows
                    setKeyboardHeight(keyboardHeight);
                    // Runs only on the pass where the keyboard appears, not on every later pass
                    // while it stays open.
                    if (lastHeight <= 0) {
                        // on show event
                        panelState = 1;
                        inputPanel.switchToTextSendMode();
                        inputPanel.hideEmotionPanel();

                        if (getWindow() != null) {
                            // Switching to state-hidden after the keyboard is up keeps the window
                            // from reopening the keyboard on its own later.
                            getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            );
                        }
                        inputPanel.setMessageEditCursorVisible(true);
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) inputPanel.getLayoutParams();
                        // Uses the field, not the local measurement, so the margin is the clamped
                        // height that setKeyboardHeight stored.
                        llp.bottomMargin = CommentInputDialog.this.keyboardHeight;
                        inputPanel.setLayoutParams(llp);
                    }
                }

                // The keyboard closing while keyboard mode is active and no @ picker is open
                // closes the dialog; true tells hideInputBoard the keyboard is already gone.
                if (!choosingAt && keyboardHeight <= 0 && lastHeight > 0 && isShowing() && panelState == 1) {
                    // keyboard hidden
                    hideInputBoard(true);
                    CommentInputDialog.this.dismiss();
                }

                lastHeight = keyboardHeight;
                GlobalLayoutHelper.addListener(activity, layoutListener);
            }
        };

        GlobalLayoutHelper.addListener(activity, layoutListener);

        // Runs after the listener is attached, so the keyboard that showInputBoard opens is
        // measured.
        if (initialPanelState == 1) {
            showInputBoard();
        } else if (initialPanelState == 2) {
            showEmotionBoard();
        }

        // insert previous input content if necessary
        if (!TextUtils.isEmpty(initialContent)) {
            // Posted to the panel so the insert runs on a later main-thread pass, after the show
            // handling has finished.
            inputPanel.post(()-> insertInitialContent());
        }
    }

    /**
     * Inserts at position 0, ahead of any text already in the edit box, with emotion codes turned
     * into image spans at the panel's emotion size.
     */
    private void insertInitialContent() {
        inputPanel.getSendMessageEditText().getText().insert(0, EmotionSpanHelper.getInstance().toSpannable(activity,
            initialContent, inputPanel.getInputEmotionDp(), true));
    }

    /**
     * Toggles between the two boards: emotion board to keyboard, and keyboard or no board to
     * emotion board.
     */
    private void onFaceButtonClick(View view) {
        if (panelState == 2) {
            showInputBoard();
        } else {
            showEmotionBoard();
        }
    }

    private void clearSendText() {
        EditTextUtils.delete(inputPanel.getSendMessageEditText());
    }

    /**
     * The delete tile removes text through a key event; any other tile inserts its emotion at the
     * cursor; a null item or data of another type does nothing.
     */
    private void onEmotionSelected(EmotionGridView.EmotionItem emotion) {
        if (emotion == null) {
            return;
        }

        if (emotion.iconResId == DrawableIds.emotion_delete) {
            // A key-down event with key code 67, Android's KEYCODE_DEL, so the edit box deletes
            // the character or span before the cursor.
            KeyEvent event = new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6);
            inputPanel.getSendMessageEditText().dispatchKeyEvent(event);
        } else if (emotion.data instanceof EmotionParser.Emotion) {
            SpannableString ss = EmotionSpanHelper.getInstance().toSpannable(activity,
                ((EmotionParser.Emotion) emotion.data).getText(),
                inputPanel.getInputEmotionDp(), true);
            // Inserting at the selection start puts the emotion where the cursor is rather than at
            // the end.
            int cursorIndex = inputPanel.getSendMessageEditText().getSelectionStart();
            if (ss != null) {
                inputPanel.getSendMessageEditText().getText().insert(cursorIndex, ss);
            }
        }
    }

    private void refreshRecentEmotions() {
        inputPanel.setRecentEmotions(RecentEmotionStore.getRecentEmotions());
    }

    /**
     * sendClicked is set before dismiss so dismiss reports an empty draft, and the listener
     * receives the text and @ map before dismiss clears it.
     */
    private void onSendButtonClick(View view) {
        logEvent("onSendButtonClick");
        sendClicked = true;
        if (inputListener != null) {
            inputListener.onSendClick(inputPanel.getMessageEditContent(), inputPanel.getAtUidMap());
        }
        dismiss();
    }

    /**
     * Opens the emotion board in place of the keyboard: the panel's bottom margin drops to 0
     * because the board now fills the space under it, and the keyboard is hidden. Calling it when
     * the board is already open does nothing.
     */
    public final void showEmotionBoard() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1190642949")) {
            change.ipc$dispatch("1190642949", new Object[]{this});
            return;
        }
        logEvent("showEmotionBoard");
        if (panelState == 2) {
            return;
        }
        panelState = 2;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) inputPanel.getLayoutParams();
        llp.bottomMargin = 0;
        inputPanel.setLayoutParams(llp);
        inputPanel.showEmotionPanel();
        inputPanel.setMessageEditCursorVisible(true);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        inputPanel.updateEmotionPanel();
        ToastUtils.hideSoftInput(activity, inputPanel.getSendMessageEditText());
    }

    /**
     * Opens the keyboard: the panel is lifted by keyboardHeight, the emotion board is closed, and
     * the edit box gets focus. Calling it when the keyboard is already active does nothing.
     */
    public final void showInputBoard() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2081624116")) {
            change.ipc$dispatch("2081624116", new Object[]{this});
            return;
        }
        logEvent("showInputBoard");
        if (panelState == 1) {
            return;
        }
        panelState = 1;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) inputPanel.getLayoutParams();
        // The margin uses the last stored height, so the panel moves up before the layout listener
        // measures the new keyboard.
        llp.bottomMargin = keyboardHeight;
        inputPanel.setLayoutParams(llp);
        inputPanel.hideEmotionPanel();
        inputPanel.switchToTextSendMode();
        inputPanel.setMessageEditCursorVisible(true);
        ToastUtils.showSoftInput(activity, inputPanel.getSendMessageEditText());
        inputPanel.getSendMessageEditText().requestFocus();
    }

    /**
     * The listener is told first, then the layout listener is detached, and only then is the
     * dialog closed.
     */
    @Override
    public void dismiss() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-799248333")) {
            change.ipc$dispatch("-799248333", new Object[]{this});
            return;
        }
        logEvent("dismiss");
        if (inputListener != null) {
            // Passes the current draft so the caller can keep it for the next dialog, or an empty
            // string after a send.
            inputListener.onDismiss(sendClicked ? "" : inputPanel.getMessageEditContent(), inputPanel.getAtUidMap());
            inputListener = null;
        }
        if (layoutListener != null) {
            GlobalLayoutHelper.removeListener(activity, layoutListener);
            layoutListener = null;
        }
        super.dismiss();
    }

    /**
     * With a board open, back only closes the board and keeps the dialog; with no board open, back
     * goes to the default dialog handling.
     */
    @Override
    public void onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "694156705")) {
            change.ipc$dispatch("694156705", new Object[]{this});
            return;
        }
        logEvent("onBackPressed");
        if (panelState != 0) {
            hideInputBoard(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Clamps the height to at least the resource default, and when the result differs from the
     * current value, resizes the panel footer and saves the height for later dialogs. Example: a
     * measured 780 against a default of 800 becomes 800; a later call with 800 then changes
     * nothing.
     */
    public final void setKeyboardHeight(int h) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "291063924")) {
            change.ipc$dispatch("291063924", new Object[]{this, Integer.valueOf(h)});
            return;
        }
        if (defaultKeyboardHeight == 0) {
            defaultKeyboardHeight = activity.getResources().getDimensionPixelSize(DimenIds.keyboard_height);
        }

        h = h < defaultKeyboardHeight ? defaultKeyboardHeight : h;
        if (h == keyboardHeight) {
            return;
        }

        keyboardHeight = h;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
        inputPanel.setLayoutParamsOfFooterView(layoutParams);
        PreferenceStore.putInt(activity, "pref_keyboard_height", keyboardHeight);
    }

    /**
     * Closes whichever board is open and returns panelState to 0. When the keyboard was active,
     * hideKeyboard set to true skips hiding the soft input; the layout listener passes true after
     * it has seen the keyboard close, while the overlay and back paths pass false. Calling it with
     * no board open does nothing.
     */
    public final void hideInputBoard(boolean hideKeyboard) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-503132507")) {
            change.ipc$dispatch("-503132507", new Object[]{this, Boolean.valueOf(hideKeyboard)});
            return;
        }
        logEvent("hideInputBoard");
        int oldState = panelState;
        if (oldState == 0) {
            return;
        }
        panelState = 0;

        inputPanel.switchToTextSendMode();
        inputPanel.setMessageEditCursorVisible(false);
        // Only keyboard mode has a soft input to hide; in emotion mode the board itself is closed
        // instead.
        if (oldState == 1) {
            if (!hideKeyboard) {
                ToastUtils.hideSoftInput(activity, inputPanel.getSendMessageEditText());
            }
        } else {
            inputPanel.hideEmotionPanel();
        }
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // Clearing focus last matters: the edit box's focus listener dismisses the dialog when it
        // loses focus, unless choosingAt is set.
        inputPanel.getSendMessageEditText().clearFocus();
    }

    /**
     * Writes every part under the CommentInputDialog tag.
     */
    public static void logEvent(String... messageParts) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1183926137")) {
            change.ipc$dispatch("-1183926137", new Object[]{messageParts});
            return;
        }
        Logger8.log("CommentInputDialog", messageParts);
    }

    /**
     * Releases the panel's resources; the dialog does not call this itself, so the owner decides
     * when.
     */
    public void resetInputPanel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1330097558")) {
            change.ipc$dispatch("1330097558", new Object[]{this});
            return;
        }
        inputPanel.release();
    }

    /**
     * Must be called before the dialog closes to receive onDismiss, since dismiss clears the
     * listener after it reports.
     */
    public void setInputListener(OnCommentInputListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "96082621")) {
            change.ipc$dispatch("96082621", new Object[]{this, listener});
            return;
        }
        this.inputListener = listener;
    }

    /**
     * onSendClick receives the text and @ map when send is pressed; onDismiss receives the unsent
     * draft, or an empty string after a send, when the dialog closes.
     */
    public interface OnCommentInputListener {
        void onSendClick(String input, Map<Long, String> map);
        void onDismiss(String input, Map<Long, String> map);
    }
}
