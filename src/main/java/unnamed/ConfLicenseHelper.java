package unnamed;

import com.alibaba.dingtalk.telebase.models.ConfRoomObject;

/** The licence a meeting is created under: the chosen fixed room's, or none without a room. */
public final class ConfLicenseHelper {
    private ConfLicenseHelper() {
    }

    public static String getLicense(ConfRoomObject room) {
        return room == null ? null : room.license;
    }
}
