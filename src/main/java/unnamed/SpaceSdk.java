package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.framework.SDKListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud-space SDK on the device: per account, the local "dirty" entries, files whose upload
 * has not finished (still uploading, failed, or paused), kept by local path.
 */
public final class SpaceSdk {
    private static final Map<String, SpaceApi> APIS = new HashMap<>();

    private SpaceSdk() {
    }

    public static synchronized SpaceApi getSpaceApi(String accountName) {
        String key = accountName == null ? "" : accountName;
        SpaceApi api = APIS.get(key);
        if (api == null) {
            api = new SpaceApi();
            APIS.put(key, api);
        }
        return api;
    }

    /** One account's local entries. */
    public static final class SpaceApi {
        private final Map<String, DentryModel> mDirty = new LinkedHashMap<>();

        /** Answers every local entry whose upload has not finished (the filter is not used). */
        public void queryAllLocalDirtyDentry(Object filter, SDKListener<List<DentryModel>> listener) {
            List<DentryModel> list;
            synchronized (this) {
                list = new ArrayList<>(mDirty.values());
            }
            if (listener != null) {
                listener.onSuccess(list);
            }
        }

        /** Keeps (or replaces) the local entry of the file at the entry's path. */
        public synchronized void saveLocalDirtyDentry(DentryModel dentry) {
            mDirty.put(dentry.getPath(), dentry);
        }

        /** Drops the local entry of the file at the path once its upload finished. */
        public synchronized void removeLocalDirtyDentry(String path) {
            mDirty.remove(path);
        }
    }
}
