package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/** The access parameters a voice recording is fetched with. */
public final class VoiceAuthUtils {
    private VoiceAuthUtils() {
    }

    public static Map<String, String> buildAuthParams(Message message, String authCode, Map<String, String> extension) {
        return MediaParamsBuilder.build(message, authCode, extension);
    }
}
