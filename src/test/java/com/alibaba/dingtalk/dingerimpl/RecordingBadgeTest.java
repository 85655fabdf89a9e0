/*
 * Drives the badge module through the home screen's start. Setup registers a user, binds a badge
 * with one cloud recording, signs in and clears the module's started flag. It then opens
 * HomeActivityV2 and waits on the main looper and the sync pool, so the module has listed the
 * badges and synced their files. The tests then call the module's JSON API through Answer
 * callbacks. They cover listing devices and files, refusals of badge-bound calls with no Bluetooth
 * link, minutes for a phone recording, and failures for unknown or absent audio.
 */
package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DingerEntryManager;
import unnamed.ApiError;
import unnamed.FlashExportApi;
import unnamed.ServiceLocator;
import unnamed.SyncThreadPool;

/*
 * The badge module starts once a process, as the app starts it, while the test host keeps the
 * process between tests (and other tests start the module too) and gives each test an empty phone
 * storage: each test takes the module back to before its start, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingBadgeTest {
    /**
     * Read from DingerInterface after start-up, so the tests call the same instance the home
     * screen started.
     */
    private DingerInterfaceImpl module;

    /**
     * Records either the JSON result or "code:reason" in call order, so tests read the nth answer
     * by its index.
     */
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

    /**
     * Rhea's badge is bound on the badge cloud, which keeps one of its recordings; she signs in and
     * the home screen opens: the program's start starts the badge module, which lists her badges
     * and, a little later, syncs their files.
     */
    @Before
    public void signInWithABadgeAndOpenTheHomeScreen() throws Exception {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(8801, "Rhea", "13900008801");
        DeviceModel badge = new DeviceModel();
        badge.deviceId = 88L;
        badge.deviceNick = "Rhea's badge";
        badge.devServId = 5;
        badge.sn = "SN0088";
        // Binding badge 88 to user 8801 before sign-in lets the module's listing at start-up find
        // it.
        DeviceCloudStandIn.getInstance().bindDevice(8801, badge);
        FileDTO file = new FileDTO();
        file.fid = 1700000100L;
        file.fileId = "rec-1700000100";
        file.deviceId = 88L;
        file.fileName = "Weekly sync";
        file.duration = 95;
        file.state = 1;
        DeviceCloudStandIn.getInstance().putFile(file);
        AuthService.getInstance().login(8801, "Rhea");
        ((DingerInterfaceImpl) DingerInterface.getInstance()).mbInit = false;

        Robolectric.buildActivity(HomeActivityV2.class).setup();
        // Five seconds of main-looper time lets delayed start-up work run, including the later
        // file sync.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitForSync();
        module = (DingerInterfaceImpl) DingerInterface.getInstance();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Submits a marker task to the sync pool and waits up to five seconds for it to notify. The
     * lock stays held until wait releases it, so notifyAll cannot happen before the wait starts. A
     * timeout just returns without failing. Afterwards the main looper is drained, so callbacks
     * posted back from the pool run.
     */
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
    public void aRecordingKeptInTheCloudListsAmongTheBadgesFilesOnceTheAppStarts() throws Exception {
        Answer devices = new Answer();
        module.getDeviceList(null, devices);
        // got is read at once, so this relies on getDeviceList answering before it returns.
        JSONObject device = ((JSONObject) devices.got.get(0)).getJSONArray("deviceList").getJSONObject(0);
        assertEquals("Rhea's badge", device.getString("deviceName"));

        Answer files = new Answer();
        module.getFileList(new JSONObject().put("deviceId", "88"), files);
        JSONArray list = ((JSONObject) files.got.get(0)).getJSONArray("fileList");
        JSONObject listed = null;
        // The file list may hold other entries, so the recording is found by fid. If it is absent,
        // listed stays null and the getString call throws.
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("fid") == 1700000100L) {
                listed = list.getJSONObject(i);
            }
        }
        assertEquals("Weekly sync", listed.getString("fileName"));
        assertEquals("rec-1700000100", listed.getString("fileId"));
    }

    @Test
    public void callsThatTalkToTheBadgeAreRefusedWhileNoBadgeIsConnected() throws Exception {
        Answer answer = new Answer();
        // Both calls answer through onException with code 2, each before it returns, so the
        // answers land at index 0 and 1.
        module.recordOperation(new JSONObject().put("operationName", "start"), answer);
        module.settings(new JSONObject().put("action", "get").put("key", "record_mode"), answer);
        assertEquals("2:ble not connect, don't execute ble", answer.got.get(0));
        assertEquals("2:ble not connect, don't execute ble", answer.got.get(1));
    }

    @Test
    public void aRecordingOnThePhoneIsUploadedAndItsMinutesAreMade() throws Exception {
        File audio = File.createTempFile("memo", ".ogg");
        Files.write(audio.toPath(), new byte[] {1, 2, 3});
        DingerEntryObject entry = new DingerEntryObject();
        entry.fid = 1700000300L;
        entry.deviceId = 88L;
        entry.fileName = "Interview";
        entry.filePath = audio.getPath();
        entry.createTime = 1700000300L;
        entry.duration = 120;
        entry.groupId = 0L;
        entry.isInRecycleBin = 1;
        // The entry is saved directly to the local store, so the module knows a recording with a
        // file on the phone for fid 1700000300.
        DingerEntryManager.getInstance().save(entry);

        Answer minutes = new Answer();
        module.generateMinute(new JSONObject().put("deviceId", "88").put("fid", "1700000300"), minutes);
        waitForSync();
        // The last path segment of the minutes URL is used as the uuid for fetching the minutes
        // detail, whose title should be the entry's file name.
        String url = ((JSONObject) minutes.got.get(0)).getString("mobileMinutesUrl");
        MinutesDetailRequestV2 request = new MinutesDetailRequestV2();
        request.uuid = Uri.parse(url).getLastPathSegment();
        List<MinutesTaskDetailModelV2> detail = new ArrayList<>();
        FlashExportApi.Companion.getMinutesDetailV2(request, new DDCallback<MinutesTaskDetailModelV2>() {
            @Override
            public void onSuccess(MinutesTaskDetailModelV2 result) {
                detail.add(result);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("Interview", detail.get(0).data.title);

        // asked again, the minutes made are answered
        Answer again = new Answer();
        module.generateMinute(new JSONObject().put("deviceId", "88").put("fid", "1700000300"), again);
        waitForSync();
        assertEquals(url, ((JSONObject) again.got.get(0)).getString("mobileMinutesUrl"));
    }

    @Test
    public void minutesOfAnUnknownRecordingOrOfAudioNotOnThePhoneFail() throws Exception {
        Answer unknown = new Answer();
        // No recording has fid 42, so the module answers with code 2 and its not-found message.
        module.generateMinute(new JSONObject().put("deviceId", "88").put("fid", "42"), unknown);
        assertEquals("2:未找到文件", unknown.got.get(0));

        FileDTO file = new FileDTO();
        file.fid = 1700000200L;
        file.deviceId = 88L;
        file.fileName = "Planning";
        file.state = 1;
        // This recording is put on the cloud after start-up, so the module does not know it until
        // the sync below.
        DeviceCloudStandIn.getInstance().putFile(file);
        Answer devices = new Answer();
        module.getDeviceList(null, devices);
        // Passing a fresh device list to syncServerDeviceFiles pulls the newly put cloud file into
        // the module's records.
        module.syncServerDeviceFiles((JSONObject) devices.got.get(0));
        waitForSync();
        Answer minutes = new Answer();
        module.generateMinute(new JSONObject().put("deviceId", "88").put("fid", "1700000200"), minutes);
        waitForSync();
        // the recording's audio is not on this phone, so its upload for the minutes fails
        assertEquals("2:UploadFileTask failed!", minutes.got.get(0));
    }
}
