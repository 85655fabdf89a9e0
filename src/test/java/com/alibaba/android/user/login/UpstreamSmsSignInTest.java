package com.alibaba.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.v3.LoginByMultiFactorActivity;
import com.alibaba.android.user.login.v3.LoginScreenTest;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountServerStandIn;
import unnamed.IdRes;
import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class UpstreamSmsSignInTest {

    @Before
    public void nobodySignedIn() {
        AuthService.getInstance().logout();
        // After sets the flag back to true, so true is what remains after these tests whatever it
        // was before.
        GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", false, null);
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
        GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", true, null);
    }

    /** Types the number on the sign-in screen, picks the upstream-SMS factor and opens its page. */
    private static SendMsmVerifyV2Activity openSmsPage(LoginByMultiFactorActivity login, String mobile) {
        ((EditText) login.findViewById(IdRes.et_phone_input)).setText(mobile);
        ((CheckBox) login.findViewById(IdRes.cb_privacy)).setChecked(true);
        // Tapping next and idling makes the screen show its list of factors.
        login.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        // The factor row is found by its description string among visible views only.
        View row = find(login.getWindow().getDecorView(), login.getString(LoginFactor.smsUp.getDescId()));
        // The matched text view may not be clickable itself, so parents are walked up to the first
        // one with a click listener; the loop ends at null when none is found.
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertNotNull("the factor is not offered", row);
        row.performClick();
        ShadowLooper.idleMainLooper();
        // Picking the factor must start the SMS page, which is then built from that intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SendMsmVerifyV2Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SendMsmVerifyV2Activity.class, next).setup().get();
    }

    private static View find(View view, String text) {
        // A view that is not visible is skipped together with all its descendants, so hidden
        // copies of the text never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text matches the
        // plain string too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first, and the first match in child order wins.
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static String text(SendMsmVerifyV2Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theSmsSentFromTheAccountsMobileSignsItIn() {
        AccountServerStandIn.getInstance().register("13800000101", "secret-101");
        LoginByMultiFactorActivity login = Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
        SendMsmVerifyV2Activity page = openSmsPage(login, "13800000101");
        String code = text(page, IdRes3.sms_up_tv_sms_token);
        String target = text(page, IdRes3.sms_up_tv_sms_target_mobile);
        // The page must show a non-empty code for the SMS to carry.
        assertFalse(code.isEmpty());

        // The SMS is sent from the account's own mobile, to the shown target, with the shown code.
        assertTrue(AccountServerStandIn.getInstance().receiveSms("13800000101", target, code));
        // Sign-in follows asynchronously after the SMS is received.
        LoginScreenTest.idleUntil(() -> AuthService.getInstance().isLogin());

        assertTrue(AuthService.getInstance().isLogin());
        // The SMS page finishes, and the home screen is started from the sign-in activity.
        assertTrue(page.isFinishing());
        assertEquals(HomeActivityV2.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCheckBeforeTheSmsArrivesOrAnSmsFromAnotherMobileDoesNotSignIn() {
        AccountServerStandIn.getInstance().register("13800000102", "secret-102");
        LoginByMultiFactorActivity login = Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
        SendMsmVerifyV2Activity page = openSmsPage(login, "13800000102");
        String code = text(page, IdRes3.sms_up_tv_sms_token);
        String target = text(page, IdRes3.sms_up_tv_sms_target_mobile);

        // Checking before any SMS has arrived must not sign in, and must show the not-arrived
        // toast and the failure text.
        page.findViewById(IdRes3.ll_check).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AuthService.getInstance().isLogin());
        assertFalse(page.isFinishing());
        assertEquals(page.getString(com.alibaba.android.rimet.R.string.login_upstream_sms_not_arrived),
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(IdRes3.tv_check_failed).getVisibility());

        // An SMS from a mobile other than the account's is refused by the server, and the next
        // check still does not sign in.
        assertFalse(AccountServerStandIn.getInstance().receiveSms("13900000000", target, code));
        page.findViewById(IdRes3.ll_check).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AuthService.getInstance().isLogin());

        // the right mobile then signs in on the next check
        assertTrue(AccountServerStandIn.getInstance().receiveSms("13800000102", target, code));
        // A check after the right SMS arrives leads to sign-in without another tap.
        LoginScreenTest.idleUntil(() -> AuthService.getInstance().isLogin());
        assertTrue(AuthService.getInstance().isLogin());
    }
}
