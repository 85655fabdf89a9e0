/*
 * Drives sign-in and registration end to end through real activities under Robolectric: email
 * registration after a third-party sign-in, registering a number from the multi-factor sign-in
 * screen, rejection of bad input, and a SIM factor error. Two singletons carry state across the
 * steps. AuthService's login is cleared before and after each test, while AccountServerStandIn
 * holds accounts and accepts simulated SMS. Each flow advances by tapping views and idling the
 * main looper, or waiting with idleUntil for a condition. It then takes the started intent from
 * the current activity's shadow and builds the next activity from it.
 */
package com.alibaba.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.flow.FlowEngine;
import com.alibaba.android.user.login.v3.LoginByMultiFactorActivity;
import com.alibaba.android.user.login.v3.LoginScreenTest;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServerStandIn;
import unnamed.IdRes;
import unnamed.IdRes3;
import unnamed.LoginFlowState;
import unnamed.LoginRouter;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void nobodySignedIn() {
        // Signing out before each test as well ensures no session left by an earlier test class
        // starts it signed in.
        AuthService.getInstance().logout();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void emailRegistrationAfterThirdPartySignInSignsInAndOpensHome() {
        // The temporary code from the third-party sign-in is passed as an intent extra; the other
        // tests here build the page without it.
        Intent intent = new Intent().putExtra("intent_key_temp_code", "temp-1");
        ThirdPartyLoginEmailRegisterActivity page =
                Robolectric.buildActivity(ThirdPartyLoginEmailRegisterActivity.class, intent).setup().get();
        ((EditText) page.findViewById(IdRes3.et_email)).setText("new.user@mail.example");
        page.findViewById(IdRes3.btn_next).performClick();
        // Registration completes asynchronously, so the test waits until the page finishes itself.
        LoginScreenTest.idleUntil(page::isFinishing);

        assertTrue(AuthService.getInstance().isLogin());
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and kept.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the new account's address is its email, not yet verified
        assertEquals("new.user@mail.example", UserUtils.getEmail());
        assertEquals(0, UserUtils.getEmailVerifyStatus());

        // the home screen asks the new account to fill in its name and password
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, next).setup().get();
        // Idling lets fragment transactions posted during startup commit before the panel is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("FillInfoPanel"));
    }

    /** Opens the page that the started intent's address resolves to; no page answering it fails. */
    public static Activity openPage(Intent started) throws ClassNotFoundException {
        assertNotNull("no page was opened", started);
        // With flags 0, resolveActivity matches the intent against the manifest's intent filters
        // and returns null when no activity answers it, which is how pages opened by address
        // rather than by class are found.
        ResolveInfo page = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(started, 0);
        assertNotNull("no page answers " + started.getData(), page);
        // asSubclass throws if the resolved class is not an Activity, and Class.forName throws
        // ClassNotFoundException if the class is absent.
        return Robolectric.buildActivity(Class.forName(page.activityInfo.name).asSubclass(Activity.class), started)
                .setup().get();
    }

    /** Types the number on the sign-in screen and taps Register in its More panel. */
    private static LoginByMultiFactorActivity tapRegister(String number) {
        LoginByMultiFactorActivity login = Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
        // Idles so that setup posted by the screen runs before the first tap.
        ShadowLooper.idleMainLooper();
        LoginScreenTest.tap(login.findViewById(IdRes3.btn_login_email_or_mobile));
        ((EditText) login.findViewById(IdRes.et_phone_input)).setText(number);
        ((CheckBox) login.findViewById(IdRes.cb_privacy)).setChecked(true);
        // The More item is found from the window's decor view through drawnById; Register is then
        // tapped in the panel it opens.
        LoginScreenTest.tap(LoginScreenTest.drawnById(login.getWindow().getDecorView(), IdRes3.tv_more));
        LoginScreenTest.tap(login.findViewById(IdRes3.register_item));
        return login;
    }

    @Test
    public void aRegisteredNumberIsOfferedSigningInInsteadOfRegistering() {
        // Registering the number first makes the register tap take the already-registered branch.
        AccountServerStandIn.getInstance().register("13812340581", "secret-581");
        LoginByMultiFactorActivity login = tapRegister("13812340581");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(com.alibaba.android.rimet.R.string.login_account_registered),
                shadowOf(offer).getMessage().toString());
        // The positive button accepts the offer to sign in instead.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // signing in goes on with the number's password
        LoginScreenTest.tap(login.findViewById(IdRes.ll_next));
        // The password prompt is itself an AlertDialog whose view is the password field.
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("secret-581");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginScreenTest.idleUntil(() -> AuthService.getInstance().isLogin());
        // The home screen is started from the sign-in activity.
        assertEquals(HomeActivityV2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewNumberRegistersFromTheSignInScreenAndIsAskedForItsProfile() throws Exception {
        LoginByMultiFactorActivity login = tapRegister("13812340501");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(com.alibaba.android.rimet.R.string.login_account_not_registered),
                shadowOf(offer).getMessage().toString());
        // the number is not registered: register it
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The register page is reached by resolving the started intent's address, not by an
        // explicit class.
        Activity register = openPage(shadowOf(login).getNextStartedActivity());
        EditText mobile = register.findViewById(com.alibaba.android.rimet.R.id.et_register_mobile);
        assertEquals("13812340501", mobile.getText().toString());
        View button = register.findViewById(com.alibaba.android.rimet.R.id.btn_register);
        // a mistyped number is not sent
        mobile.setText("1380000030a");
        LoginScreenTest.tap(button);
        // No next activity proves that the number containing a letter was rejected before anything
        // was sent.
        assertNull(shadowOf(register).getNextStartedActivity());
        mobile.setText("13812340501");
        LoginScreenTest.tap(button);

        // the number proves itself by the SMS it sends
        Intent sms = shadowOf(register).getNextStartedActivity();
        assertEquals(SendMsmVerifyV2Activity.class.getName(), sms.getComponent().getClassName());
        SendMsmVerifyV2Activity smsPage = Robolectric.buildActivity(SendMsmVerifyV2Activity.class, sms).setup().get();
        String code = ((TextView) smsPage.findViewById(IdRes3.sms_up_tv_sms_token)).getText().toString();
        String target = ((TextView) smsPage.findViewById(IdRes3.sms_up_tv_sms_target_mobile)).getText().toString();
        assertTrue(AccountServerStandIn.getInstance().receiveSms("13812340501", target, code));
        LoginScreenTest.idleUntil(() -> AuthService.getInstance().isLogin());

        assertTrue(AuthService.getInstance().isLogin());
        // The account exists on the server only after the SMS has been received.
        assertTrue(AccountServerStandIn.getInstance().hasAccount("13812340501"));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), next.getComponent().getClassName());
        // the home screen asks the new account for its name and password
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
        // "a@b" must be refused locally: no login, no started page and no dialog, including a
        // loading spinner, left showing.
        ShadowLooper.idleMainLooper();

        assertFalse(AuthService.getInstance().isLogin());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNoDialogShows();
    }

    @Test
    public void cancellingTheCodePromptOfAnEmailRegistrationLeavesThePageUsable() {
        ThirdPartyLoginEmailRegisterActivity page =
                Robolectric.buildActivity(ThirdPartyLoginEmailRegisterActivity.class).setup().get();
        ((EditText) page.findViewById(IdRes3.et_email)).setText("new.user@mail.example");
        page.findViewById(IdRes3.btn_next).performClick();
        // Cancels the code prompt that the next tap raised.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(page.isFinishing());
        assertNoDialogShows();
    }

    /** No dialog (the loading spinner included) is left over the page. */
    private static void assertNoDialogShows() {
        // getShownDialogs also returns dialogs that were dismissed since, so each one is checked
        // for no longer showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void simSignInWithoutCarrierSupportFailsWithTheLocalAuthCode() {
        ThirdPartyLoginEmailRegisterActivity page =
                Robolectric.buildActivity(ThirdPartyLoginEmailRegisterActivity.class).setup().get();
        // Flow state for the aliyunSim factor in the login scene.
        LoginFlowState state = new LoginFlowState();
        state.loginFactor(LoginFactor.aliyunSim.code());
        state.setScene("login");
        // A one-element array lets the anonymous listener hand back the error code.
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
        // The check follows start directly, so onFlowError must be called before start returns;
        // otherwise the slot stays null.
        assertEquals("client_1029", code[0]);
        assertFalse(AuthService.getInstance().isLogin());
    }
}
