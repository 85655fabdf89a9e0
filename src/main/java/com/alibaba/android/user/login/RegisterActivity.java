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
 * The registration page (page/register), opened by the sign-in page's "not registered" dialog with
 * the number typed there: the number is signed up through the sign-in flow (the SMS it sends
 * proves it), and the home screen then asks the new account for its name and password.
 */
public class RegisterActivity extends UserBaseActivity implements FlowEngine.FlowStateListener<LoginFlowState> {
    private EditText mobileView;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mobile);
        setTitle(R.string.login_register);
        mobileView = findViewById(R.id.et_register_mobile);
        hintView = findViewById(R.id.tv_register_hint);
        String mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mobileView.setText(mobile);
        }
        findViewById(R.id.btn_register).setOnClickListener(v -> register());
    }

    private void register() {
        String mobile = mobileView.getText().toString().replace(" ", "");
        if (!TextUtils.isDigitsOnly(mobile) || mobile.length() < 5) {
            hintView.setText(R.string.login_register_mobile_wrong);
            return;
        }
        hintView.setText(null);
        LoginFlowState state = new LoginFlowState();
        state.setMobile(mobile);
        state.setAccount(mobile);
        state.setStateCode(getIntent().getStringExtra("state_code"));
        state.loginFactor(LoginFactor.smsUp.code());
        state.autoRegister = true;
        state.setScene("reg");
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
