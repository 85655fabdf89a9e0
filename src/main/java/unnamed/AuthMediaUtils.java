package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/** The access parameters a message's media is fetched with. */
public final class AuthMediaUtils {
    private AuthMediaUtils() {
    }

    public static Map<String, String> buildAuthInfo(Message message, String authCode, Map<String, String> extension) {
        return MediaParamsBuilder.build(message, authCode, extension);
    }
}
