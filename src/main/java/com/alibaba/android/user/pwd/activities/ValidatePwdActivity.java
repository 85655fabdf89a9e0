/*
 * Each Done compares the typed text with the stored value through LockPwdCrypto.matches, using the
 * current user's uid. A match closes the screen with RESULT_OK. Anything else shows an error,
 * clears the input and waits for another try.
 */
package com.alibaba.android.user.pwd.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.user.UserBaseActivity;

import unnamed.AppContextHolder2;
import unnamed.LockPwdCrypto;
import unnamed.R;

/**
 * Checks the user's security passcode against the stored one the caller gives in "validate_pwd";
 * the screen returns RESULT_OK once the right passcode is entered.
 */
public class ValidatePwdActivity extends UserBaseActivity {
    private EditText input;
    private TextView error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_pwd_input);
        ((TextView) findViewById(R.id.settings_pwd_title)).setText(
                getIntent().getIntExtra("first_step_title_res", R.string.settings_pwd_enter));
        input = findViewById(R.id.settings_pwd_input);
        error = findViewById(R.id.settings_pwd_error);
        findViewById(R.id.settings_pwd_done).setOnClickListener(v -> onDone());
    }

    private void onDone() {
        // The stored value is read from the intent on each Done, not kept in a field.
        String stored = getIntent().getStringExtra("validate_pwd");
        boolean right;
        try {
            right = LockPwdCrypto.matches(stored, input.getText().toString(),
                    AppContextHolder2.getInstance().getUserContext().getCurrentUid());
        } catch (IllegalArgumentException e) {
            right = false;
        }
        // Unlike the create screen, an empty entry is not skipped: it goes through the check like
        // any other.
        if (right) {
            setResult(RESULT_OK);
            finish();
        } else {
            error.setText(R.string.settings_pwd_wrong);
            // The input is cleared after a wrong entry, so each try starts empty.
            input.setText("");
        }
    }
}
