package com.alibaba.android.user.login.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.rimet.RimetApplication;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServerStandIn;
import unnamed.IdRes;
import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void nobodySignedIn() {
        AuthService.getInstance().logout();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static LoginByMultiFactorActivity open() {
        return Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
    }

    /** Types the number, accepts the agreements and taps next, then next again on the offered factor. */
    private static void signIn(LoginByMultiFactorActivity page, String mobile, String password) {
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText(mobile);
        ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        enterSecret(password);
    }

    private static void enterSecret(String password) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText secret = (EditText) shadowOf(dialog).getView();
        secret.setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown row whose text is the given one. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        assertTrue("no row " + text, found != null);
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void registeredAccountSignsInWithItsPasswordAndReachesHome() {
        AccountServerStandIn.getInstance().register("13800000001", "secret-1");
        LoginByMultiFactorActivity page = open();
        signIn(page, "13800000001", "secret-1");

        assertTrue(AuthService.getInstance().isLogin());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theEarlierFormSignsInToo() {
        GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", false, null);
        try {
            AccountServerStandIn.getInstance().register("13800000003", "secret-3");
            LoginByMultiFactorActivity page = open();
            assertTrue(page.view instanceof LoginViewManager);
            ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13800000003");
            ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
            page.findViewById(IdRes.ll_next).performClick();
            ShadowLooper.idleMainLooper();
            // this form lists the account's factors in the more panel: pick the password
            clickText(page.getWindow().getDecorView(), page.getString(LoginFactor.pwd.getDescId()));
            ShadowLooper.idleMainLooper();
            enterSecret("secret-3");

            assertTrue(AuthService.getInstance().isLogin());
            assertEquals(HomeActivityV2.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", true, null);
        }
    }

    @Test
    public void theStartOpensTheSignInScreenUntilSomeoneSignsIn() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        assertTrue(home.isFinishing());
        assertEquals(LoginByMultiFactorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AccountServerStandIn.getInstance().register("13800000004", "secret-4");
        signIn(open(), "13800000004", "secret-4");
        assertFalse(Robolectric.buildActivity(HomeActivityV2.class).setup().get().isFinishing());
    }

    @Test
    public void signingOutLeavesForTheSignInScreen() {
        AccountServerStandIn.getInstance().register("13800000005", "secret-5");
        signIn(open(), "13800000005", "secret-5");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();

        ((RimetApplication) home.getApplication()).logout(home);

        assertFalse(AuthService.getInstance().isLogin());
        assertTrue(home.isFinishing());
        assertEquals(LoginByMultiFactorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownAccountIsRefusedBeforeAnyPassword() {
        LoginByMultiFactorActivity page = open();
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13899999999");
        ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(page.presenter == null ? null : page.presenter.getCurrentFactorObject());
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(AuthService.getInstance().isLogin());
    }

    @Test
    public void theAgreementsMustBeAcceptedBeforeTheAccountIsLookedUp() {
        AccountServerStandIn.getInstance().register("13800000006", "secret-6");
        LoginByMultiFactorActivity page = open();
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13800000006");
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();

        View agree = page.findViewById(IdRes3.btn_privacy_dialog_confirm);
        assertTrue(agree != null && agree.isShown());
        String password = page.getString(LoginFactor.pwd.getDescId());
        TextView next = page.findViewById(IdRes.tv_next);
        assertFalse(password.contentEquals(next.getText()));

        agree.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) page.findViewById(IdRes.cb_privacy)).isChecked());
        // the account's factors were looked up: the button now offers its password
        assertEquals(password, next.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AccountServerStandIn.getInstance().register("13800000002", "secret-2");
        LoginByMultiFactorActivity page = open();
        signIn(page, "13800000002", "not-the-password");

        assertFalse(AuthService.getInstance().isLogin());
        assertFalse(page.isFinishing());
        // The refusal is shown in the retry dialog.
        assertTrue(page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment));
    }
}
