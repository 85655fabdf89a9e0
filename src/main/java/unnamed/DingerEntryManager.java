package unnamed;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;

/** Turns the server's files into local file rows and keeps them. */
public class DingerEntryManager {
    private static final DingerEntryManager INSTANCE = new DingerEntryManager();

    public static DingerEntryManager getInstance() {
        return INSTANCE;
    }

    public DingerEntryObject toEntryObject(FileDTO dto) {
        DingerEntryObject e = new DingerEntryObject();
        e.fid = dto.fid == null ? 0 : dto.fid;
        e.fileId = dto.fileId;
        e.fileName = dto.fileName;
        e.deviceId = dto.deviceId == null ? 0 : dto.deviceId;
        e.groupId = dto.groupId;
        e.createTime = dto.createTime;
        e.duration = dto.duration;
        e.fileSize = dto.fileSize;
        e.minutesId = dto.minutesId;
        e.mobileMinutesUrl = dto.mobileMinutesUrl;
        e.fileDTO = new Gson().toJson(dto);
        return e;
    }

    /** Adds the file, or writes its set fields into the badge's file of the same fid (a local path stays). */
    public void save(DingerEntryObject entry) {
        DingerEntryObject old = CacheDao.getInstance().queryOne("fid=? AND deviceId=?",
                String.valueOf(entry.fid), String.valueOf(entry.deviceId));
        if (old == null) {
            CacheDao.getInstance().getDb().insert(DingerTableEntry.getTableName(), null, CacheDao.toValues(entry));
        } else {
            DingerDbManager.getInstance().updateEntry(entry.fid, entry.deviceId, entry);
        }
    }
}
