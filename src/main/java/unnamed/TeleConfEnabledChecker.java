package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Choices of the user about calls and meetings, kept on the device: whether calling is enabled,
 * the camera and audio-share preferences, the join-muted default and the notification guide.
 */
public final class TeleConfEnabledChecker {
    private static final String PREFS = "tele_conf_user_settings";

    private TeleConfEnabledChecker() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("tele_conf_enabled", false);
    }

    public static void setUserPreferCameraEnabled(boolean enabled) {
        prefs().edit().putBoolean("prefer_camera_enabled", enabled).apply();
    }

    public static void setAudioShareEnabled(boolean enabled) {
        prefs().edit().putBoolean("audio_share_enabled", enabled).apply();
    }

    /**
     * 1 when the user joins meetings muted, 0 otherwise (0 until chosen).
     */
    public static int getMuteOnJoinDefault() {
        return prefs().getInt("mute_on_join", 0);
    }

    public static void setShowNotificationGuide(boolean show) {
        prefs().edit().putBoolean("show_notification_guide", show).apply();
    }

    public static boolean shouldShowNotificationGuide() {
        return prefs().getBoolean("show_notification_guide", false);
    }
}
