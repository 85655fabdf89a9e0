package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the badge's recording files from the local table; answers on the caller's thread.
 */
public class DingerDbManager {
    private static final DingerDbManager INSTANCE = new DingerDbManager();

    public static DingerDbManager getInstance() {
        return INSTANCE;
    }

    /**
     * A page of a badge's files, newest first, starting after the row id cursor (0: the first
     * page): those of the recycle bin or those in use, of one group (0: every group), of unbound
     * badges only when asked.
     */
    public void queryFiles(long deviceId, int cursor, int pageSize, boolean isRecycle, long groupId,
                           boolean isUnbindFiles, DingerCallback<List<DingerEntryObject>> callback) {
        StringBuilder where = new StringBuilder("isInRecycleBin=?");
        List<String> args = new ArrayList<>();
        args.add(isRecycle ? "2" : "1");
        if (isUnbindFiles) {
            where.append(" AND belongingDeviceUnbind=1");
        } else {
            where.append(" AND deviceId=?");
            args.add(String.valueOf(deviceId));
        }
        if (groupId != 0) {
            where.append(" AND groupId=?");
            args.add(String.valueOf(groupId));
        }
        if (cursor > 0) {
            where.append(" AND _id<?");
            args.add(String.valueOf(cursor));
        }
        List<DingerEntryObject> result = new ArrayList<>();
        try (Cursor c = CacheDao.getInstance().getDb().query(DingerTableEntry.getTableName(), null, where.toString(),
                args.toArray(new String[0]), null, null, "_id DESC", String.valueOf(pageSize))) {
            while (c.moveToNext()) {
                result.add(CacheDao.fromCursor(c));
            }
        }
        callback.callback(result);
    }

    /** Runs a count query and answers its count (0 when it fails). */
    public void countFiles(String sql, DingerCallback<Integer> callback) {
        int count = 0;
        SQLiteDatabase db = CacheDao.getInstance().getDb();
        try (Cursor c = db.rawQuery(sql, null)) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (RuntimeException e) {
            DingerLog.log("DingerDbManager", "[countFiles] " + e.getMessage());
        }
        callback.callback(count);
    }

    /** Adds the file, or replaces the badge's file of the same fid; answers the row id (-1 when it fails). */
    public void insertOrUpdate(DingerEntryObject entry, Callback<Integer> callback) {
        long rowId = CacheDao.getInstance().getDb().insertWithOnConflict(DingerTableEntry.getTableName(), null,
                CacheDao.toValues(entry), SQLiteDatabase.CONFLICT_REPLACE);
        if (callback == null) {
            return;
        }
        if (rowId < 0) {
            callback.onException("2", "insert failed");
        } else {
            callback.onSuccess((int) rowId);
        }
    }

    /** Writes the set fields of the change into the badge's file of the fid. */
    public void updateEntry(long fid, long deviceId, DingerEntryObject change) {
        updateEntry(fid, String.valueOf(deviceId), change);
    }

    public void updateEntry(long fid, String deviceKey, DingerEntryObject change) {
        ContentValues values = CacheDao.toValues(change);
        values.remove("fid");
        values.remove("deviceId");
        if (values.size() > 0) {
            CacheDao.getInstance().getDb().update(DingerTableEntry.getTableName(), values, "fid=? AND deviceId=?",
                    new String[]{String.valueOf(fid), deviceKey});
        }
    }

    public void removeFile(long fid, String deviceKey) {
        CacheDao.getInstance().getDb().delete(DingerTableEntry.getTableName(), "fid=? AND deviceId=?",
                new String[]{String.valueOf(fid), deviceKey});
    }

    public void deleteByDevice(long deviceId) {
        CacheDao.getInstance().getDb().delete(DingerTableEntry.getTableName(), "deviceId=?",
                new String[]{String.valueOf(deviceId)});
    }

    /** The file whose minutes has the id, or null. */
    public void queryMinute(String minutesId, DingerCallback<DingerEntryObject> callback) {
        callback.callback(CacheDao.getInstance().queryOne("minutesId=?", minutesId == null ? "" : minutesId));
    }
}
