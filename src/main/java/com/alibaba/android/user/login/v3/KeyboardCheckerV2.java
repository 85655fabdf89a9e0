package com.alibaba.android.user.login.v3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The keyboard checker of the sign-in form, which also brings the keyboard up for an account field. */
public class KeyboardCheckerV2 extends KeyboardChecker {
    public KeyboardCheckerV2(Activity activity, View rootView, EditText phoneInput, EditText emailInput) {
        super(activity, rootView);
    }

    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        setState(STATE_SHOWN);
    }
}
