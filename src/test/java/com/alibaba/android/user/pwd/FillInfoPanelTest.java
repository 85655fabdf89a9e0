/*
 * Checks the panel that asks a signed-in account for a nick and a new password. Before each test,
 * an account is registered with AccountServerStandIn, added to the contact server and signed in
 * through AuthService. A DevSettingActivity is then built to host the panel, and the account is
 * signed out after each test. The tests type into the panel's inner fragment and confirm. They
 * then ask the account server directly which password signs in, and read the nick from the current
 * profile.
 */
package com.alibaba.android.user.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.user.devset.DevSettingActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServerStandIn;
import unnamed.IdRes3;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FillInfoPanelTest {
    private long uid;
    private DevSettingActivity host;

    @Before
    public void signIn() {
        // register returns the new account's id, which ties the contact entry and the sign-in to
        // the same user.
        uid = AccountServerStandIn.getInstance().register("13800000201", "old-secret");
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(uid, "first", "13800000201");
        AuthService.getInstance().login(uid, "first");
        // The host activity only gives the panel a place to attach; setup() brings it to resumed.
        host = Robolectric.buildActivity(DevSettingActivity.class).setup().get();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * The outer fragment from the last open(); tests check whether it is still added after
     * confirming.
     */
    private Fragment container;

    private Fragment open() {
        // newInstance must return a panel for the host; the idle lets its transaction and its
        // child fragment attach.
        container = FillInfoPanel.newInstance(host, false);
        assertNotNull(container);
        ShadowLooper.idleMainLooper();
        // The form is the first child fragment of the container, not the container itself.
        return container.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Asks the server directly with a password-factor request, so no page is involved; a non-null
     * answer means the password is accepted. The one-element array is not read.
     */
    private static boolean signsIn(String password) {
        FidoLoginModel request = new FidoLoginModel();
        request.account = "13800000201";
        request.factorCode = LoginFactor.pwd.code();
        request.secret = password;
        return AccountServerStandIn.getInstance().signIn(request, new String[1]) != null;
    }

    @Test
    public void theNameAndPasswordFilledInAreKept() {
        Fragment panel = open();
        View root = panel.getView();
        ((EditText) root.findViewById(IdRes3.et_nick)).setText("Second");
        ((EditText) root.findViewById(IdRes3.et_pwd)).setText("new secret 1");
        root.findViewById(IdRes3.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Second", UserProfileManager.getInstance().getCurrentProfile().nick);
        // spaces are left out of the password
        assertTrue(signsIn("newsecret1"));
        // The old password must stop working once a new one is set.
        assertFalse(signsIn("old-secret"));
        assertFalse("the panel stays open", container.isAdded());
    }

    @Test
    public void aPasswordShorterThanEightIsRefusedAndThePanelStays() {
        Fragment panel = open();
        View root = panel.getView();
        ((EditText) root.findViewById(IdRes3.et_nick)).setText("Second");
        ((EditText) root.findViewById(IdRes3.et_pwd)).setText("short 1");
        root.findViewById(IdRes3.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // short 1 is seven characters with its space and six without, under eight either way, so
        // the old password still signs in.
        assertTrue(signsIn("old-secret"));
        assertTrue(container.isAdded());
        // The password hint line turns visible to carry the warning.
        assertEquals(View.VISIBLE, root.findViewById(IdRes3.tv_pwd_hint_and_warn).getVisibility());
    }

    @Test
    public void aPhoneWithoutFingerprintIsNotOfferedFingerprintSignIn() {
        View root = open().getView();
        assertTrue(root.findViewById(IdRes3.et_nick).isShown());
        // The test takes a hidden tv_protocol to mean fingerprint sign-in is not offered.
        assertFalse(root.findViewById(IdRes3.tv_protocol).isShown());
    }
}
