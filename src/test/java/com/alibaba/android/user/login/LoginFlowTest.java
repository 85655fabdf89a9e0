package com.alibaba.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.flow.FlowEngine;
import com.alibaba.android.user.login.v3.LoginScreenTest;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.IdRes3;
import unnamed.LoginFlowState;
import unnamed.LoginRouter;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void nobodySignedIn() {
        AuthService.getInstance().logout();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void emailRegistrationAfterThirdPartySignInSignsInAndOpensHome() {
        Intent intent = new Intent().putExtra("intent_key_temp_code", "temp-1");
        ThirdPartyLoginEmailRegisterActivity page =
                Robolectric.buildActivity(ThirdPartyLoginEmailRegisterActivity.class, intent).setup().get();
        ((EditText) page.findViewById(IdRes3.et_email)).setText("new.user@mail.example");
        page.findViewById(IdRes3.btn_next).performClick();
        LoginScreenTest.idleUntil(page::isFinishing);

        assertTrue(AuthService.getInstance().isLogin());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the new account's address is its email, not yet verified
        assertEquals("new.user@mail.example", UserUtils.getEmail());
        assertEquals(0, UserUtils.getEmailVerifyStatus());

        // the home screen asks the new account to fill in its name and password
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("FillInfoPanel"));
    }

    @Test
    public void tooShortEmailIsNotRegistered() {
        ThirdPartyLoginEmailRegisterActivity page =
                Robolectric.buildActivity(ThirdPartyLoginEmailRegisterActivity.class).setup().get();
        ((EditText) page.findViewById(IdRes3.et_email)).setText("a@b");
        page.findViewById(IdRes3.btn_next).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(AuthService.getInstance().isLogin());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void simSignInWithoutCarrierSupportFailsWithTheLocalAuthCode() {
        ThirdPartyLoginEmailRegisterActivity page =
                Robolectric.buildActivity(ThirdPartyLoginEmailRegisterActivity.class).setup().get();
        LoginFlowState state = new LoginFlowState();
        state.loginFactor(LoginFactor.aliyunSim.code());
        state.setScene("login");
        String[] code = new String[1];
        LoginRouter.start(page, state, new FlowEngine.FlowStateListener<LoginFlowState>() {
            @Override
            public void onFlowError(LoginFlowState s, String c, String message) {
                code[0] = c;
            }

            @Override
            public void onFlowFinish(LoginFlowState s) {
            }

            @Override
            public void onFlowStop() {
            }
        });
        assertEquals("client_1029", code[0]);
        assertFalse(AuthService.getInstance().isLogin());
    }
}
