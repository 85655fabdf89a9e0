/*
 * The two steps share one input: first holds the first entry and is null while the first step
 * shows. Done either stores the first entry and asks again, or returns the entry when the second
 * one matches. On a mismatch it shows an error and starts over from the first step.
 */
package com.alibaba.android.user.pwd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.user.UserBaseActivity;

import unnamed.R;

/**
 * Sets a new security passcode: the user enters it (under the title the caller gives in
 * "first_step_title_res"), then enters it again; when both agree the screen returns it as
 * "password".
 */
public class CreatePwdActivity extends UserBaseActivity {
    private TextView title;
    private EditText input;
    private TextView error;
    private String first;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_pwd_input);
        title = findViewById(R.id.settings_pwd_title);
        input = findViewById(R.id.settings_pwd_input);
        error = findViewById(R.id.settings_pwd_error);
        showFirstStep();
        findViewById(R.id.settings_pwd_done).setOnClickListener(v -> onDone());
    }

    private void showFirstStep() {
        // Clearing first makes the next Done count as the first entry again.
        first = null;
        title.setText(getIntent().getIntExtra("first_step_title_res", R.string.settings_pwd_enter_new));
        input.setText("");
    }

    private void onDone() {
        String entered = input.getText().toString();
        // An empty entry is ignored in either step: nothing changes.
        if (TextUtils.isEmpty(entered)) {
            return;
        }
        if (first == null) {
            // The first entry is kept only in this field. The input is cleared for the repeat.
            first = entered;
            error.setText("");
            title.setText(R.string.settings_pwd_enter_again);
            input.setText("");
        } else if (first.equals(entered)) {
            setResult(RESULT_OK, new Intent().putExtra("password", entered));
            finish();
        } else {
            error.setText(R.string.settings_pwd_differ);
            // After a mismatch both entries are dropped. The error stays shown until the next
            // first entry clears it.
            showFirstStep();
        }
    }
}
