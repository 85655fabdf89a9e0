package com.alibaba.android.user.login.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;

/**
 * Shown when the mobile cannot be verified by the SMS the user sends: it offers to verify
 * another way (the result OK) unless no other way is open (a safety identification, or a mobile
 * that takes no SMS).
 */
public class SendSmsVerifyFailActivity extends UserBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_send_sms_verify_fail);
        boolean noOtherWay = getIntent().getBooleanExtra("intent_key_identify_safe_verify", false)
                || getIntent().getBooleanExtra("intent_key_not_support_sms", false);
        View other = findViewById(R.id.btn_verify_other_way);
        other.setVisibility(noOtherWay ? View.GONE : View.VISIBLE);
        other.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
