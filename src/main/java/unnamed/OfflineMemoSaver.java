/*
 * Turns each recorded audio memo into a stored entry under the current badge, with one save call
 * per memo in list order.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.RealAudioInfo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import java.util.List;

/** Keeps the voice memos the badge recorded offline as files of the current badge. */
public final class OfflineMemoSaver {
    private OfflineMemoSaver() {
    }

    public static void save(List<RealAudioInfo> memos) {
        // The device id is read once, so every memo of the call goes under the same device.
        long deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
        for (RealAudioInfo memo : memos) {
            DingerEntryObject entry = new DingerEntryObject();
            // The timestamp serves as both id and creation time, so two memos with the same
            // timestamp get the same fid.
            entry.fid = memo.timestamp;
            entry.deviceId = deviceId;
            entry.fileName = memo.oggName;
            entry.filePath = memo.oggPath;
            entry.createTime = memo.timestamp;
            entry.duration = memo.duration;
            entry.fileSize = (long) memo.len;
            entry.groupId = 0L;
            entry.isInRecycleBin = 1;
            entry.needRedDot = 0;
            entry.minutesStatus = 0;
            entry.belongingDeviceUnbind = 0;
            DingerEntryManager.getInstance().save(entry);
        }
    }
}
