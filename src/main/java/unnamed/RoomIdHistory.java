/*
 * Keeps a short history of entered room ids in one preference key, stored as a JSON array whose
 * elements are themselves JSON object strings with keys 1 for room id, 2 for timestamp and 3 for
 * room name. saveRoomId puts the new entry first, drops an older entry with the same id and keeps
 * at most four others; loadHistory parses the array and sorts it newest first.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.utils.DDLog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomIdHistory {
    private static transient IpChange $ipChange;

    private static final String TAG = "RoomIdUtils";
    private static final String SP_CONF_ROOM_ID_HISTORY = "sp_conf_room_id_history";

    /**
     * 房间id
     */
    public String roomId;

    /**
     * 房间名
     */
    public String roomName;

    /**
     * 输入时间戳
     */
    public long timestamp;

    public RoomIdHistory(String roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
        // New entries get the current time; parseFromJson overwrites it with the stored value.
        this.timestamp = ToastUtils.currentTime();
    }

    /**
     * 历史列表按输入时间倒序，最近输入的roomId排在最前
     */
    @NonNull
    public static List<RoomIdHistory> loadHistory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1301004828")) {
            return (List<RoomIdHistory>) ipChange.ipc$dispatch("-1301004828", new Object[0]);
        }
        String jsonStr = PrefUtils2.getString(SP_CONF_ROOM_ID_HISTORY);
        List<RoomIdHistory> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements that fail to parse return null and, like entries with an empty room
                    // id, are skipped.
                    RoomIdHistory history = parseFromJson(jsonArray.getString(i));
                    if (history != null && !TextUtils.isEmpty(history.roomId)) {
                        list.add(history);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops parsing but keeps the entries read so far, which are still sorted
            // and returned.
            DDLog.e(TAG, "loadRoomIdHistory fail! ", e);
        }

        Collections.sort(list, new Comparator<RoomIdHistory>() {
            private static transient IpChange $ipChange;

            @Override
            public int compare(RoomIdHistory o1, RoomIdHistory o2) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1611373420")) {
                    return (Integer) ipChange.ipc$dispatch("-1611373420", new Object[]{this, o1, o2});
                }
                // Larger timestamps sort first: with o1 at 200 and o2 at 100 the result is 100, so
                // -1 places o1 ahead.
                long result = o1.timestamp - o2.timestamp;
                if (result == 0) {
                    return 0;
                } else if (result < 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        return list;
    }

    @Nullable
    public static RoomIdHistory parseFromJson(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2130330966")) {
            return (RoomIdHistory) ipChange.ipc$dispatch("-2130330966", new Object[]{jsonStr});
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            RoomIdHistory history = new RoomIdHistory(jsonObject.optString("1"), jsonObject.optString("3"));
            // A missing timestamp becomes 0, which sorts the entry last.
            history.timestamp = jsonObject.optLong("2", 0);
            return history;
        } catch (Exception e) {
            DDLog.warn(TAG, "RoomCodeHistory parseJsonStr error", " error:", Log.getStackTraceString(e));
        }
        return null;
    }

    public static void saveRoomId(String roomId, String roomName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437729000")) {
            ipChange.ipc$dispatch("1437729000", new Object[]{roomId, roomName});
            return;
        }
        // An empty room id leaves the stored history untouched.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(new RoomIdHistory(roomId, roomName).toJsonString());
        List<RoomIdHistory> roomIdHistories = loadHistory();
        for (RoomIdHistory history : roomIdHistories) {
            if (TextUtils.equals(history.roomId, roomId)) {
                // Only the first match is removed, and the break ends the loop right after
                // removal, before the for-each iterator would detect the change.
                roomIdHistories.remove(history);
                break;
            }
        }

        // With five stored entries and a new id, four old ones are kept for five in total; if the
        // id was already stored, its removal leaves four and all are kept.
        int max = Math.min(roomIdHistories.size(), 4);
        for (int i = 0; i < max; i++) {
            jsonArray.put(roomIdHistories.get(i).toJsonString());
        }

        // The whole array replaces the previous value of the key.
        PrefUtils2.putString(SP_CONF_ROOM_ID_HISTORY, jsonArray.toString());
    }

    public String toJsonString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-490920157")) {
            return (String) ipChange.ipc$dispatch("-490920157", new Object[]{this});
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("1", roomId);
            jsonObject.put("2", timestamp);
            jsonObject.put("3", roomName);
        } catch (Exception e) {
            DDLog.warn(TAG, "RoomCodeHistory toJsonStr error", " error:", Log.getStackTraceString(e));
        }
        return jsonObject.toString();
    }
}
