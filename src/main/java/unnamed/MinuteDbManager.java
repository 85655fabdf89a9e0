package unnamed;

import android.content.ContentValues;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;

/** The minutes of the badge's recording files in the local table. */
public class MinuteDbManager {
    private static final MinuteDbManager INSTANCE = new MinuteDbManager();

    public static MinuteDbManager getInstance() {
        return INSTANCE;
    }

    /** The file of the badge with the fid, or null. */
    public void queryMinute(long fid, long deviceId, DingerCallback<DingerEntryObject> callback) {
        callback.callback(CacheDao.getInstance().queryOne("fid=? AND deviceId=?", String.valueOf(fid), String.valueOf(deviceId)));
    }

    /** Keeps the minutes id and address of the file. */
    public void updateMinuteInfo(long fid, long deviceId, DingerEntryObject minute) {
        ContentValues values = new ContentValues();
        values.put("minutesId", minute.minutesId);
        values.put("mobileMinutesUrl", minute.mobileMinutesUrl);
        CacheDao.getInstance().getDb().update(DingerTableEntry.getTableName(), values, "fid=? AND deviceId=?",
                new String[]{String.valueOf(fid), String.valueOf(deviceId)});
    }
}
