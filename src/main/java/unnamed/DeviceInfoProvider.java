/*
 * A process-wide singleton that keeps the device list and the chosen device id in volatile fields.
 * cacheDeviceList replaces the list with a copy, setCurrentDevice picks a device, and every lookup
 * scans the cached list by id. Lookups therefore return null until a list is cached or while no
 * device matches.
 */
package unnamed;

import com.dingtalk.device.models.DeviceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user's bound badges as last listed by the device server, and the badge in use (-1: none). */
public class DeviceInfoProvider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    /**
     * This class never changes the list in place; writers swap in a new list. A method that first
     * copies the field into a local variable iterates one stable list, even if another thread
     * swaps the field meanwhile.
     */
    private volatile List<DeviceModel> cachedDevices;
    private volatile long currentDeviceId = -1;

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public void cacheDeviceList(List<DeviceModel> devices, String reason) {
        DingerLog.log("DeviceInfoProvider", "[cacheDeviceList] " + reason + " size: " + (devices == null ? 0 : devices.size()));
        // Copies the list so later changes to the caller's list do not reach the cache; null
        // clears the cache.
        cachedDevices = devices == null ? null : new ArrayList<>(devices);
    }

    public List<DeviceModel> getCachedDeviceList() {
        return cachedDevices;
    }

    public long getCurrentDeviceId() {
        return currentDeviceId;
    }

    public long getDeviceId() {
        return currentDeviceId;
    }

    /**
     * A narrowing cast: an id outside int range keeps only its low 32 bits, while -1 stays -1.
     */
    public int getDeviceIdAsInt() {
        return (int) currentDeviceId;
    }

    public void setCurrentDevice(long deviceId) {
        currentDeviceId = deviceId;
    }

    public List<DeviceModel> getDeviceModels() {
        return cachedDevices;
    }

    public DeviceModel getCurrentDeviceModel() {
        return getDeviceModel(currentDeviceId);
    }

    /** Forgets an unbound badge (and that it was in use). */
    public void removeDevice(long deviceId) {
        List<DeviceModel> devices = cachedDevices;
        if (devices != null) {
            List<DeviceModel> left = new ArrayList<>();
            for (DeviceModel device : devices) {
                // Null entries are dropped, and devices with a null id are kept because they
                // cannot match the id being removed.
                if (device != null && (device.deviceId == null || device.deviceId != deviceId)) {
                    left.add(device);
                }
            }
            cachedDevices = left;
        }
        // Once the current id is reset to -1, getCurrentDeviceModel returns null.
        if (currentDeviceId == deviceId) {
            currentDeviceId = -1;
        }
    }

    public DeviceModel getDeviceModel(long deviceId) {
        List<DeviceModel> devices = cachedDevices;
        if (devices != null) {
            for (DeviceModel device : devices) {
                // deviceId is a boxed value, so == with the long unboxes it; the null check before
                // it prevents a NullPointerException.
                if (device != null && device.deviceId != null && device.deviceId == deviceId) {
                    return device;
                }
            }
        }
        return null;
    }

    public String getDeviceSecret(long deviceId) {
        DeviceModel device = getDeviceModel(deviceId);
        return device == null ? null : device.deviceSecret;
    }

    public String getCorpId(long deviceId) {
        DeviceModel device = getDeviceModel(deviceId);
        return device == null ? null : device.corpId;
    }

    /** The account kind a badge is bound to: 0 a person, else the bind target's type. */
    public int getAccountType(Integer bindTargetType) {
        // A null type counts as 0; any other value is unboxed unchanged, so 2 stays 2.
        return bindTargetType == null ? 0 : bindTargetType;
    }

    public int getAccountType(long deviceId) {
        DeviceModel device = getDeviceModel(deviceId);
        return getAccountType(device == null ? null : device.bindTargetType);
    }

    public String getAccountId(DeviceModel device) {
        return device == null ? null : device.bindTargetId;
    }

    public String getAccountId(long deviceId) {
        return getAccountId(getDeviceModel(deviceId));
    }

    public String getPropertyValue(Map<String, String> properties, String key) {
        return properties == null ? null : properties.get(key);
    }
}
