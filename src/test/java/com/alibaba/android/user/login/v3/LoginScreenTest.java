package com.alibaba.android.user.login.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServerStandIn;
import unnamed.IdRes;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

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
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText secret = (EditText) shadowOf(dialog).getView();
        secret.setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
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
