/*
 * Shows the login email passed in the intent extra intent_key_identify_login_email, or the
 * StringRes5.dt_login_facebox_settings_no text when it is empty. The change button runs
 * SettingsUtils.checkNeedInitPwd with three prompt strings. On a result it opens the email setting
 * page with the displayed text put back into the same extra and then finishes; on an error it only
 * logs.
 */
package com.alibaba.android.user.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.alibaba.doraemon.navigator.IntentRewriter;

import unnamed.IdRes3;
import unnamed.IntentExtras;
import unnamed.Layouts;
import unnamed.StringRes5;
import unnamed.SpmTracker;
import unnamed.Logger11;

public class LoginEmailSettingGuideActivity extends UserBaseActivity implements View.OnClickListener {
    public TextView loginEmailView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_login_email_setting_guide);

        setTitle(StringRes5.dt_setting_bind_email_btn);
        String loginEmail = IntentExtras.getStringExtra(getIntent(), "intent_key_identify_login_email");

        loginEmailView = (TextView)findViewById(IdRes3.tv_login_email_content);
        // The view's text, including the fallback text when no email was given, is what
        // proceedToEmailSettings later forwards.
        loginEmailView.setText(TextUtils.isEmpty(loginEmail) ? getString(StringRes5.dt_login_facebox_settings_no) : loginEmail);

        findViewById(IdRes3.btn_change_login_email).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes3.btn_change_login_email) {
            SettingsUtils.checkNeedInitPwd(
                this, new ApiEventListener<Boolean>() {
                    @Override
                    public void onDataReceived(Boolean hasSetPwd) {
                        // The Boolean result is not checked; any data callback moves on to the
                        // email settings page.
                        proceedToEmailSettings();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // A failed check only logs code and reason, and the user stays on this
                        // screen.
                        Logger11.d0("LoginEmailSettingGuideActivity", "SettingsUtils.checkNeedInitPwd fail" + code + ":" + reason);
                    }

                    @Override
                    public void onProgress(Object object, int progress) {
                    }
                },
                getString(StringRes5.and_redpackets_verify_pwd),
                getString(StringRes5.dt_verify_pwd_new_tip),
                getString(StringRes5.settings_old_password_for_enter)
            );
        }
    }

    public final void proceedToEmailSettings() {
        SpmTracker.b(this).to("https://qr.app.example/settings/login_email_setting.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // Puts the view's current text into the same extra key this screen was opened
                // with, so the next page receives the shown value.
                intent.putExtra("intent_key_identify_login_email", loginEmailView.getText());
                return intent;
            }
        });
        // Finishes right after starting navigation, so going back from the next page skips this
        // guide.
        finish();
    }
}
