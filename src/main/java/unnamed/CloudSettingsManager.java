/*
 * Keeps each device's cloud settings in memory as key-value pairs, as last saved. Each save
 * replaces that device's whole map, and clearDevice drops it, so a device with no map reads as
 * having cloud storage off.
 */
package unnamed;

import com.dingtalk.device_setting.models.SettingDTO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Each badge's cloud settings as the device setting server last gave them. */
public class CloudSettingsManager {
    private static final CloudSettingsManager INSTANCE = new CloudSettingsManager();

    private final Map<Long, Map<String, String>> settings = new ConcurrentHashMap<>();

    public static CloudSettingsManager getInstance() {
        return INSTANCE;
    }

    public void saveSettings(long deviceId, List<SettingDTO> list) {
        // The new map is filled first and then put in one step, so readers see either the old
        // settings or the complete new ones. A null list stores an empty map.
        Map<String, String> map = new ConcurrentHashMap<>();
        if (list != null) {
            for (SettingDTO dto : list) {
                // Entries with a null key or value are skipped, since ConcurrentHashMap rejects
                // nulls. For a repeated key, the last value wins.
                if (dto != null && dto.key != null && dto.value != null) {
                    map.put(dto.key, dto.value);
                }
            }
        }
        settings.put(deviceId, map);
    }

    /** Whether the badge's recordings go to cloud storage (setting "cloud_storage" is "1"). */
    public boolean isCloudStorageEnabled(long deviceId) {
        Map<String, String> map = settings.get(deviceId);
        return map != null && "1".equals(map.get("cloud_storage"));
    }

    public void clearDevice(long deviceId) {
        settings.remove(deviceId);
    }
}
