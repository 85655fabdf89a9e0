package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The remote switches of the subscriber-id hook: the hook itself, and for each SDK that reads the
 * subscriber id whether its reads are blocked. No config is delivered, so each is off unless set.
 */
public final class TelephonyAopConfig {
    private static final String MODULE = "sec_aop";

    private TelephonyAopConfig() {
    }

    private static boolean on(String key) {
        return GaeaConfigInterface.getInstance().getBoolean(MODULE, key, false);
    }

    public static boolean isEnabled() {
        return on("telephony_aop_enabled");
    }

    public static boolean isClientIdHelperBlocked() {
        return on("block_client_id_helper");
    }

    public static boolean isSecurityDeviceInfoBlocked() {
        return on("block_security_device_info");
    }

    public static boolean isInsideDeviceInfoBlocked() {
        return on("block_inside_device_info");
    }

    public static boolean isInsideDeviceUtilBlocked() {
        return on("block_inside_device_util");
    }

    public static boolean isMspDeviceInfoBlocked() {
        return on("block_msp_device_info");
    }

    public static boolean isTbRestDeviceUtilsBlocked() {
        return on("block_tbrest_device_utils");
    }

    public static boolean isAudidDeviceInfoBlocked() {
        return on("block_audid_device_info");
    }

    public static boolean isMtopPhoneInfoBlocked() {
        return on("block_mtop_phone_info");
    }

    public static boolean isUtLogTransferBlocked() {
        return on("block_ut_log_transfer");
    }
}
