/*
 * Lets the user enter a new login email and binds it through the contact service. The page shows
 * the address passed in the intent, checks the typed address's format before any request, and on
 * success stores the returned profile and closes.
 */
package com.alibaba.android.user.settings.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.laiwang.idl.client.RequestHandler;

import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/**
 * The login email page (settings/login_email_setting.html), opened by the login email guide's
 * change button: shows the email bound now and binds a new address on the contacts server, not
 * verified until the user verifies it.
 */
public class LoginEmailSettingActivity extends UserBaseActivity {
    private EditText emailView;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email_setting);
        setTitle(R.string.settings_login_email_change);
        // The current address comes from the caller's intent extra; a missing extra leaves the
        // label empty.
        CharSequence current = getIntent().getCharSequenceExtra("intent_key_identify_login_email");
        ((TextView) findViewById(R.id.tv_login_email_current)).setText(current);
        emailView = findViewById(R.id.et_login_email);
        hintView = findViewById(R.id.tv_login_email_hint);
        findViewById(R.id.btn_login_email_bind).setOnClickListener(v -> bind());
    }

    private void bind() {
        // Spaces at either end are trimmed before the format check and the request.
        String email = emailView.getText().toString().trim();
        if (!AccountTypeUtil.isValidEmail(email)) {
            hintView.setText(R.string.settings_login_email_wrong);
            return;
        }
        // Clears an earlier format warning once the address passes.
        hintView.setText(null);
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            ToastUtils.showError(null, null);
            return;
        }
        service.bindEmail(email, new RequestHandler<UserProfileExtensionObject>() {
            @Override
            public void onLoadSuccess(UserProfileExtensionObject profile) {
                // The success callback may arrive off the main thread, so the profile update,
                // toast and finish run on the UI thread.
                runOnUiThread(() -> {
                    UserProfileManager.getInstance().setCurrentProfile(profile);
                    ToastUtils.showToast(R.string.settings_login_email_bound);
                    // Finishing only on success keeps the page open, with the typed address, after
                    // a failed request.
                    finish();
                });
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                ToastUtils.showError(code, reason);
            }
        });
    }
}
