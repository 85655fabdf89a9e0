/*
 * Drives a mini app page opened from its URL through the JavaScript bridge the page registers on
 * its WebView. Setup seeds a user in one organisation, logs in, navigates to the add-member page
 * and builds the started activity; tests post JSON messages through call and read the reply the
 * page evaluates back into the WebView.
 */
package com.alibaba.lightapp.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.user.contact.activities.AddToOrgEAppActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.lightapp.runtime.container.JsBridge;
import com.alibaba.lightapp.runtime.idl.SmartFinancialService;
import com.alibaba.lightapp.runtime.server.SmartFinancialServer;
import com.alibaba.wukong.auth.AuthService;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.server.DeviceCloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.IdRes3;
import unnamed.PageNavigator;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MiniAppPageTest {
    private WebView mWebView;
    private JsBridge mBridge;

    /** Opens the add-member mini app from its URL, as the contacts page does. */
    @Before
    public void openMiniAppPage() {
        // User 7101 is made a member of org 81, whose corp id corp81 is the one the navigation
        // names, and the login uses that same user.
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(7101, "Ida", "13500000000");
        server.addOrg(81, "Book Club", "corp81");
        server.addMember(81, 7101, true);
        AuthService.getInstance().login(7101, "Ida");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigation must succeed and queue its intent on the host; that intent builds the
        // real page activity.
        assertTrue(PageNavigator.navigateToAddMember(host, "corp81", -1, "contact", 9999, "spm", "", null));
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        AddToOrgEAppActivity page = Robolectric.buildActivity(AddToOrgEAppActivity.class, started).setup().get();
        ViewGroup container = page.findViewById(IdRes3.container);
        // The WebView must be the container's first child and must already have loaded the page's
        // own URL.
        mWebView = (WebView) container.getChildAt(0);
        assertEquals(page.pageUrl, Shadows.shadowOf(mWebView).getLastLoadedUrl());
        mBridge = (JsBridge) Shadows.shadowOf(mWebView).getJavascriptInterface(JsBridge.JS_NAME);
        assertNotNull(mBridge);
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Posts one message, idles the main looper so the reply posted there runs, and returns the
     * last JavaScript evaluated on the WebView, which is that reply.
     */
    private String call(String message) {
        mBridge.postMessage(message);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(mWebView).getLastEvaluatedJavascript();
    }

    @Test
    public void aPayOrderFromThePageIsCreatedAndAnsweredUnpaid() {
        SmartFinancialServer server = (SmartFinancialServer) ServiceLocator.get(SmartFinancialService.class);
        int before = server.getOrders().size();
        String answer = call("{\"action\":\"biz.enterprise.createPayOrder\",\"args\":{\"amount\":\"9.90\"},\"callbackId\":\"pay1\"}");
        // The reply carries callback id pay1 and false with errorCode unpaid, yet one order is
        // added at index before and holds the amount.
        assertTrue(answer, answer.startsWith("window.LightAppBridge_onResult(\"pay1\", false, "));
        assertTrue(answer, answer.contains("\"errorCode\":\"unpaid\""));
        assertEquals(before + 1, server.getOrders().size());
        assertTrue(server.getOrders().get(before).contains("9.90"));
    }

    @Test
    public void callsWithoutArgsOrToUnknownActionsFailWithoutReachingTheServer() {
        SmartFinancialServer server = (SmartFinancialServer) ServiceLocator.get(SmartFinancialService.class);
        int before = server.getOrders().size();
        // A createPayOrder without args must fail with invalid args, and an unknown action with no
        // such action; neither may add an order.
        String answer = call("{\"action\":\"biz.enterprise.createPayOrder\",\"callbackId\":\"pay2\"}");
        assertTrue(answer, answer.contains("\"pay2\", false") && answer.contains("invalid args"));
        answer = call("{\"action\":\"biz.enterprise.refund\",\"args\":{},\"callbackId\":\"pay3\"}");
        assertTrue(answer, answer.contains("\"pay3\", false") && answer.contains("no such action"));
        assertEquals(before, server.getOrders().size());
    }

    @Test
    public void recordingBadgeCallsReachTheBadgeModuleWhichListsTheUsersBadges() {
        DeviceModel badge = new DeviceModel();
        badge.deviceId = 7L;
        badge.deviceNick = "Desk badge";
        badge.devServId = 3;
        badge.sn = "SN0007";
        // The badge is bound to the logged-in user 7101 and the badge module is initialised before
        // the call, so the listing shows its nick as deviceName, marked lastSelected.
        DeviceCloudStandIn.getInstance().bindDevice(7101, badge);
        DingerInterface.getInstance().init();

        String answer = call("{\"action\":\"internal.dinger.getDeviceList\",\"args\":{},\"callbackId\":\"d1\"}");
        assertTrue(answer, answer.startsWith("window.LightAppBridge_onResult(\"d1\", true, "));
        assertTrue(answer, answer.contains("\"deviceName\":\"Desk badge\"") && answer.contains("\"lastSelected\":true"));
        // The audio action without args must fail with errorCode 2 and a No params message.
        answer = call("{\"action\":\"internal.dinger.audio\",\"callbackId\":\"d2\"}");
        assertTrue(answer, answer.contains("\"d2\", false") && answer.contains("\"errorCode\":\"2\"") && answer.contains("No params"));
    }
}
