/*
 * Checks the services OdysseyServiceRegistry hands out once the program has started. The JS API
 * service passes a known API on to its handler and answers an unknown name with a failure; the
 * navigation service reports failure when sending data with no screen open. Every answer arrives
 * through a callback, and the tests collect those answers into lists to count the calls and read
 * the success flag and message. signOut logs out after each test, because the first test logs in.
 */
package com.alibaba.odyssey.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.odyssey.base.services.ICallJSApiService;
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService;
import com.alibaba.android.dingtalk.odyssey.base.services.IVoiceRecognitionService;
import com.alibaba.lightapp.runtime.idl.SmartFinancialService;
import com.alibaba.lightapp.runtime.server.SmartFinancialServer;
import com.alibaba.wukong.auth.AuthService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class LauncherOdysseyServicesTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void theFeedsJsApiCallsReachTheMiniAppPluginsOnceTheProgramHasStarted() throws Exception {
        // The login happens before the registry is asked for any service.
        AuthService.getInstance().login(5001, "Eve");
        assertNotNull(OdysseyServiceRegistry.INSTANCE.getService(INavigationService.class));
        assertNotNull(OdysseyServiceRegistry.INSTANCE.getService(IVoiceRecognitionService.class));
        ICallJSApiService service = OdysseyServiceRegistry.INSTANCE.getService(ICallJSApiService.class);
        // The server behind SmartFinancialService is read directly so its order count can be
        // compared before and after the call.
        SmartFinancialServer server = (SmartFinancialServer) ServiceLocator.get(SmartFinancialService.class);
        int before = server.getOrders().size();
        List<Object[]> answers = new ArrayList<>();

        // The first argument is null; the amount travels as the string "4.50" in the JSON params.
        service.singleCallJSAPI(null, "biz.enterprise.createPayOrder", new JSONObject().put("amount", "4.50"),
                (success, data, message) -> answers.add(new Object[]{success, message}));
        // Idling the main looper runs the work the call posted, so the answer is in the list
        // before it is counted.
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        // The callback reports failure even though an order was recorded, as the next two asserts
        // show.
        assertFalse((Boolean) answers.get(0)[0]);
        assertEquals(before + 1, server.getOrders().size());
        // The new order sits at index before, the old size, and its text must contain the amount.
        assertTrue(server.getOrders().get(before).contains("4.50"));
    }

    @Test
    public void anUnknownJsApiIsAnsweredAsAFailure() throws Exception {
        ICallJSApiService service = OdysseyServiceRegistry.INSTANCE.getService(ICallJSApiService.class);
        List<String> messages = new ArrayList<>();

        // No looper idle follows this call, so the unknown name must be answered on the calling
        // thread.
        service.singleCallJSAPI(null, "biz.nothing.here", new JSONObject(),
                (success, data, message) -> messages.add(success + ":" + message));

        assertEquals(1, messages.size());
        // The message is the success flag, then a colon and the callback's message; it must begin
        // "false:no such api", and the full text is shown if it does not.
        assertTrue(messages.get(0), messages.get(0).startsWith("false:no such api"));
    }

    @Test
    public void sendingDataToAPageIsAFailureWhenNoScreenIsOpenToShowIt() {
        INavigationService service = OdysseyServiceRegistry.INSTANCE.getService(INavigationService.class);
        Map<String, Object> data = new HashMap<>();
        data.put("namespace", "ai.nglui");
        data.put("eventName", "actionPanelData");
        data.put("data", Collections.singletonMap("k", "v"));
        List<Boolean> answers = new ArrayList<>();

        // No activity has been started here, so no screen is open; the callback must report false
        // exactly once.
        service.openLinkAndSendData("https://page.example/a", data, (success, result, message) -> answers.add(success));

        assertEquals(Collections.singletonList(false), answers);
    }
}
