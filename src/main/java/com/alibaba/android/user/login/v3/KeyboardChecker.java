/*
 * Watches global layouts of a page's root view to judge whether the soft keyboard is up. onResume
 * and onPause add and remove the layout listener. Each layout recomputes the state, and setState
 * notifies the listener only when the state flips. hideKeyboard and subclasses can also set the
 * state directly, without waiting for a layout.
 */
package com.alibaba.android.user.login.v3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether the soft keyboard is up on a page, from how much of the page's root the window
 * still shows, and reports each change (while not paused).
 */
public class KeyboardChecker implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardStateChangeListener {
        void onKeyboardStateChanged(boolean showing);
    }

    /** The keyboard is up. */
    public static final int STATE_SHOWN = 1;
    public static final int STATE_HIDDEN = 0;

    protected final Activity activity;
    protected final View rootView;
    private KeyboardStateChangeListener listener;
    /**
     * Starts hidden, so a page that opens with the keyboard already up is reported shown on its
     * first layout.
     */
    private int state = STATE_HIDDEN;
    private boolean watching;

    public KeyboardChecker(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        // The constructor starts watching at once; the watching flag keeps a later onResume from
        // adding the listener twice.
        onResume();
    }

    public void setKeyboardStateChangeListener(KeyboardStateChangeListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void onResume() {
        if (!watching && rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            watching = true;
        }
    }

    public void onPause() {
        if (watching && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            watching = false;
        }
    }

    public void hideKeyboard() {
        View focused = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With nothing focused, the root's window token is used so the hide request still
            // reaches the window.
            imm.hideSoftInputFromWindow(focused != null ? focused.getWindowToken() : rootView.getWindowToken(), 0);
        }
        // Set at once so the listener does not wait for the next layout.
        setState(STATE_HIDDEN);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // For example, with density 3 the threshold is 450 px: a root height of 2400 and a visible
        // height of 1400 give 1000, so shown; a visible height of 2300 gives 100, so hidden.
        int hidden = rootView.getRootView().getHeight() - visible.height();
        float density = rootView.getResources().getDisplayMetrics().density;
        setState(hidden > 150 * density ? STATE_SHOWN : STATE_HIDDEN);
    }

    protected void setState(int newState) {
        // Repeated layouts with an unchanged state notify nobody.
        if (state == newState) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onKeyboardStateChanged(newState == STATE_SHOWN);
        }
    }
}
