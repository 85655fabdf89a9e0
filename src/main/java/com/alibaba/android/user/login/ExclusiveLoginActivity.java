package com.alibaba.android.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.flow.FlowEngine;

import unnamed.LoginFlowState;
import unnamed.LoginRouter;
import unnamed.ToastUtils;

/**
 * The organisation-account sign-in (page/exclusive_login), opened by the sign-in page's
 * organisation account entries: the account an organisation gave the user signs in with its
 * password through the sign-in flow, which opens the home screen.
 */
public class ExclusiveLoginActivity extends UserBaseActivity implements FlowEngine.FlowStateListener<LoginFlowState> {
    private EditText accountView;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_login);
        setTitle(R.string.login_entry_exclusive);
        accountView = findViewById(R.id.et_exclusive_account);
        hintView = findViewById(R.id.tv_exclusive_hint);
        findViewById(R.id.btn_exclusive_login).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String account = accountView.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            hintView.setText(R.string.login_exclusive_account_empty);
            return;
        }
        hintView.setText(null);
        LoginFlowState state = new LoginFlowState();
        state.setAccount(account);
        state.loginFactor(LoginFactor.pwd.code());
        state.setScene("login");
        LoginRouter.start(this, state, this);
    }

    @Override
    public void onFlowError(LoginFlowState state, String code, String message) {
        // the user's own cancelling ends the flow quietly
        if (!"client_1001".equals(code)) {
            ToastUtils.showError(code, message);
        }
    }

    @Override
    public void onFlowFinish(LoginFlowState state) {
    }

    @Override
    public void onFlowStop() {
    }
}
