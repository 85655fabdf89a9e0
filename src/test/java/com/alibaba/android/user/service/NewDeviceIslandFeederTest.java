package com.alibaba.android.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.userbase.model.DeviceLoginInfoObject;
import com.alibaba.android.dingtalk.userbase.model.DeviceLoginStatusObject;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.user.idl.models.NewDeviceReminderModel;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EfficiencyIslandTaskManager;

@RunWith(RobolectricTestRunner.class)
public class NewDeviceIslandFeederTest {

    private static NewDeviceReminderModel reminder(String deviceId) {
        NewDeviceReminderModel model = new NewDeviceReminderModel();
        model.did = deviceId;
        return model;
    }

    private static DeviceLoginStatusObject device(String deviceId) {
        DeviceLoginStatusObject device = new DeviceLoginStatusObject();
        device.deviceId = deviceId;
        return device;
    }

    @Test
    public void newDeviceLoginPostsOneIslandTaskAndMarksThatDevice() {
        EfficiencyIslandTaskManager islands = EfficiencyIslandTaskManager.getInstance();
        islands.clearAllTasks();
        NewDeviceLoginRemindManager feeder = NewDeviceLoginRemindManager.INSTANCE;
        String self = AuthService.getInstance().getDeviceId();

        feeder.handleNewDeviceReminders(Arrays.asList(reminder("tablet-1"), reminder(self)));
        feeder.handleNewDeviceReminders(Arrays.asList(reminder("tablet-1")));
        String bizId = "contact_" + EfficiencyIslandCategory.DEVICE_LOGIN_STATUS.name();
        assertNotNull(islands.findTaskByBizId(bizId));
        assertEquals(1, islands.tasksByCategory.get(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS).size());
        assertTrue(feeder.getExpireTime() > 0);

        DeviceLoginInfoObject info = new DeviceLoginInfoObject();
        info.deviceList = new ArrayList<>(Arrays.asList(device("tablet-1"), device(self)));
        feeder.markNewDevices(info);
        assertTrue(info.deviceList.get(0).newDevice);
        assertFalse(info.deviceList.get(1).newDevice);

        islands.removeTasksByCategory(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS);
        assertNull(islands.findTaskByBizId(bizId));
    }
}
