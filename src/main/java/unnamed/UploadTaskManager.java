package unnamed;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.device.server.DeviceCloudStandIn;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Uploads recordings to the device file server, one after another on the sync thread; each
 * finished upload is told to the observers by its fid, and its result ("success" or "failed") is
 * kept until read.
 */
public class UploadTaskManager {
    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    private final List<IObserver<Long>> observers = new CopyOnWriteArrayList<>();
    private final Map<Long, String> results = new ConcurrentHashMap<>();

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(IObserver<Long> observer) {
        observers.add(observer);
    }

    public void removeObserver(IObserver<Long> observer) {
        observers.remove(observer);
    }

    /** The result of the fid's last upload, dropped when remove is set. */
    public String getUploadResult(long fid, boolean remove) {
        return remove ? results.remove(fid) : results.get(fid);
    }

    public void startUpload(DingerEntryObject entry) {
        SyncThreadPool.getInstance().start(() -> {
            boolean ok = DeviceCloudStandIn.getInstance().upload(entry.fileId, entry.filePath);
            results.put(entry.fid, ok ? "success" : "failed");
            for (IObserver<Long> observer : observers) {
                observer.onChange(entry.fid);
            }
        });
    }
}
