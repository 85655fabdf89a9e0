/*
 * Exercises the lock passcode feature: LockPwdSettingActivity opened from its deep link, a
 * passcode created through CreatePwdActivity, a passcode checked by ValidatePwdActivity, and a
 * forgotten passcode reset after the login password is re-entered. Robolectric records started
 * activities instead of launching them, so the tests build each follow-up screen from the recorded
 * intent and return its result by hand with receiveResult. Each test signs in its own user id and
 * the @After hook signs out, so passcode state does not carry over between tests.
 */
package com.alibaba.android.user.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.pwd.activities.CreatePwdActivity;
import com.alibaba.android.user.pwd.activities.ValidatePwdActivity;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServerStandIn;
import unnamed.LockPwdCrypto;

@RunWith(RobolectricTestRunner.class)
public class LockPwdSettingTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Resolves the deep link within the app's own package and asserts it reaches
     * LockPwdSettingActivity before building that screen, so a changed manifest mapping fails here
     * rather than in later view lookups. The looper is idled so that work posted during setup has
     * run by the time the screen is returned.
     */
    private static LockPwdSettingActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.app.example/page/lock_pwd_setting"))
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        assertEquals(LockPwdSettingActivity.class.getName(), intent.resolveActivity(
                ApplicationProvider.getApplicationContext().getPackageManager()).getClassName());
        LockPwdSettingActivity screen = Robolectric.buildActivity(LockPwdSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The switch of a row, in either layout of the screen. */
    private static View switchOf(LockPwdSettingActivity screen, int rowId) {
        View row = screen.findViewById(rowId);
        // A DtCommonListItemView hands out its switch directly; any other row is searched for a
        // child with the uidic_forms_item_toggle id.
        return row instanceof DtCommonListItemView ? ((DtCommonListItemView) row).getSwitch()
                : row.findViewById(R.id.uidic_forms_item_toggle);
    }

    private static boolean isOn(LockPwdSettingActivity screen, int rowId) {
        View view = switchOf(screen, rowId);
        // The switch is either a ToggleButton or a DtSwitchView; any other view type would throw a
        // ClassCastException here.
        return view instanceof ToggleButton ? ((ToggleButton) view).isChecked()
                : ((com.alibaba.android.dingtalkui.widget.DtSwitchView) view).isChecked();
    }

    /**
     * Types into the single passcode field and taps done. The create screen needs two calls, the
     * first entry and then the confirmation.
     */
    private static void enter(Activity screen, String passcode) {
        ((EditText) screen.findViewById(R.id.settings_pwd_input)).setText(passcode);
        screen.findViewById(R.id.settings_pwd_done).performClick();
    }

    @Test
    public void passcodeSetIsKeptAndShownOnWhenTheScreenOpensAgain() {
        AuthService.getInstance().login(9301, "Pia");
        LockPwdSettingActivity screen = open();
        assertFalse(isOn(screen, R.id.setting_lock_pwd));
        // While no passcode is set, the test expects the screen-lock row's switch to be disabled.
        assertFalse(switchOf(screen, R.id.setting_screen_lock).isEnabled());

        switchOf(screen, R.id.setting_lock_pwd).performClick();
        // Reading the recorded intent also consumes it. The create screen is then built from that
        // intent, because nothing was actually launched.
        ShadowActivity.IntentForResult create = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CreatePwdActivity.class.getName(), create.intent.getComponent().getClassName());
        CreatePwdActivity createScreen = Robolectric.buildActivity(CreatePwdActivity.class, create.intent).setup().get();
        enter(createScreen, "2580");
        enter(createScreen, "2580");
        assertTrue(createScreen.isFinishing());
        // Passes the create screen's result back to the settings screen as RESULT_OK, the step the
        // system would perform after the child finishes.
        Shadows.shadowOf(screen).receiveResult(create.intent, Activity.RESULT_OK,
                Shadows.shadowOf(createScreen).getResultIntent());
        ShadowLooper.idleMainLooper();

        // The switch can only show on in a fresh instance if the passcode was stored, not merely
        // held in the first screen.
        LockPwdSettingActivity again = open();
        assertTrue(isOn(again, R.id.setting_lock_pwd));
        assertTrue(switchOf(again, R.id.setting_screen_lock).isEnabled());
    }

    @Test
    public void passcodeScreensAcceptOnlyTheSamePasscode() {
        AuthService.getInstance().login(9302, "Quin");
        CreatePwdActivity create = Robolectric.buildActivity(CreatePwdActivity.class).setup().get();
        enter(create, "1357");
        enter(create, "1358");
        // The confirmation differs from the first entry by one digit, so the create screen must
        // not finish.
        assertFalse("a differing confirmation was taken", create.isFinishing());

        Intent validate = new Intent(ApplicationProvider.getApplicationContext(), ValidatePwdActivity.class)
                .putExtra("validate_pwd", LockPwdCrypto.encrypt("1357", 9302));
        ValidatePwdActivity check = Robolectric.buildActivity(ValidatePwdActivity.class, validate).setup().get();
        // "7531" is the correct passcode reversed: it must leave the screen open, while "1357"
        // must finish it with RESULT_OK.
        enter(check, "7531");
        assertFalse("a wrong passcode was taken", check.isFinishing());
        enter(check, "1357");
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(check).getResultCode());
    }

    @Test
    public void aForgottenPasscodeIsSetAnewOnlyAfterTheLoginPassword() {
        // The account is registered with a login password, so the forgot-passcode dialog has a
        // password to compare the typed text against.
        long uid = AccountServerStandIn.getInstance().register("13800000301", "login-secret");
        AuthService.getInstance().login(uid, "Rae");
        LockPwdSettingActivity screen = open();
        screen.startForgetPwdFlow();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("not-it");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(screen).getNextStartedActivityForResult());

        screen.startForgetPwdFlow();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("login-secret");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only after the correct login password does the screen start CreatePwdActivity to set a
        // new passcode.
        ShadowActivity.IntentForResult create = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CreatePwdActivity.class.getName(), create.intent.getComponent().getClassName());
    }
}
