package unnamed;

import android.content.Context;

/**
 * The user's notification settings that decide whether missed calls reach this phone: new-message
 * notices, and notices while signed in on another device. Both are on until the user turns them
 * off in the settings.
 */
public final class VoipStateMapper {
    private static final String PREFS = "tele_conf_user_settings";

    private VoipStateMapper() {
    }

    private static boolean read(String key) {
        return AppContextHolder2.getInstance().getContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    public static boolean isNewMessageNotifyEnabled() {
        return read("new_message_notify");
    }

    /** How a voice call ended unanswered, by its end code: 1 rejected, 2 busy, 3 timed out, else cancelled. */
    public static com.alibaba.dingtalk.telebase.TeleConfCommonConsts.VoipStateType toVoipState(int code) {
        switch (code) {
            case 1:
                return com.alibaba.dingtalk.telebase.TeleConfCommonConsts.VoipStateType.STATE_REJECTED;
            case 2:
                return com.alibaba.dingtalk.telebase.TeleConfCommonConsts.VoipStateType.STATE_BUSY;
            case 3:
                return com.alibaba.dingtalk.telebase.TeleConfCommonConsts.VoipStateType.STATE_CALLING_TIMEOUT;
            default:
                return com.alibaba.dingtalk.telebase.TeleConfCommonConsts.VoipStateType.STATE_CANCELED;
        }
    }

    public static boolean isLoginDeviceNotifyEnabled() {
        return read("login_device_notify");
    }
}
