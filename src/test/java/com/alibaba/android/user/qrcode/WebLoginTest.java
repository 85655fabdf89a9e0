/*
 * Checks the QR-code web sign-in screen under Robolectric. Each test signs a user in through
 * AuthService, opens WebLoginActivityV2 with a code in its "qrcode" extra, taps the login button,
 * and drains the main looper so posted work has finished before asserting. The network is set
 * online before every test and the user is signed out after it, so sign-in state does not carry
 * from one test to the next.
 */
package com.alibaba.android.user.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServerStandIn;
import unnamed.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    /** The phone is online. */
    @Before
    public void online() {
        TestNetwork.online();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * setup() takes the activity through create, start and resume, so its view tree exists for
     * findViewById by the time it is returned.
     */
    private static WebLoginActivityV2 open(String code) {
        Intent intent = new Intent().putExtra("qrcode", code);
        return Robolectric.buildActivity(WebLoginActivityV2.class, intent).setup().get();
    }

    @Test
    public void confirmingSignsTheOtherDeviceInAsThisUser() {
        AuthService.getInstance().login(7001L, "Pat");
        // The code is issued by AccountServerStandIn, so its qrConfirmedBy lookup below can report
        // which user id confirmed it.
        String code = AccountServerStandIn.getInstance().createQrCode("Laptop", "OS 14", "10.0.0.8");
        WebLoginActivityV2 page = open(code);

        page.findViewById(R.id.btn_login).performClick();
        // Runs the main-thread tasks queued by the click, so the confirmation and the finish call
        // happen before the assertions read them.
        ShadowLooper.idleMainLooper();

        assertEquals(7001L, AccountServerStandIn.getInstance().qrConfirmedBy(code));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnknownCodeIsNotConfirmed() {
        AuthService.getInstance().login(7002L, "Lee");
        WebLoginActivityV2 page = open("no-such-code");

        page.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();

        // For a code that AccountServerStandIn never issued, the test expects 0 as the confirming
        // user id. The screen must stay open and show a dialog whose message text is checked word
        // for word.
        assertEquals(0L, AccountServerStandIn.getInstance().qrConfirmedBy("no-such-code"));
        assertFalse(page.isFinishing());
        android.widget.TextView said = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No device shows this sign-in code.", said.getText().toString());
    }
}
