/*
 * Keeps one version string per device id in a private preferences file, keyed by the id's decimal
 * text; loadAll turns the keys back into ints, and save writes one entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The sync version of each badge's files that the local table holds, kept in the app's preferences. */
public final class SyncFileVersionStore {
    private SyncFileVersionStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences("dinger_sync_version", Context.MODE_PRIVATE);
    }

    public static HashMap<Integer, String> loadAll() {
        HashMap<Integer, String> result = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            // Keys were written as String.valueOf(deviceId), so device 42 is stored under "42" and
            // read back as 42.
            result.put(NumberUtils.toInt(e.getKey()), String.valueOf(e.getValue()));
        }
        return result;
    }

    public static void save(int deviceId, String version) {
        // apply() writes to disk later, but the in-memory map updates at once, so a loadAll right
        // after sees the new version.
        prefs().edit().putString(String.valueOf(deviceId), version).apply();
    }
}
