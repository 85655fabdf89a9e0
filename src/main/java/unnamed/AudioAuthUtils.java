package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/** The access values a voice recording is fetched with, as the older voice row names them. */
public final class AudioAuthUtils {
    private AudioAuthUtils() {
    }

    public static Map<String, String> buildAuthInfo(Message message, String authCode, Map<String, String> extension) {
        return VoiceAuthUtils.buildAuthParams(message, authCode, extension);
    }
}
