package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/** The access information a file of a message is downloaded with. */
public final class FileAuthUtils {
    private FileAuthUtils() {
    }

    public static Map<String, String> buildAuthInfo(Message message, String authCode, Map<String, String> extension) {
        return MediaParamsBuilder.build(message, authCode, extension);
    }
}
