/*
 * Tests the attendance punch rules on hand-built fixtures. PunchEventUtils.mergeCheckResults
 * combines items from several scan sets into a JSON upload. PunchEventHelper.onTotalChange fills
 * the caller's shown map and key set from the full data. canEnableOptimizedClick then judges a
 * shown set against per-business CorpInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.smartwork.idl.model.BleCheckResultModel;
import com.alibaba.android.dingtalk.smartwork.idl.model.WifiCheckResultModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The home screen's attendance punch events: merged for upload, picked for display, optimized clicks. */
@RunWith(RobolectricTestRunner.class)
public class PunchEventRulesTest {

    /**
     * The item holds one check result keyed by its check type. The map is a mutable HashMap copied
     * from the immutable singleton map.
     */
    private static PunchEventItem item(String outerId, String bizCode, int checkType, CheckResultModel check) {
        PunchEventItem item = new PunchEventItem();
        item.outerId = outerId;
        item.bizCode = bizCode;
        item.checkResults = new HashMap<>(Collections.singletonMap(checkType, check));
        return item;
    }

    /**
     * needDisplay decides whether onTotalChange puts the event in the shown map. ppContext is
     * always "pp" here.
     */
    private static PunchEvent event(String outerId, String bizCode, boolean display) {
        PunchEvent event = new PunchEvent();
        event.outerId = outerId;
        event.bizCode = bizCode;
        event.ppContext = "pp";
        event.needDisplay = display;
        return event;
    }

    @Test
    public void checksOfOneEventFromSeveralScansAreUploadedTogether() throws Exception {
        BleCheckResultModel ble = new BleCheckResultModel();
        ble.deviceUid = "beacon-1";
        ble.major = 3;
        WifiCheckResultModel wifi = new WifiCheckResultModel();
        wifi.ssid = "office";
        Set<PunchEventItem> bleScan = new HashSet<>(Collections.singleton(item("e1", "attendance", 1, ble)));
        // The second Wi-Fi item has an empty outerId.
        Set<PunchEventItem> wifiScan = new HashSet<>(Arrays.asList(item("e1", "attendance", 2, wifi), item("", "attendance", 2, wifi)));

        // Both scans carry an item for "e1", so they merge into one entry holding both the BLE and
        // the Wi-Fi result. The empty-outerId item adds no entry, so the length stays 1.
        JSONArray merged = PunchEventUtils.mergeCheckResults(Arrays.asList(bleScan, wifiScan));
        assertEquals(1, merged.length());
        JSONObject one = merged.getJSONObject(0);
        assertEquals("e1", one.getString("outerId"));
        assertEquals("beacon-1", one.getJSONObject("bleCheckResult").getString("deviceUid"));
        assertEquals("office", one.getJSONObject("wifiCheckResult").getString("ssid"));
    }

    @Test
    public void onlyEventsToDisplayAreShownAndOptimizedClicksNeedEveryBusinessAction() {
        Map<Integer, Set<PunchEvent>> data = new HashMap<>();
        data.put(1, new HashSet<>(Arrays.asList(event("e1", "attendance", true), event("e2", "meeting", false))));
        Map<Integer, Set<PunchEvent>> shown = new HashMap<>();
        Set<String> keys = new HashSet<>();
        // Under key 1, only e1 has needDisplay set. So shown gets one event, keys gets only its
        // bizCode "attendance", and the call returns true.
        assertTrue(PunchEventHelper.getInstance().onTotalChange(data, shown, keys));
        assertEquals(Collections.singleton("attendance"), keys);
        assertEquals(1, shown.get(1).size());

        CorpInfo attendance = new CorpInfo();
        attendance.actionType = "jumpUrl";
        Map<String, CorpInfo> infos = new HashMap<>(Collections.singletonMap("attendance", attendance));
        // Every shown event's bizCode has a CorpInfo here, so the optimized click is allowed.
        assertTrue(PunchEventHelper.getInstance().canEnableOptimizedClick(shown.get(1), infos));
        Set<PunchEvent> withUnknown = new HashSet<>(shown.get(1));
        withUnknown.add(event("e3", "meeting", true));
        // The added "meeting" event has no CorpInfo in infos, which makes the whole set fail.
        assertFalse(PunchEventHelper.getInstance().canEnableOptimizedClick(withUnknown, infos));
        // Null data returns false and empties the key set the caller passed in.
        assertFalse(PunchEventHelper.getInstance().onTotalChange(null, shown, keys));
        assertTrue(keys.isEmpty());
    }
}
