/*
 * Tests new-device sign-in reminders. NewDeviceLoginRemindManager receives reminders, raises a
 * device-login task on the efficiency island and marks new devices in a device list. A tap on the
 * island in the home header then opens the devices web page. Reminders come either straight
 * through receiveNewDeviceReminders or from password sign-ins made through LoginIService or
 * AccountServerStandIn. The device id of each sign-in decides what counts as new. The manager
 * INSTANCE and the island task manager hold their state across tests, so each test clears the
 * island tasks. Otherwise a task from one test would show on a later test's home header.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.model.DeviceLoginInfoObject;
import com.alibaba.android.dingtalk.userbase.model.DeviceLoginStatusObject;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.idl.models.NewDeviceReminderModel;
import com.alibaba.android.user.service.NewDeviceLoginRemindManager;
import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.lightapp.runtime.container.WebPageActivity;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AccountServerStandIn;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.ServerUrlConfig;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class NewDeviceLoginRemindTest {

    /**
     * Builds a device status that carries only an id. newDevice keeps its default until
     * markNewDevices sets it.
     */
    private static DeviceLoginStatusObject device(String id) {
        DeviceLoginStatusObject device = new DeviceLoginStatusObject();
        device.deviceId = id;
        return device;
    }

    @Test
    public void aSignInOnAnotherDeviceIsMarkedNewAndRaisesTheIslandTask() {
        // the island holds no task of another test's
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        // One reminder comes from another device and one carries this phone's own device id.
        NewDeviceReminderModel other = new NewDeviceReminderModel();
        other.did = "tablet-7";
        NewDeviceReminderModel self = new NewDeviceReminderModel();
        self.did = AuthService.getInstance().getDeviceId();
        // A null entry is passed along with the two reminders. From this mix the test expects
        // exactly one device-login task.
        NewDeviceLoginRemindManager.INSTANCE.receiveNewDeviceReminders(Arrays.asList(other, self, null));
        ShadowLooper.idleMainLooper();

        // Reads the island's tasks for the device-login category directly from the manager's map.
        List<EfficiencyIslandTask> tasks = EfficiencyIslandTaskManager.getInstance().tasksByCategory
                .get(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS);
        assertEquals(1, tasks.size());
        assertEquals("contact_DEVICE_LOGIN_STATUS", tasks.get(0).getBizId());

        DeviceLoginInfoObject info = new DeviceLoginInfoObject();
        info.deviceList = Arrays.asList(device("tablet-7"), device(self.did), device("phone-2"));
        // Of the three listed devices only tablet-7, which came as a reminder from another device,
        // is marked new. This phone's id and phone-2, which was never reminded, stay unmarked.
        NewDeviceLoginRemindManager.INSTANCE.markNewDevices(info);
        assertTrue(info.deviceList.get(0).newDevice);
        assertFalse(info.deviceList.get(1).newDevice);
        assertFalse(info.deviceList.get(2).newDevice);

        // A tap on the reminder in the home screen's island opens the devices page in the app's web page.
        AuthService.getInstance().login(5301L, "tester");
        // The finally block clears the island and signs out even when an assertion fails.
        try {
            HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
            // Runs two seconds of main-looper time, so the header can load and show the island.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            View island = ((BaseXHomeHeader) home.getHeader()).efficiencyIslandItem.islandLayout;
            assertTrue(island.isShown());
            // Drains the intents started during setup, so the next read returns only what the tap
            // starts.
            while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            }
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same point 50 ms apart reach the island through touch
            // dispatch as a tap.
            island.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            island.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The tap is expected to open WebPageActivity with the device login status URL as its
            // page.
            Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(ServerUrlConfig.DEVICE_LOGIN_STATUS_URL, opened.getStringExtra(WebPageActivity.EXTRA_URL));
        } finally {
            EfficiencyIslandTaskManager.getInstance().clearAllTasks();
            AuthService.getInstance().logout();
        }
    }

    /**
     * Signs account 13800000401 in with a password from the given device id, ignoring the result
     * either way. Idling then lets what the sign-in posts run before the caller checks.
     */
    private static void signInFrom(String deviceId, String password) {
        FidoLoginModel request = new FidoLoginModel();
        request.account = "13800000401";
        request.factorCode = LoginFactor.pwd.code();
        request.secret = password;
        SecureModel secure = new SecureModel();
        secure.deviceId = deviceId;
        ServiceLocator.get(LoginIService.class).loginByFido(request, secure, new RequestHandler<LoginResultModel>() {
            @Override
            public void onLoadSuccess(LoginResultModel result) {
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAccountsSignInFromAnotherDeviceIsPushedAsANewDevice() {
        long uid = AccountServerStandIn.getInstance().register("13800000401", "secret-401");
        // The first sign-in, from this phone's own id, happens before the app login.
        signInFrom(AuthService.getInstance().getDeviceId(), "secret-401");
        AuthService.getInstance().login(uid, "13800000401");
        // pad-9 signs in with the wrong password, and pad-8 with the right one.
        signInFrom("pad-9", "wrong");
        signInFrom("pad-8", "secret-401");

        DeviceLoginInfoObject info = new DeviceLoginInfoObject();
        info.deviceList = Arrays.asList(device("pad-8"), device("pad-9"));
        // Only pad-8's successful sign-in makes it new. pad-9's failed attempt does not.
        NewDeviceLoginRemindManager.INSTANCE.markNewDevices(info);
        assertTrue(info.deviceList.get(0).newDevice);
        assertFalse(info.deviceList.get(1).newDevice);
        // the pushed reminder stays on the island: the next test's home header must not show it
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        AuthService.getInstance().logout();
    }

    @Test
    public void theAccountsSignInOnThisPhoneRaisesNoIslandTask() {
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        // no other device has signed in lately
        NewDeviceLoginRemindManager.INSTANCE.getNewDevicePushRecord().clear();
        long uid = AccountServerStandIn.getInstance().register("13800000402", "secret-402");
        FidoLoginModel request = new FidoLoginModel();
        request.account = "13800000402";
        request.factorCode = LoginFactor.pwd.code();
        request.secret = "secret-402";
        // pad-5 signs in after the record is cleared but before the app login.
        AccountServerStandIn.getInstance().signIn(request, "pad-5", new String[1]);
        AuthService.getInstance().login(uid, "13800000402");
        // the account's first sign-in on this phone is pushed as a reminder about this phone
        AccountServerStandIn.getInstance().signIn(request, AuthService.getInstance().getDeviceId(), new String[1]);
        try {
            HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // After the sign-in on this phone, the island stays hidden on the home header.
            assertFalse(((BaseXHomeHeader) home.getHeader()).efficiencyIslandItem.islandLayout.isShown());
        } finally {
            EfficiencyIslandTaskManager.getInstance().clearAllTasks();
            AuthService.getInstance().logout();
        }
    }
}
