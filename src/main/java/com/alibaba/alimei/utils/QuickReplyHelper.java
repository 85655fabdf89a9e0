/*
 * Switches the quick-reply compose area between the soft keyboard and a quick-phrase panel. The
 * panel's height is matched to the last known keyboard height, read from ImeHeightStore at
 * construction and written back when the insets report a new size. Window-inset callbacks set
 * keyboardShown: when the keyboard appears the panel is hidden and the window resizes, and when it
 * goes away the panel is shown and the state becomes PHRASE. Clicks on the editor or subject ask
 * for the keyboard, and the keyboard icon toggles between the two. The constructor does not
 * register the insets listener; the caller has to install it.
 */
package com.alibaba.alimei.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.alimei.mail.widget.QuickMailComposeView;

import unnamed.MainHandler3;
import unnamed.KeyboardUtils;
import unnamed.ImeHeightStore;

/**
 * 管理回复编辑界面, 主要是键盘与快捷语的切换
 */
public class QuickReplyHelper implements OnApplyWindowInsetsListener {
    /**
     * inputState starts as IME, and keyboardShown records the last keyboard visibility seen in the
     * insets so each change is handled once.
     */
    public final QuickMailComposeView composeView;
    public Context context;
    public Window window;

    public int imeHeight;
    public boolean keyboardShown = false;
    public InputState inputState = InputState.IME;

    public QuickReplyHelper(Context context, Window window, QuickMailComposeView composeView) {
        this.context = context;
        this.window = window;
        this.composeView = composeView;
        this.imeHeight = ImeHeightStore.get();
        updatePhraseListLayout();

        bindListeners();
    }

    public final void bindListeners() {
        if (composeView.getRichEditor() != null) {
            composeView.getRichEditor().setOnClickListener(this::onEditorClick);
        }
        if (composeView.getSubjectView() != null) {
            composeView.getSubjectView().setOnClickListener(this::onSubjectClick);
        }

        composeView.setKeyboardIconClickListener(this::onKeyboardIconClick);

        // Focusing the editor and opening the keyboard runs 200 ms later on the handler, after
        // construction has returned.
        MainHandler3.getHandler().postDelayed(this::onEditorReady, 200);
    }

    private void onEditorReady() {
        composeView.getRichEditor().focusEditor();
        setInputState(InputState.IME);
        applyResizeInputMode();
        showKeyboard();
    }

    private void onEditorClick(View v) {
        switchToIme();
    }

    private void onSubjectClick(View v) {
        switchToIme();
    }

    private void onKeyboardIconClick(View v) {
        toggleInputMode();
    }

    public final void toggleInputMode() {
        // From IME or any other state this goes to the phrase panel, and hideKeyboard then runs
        // even though switchToPhrase already hid it when coming from IME.
        if (inputState == InputState.PHRASE) {
            switchToIme();
        } else {
            switchToPhrase();
            hideKeyboard();
        }
    }

    public final void switchToIme() {
        if (inputState == InputState.IME) {
            return;
        }

        setInputState(InputState.IME);
        applyResizeInputMode();
        showKeyboard();
    }

    public final void switchToPhrase() {
        if (inputState == InputState.PHRASE) {
            return;
        }

        // The panel is shown and pan mode is set before the keyboard is hidden. The panel has the
        // keyboard's height, so it takes the space the keyboard gives up.
        InputState lastState = inputState;
        setInputState(InputState.PHRASE);
        showPhraseList();
        applyPanInputMode();

        if (lastState == InputState.IME) {
            hideKeyboard();
        }
    }

    public final void showPhraseList() {
        // This also sets PHRASE, so callers do not need to set it separately.
        setInputState(InputState.PHRASE);
        composeView.getPhraseListView().setVisibility(View.VISIBLE);
    }

    public enum InputState {
        IME, PHRASE
    }

    public static QuickReplyHelper create(Context context, Window window, QuickMailComposeView composeView) {
        return new QuickReplyHelper(context, window, composeView);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // A bottom inset over 300 px counts as the keyboard, so smaller insets count as hidden.
        // For example, an inset of 48 means hidden, while 850 means visible and 850 is stored as
        // the height.
        boolean isImeVisible = insets.getSystemWindowInsetBottom() > 300;
        int imeHeight = insets.getSystemWindowInsetBottom();

        new StringBuilder().append("onApplyWindowInsets, isImeVisible=")
                .append(isImeVisible).append(", imeH=")
                .append(imeHeight);

        if (isImeVisible) {
            // The height is saved and the panel resized only when the value actually changes.
            if (imeHeight != this.imeHeight) {
                setImeHeight(imeHeight);
            }

            if (!keyboardShown) {
                keyboardShown = true;
                onKeyboardShown();
            }
        } else {
            if (keyboardShown) {
                keyboardShown = false;
                onKeyboardHidden();
            }
        }

        // Default inset handling still runs on the view, and the insets are returned unchanged.
        ViewCompat.onApplyWindowInsets(view, insets);
        return insets;
    }

    public final void onKeyboardShown() {
        // 隐藏快捷语
        composeView.getPhraseListView().setVisibility(View.GONE);
        applyResizeInputMode();

        composeView.updateKeyboardIcon(true);
    }

    /**
     * This runs however the keyboard was closed, so the phrase panel always takes its place.
     */
    public final void onKeyboardHidden() {
        showPhraseList();
        setInputState(InputState.PHRASE);
        composeView.updateKeyboardIcon(false);
    }

    public final void setImeHeight(int imeHeight) {
        this.imeHeight = imeHeight;
        ImeHeightStore.set(imeHeight);
        updatePhraseListLayout();
    }

    public final void updatePhraseListLayout() {
        // Width matches the parent and height is imeHeight, so a stored height of 0 gives a panel
        // with no height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imeHeight);
        if (composeView.getPhraseListView() != null) {
            composeView.getPhraseListView().setLayoutParams(lp);
        }
    }

    public final void applyResizeInputMode() {
        // Resize mode shrinks the window for the keyboard, and pan mode below shifts it instead.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public final void applyPanInputMode() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public final Window getWindow() {
        return window;
    }

    public final void showKeyboard() {
        // The target is the view currently focused inside the compose view, and any Throwable is
        // ignored, so the keyboard may simply not open.
        try {
            KeyboardUtils.show(composeView.findFocus());
        } catch (Throwable ignore) {

        }
    }

    public final void hideKeyboard() {
        try {
            KeyboardUtils.hide(composeView.findFocus());
        } catch (Throwable ignore) {

        }
    }

    public final void setInputState(InputState newState) {
        inputState = newState;
    }
}
