package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.wukong.auth.AuthService;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.server.DeviceCloudStandIn;
import com.dingtalk.dtiot_file.models.FileDTO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.SyncThreadPool;

@RunWith(RobolectricTestRunner.class)
public class RecordingBadgeTest {
    private DingerInterfaceImpl module;

    private static class Answer implements Callback<JSONObject> {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(JSONObject result) {
            got.add(result);
        }

        @Override
        public void onException(String code, String reason) {
            got.add(code + ":" + reason);
        }
    }

    @Before
    public void signInWithABadge() {
        AuthService.getInstance().login(8801, "Rhea");
        DeviceModel badge = new DeviceModel();
        badge.deviceId = 88L;
        badge.deviceNick = "Rhea's badge";
        badge.devServId = 5;
        badge.sn = "SN0088";
        DeviceCloudStandIn.getInstance().bindDevice(8801, badge);
        module = (DingerInterfaceImpl) DingerInterface.getInstance();
        module.init();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static void waitForSync() throws Exception {
        Object done = new Object();
        synchronized (done) {
            SyncThreadPool.getInstance().start(() -> {
                synchronized (done) {
                    done.notifyAll();
                }
            });
            done.wait(5000);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRecordingKeptInTheCloudListsAmongTheBadgesFilesOnceTheModuleStarts() throws Exception {
        FileDTO file = new FileDTO();
        file.fid = 1700000100L;
        file.deviceId = 88L;
        file.fileName = "Weekly sync";
        file.duration = 95;
        file.state = 1;
        DeviceCloudStandIn.getInstance().putFile(file);

        // the module starts as the app starts it: it lists the user's badges and, a little later, syncs their files
        DingerInterfaceImpl started = new DingerInterfaceImpl();
        started.init();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitForSync();
        Answer files = new Answer();
        started.getFileList(new JSONObject().put("deviceId", "88"), files);

        JSONArray list = ((JSONObject) files.got.get(0)).getJSONArray("fileList");
        JSONObject listed = null;
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("fid") == 1700000100L) {
                listed = list.getJSONObject(i);
            }
        }
        assertEquals("Weekly sync", listed.getString("fileName"));
        assertEquals(file.fileId, listed.getString("fileId"));
    }

    @Test
    public void callsThatTalkToTheBadgeAreRefusedWhileNoBadgeIsConnected() throws Exception {
        Answer answer = new Answer();
        module.recordOperation(new JSONObject().put("operationName", "start"), answer);
        module.settings(new JSONObject().put("action", "get").put("key", "record_mode"), answer);
        assertEquals("2:ble not connect, don't execute ble", answer.got.get(0));
        assertEquals("2:ble not connect, don't execute ble", answer.got.get(1));
    }

    @Test
    public void minutesOfAnUnknownRecordingOrWithoutATranscriptionServiceFail() throws Exception {
        Answer unknown = new Answer();
        module.generateMinute(new JSONObject().put("deviceId", "88").put("fid", "42"), unknown);
        assertEquals("2:未找到文件", unknown.got.get(0));

        FileDTO file = new FileDTO();
        file.fid = 1700000200L;
        file.deviceId = 88L;
        file.fileName = "Planning";
        file.state = 1;
        DeviceCloudStandIn.getInstance().putFile(file);
        Answer devices = new Answer();
        module.getDeviceList(null, devices);
        module.syncServerDeviceFiles((JSONObject) devices.got.get(0));
        waitForSync();
        Answer minutes = new Answer();
        module.generateMinute(new JSONObject().put("deviceId", "88").put("fid", "1700000200"), minutes);
        waitForSync();
        // the recording's audio is not on this phone, so its upload for the minutes fails
        assertEquals("2:UploadFileTask failed!", minutes.got.get(0));
    }
}
