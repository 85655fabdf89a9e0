package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The last file id synced from each badge, kept in the app's preferences. */
public class FidRepository {
    private static final FidRepository INSTANCE = new FidRepository();

    public static FidRepository getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences("dinger_fid", Context.MODE_PRIVATE);
    }

    public long getFid(long deviceId) {
        return prefs().getLong(String.valueOf(deviceId), 0L);
    }

    /** The last file id synced from the badge (0: none yet). */
    public long getCurrentFid(long deviceId) {
        return getFid(deviceId);
    }

    public void saveFid(long deviceId, long fid) {
        prefs().edit().putLong(String.valueOf(deviceId), fid).apply();
    }

    public void removeDeviceFid(long deviceId) {
        prefs().edit().remove(String.valueOf(deviceId)).apply();
    }
}
