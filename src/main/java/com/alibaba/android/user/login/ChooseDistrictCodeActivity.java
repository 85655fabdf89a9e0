/*
 * The page is built in code: a numeric input and an OK button in a vertical LinearLayout, with ids
 * set on both views.
 */
package com.alibaba.android.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.rimet.R;

/**
 * Picks the area code of a mobile number for the sign-in form: the code typed (without its "+") is
 * sent to the form as the "com.workapp.select.area" broadcast, and the page closes.
 */
public class ChooseDistrictCodeActivity extends DingtalkBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText codeInput = new EditText(this);
        codeInput.setId(R.id.et_area_code);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setHint(R.string.login_area_code_hint);
        Button confirm = new Button(this);
        confirm.setId(R.id.btn_area_code_confirm);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            // Strips every "+" and the surrounding spaces, so "+86 " becomes "86".
            String code = codeInput.getText().toString().replace("+", "").trim();
            // Blank input leaves the page open and sends nothing.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            Intent intent = new Intent("com.workapp.select.area").putExtra("code", code);
            // LocalBroadcastManager only reaches receivers registered inside this app's process;
            // the page closes right after sending.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        });
        content.addView(codeInput);
        content.addView(confirm);
        setContentView(content);
    }
}
