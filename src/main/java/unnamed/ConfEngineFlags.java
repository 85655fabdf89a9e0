package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Switches of the conference engine's phone-call handling and speaker detection, read from the
 * "conf" config section (off unless the config turns them on).
 */
public final class ConfEngineFlags {
    private ConfEngineFlags() {
    }

    private static boolean on(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("conf", key, false);
    }

    public static boolean isPhoneStateOptEnabled() {
        return on("phone_state_opt_enable");
    }

    public static boolean isCallPauseEnabled() {
        return on("call_pause_enable");
    }

    /**
     * Whether a call on the phone pauses the preview of a conference to join.
     */
    public static boolean isPreJoinCallPauseEnabled() {
        return on("pre_join_call_pause_enable");
    }

    /**
     * Whether the speaker detector of the session falls back to several speakers when the media
     * engine reports none.
     */
    public static boolean isMultiSpeakerFallback(IConfSession session) {
        return session != null && on("multi_speaker_fallback_enable");
    }
}
